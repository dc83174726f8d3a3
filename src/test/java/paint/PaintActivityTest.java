/*
 * Robolectric tests for PaintActivity that drive it through real view events and check the page it
 * exposes in the static PaintActivity.editedBitmap. Each test opens the activity through open(),
 * which clears that static and waits on the main looper until the load sets it again, so the
 * assertions read the bitmap of the activity just built. tap() maps page pixels to view
 * coordinates through the image matrix, pixels() flattens a bitmap for exact comparisons, and
 * row() and currentPage() reach palette rows in the dialog list and the colour pager. A local HTTP
 * server, started once per class, answers the server-page loads.
 */
package paint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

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
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import constants.AppConstants;
import testutil.Loop;
import testutil.StandIn;

/** Paint: loads a page (server, offline, saved creation), palette, tap to fill, undo/redo, save, leave. */
@RunWith(RobolectricTestRunner.class)
public class PaintActivityTest {
    /**
     * Application context shared by the tests for intents, preferences and the app's folders.
     */
    final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Starts the local admin panel server before any test runs; when an earlier class already
     * bound the port, StandIn.start swallows the BindException and the running server is reused.
     */
    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    /**
     * Reads a page PNG as raw bytes from the stub data folder, used both as the "bmp" extra and as
     * the file written for offline use; the path is relative, so tests must run with the project
     * directory as working directory.
     */
    static byte[] png(String name) throws Exception {
        return Files.readAllBytes(new File("stubs/data/2_Shapes", name).toPath());
    }

    static PaintActivity open(Intent intent) {
        // Clearing the static first lets the wait below tell this activity's load apart from a
        // bitmap left by an earlier test; without it Loop.until would return at once.
        PaintActivity.editedBitmap = null;
        PaintActivity a = Robolectric.buildActivity(PaintActivity.class, intent).setup().get();
        // The page is set later through the main looper, so setup() alone does not leave it
        // loaded; Loop.until fails the test after 300 rounds.
        Loop.until(() -> PaintActivity.editedBitmap != null);
        // Runs the tasks still queued on the main looper after the bitmap is set, so the views
        // reflect the loaded page.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Offline, shape_01.png from the uploads folder. */
    static PaintActivity openOffline() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Turns on offline mode in the preference the activity reads, then writes the page into
        // the uploads folder under the name passed in "pos".
        ctx.getSharedPreferences("Offline_Pref", Context.MODE_PRIVATE).edit().putBoolean("is_offlines", true).commit();
        // mkdirs creates the folder on first use; Files.write would throw on a missing parent.
        new File(AppConstants.getUploadsDir(ctx)).mkdirs();
        Files.write(new File(AppConstants.getUploadsDir(ctx), "shape_01.png").toPath(), png("shape_01.png"));
        return open(new Intent(ctx, PaintActivity.class).putExtra("pos", "shape_01.png"));
    }

