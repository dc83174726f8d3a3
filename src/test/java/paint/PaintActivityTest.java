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
import android.graphics.drawable.BitmapDrawable;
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
    final Context ctx = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    static byte[] png(String name) throws Exception {
        return Files.readAllBytes(new File("stubs/data/2_Shapes", name).toPath());
    }

    static PaintActivity open(Intent intent) {
        PaintActivity.editedBitmap = null;
        PaintActivity a = Robolectric.buildActivity(PaintActivity.class, intent).setup().get();
        Loop.until(() -> PaintActivity.editedBitmap != null);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Taps the page view over page pixel (x, y). */
    static void tap(PaintActivity a, int x, int y) {
        float[] p = {x + 0.5f, y + 0.5f};
        a.drawingImage.getImageMatrix().mapPoints(p);
        long t = SystemClock.uptimeMillis();
        a.drawingImage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        a.drawingImage.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, p[0], p[1], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int[] pixels(Bitmap b) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return px;
    }

    static View child(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("rows " + list.getChildCount() + " h " + list.getHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The pager page showing the current group. */
    static RecyclerView currentPage(PaintActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        String name = a.colorGroups.get(a.colorPager.getCurrentItem()).name;
        for (int i = 0; i < a.colorPager.getChildCount(); i++) {
            View page = a.colorPager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.tv_color_name)).getText().toString().equals(name)) {
                return page.findViewById(R.id.rec_2);
            }
        }
        throw new AssertionError("no page " + name);
    }

    @Test
    public void paintsAServerPageAndSavesIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PaintActivity a = open(new Intent(ctx, PaintActivity.class).putExtra("pos", "shape_01.png").putExtra("bmp", png("shape_01.png")));
        assertArrayEquals(pixels(BitmapFactory.decodeByteArray(png("shape_01.png"), 0, png("shape_01.png").length)), pixels(PaintActivity.editedBitmap));
        assertEquals(View.GONE, a.progressBar.getVisibility());

        // 23 built-in groups and the two extra ones; the group list moves the pager.
        assertEquals(25, a.colorPager.getAdapter().getCount());
        assertEquals("Autumn Leaves", a.colorGroups.get(24).name);
        a.colorPickerButton.performClick();
        assertEquals(View.VISIBLE, a.dialogLayout.getVisibility());
        child(a.dialogRecycler, 4).performClick();
        assertEquals(4, a.colorPager.getCurrentItem());
        assertEquals(View.GONE, a.dialogLayout.getVisibility());

        // A tapped colour becomes current and gets the mark.
        child(currentPage(a), 2).performClick();
        String code = a.colorGroups.get(4).colors.get(2).code;
        assertEquals(Color.parseColor(code), PaintActivity.defaultColorValue);
        assertEquals(4, a.colorPager.getCurrentItem());
        assertEquals(View.VISIBLE, child(currentPage(a), 2).findViewById(R.id.img_selected).getVisibility());

        tap(a, 60, 60);
        assertEquals(Color.parseColor(code), PaintActivity.editedBitmap.getPixel(60, 60));
        assertFalse(a.isSaved);

        List<String> before = AppConstants.getCreations(ctx);
        shadowOf(a).clickMenuItem(R.id.iv_done);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> after = AppConstants.getCreations(ctx);
        assertEquals(before.size() + 1, after.size());
        assertArrayEquals(pixels(PaintActivity.editedBitmap), pixels(BitmapFactory.decodeFile(after.get(after.size() - 1))));
        assertTrue(a.isSaved);

        // Unsaved work asks before leaving; "yes" leaves.
        tap(a, 5, 5);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void fillChangesExactlyTheRegionAndUndoRedoRestoreIt() throws Exception {
        // Offline: the page comes from the uploads folder.
        ctx.getSharedPreferences("Offline_Pref", Context.MODE_PRIVATE).edit().putBoolean("is_offlines", true).commit();
        new File(AppConstants.getUploadsDir(ctx)).mkdirs();
        Files.write(new File(AppConstants.getUploadsDir(ctx), "shape_01.png").toPath(), png("shape_01.png"));
        PaintActivity a = open(new Intent(ctx, PaintActivity.class).putExtra("pos", "shape_01.png"));
        int[] page = pixels(PaintActivity.editedBitmap);

        PaintActivity.defaultColorValue = 0xFF00C482;
        tap(a, 60, 60);
        int[] inside = pixels(PaintActivity.editedBitmap);
        int changed = 0;
        for (int i = 0; i < page.length; i++) {
            int x = i % 120, y = i / 120;
            boolean interior = x >= 13 && x <= 106 && y >= 13 && y <= 106;
            assertEquals(interior ? 0xFF00C482 : page[i], inside[i]);
            changed += inside[i] != page[i] ? 1 : 0;
        }
        assertEquals(94 * 94, changed);
        assertTrue(((BitmapDrawable) a.drawingImage.getDrawable()).getBitmap() == PaintActivity.editedBitmap);

        PaintActivity.defaultColorValue = 0xFF721364;
        tap(a, 5, 5);
        int[] both = pixels(PaintActivity.editedBitmap);
        assertEquals(0xFF721364, both[0]);
        assertEquals(0xFF00C482, both[60 * 120 + 60]);
        assertEquals(Color.BLACK, both[60 * 120 + 11]);

        shadowOf(a).clickMenuItem(R.id.iv_share);
        assertArrayEquals(inside, pixels(PaintActivity.editedBitmap));
        shadowOf(a).clickMenuItem(R.id.iv_share);
        assertArrayEquals(page, pixels(PaintActivity.editedBitmap));
        shadowOf(a).clickMenuItem(R.id.iv_redo);
        assertArrayEquals(inside, pixels(PaintActivity.editedBitmap));
        shadowOf(a).clickMenuItem(R.id.iv_redo);
        assertArrayEquals(both, pixels(PaintActivity.editedBitmap));
        // A new fill drops what could be redone.
        shadowOf(a).clickMenuItem(R.id.iv_share);
        tap(a, 60, 60);
        assertEquals(0, a.redoStack.size());
    }

    @Test
    public void loadsASavedCreationOrOffersRetryWhenTheServerCannotBeReached() throws Exception {
        Bitmap saved = BitmapFactory.decodeByteArray(png("shape_02.png"), 0, png("shape_02.png").length);
        AppConstants.saveBitmap("mine.png", AppConstants.getHiddenFolderPath(ctx), saved);
        String path = new File(AppConstants.getHiddenFolderPath(ctx), "mine.png").getAbsolutePath();
        PaintActivity a = open(new Intent(ctx, PaintActivity.class).putExtra("imgPath", path));
        assertArrayEquals(pixels(saved), pixels(PaintActivity.editedBitmap));
        assertFalse(a.toolbar.getMenu().findItem(R.id.iv_recreate).isVisible());

        // A page that does not load, with no connection: the retry dialog.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PaintActivity.editedBitmap = null;
        PaintActivity b = Robolectric.buildActivity(PaintActivity.class, new Intent(ctx, PaintActivity.class).putExtra("pos", "missing.png")).setup().get();
        Loop.until(() -> b.errorDialog != null);
        assertTrue(b.errorDialog.isShowing());
        assertNull(PaintActivity.currentBitmap);
    }
}
