/*
 * Raises the calculator's age field by one on each click and shows the new value in the
 * calculator's age text; no upper bound is applied.
 */
package app.listeners;

import android.view.View;

import com.examples.coloringbookadminpanel.activity.BMICalculator;

public class BmiIncrementClickListener implements View.OnClickListener {
    public final BMICalculator calculator;

    public BmiIncrementClickListener(BMICalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onClick(View view) {
        int age = ++calculator.age;
        calculator.ageText.setText(String.valueOf(age));
    }
}
