/*
 * Raises the calculator's weight field by one per click and shows the result in the TextView
 * passed to the constructor; the pre-increment means the displayed number is the stored one.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.examples.coloringbookadminpanel.activity.BMICalculator;

public class BmiIncrementCounter implements View.OnClickListener {
    public final BMICalculator calculator;
    public final TextView valueView;

    public BmiIncrementCounter(BMICalculator calculator, TextView valueView) {
        this.calculator = calculator;
        this.valueView = valueView;
    }

    @Override
    public void onClick(View view) {
        int weight = ++calculator.weight;
        valueView.setText(String.valueOf(weight));
    }
}
