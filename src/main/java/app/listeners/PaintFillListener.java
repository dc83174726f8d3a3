package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.examples.coloringbookadminpanel.activity.PaintActivity;
import com.examples.coloringbookadminpanel.model.ModelUndoRedo;

import app.utils.FloodFillTask;

/**
 * Posted by PaintActivity.onCreate: attaches tap-to-fill to the page view. A tap (not a drag or a
 * pinch, which the view uses to pan and zoom) fills the tapped region of the edited page with the
 * current colour and records the step for undo.
 */
public class PaintFillListener extends GestureDetector.SimpleOnGestureListener implements Runnable, View.OnTouchListener {
    public final PaintActivity activity;
    public GestureDetector detector;

    public PaintFillListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Built when the posted run happens, not in the constructor; GestureDetector needs a
        // thread with a Looper, which the main thread has.
        detector = new GestureDetector(activity, this);
        activity.drawingImage.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        // Not consumed, so the view still zooms and pans on the same events.
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Bitmap page = PaintActivity.editedBitmap;
        Drawable drawable = activity.drawingImage.getDrawable();
        // Nothing to fill until the page has loaded.
        if (page == null || drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return false;
        }
        // View coordinates to page pixels: back through the view's image matrix, then from the
        // drawable's size to the bitmap's.
        Matrix inverse = new Matrix();
        activity.drawingImage.getImageMatrix().invert(inverse);
        float[] xy = {e.getX(), e.getY()};
        inverse.mapPoints(xy);
        // The drawable may differ from the bitmap in size: a drawable 500 px wide for a 1000 px
        // bitmap maps x = 120.4 to floor(240.8) = 240.
        int x = (int) Math.floor(xy[0] * page.getWidth() / drawable.getIntrinsicWidth());
        int y = (int) Math.floor(xy[1] * page.getHeight() / drawable.getIntrinsicHeight());
        // Taps beside the image, outside the bitmap, are ignored.
        if (x < 0 || y < 0 || x >= page.getWidth() || y >= page.getHeight()) {
            return false;
        }
        int oldColor = page.getPixel(x, y);
        int newColor = PaintActivity.defaultColorValue;
        // Filling with the same colour changes nothing, so no undo step is recorded.
        if (oldColor == newColor) {
            return false;
        }
        Point point = new Point(x, y);
        FloodFillTask task = new FloodFillTask(page, point, oldColor, newColor, activity.drawingImage);
        // Runs synchronously, so resultBitmap is already set on the next line.
        task.execute();
        PaintActivity.sourceBitmap = task.resultBitmap;
        PaintActivity.editedBitmap = task.resultBitmap;
        // Undo fills from the step's old_color to its new_color, so the fill colour goes first.
        activity.undoStack.add(new ModelUndoRedo(point, newColor, oldColor));
        // A new fill makes the redo history stale.
        activity.redoStack.clear();
        // Marks the page as changed since the last save.
        activity.isSaved = false;
        return true;
    }
}
