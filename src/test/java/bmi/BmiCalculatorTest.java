/*
 * Checks the BMI screens under Robolectric: the calculator's inputs and calculate button, and the
 * result screen built from the intent it starts. It also checks the band edges of Category and
 * Condition, including a value that rounding moves into the next band.
 */
package bmi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.examples.coloringbookadminpanel.activity.BMICalculator;
import com.examples.coloringbookadminpanel.activity.BMIResult;
import com.examples.coloringbookadminpanel.model.Category;
import com.examples.coloringbookadminpanel.model.Condition;
import com.hebang.zhangjubox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BMI: the calculator's +/-, seek bar and calculate, the result screen, and the bands' edges. */
@RunWith(RobolectricTestRunner.class)
public class BmiCalculatorTest {
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void calculateShowsRoundedBmiCategoryAndAge() {
        BMICalculator calc = Robolectric.buildActivity(BMICalculator.class).setup().get();
        // Two plus presses and one minus give a net step of one, so the asserts below imply a
        // starting age of 25 and a starting weight of 60.
        calc.findViewById(R.id.btn_age_plus).performClick();
        calc.findViewById(R.id.btn_age_plus).performClick();
        calc.findViewById(R.id.btn_age_minus).performClick();
        calc.findViewById(R.id.btn_weight_plus).performClick();
        calc.findViewById(R.id.btn_weight_plus).performClick();
        calc.findViewById(R.id.btn_weight_minus).performClick();
        ((SeekBar) calc.findViewById(R.id.seek_height)).setProgress(180);
        assertEquals("26", text(calc, R.id.tv_age));
        assertEquals("61", text(calc, R.id.tv_weight));
        assertEquals("180cm", text(calc, R.id.tv_height));

        calc.findViewById(R.id.btn_bmi_calculate).performClick();
        // getNextStartedActivity returns the intent without launching it; building BMIResult from
        // that intent hands it the calculator's extras.
        Intent next = shadowOf(calc).getNextStartedActivity();
        assertEquals(BMIResult.class.getName(), next.getComponent().getClassName());
        BMIResult result = Robolectric.buildActivity(BMIResult.class, next).setup().get();
        // 61 / 1.8² = 18.827...
        assertEquals("18.83", text(result, R.id.your_bmi));
        assertEquals("26", text(result, R.id.age));
        // 18.83 is at least 18.5 and under 25, so both texts come from the normal band.
        assertEquals("Normal weight", text(result, R.id.category));
        assertEquals("Your weight is healthy.", text(result, R.id.condition));

        result.findViewById(R.id.recalculate).performClick();
        assertEquals(BMICalculator.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        // Each getNextStartedActivity call takes the intent off the queue, so this one sees the
        // intent started by the back key, not by recalculate.
        result.onBackPressed();
        assertEquals(BMICalculator.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bandEdges() {
        // Each boundary is tried just below and exactly at its value, which checks that every band
        // includes its lower end.
        float[] edge = {18.49f, 18.5f, 24.99f, 25f, 29.99f, 30f};
        // For each edge, inside holds a value well within the band that edge should fall in, so
        // Condition is checked without spelling out its texts.
        float[] inside = {10f, 20f, 20f, 27f, 27f, 35f};
        String[] band = {"Underweight", "Normal weight", "Normal weight", "Overweight", "Overweight", "Obese"};
        for (int i = 0; i < edge.length; i++) {
            assertEquals("" + edge[i], band[i], new Category().getCategory(edge[i]));
            assertEquals("" + edge[i], new Condition().getCategory(inside[i]), new Condition().getCategory(edge[i]));
        }
        // Four bands must give four distinct texts; if two bands shared a text, the edge checks
        // above could still pass.
        assertEquals(4, java.util.stream.Stream.of(10f, 20f, 27f, 35f)
                .map(b -> new Condition().getCategory(b)).distinct().count());
        // The band is taken from the rounded value: 24.996 shows as 25.0, Overweight.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), BMIResult.class)
                .putExtra("BMI", 24.996f).putExtra("age", "30");
        // Built straight from an intent with a float BMI extra and a string age extra, skipping
        // the calculator.
        BMIResult result = Robolectric.buildActivity(BMIResult.class, in).setup().get();
        assertEquals("25.0", text(result, R.id.your_bmi));
        assertEquals("Overweight", text(result, R.id.category));
    }
}
