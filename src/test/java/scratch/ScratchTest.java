package scratch;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.examples.coloringbookadminpanel.activity.PCCompressActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void t() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        PCCompressActivity activity = Robolectric.buildActivity(PCCompressActivity.class).setup().get();
        System.out.println("perm " + activity.checkSelfPermission(WRITE_EXTERNAL_STORAGE) + " " + activity.checkSelfPermission(READ_EXTERNAL_STORAGE));
        activity.binding.pickButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("dialog " + ShadowDialog.getLatestDialog());
        System.out.println("req " + shadowOf(activity).getLastRequestedPermission());
        System.out.println("next " + shadowOf(activity).getNextStartedActivityForResult());
        System.out.println("frags " + activity.getSupportFragmentManager().getFragments());
    }
}
