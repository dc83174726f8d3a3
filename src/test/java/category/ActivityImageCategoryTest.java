/*
 * Robolectric tests of the category screen, run once StandIn.start has been called for the class.
 * The first test lists categories online, taps a page into PaintActivity, downloads that page,
 * then turns on the offline switch and rebuilds the screen from the restart intent. The second
 * swaps the shared static AppConstants.SERVER for one reply with no data and restores it in a
 * finally block. The third drops the connection, then follows the no-connection dialog's retry to
 * the offline-mode offer. Row and page views are waited for with Loop.until, because the inner
 * page lists fill only after their loads finish.
 */
package category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.examples.coloringbookadminpanel.activity.ActivityImageCategory;
import com.examples.coloringbookadminpanel.activity.PaintActivity;
import com.hebang.zhangjubox.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.network.WifiDialog;
import constants.AppConstants;
import prefs.PrefsHelper;
import testutil.Loop;
import testutil.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ActivityImageCategoryTest {
    @BeforeClass
    public static void server() {
        // Runs once before any test in the class, so every activity these tests build loads
        // against whatever StandIn.start prepares.
        StandIn.start();
    }

    private static ActivityImageCategory open() {
        // setup() takes the activity through create, start and resume to a visible state, so its
        // category list is laid out before a test reads it.
        return Robolectric.buildActivity(ActivityImageCategory.class).setup().get();
    }

    private static RecyclerView row(ActivityImageCategory activity, int position) {
        // Waits for two things: a laid-out row at this child index, and at least one page inside
        // that row's rec_cat list. Reading the row earlier would find an empty inner list. The
        // index counts visible child views, not adapter positions.
        Loop.until(() -> activity.categoryList.getChildCount() > position
                && ((RecyclerView) activity.categoryList.getChildAt(position).findViewById(R.id.rec_cat)).getChildCount() > 0);
        return activity.categoryList.getChildAt(position).findViewById(R.id.rec_cat);
    }

    private static Intent tapFirstPage(ActivityImageCategory activity, int position) {
        // Clicks the first page of the row. The peek inside the wait leaves the intent in place,
        // and getNextStartedActivity then takes it, so a later check sees only newer starts.
        row(activity, position).getChildAt(0).performClick();
        Loop.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsCategoriesOpensPaintAndDownloadsForOffline() {
        ActivityImageCategory activity = open();
        // Waiting on row 1 also means row 0 is already laid out, so the title checks below can
        // read both.
        RecyclerView shapes = row(activity, 1);
        assertEquals("Animals", ((TextView) activity.categoryList.getChildAt(0).findViewById(R.id.tv_cat)).getText().toString());
        assertEquals("Shapes", ((TextView) activity.categoryList.getChildAt(1).findViewById(R.id.tv_cat)).getText().toString());
        // A category row shows exactly AppConstants.IMAGE_LIMIT pages.
        assertEquals(AppConstants.IMAGE_LIMIT, shapes.getAdapter().getItemCount());

        Intent paint = tapFirstPage(activity, 1);
        assertEquals(PaintActivity.class.getName(), paint.getComponent().getClassName());
        // The paint intent carries the page's file name under "pos" and its encoded image under
        // "bmp". That image decodes to a bitmap 120 pixels wide.
        assertEquals("shape_01.png", paint.getStringExtra("pos"));
        byte[] bytes = paint.getByteArrayExtra("bmp");
        assertEquals(120, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());

        shapes.getChildAt(0).findViewById(R.id.img_download).performClick();
        Context context = RuntimeEnvironment.getApplication();
        // The download button switching to GONE is the only sign that the download has finished.
        // The file checks must wait for it.
        Loop.until(() -> shapes.getChildAt(0).findViewById(R.id.img_download).getVisibility() == View.GONE);
        // A download writes the page to both the offline directory and the uploads directory.
        assertTrue(new File(AppConstants.getOfflineDir(context), "shape_01.png").exists());
        assertTrue(new File(AppConstants.getUploadsDir(context), "shape_01.png").exists());

        // Offline, the same screen shows the downloaded category and page from disk.
        activity.offlineSwitch.setChecked(true);
        assertTrue(PrefsHelper.isOffline(context));
        // Turning the switch on starts the screen again. That restart intent is taken here and
        // used to build the offline instance.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        ActivityImageCategory offline = Robolectric.buildActivity(ActivityImageCategory.class, restart).setup().get();
        // Offline, only the downloaded category appears, so Shapes moves to row 0 with its single
        // saved page.
        RecyclerView saved = row(offline, 0);
        assertEquals(1, offline.categoryList.getAdapter().getItemCount());
        assertEquals("Shapes", ((TextView) offline.categoryList.getChildAt(0).findViewById(R.id.tv_cat)).getText().toString());
        assertEquals(1, saved.getAdapter().getItemCount());
        assertEquals("shape_01.png", tapFirstPage(offline, 0).getStringExtra("pos"));
    }

    @Test
    public void aReplyWithoutDataLeavesTheRowsEmptyAndRebindsStartNoThreads() throws Exception {
        ActivityImageCategory activity = open();
        row(activity, 1);
        // Thread count before the rebind. The count after it must be unchanged.
        long threads = StandIn.volleyThreads();
        String server = AppConstants.SERVER;
        // The original value is saved first and put back in finally, because SERVER is static and
        // later tests would otherwise load against this reply.
        AppConstants.SERVER = StandIn.answering("{\"status\":\"0\"}");
        try {
            // Rebinding every row makes each row load its pages again, this time from the status-0
            // reply.
            activity.categoryList.getAdapter().notifyDataSetChanged();
            // A reply without data leaves the Shapes row with zero pages instead of keeping its
            // earlier ones.
            Loop.until(() -> ((RecyclerView) activity.categoryList.getChildAt(1).findViewById(R.id.rec_cat)).getAdapter().getItemCount() == 0);
            assertEquals(threads, StandIn.volleyThreads());
        } finally {
            AppConstants.SERVER = server;
        }
    }

    @Test
    public void withoutConnectionOffersOfflineAndRetryReloads() {
        // A null active network is how the screen is made to see no connection.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ActivityImageCategory activity = open();
        row(activity, 0);

        // A row bound without a connection shows the no-connection dialog; its retry loads again.
        shadowOf(manager).setActiveNetworkInfo(null);
        // Rebinding the rows with no active network opens the WifiDialog.
        activity.categoryList.getAdapter().notifyDataSetChanged();
        Loop.until(() -> ShadowDialog.getLatestDialog() instanceof WifiDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_retry).performClick();
        Loop.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // The reload without a connection offers offline mode; yes turns the switch on.
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // Work from the positive button is posted to the main looper, so the looper is idled
        // before the switch and the stored preference are checked.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.offlineSwitch.isChecked());
        assertTrue(PrefsHelper.isOffline(activity));
    }
}