    /** Taps the page view over page pixel (x, y). */
    static void tap(PaintActivity a, int x, int y) {
        // Adds half a pixel to aim at the pixel's centre, then maps through the ImageView's matrix
        // so the touch lands on page pixel (x, y) whatever the zoom or offset; e.g. (60, 60)
        // becomes (60.5, 60.5) before mapping.
        float[] p = {x + 0.5f, y + 0.5f};
        a.drawingImage.getImageMatrix().mapPoints(p);
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP 40 ms later at the same point read as a tap; both events share the down
        // time t.
        a.drawingImage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        a.drawingImage.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, p[0], p[1], 0));
    }

    static int[] pixels(Bitmap b) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        // The row stride equals the width, so pixel (x, y) sits at index y * width + x, the layout
        // the fill test indexes by.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return px;
    }

    static View row(RecyclerView list, int position) {
        // Scrolls first and lets the list lay out for 100 ms so a holder exists for the position;
        // findViewHolderForAdapterPosition returns null for rows not laid out, which would throw
        // here.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The colours of the pager page on screen. */
    static RecyclerView currentPage(PaintActivity a) {
        // The pager keeps several pages as children in no fixed order, so the page on screen is
        // found by matching its group-name label against the current item's group.
        shadowOf(Looper.getMainLooper()).idle();
        String name = a.colorGroups.get(a.colorPager.getCurrentItem()).name;
        // The loop has no bound: if no child matches, getChildAt returns null and the next call
        // throws, failing the test.
        for (int i = 0; ; i++) {
            View page = a.colorPager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.tv_color_name)).getText().toString().equals(name)) {
                return page.findViewById(R.id.rec_2);
            }
        }
    }

    @Test
    public void paintsAServerPageAndSavesIt() throws Exception {
        // Grants both storage permissions before the save through the done item later in this
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Passes the page bytes in "bmp" along with its name; the loaded bitmap must match the
        // source PNG pixel for pixel.
        PaintActivity a = open(new Intent(ctx, PaintActivity.class).putExtra("pos", "shape_01.png").putExtra("bmp", png("shape_01.png")));
        assertArrayEquals(pixels(BitmapFactory.decodeFile("stubs/data/2_Shapes/shape_01.png")), pixels(PaintActivity.editedBitmap));

        // The 23 groups of the code and the two of resources; the group list moves the pager.
        assertEquals(25, a.colorPager.getAdapter().getCount());
        // Opening the picker and clicking group row 4 must move the pager to item 4 and hide the
        // dialog layout.
        a.colorPickerButton.performClick();
        row(a.dialogRecycler, 4).performClick();
        assertEquals(4, a.colorPager.getCurrentItem());
        assertEquals(View.GONE, a.dialogLayout.getVisibility());

        // A tapped colour becomes current and gets the mark.
        row(currentPage(a), 2).performClick();
        // The expected colour is parsed from the same group data the row shows, and must become
        // the static defaultColorValue that fills use.
        int colour = Color.parseColor(a.colorGroups.get(4).colors.get(2).code);
        assertEquals(colour, PaintActivity.defaultColorValue);
        assertEquals(View.VISIBLE, row(currentPage(a), 2).findViewById(R.id.img_selected).getVisibility());

        // Page pixel (60, 60) lies inside the square, so the fill must paint it with the chosen
        // colour.
        tap(a, 60, 60);
        assertEquals(colour, PaintActivity.editedBitmap.getPixel(60, 60));
        // Counts saved creations around the done item: exactly one new entry must appear, and the
        // last one must decode to the edited page's pixels.
        List<String> before = AppConstants.getCreations(ctx);
        shadowOf(a).clickMenuItem(R.id.iv_done);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> after = AppConstants.getCreations(ctx);
        assertEquals(before.size() + 1, after.size());
        assertArrayEquals(pixels(PaintActivity.editedBitmap), pixels(BitmapFactory.decodeFile(after.get(after.size() - 1))));

        // Unsaved work asks before leaving; "yes" leaves.
        tap(a, 5, 5);
        // The tap at (5, 5) leaves unsaved changes, so back must not finish the activity but show
        // a dialog whose positive button finishes it once the looper runs.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void fillChangesExactlyTheRegionAndUndoRedoRestoreIt() throws Exception {
        // The offline load must give the unchanged page, kept in page as the baseline for every
        // later comparison.
        PaintActivity a = openOffline();
        int[] page = pixels(PaintActivity.editedBitmap);
        assertArrayEquals(pixels(BitmapFactory.decodeFile("stubs/data/2_Shapes/shape_01.png")), page);

        // Zoomed in on the middle, a tap there still fills the square's inside.
        float cx = a.drawingImage.getWidth() / 2f, cy = a.drawingImage.getHeight() / 2f;
        // Zooms in by four about the view centre; the touch below uses raw view coordinates, so
        // the activity's own mapping must turn them into the page's centre.
        a.drawingImage.zoomBy(4, cx, cy);
        // Setting the static colour directly skips the palette.
        PaintActivity.defaultColorValue = 0xFF00C482;
        long t = SystemClock.uptimeMillis();
        a.drawingImage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0));
        a.drawingImage.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, cx, cy, 0));
        int[] inside = pixels(PaintActivity.editedBitmap);
        // The page is 120 pixels wide, so index i is (i % 120, i / 120); only the square's inside,
        // x and y from 13 to 106, may change, e.g. index 1573 is (13, 13), while every other pixel
        // must equal the baseline.
        for (int i = 0; i < page.length; i++) {
            int x = i % 120, y = i / 120;
            boolean interior = x >= 13 && x <= 106 && y >= 13 && y <= 106;
            assertEquals(interior ? 0xFF00C482 : page[i], inside[i]);
        }

        // Zooming by 0.25 undoes the fourfold zoom before tap() maps through the matrix; (5, 5)
        // lies outside the square.
        a.drawingImage.zoomBy(0.25f, cx, cy);
        PaintActivity.defaultColorValue = 0xFF721364;
        tap(a, 5, 5);
        int[] both = pixels(PaintActivity.editedBitmap);
        // Index 0 is pixel (0, 0), reached by the fill from (5, 5); index 60 * 120 + 11 is pixel
        // (11, 60), on the black outline, which neither fill may cross.
        assertEquals(0xFF721364, both[0]);
        assertEquals(Color.BLACK, both[60 * 120 + 11]);

        // The iv_share item acts as undo: the first click restores the state after one fill, the
        // second the untouched page.
        shadowOf(a).clickMenuItem(R.id.iv_share);
        assertArrayEquals(inside, pixels(PaintActivity.editedBitmap));
        shadowOf(a).clickMenuItem(R.id.iv_share);
        assertArrayEquals(page, pixels(PaintActivity.editedBitmap));
        // Two redos must bring back the state with both fills.
        shadowOf(a).clickMenuItem(R.id.iv_redo);
        shadowOf(a).clickMenuItem(R.id.iv_redo);
        assertArrayEquals(both, pixels(PaintActivity.editedBitmap));
        // A new fill drops what could be redone.
        shadowOf(a).clickMenuItem(R.id.iv_share);
        // After one undo, this new fill must clear the redo stack.
        tap(a, 60, 60);
        assertEquals(0, a.redoStack.size());
    }

    @Test
    public void loadsASavedCreationOffersRetryAndOpensAMissingOfflinePage() throws Exception {
        // Saves shape_02 as a creation in the hidden folder and opens it through "imgPath"; the
        // page must match it and the iv_recreate item must be hidden.
        Bitmap saved = BitmapFactory.decodeFile("stubs/data/2_Shapes/shape_02.png");
        AppConstants.saveBitmap("mine.png", AppConstants.getHiddenFolderPath(ctx), saved);
        String path = new File(AppConstants.getHiddenFolderPath(ctx), "mine.png").getAbsolutePath();
        PaintActivity a = open(new Intent(ctx, PaintActivity.class).putExtra("imgPath", path));
        assertArrayEquals(pixels(saved), pixels(PaintActivity.editedBitmap));
        assertFalse(a.toolbar.getMenu().findItem(R.id.iv_recreate).isVisible());

        // With no active network, opening a page by name alone must show the error dialog and
        // leave currentBitmap null; the dialog appears only after the looper runs, hence the wait.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PaintActivity b = Robolectric.buildActivity(PaintActivity.class, new Intent(ctx, PaintActivity.class).putExtra("pos", "missing.png")).setup().get();
        Loop.until(() -> b.errorDialog != null);
        assertTrue(b.errorDialog.isShowing());
        assertNull(PaintActivity.currentBitmap);

        // Offline, a page with no downloaded file opens with nothing to fill.
        ctx.getSharedPreferences("Offline_Pref", Context.MODE_PRIVATE).edit().putBoolean("is_offlines", true).commit();
        // With no file in the uploads folder the page has nothing to fill; open() is not used
        // because it would wait for a bitmap that never comes, and editedBitmap, which held the
        // saved creation earlier in this test, must end null.
        Robolectric.buildActivity(PaintActivity.class, new Intent(ctx, PaintActivity.class).putExtra("pos", "missing.png")).setup();
        assertNull(PaintActivity.editedBitmap);
    }
}
