/*
 * Lowers the calculator's age field by one on each click and writes the new value into the
 * calculator's age text; no lower bound is applied.
 */
package app.listeners;

import android.view.View;

import com.examples.coloringbookadminpanel.activity.BMICalculator;

public class BmiDecrementClickListener implements View.OnClickListener {
    public final BMICalculator calculator;

    public BmiDecrementClickListener(BMICalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onClick(View view) {
        int age = --calculator.age;
        calculator.ageText.setText(String.valueOf(age));
    }
}
