/*
 * Robolectric tests for the settings screen: its rows must start the policy and about screens, and
 * its switch must persist to shared preferences and come back checked on the next launch. open()
 * clicks a row, checks the intent the host started and builds the target screen from that same
 * intent, since Robolectric records started activities instead of launching them.
 */
package settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.examples.coloringbookadminpanel.setting.AboutToolActivity;
import com.examples.coloringbookadminpanel.setting.PolicyToolsActivity;
import com.hebang.zhangjubox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsHostActivityTest {
    /**
     * Reads a TextView's text by id for the title and label assertions.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // presses a row and starts the screen it asks for, as Android would
    private static <T extends Activity> T open(Activity host, int row, Class<T> screen) {
        host.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the intent the click started; comparing its component class catches a row that
        // opens the wrong screen.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from that intent carries its extras, which is how the one PolicyToolsActivity
        // class shows either document.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void rowsOpenPolicyAndAboutScreens() {
        SettingsHostActivity host = Robolectric.buildActivity(SettingsHostActivity.class).setup().get();
        assertEquals("设置", text(host, R.id.title_tv));
        assertTrue(host.findViewById(R.id.sett_switch).isShown());

        PolicyToolsActivity agreement = open(host, R.id.userTv, PolicyToolsActivity.class);
        assertEquals("用户协议", text(agreement, R.id.policy_title));
        // The last URL loaded by the WebView's shadow tells which document the screen shows.
        assertEquals("https://apps.vendor.example/app/agreement/user.html", shadowOf((WebView) agreement.findViewById(R.id.policy_web)).getLastLoadedUrl());
        // Each back button must finish its own activity.
        agreement.findViewById(R.id.policy_back).performClick();
        assertTrue(agreement.isFinishing());

        PolicyToolsActivity privacy = open(host, R.id.provcyTv, PolicyToolsActivity.class);
        assertEquals("隐私政策", text(privacy, R.id.policy_title));
        assertEquals("https://apps.vendor.example/app/agreement/privacy.html", shadowOf((WebView) privacy.findViewById(R.id.policy_web)).getLastLoadedUrl());

        AboutToolActivity about = open(host, R.id.aboutTv, AboutToolActivity.class);
        assertEquals("Tools Box", text(about, R.id.about_name));
        assertEquals("版本 1.0", text(about, R.id.about_version));
        about.findViewById(R.id.about_back).performClick();
        assertTrue(about.isFinishing());

        host.findViewById(R.id.backIv).performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void switchIsSavedAndRestored() {
        SettingsHostActivity host = Robolectric.buildActivity(SettingsHostActivity.class).setup().get();
        Switch sw = host.findViewById(R.id.sett_switch);
        // Starts unchecked on a fresh preference file; one click must store isSetting as true in
        // myPreferences and show one toast.
        assertFalse(sw.isChecked());
        sw.performClick();
        assertTrue(host.getSharedPreferences("myPreferences", 0).getBoolean("isSetting", false));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // opened again: checked, and restoring it neither saves nor toasts
        SettingsHostActivity again = Robolectric.buildActivity(SettingsHostActivity.class).setup().get();
        // The second instance reads the stored value, and the toast count staying at one shows
        // that restoring the switch did not run the change handler.
        assertTrue(((Switch) again.findViewById(R.id.sett_switch)).isChecked());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
