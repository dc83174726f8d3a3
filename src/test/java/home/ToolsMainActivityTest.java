/*
 * A Robolectric test of the home screen. It checks that the app's launcher intent resolves to it
 * and that each of its six buttons starts the matching screen. It also checks that back asks
 * before exiting: No leaves the activity running, and Yes finishes it.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.examples.coloringbookadminpanel.activity.ActivityImageCategory;
import com.examples.coloringbookadminpanel.activity.AgeCalculator;
import com.examples.coloringbookadminpanel.activity.BMICalculator;
import com.examples.coloringbookadminpanel.activity.CreationActivity;
import com.examples.coloringbookadminpanel.activity.PCCompressActivity;
import com.examples.coloringbookadminpanel.activity.ToolsMainActivity;
import com.hebang.zhangjubox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import settings.SettingsHostActivity;

@RunWith(RobolectricTestRunner.class)
public class ToolsMainActivityTest {
    @Test
    public void launcherOpensEachToolAndBackAsksToExit() {
        // Limiting the intent to the app's own package makes resolution depend only on this app's
        // launcher entry.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(ToolsMainActivity.class.getName(), info.activityInfo.name);
        ToolsMainActivity activity = Robolectric.buildActivity(ToolsMainActivity.class, launcher).setup().get();

        // buttons[i] pairs with screens[i], so both arrays must keep the same length and order.
        int[] buttons = {R.id.btn_coloring, R.id.btn_creations, R.id.btn_bmi, R.id.btn_age, R.id.btn_compress, R.id.btn_settings};
        Class<?>[] screens = {ActivityImageCategory.class, CreationActivity.class, BMICalculator.class, AgeCalculator.class,
                PCCompressActivity.class, SettingsHostActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Taking each intent leaves the next loop pass reading only its own start.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        activity.onBackPressed();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No dismisses the prompt without finishing the activity.
        assertTrue(!prompt.isShowing() && !activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the main looper runs, Yes finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
