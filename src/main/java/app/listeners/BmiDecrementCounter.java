/*
 * Lowers the calculator's weight field by one per click and shows the result in the TextView given
 * to the constructor, not in a view read from the calculator.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.examples.coloringbookadminpanel.activity.BMICalculator;

public class BmiDecrementCounter implements View.OnClickListener {
    public final BMICalculator calculator;
    public final TextView valueView;

    public BmiDecrementCounter(BMICalculator calculator, TextView valueView) {
        this.calculator = calculator;
        this.valueView = valueView;
    }

    @Override
    public void onClick(View view) {
        int weight = --calculator.weight;
        valueView.setText(String.valueOf(weight));
    }
}
