/*
 * Robolectric tests for the screen that lists one category's pages in a grid, reached as a user
 * would through the "more" view of a category row. They cover paging by touch scroll, pull to
 * refresh, opening a page in PaintActivity, downloading a page for offline use, the offline list
 * read from disk, a reply with no data and the no-connection dialog. Network answers come back
 * through the main looper, so most checks wait in Loop.until, against a local server started once
 * per class.
 */
package viewmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.examples.coloringbookadminpanel.activity.ActivityImageCategory;
import com.examples.coloringbookadminpanel.activity.Activity_View_More;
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
import java.lang.reflect.Field;
import java.time.Duration;

import app.network.NoInternetDialog;
import constants.AppConstants;
import testutil.Loop;
import testutil.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ActivityViewMoreTest {
    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    // Opened as the user does: "more" on a category row.
    private static Activity_View_More open(int row, boolean connected) {
        // The categories list loads from the server, so the helper waits until the wanted row is
        // laid out before clicking it.
        ActivityImageCategory categories = Robolectric.buildActivity(ActivityImageCategory.class).setup().get();
        Loop.until(() -> categories.categoryList.getChildCount() > row);
        // Dropping the active network after the categories have loaded makes the new screen start
        // without a connection.
        if (!connected) {
            ConnectivityManager manager = (ConnectivityManager) categories.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(manager).setActiveNetworkInfo(null);
        }
        categories.categoryList.getChildAt(row).findViewById(R.id.tv_more).performClick();
        // Builds the grid screen from the intent the click recorded, keeping its extras.
        return Robolectric.buildActivity(Activity_View_More.class, shadowOf(categories).getNextStartedActivity()).setup().get();
    }

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // Ten equal MOVE steps 10 ms apart, then UP at 120 ms; e.g. from y 500 to 10 each step
        // moves 49 pixels, so the views see a gradual scroll or pull.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, toY, 0));
    }

    @Test
    public void showsPagesInPagesOpensPaintAndDownloads() throws Exception {
        Activity_View_More activity = open(1, true);
        Loop.until(() -> activity.gridAdapter != null && activity.gridView.getChildCount() > 0);
        assertEquals("Shapes", activity.getSupportActionBar().getTitle().toString());
        // The first load fills exactly one page of AppConstants.pageSize items.
        assertEquals(AppConstants.pageSize, activity.gridAdapter.getCount());

        // A touch scroll to the end of the grid adds the next page.
        for (int i = 0; i < 5 && activity.gridAdapter.getCount() == AppConstants.pageSize; i++) {
            // Drags upward from near the bottom, up to five times, until a drag at the end starts
            // the next load; the count must then reach 15.
            drag(activity.gridView, activity.gridView.getHeight() - 10, 10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Loop.until(() -> activity.gridAdapter.getCount() == 15);
        // Each drag at the end may have queued a page load; let them all run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Pull to refresh loads the first page again.
        activity.gridView.setSelection(0);
        // Back at the top, a downward drag on the layout must start the refresh spinner.
        shadowOf(Looper.getMainLooper()).idle();
        drag(activity.refreshLayout, 10, activity.refreshLayout.getHeight() - 10);
        assertTrue(activity.refreshLayout.isRefreshing());
        // The layout tells its listener when the spinner's animation ends, which needs drawn frames.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // The private mListener field is read by reflection and called directly, since the layout
        // calls it only when the spinner's animation ends; the grid must then drop back to one
        // page.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.refreshLayout)).onRefresh();
        Loop.until(() -> activity.gridAdapter.getCount() == AppConstants.pageSize);

        // Clicking the first item must start PaintActivity with the page name in "pos" and its
        // bytes in "bmp".
        activity.gridView.performItemClick(activity.gridView.getChildAt(0), 0, 0);
        Loop.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent paint = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintActivity.class.getName(), paint.getComponent().getClassName());
        assertEquals("shape_01.png", paint.getStringExtra("pos"));
        assertTrue(paint.getByteArrayExtra("bmp").length > 0);

        Loop.until(() -> !activity.gridAdapter.categories.isEmpty());
        // Downloading item 1 must hide its icon when done, write shape_02.png to both the offline
        // and uploads folders and record it in Offline_Pref under key "2".
        activity.gridView.getChildAt(1).findViewById(R.id.img_download).performClick();
        Context context = RuntimeEnvironment.getApplication();
        Loop.until(() -> activity.gridView.getChildAt(1).findViewById(R.id.img_download).getVisibility() == View.GONE);
        assertTrue(new File(AppConstants.getOfflineDir(context), "shape_02.png").exists());
        assertTrue(new File(AppConstants.getUploadsDir(context), "shape_02.png").exists());
        String saved = context.getSharedPreferences("Offline_Pref", Context.MODE_PRIVATE).getString("2", null);
        assertTrue(saved.contains("shape_02.png"));

        // Offline, the saved list is shown from disk.
        context.getSharedPreferences("Offline_Pref", Context.MODE_PRIVATE).edit().putBoolean("is_offlines", true).commit();
        // With offline mode on, row 0's screen shows the one saved page at once, and calling
        // loadImages again must not add it twice.
        Activity_View_More offline = open(0, true);
        assertEquals(1, offline.gridAdapter.getCount());
        offline.loadImages();
        assertEquals(1, offline.gridAdapter.getCount());
        offline.gridView.performItemClick(offline.gridView.getChildAt(0), 0, 0);
        assertEquals("shape_02.png", shadowOf(offline).getNextStartedActivity().getStringExtra("pos"));
    }

    @Test
    public void aReplyWithoutDataEmptiesTheGridAndFetchesStartNoThreads() throws Exception {
        Activity_View_More activity = open(1, true);
        Loop.until(() -> activity.gridView.getAdapter() != null);
        // Counts Volley network threads before the fetch; the count must be unchanged after it, so
        // loadImages must not start new ones.
        long threads = StandIn.volleyThreads();
        String server = AppConstants.SERVER;
        // Points AppConstants.SERVER at a server that answers every request with a status-only
        // body; the finally restores it so later tests reach the normal server.
        AppConstants.SERVER = StandIn.answering("{\"status\":\"0\"}");
        try {
            activity.loadImages();
            // A reply without data must leave the grid with no adapter.
            Loop.until(() -> activity.gridView.getAdapter() == null);
            assertEquals(threads, StandIn.volleyThreads());
        } finally {
            AppConstants.SERVER = server;
        }
    }

    @Test
    public void withoutConnectionShowsTheDialogWhoseButtonsWork() {
        // Opening without a connection shows a NoInternetDialog; its wifi button must start the
        // system wifi settings for a result.
        Activity_View_More activity = open(0, false);
        NoInternetDialog dialog = (NoInternetDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_wifi_settings).performClick();
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // Retry fetches only while the grid is empty.
        activity.images.clear();
        // With the list emptied, loadImages shows the dialog again, and retry must fetch the three
        // pages from the server.
        activity.loadImages();
        ((NoInternetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_retry).performClick();
        Loop.until(() -> activity.images.size() == 3);
    }
}
