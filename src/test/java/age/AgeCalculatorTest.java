/*
 * Drives the age screen under Robolectric. pick opens a date picker from a button and confirms a
 * date, and each test then presses calculate and checks the result text or the toast.
 */
package age;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import com.examples.coloringbookadminpanel.activity.AgeCalculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Age: two dates picked in the system date pickers, and the span between them. */
@RunWith(RobolectricTestRunner.class)
public class AgeCalculatorTest {
    /** Presses the button, sets its picker to the date and presses the picker's OK. */
    static void pick(Button button, int year, int month, int day) {
        button.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so 0 is January and 2 is March.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the dialog's click before the test reads the
        // buttons.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedDatesGiveYearsMonthsDays() {
        AgeCalculator a = Robolectric.buildActivity(AgeCalculator.class).setup().get();
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), a.todayButton.getText().toString());

        pick(a.birthButton, 2000, 0, 10);
        pick(a.todayButton, 2010, 2, 25);
        // After a pick, buttons show day/month/year with a one-based month and no zero padding,
        // unlike the dd/MM/yyyy text the today button starts with.
        assertEquals("10/1/2000", a.birthButton.getText().toString());
        assertEquals("25/3/2010", a.todayButton.getText().toString());
        a.calculateButton.performClick();
        // From 10 January 2000 to 25 March 2010 is ten whole years to 10 January 2010, two months
        // to 10 March, then fifteen days.
        assertEquals("10 年 |2月 |15天", a.resultText.getText().toString());
    }

    @Test
    public void laterBirthDateToastsAndEqualDatesGiveZero() {
        AgeCalculator a = Robolectric.buildActivity(AgeCalculator.class).setup().get();
        pick(a.birthButton, 2011, 0, 1);
        pick(a.todayButton, 2010, 11, 31);
        a.calculateButton.performClick();
        // A birth date after the today date only shows a toast and leaves the result empty; equal
        // dates then give all zeros.
        assertEquals("BirthDate should not be larger then today's date!", ShadowToast.getTextOfLatestToast());
        assertEquals("", a.resultText.getText().toString());

        pick(a.birthButton, 2010, 11, 31);
        a.calculateButton.performClick();
        assertEquals("0 年 |0月 |0天", a.resultText.getText().toString());
    }
}
