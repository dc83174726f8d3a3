/*
 * Robolectric tests of the saved-pages screen. Pages are written where Paint saves them, and their
 * modification times are set a minute apart. The tests check the newest-first listing, edit into
 * PaintActivity, opening the full-screen viewer at a tapped position, and paging through it. They
 * also cover delete with cancel and with confirm, and the toast with no adapter when nothing is
 * saved. Helpers idle the main looper before reading views, because binding and scrolling are
 * posted work.
 */
package creations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.examples.coloringbookadminpanel.activity.ActivityFullscreenCreation;
import com.examples.coloringbookadminpanel.activity.CreationActivity;
import com.examples.coloringbookadminpanel.activity.PaintActivity;
import com.examples.coloringbookadminpanel.activity.ToolsMainActivity;
import com.hebang.zhangjubox.R;

import app.subcategory.CreationAdapter;
import constants.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

/** My creations: saved pages listed newest first, delete, edit, the full-screen viewer, none saved. */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    /**
     * The application context locates the hidden folder used by save().
     */
    final Context ctx = RuntimeEnvironment.getApplication();

    /** Saves one solid page per colour where Paint saves them, each later than the one before. */
    String[] save(int... colors) {
        // Worked case: RED, GREEN and BLUE become page0, page1 and page2. Their times are the
        // base, base plus 60 s and base plus 120 s, so the newest-first order is page2, page1,
        // page0.
        String dir = AppConstants.getHiddenFolderPath(ctx);
        String[] paths = new String[colors.length];
        for (int i = 0; i < colors.length; i++) {
            Bitmap page = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            page.eraseColor(colors[i]);
            AppConstants.saveBitmap("page" + i + ".png", dir, page);
            paths[i] = new File(dir, "page" + i + ".png").getAbsolutePath();
            // Setting the time explicitly keeps the order independent of how fast the saves run,
            // since writes a few milliseconds apart could share a timestamp.
            new File(paths[i]).setLastModified(1_600_000_000_000L + i * 60_000L);
        }
        return paths;
    }

    static RecyclerView.ViewHolder row(CreationActivity a, int position) {
        // Idling lets the pending layout bind rows first. An unbound position returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return a.recyclerView.findViewHolderForAdapterPosition(position);
    }

    static String started(android.app.Activity a) {
        // Takes the next started intent, so calling it twice needs two starts.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static int centrePixel(android.app.Activity a) {
        // Lets a smooth page scroll run to its end before the window is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = a.getWindow().getDecorView();
        // Draws the whole window into a bitmap and reads its middle pixel, which falls inside the
        // current page.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        return shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2);
    }

    @Test
    public void listsNewestFirstOpensViewerAndPaint() {
        String[] p = save(Color.RED, Color.GREEN, Color.BLUE);
        CreationActivity a = Robolectric.buildActivity(CreationActivity.class).setup().get();
        // The adapter's paths are the save order reversed.
        assertEquals(Arrays.asList(p[2], p[1], p[0]), a.adapter.imagePaths);
        ImageView first = row(a, 0).itemView.findViewById(R.id.img_creation);
        // (20, 20) is the centre of a 40x40 page. The newest page, blue, is row 0.
        assertEquals(Color.BLUE, ((BitmapDrawable) first.getDrawable()).getBitmap().getPixel(20, 20));

        row(a, 0).itemView.findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(PaintActivity.class.getName(), edit.getComponent().getClassName());
        // "imgPath" holds the absolute path of the page the row shows.
        assertEquals(p[2], edit.getStringExtra("imgPath"));

        row(a, 1).itemView.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        // "position" carries the adapter index. Index 1 is the green page.
        assertEquals(1, open.getIntExtra("position", -1));
        ActivityFullscreenCreation viewer = Robolectric.buildActivity(ActivityFullscreenCreation.class, open).setup().get();
        assertEquals(Color.GREEN, centrePixel(viewer));
        // Moving to item 2 scrolls smoothly. centrePixel waits 2 seconds so the scroll ends on the
        // red page.
        viewer.viewPager.setCurrentItem(2);
        assertEquals(Color.RED, centrePixel(viewer));
        viewer.backButton.performClick();
        // Back from the viewer starts the list screen again.
        assertEquals(CreationActivity.class.getName(), started(viewer));

        a.onBackPressed();
        // Back from the list starts the tools home screen.
        assertEquals(ToolsMainActivity.class.getName(), started(a));
    }

    @Test
    public void deleteAsksThenCancelKeepsAndYesRemoves() {
        String[] p = save(Color.RED, Color.BLUE);
        CreationActivity a = Robolectric.buildActivity(CreationActivity.class).setup().get();

        row(a, 0).itemView.findViewById(R.id.btn_delete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.Are_you_sure_delete_photo),
                ((android.widget.TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Cancel must keep both the file and the row.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(p[1]).exists());
        assertEquals(2, a.adapter.getItemCount());

        row(a, 0).itemView.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(p[1]).exists());
        assertEquals(Arrays.asList(p[0]), ((CreationAdapter) a.recyclerView.getAdapter()).imagePaths);
    }

    @Test
    public void noneSavedShowsToastAndEmptyList() {
        CreationActivity a = Robolectric.buildActivity(CreationActivity.class).setup().get();
        assertEquals(a.getString(R.string.No_creation_found), ShadowToast.getTextOfLatestToast());
        // With nothing saved, no adapter is set at all, so the adapter is null rather than empty.
        assertNull(a.recyclerView.getAdapter());
    }
}
