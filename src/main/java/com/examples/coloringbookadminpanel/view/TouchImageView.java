package com.examples.coloringbookadminpanel.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The page view of the paint screen: shows the image fitted and centred; a pinch zooms it up to
 * the maximum zoom, and when zoomed a drag pans it. The zoom and pan are kept when the image is
 * replaced (as each fill does).
 */
public class TouchImageView extends AppCompatImageView {
    /**
     * Upper bound of zoom, relative to the fitted scale: 3 shows the page at three times its
     * fitted size.
     */
    public float maxZoom = 3f;
    /**
     * Zoom on top of the fitted scale (1 = fitted), and the offset of the image from centred.
     */
    public float zoom = 1f;
    public float panX, panY;
    /**
     * The last focus of the fingers, in view pixels. Moves are measured from it.
     */
    public float lastX, lastY;
    public ScaleGestureDetector scaleDetector;
    public final Matrix pageMatrix = new Matrix();

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX makes the view draw through pageMatrix, whatever getScaleType reports to others.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /**
     * The view draws through its own matrix, but tells image loaders CENTER_INSIDE: Glide sizes
     * the page by this, and so never scales it up before it is filled and saved.
     */
    @Override
    public ScaleType getScaleType() {
        return ScaleType.CENTER_INSIDE;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable is placed with the current zoom and pan, clamped again to its own size.
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fitted scale depends on the view size, so the matrix and pan limits are recomputed.
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so a pinch zooms before the same event pans.
        scaleDetector.onTouchEvent(event);
        // The focus is the mean of the fingers that stay down; its moves pan the image.
        int action = event.getActionMasked();
        // On ACTION_POINTER_UP the lifting finger is still in the event. Leaving it out keeps the
        // focus from jumping: with fingers at x=100 and x=300 the focus is 200, and lifting the
        // second one stores 100, so the next move starts from there.
        int leaving = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0, sumY = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != leaving) {
                sumX += event.getX(i);
                sumY += event.getY(i);
                count++;
            }
        }
        // count is never 0: ACTION_POINTER_UP always has at least two pointers, and other actions
        // leave none out.
        float x = sumX / count, y = sumY / count;
        // Only moves pan. DOWN and POINTER_DOWN just reset lastX and lastY below, so a finger
        // landing never jerks the page.
        if (action == MotionEvent.ACTION_MOVE) {
            panX += x - lastX;
            panY += y - lastY;
            updateMatrix();
        }
        lastX = x;
        lastY = y;
        // Every event is consumed, so the rest of the gesture keeps arriving here.
        return true;
    }

    /**
     * Zooms by factor (within 1..maxZoom) keeping the page point under (focusX, focusY) in place.
     */
    public void zoomBy(float factor, float focusX, float focusY) {
        Drawable d = getDrawable();
        // With no drawable, or before layout, there is nothing to scale. zoom is left unchanged.
        if (d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float oldScale = fitScale(d) * zoom;
        // Example: zoom 2.5 times factor 1.5 gives 3.75, which is clamped to maxZoom 3.
        zoom = Math.max(1f, Math.min(maxZoom, zoom * factor));
        float scale = fitScale(d) * zoom;
        // The image's current top-left corner in the view, placed as updateMatrix places it.
        float left = (getWidth() - d.getIntrinsicWidth() * oldScale) / 2 + panX;
        float top = (getHeight() - d.getIntrinsicHeight() * oldScale) / 2 + panY;
        // The focus point's distance from the edge grows by scale/oldScale. Example: focus 200,
        // left 100, scale doubled gives newLeft 200 - 100*2 = 0.
        float newLeft = focusX - (focusX - left) * scale / oldScale;
        float newTop = focusY - (focusY - top) * scale / oldScale;
        // Turned back into an offset from centred. updateMatrix then clamps it.
        panX = newLeft - (getWidth() - d.getIntrinsicWidth() * scale) / 2;
        panY = newTop - (getHeight() - d.getIntrinsicHeight() * scale) / 2;
        updateMatrix();
    }

    private float fitScale(Drawable d) {
        // The smaller ratio fits the whole image. Example: view 1000x500 and image 500x500 give
        // min(2, 1) = 1.
        return Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
    }

    /**
     * Sets the image matrix from zoom and pan; the pan is limited so a zoomed page never leaves a
     * gap at an edge, and a page smaller than the view stays centred.
     */
    public void updateMatrix() {
        Drawable d = getDrawable();
        // Also called from the superclass constructor, before this class's fields are set.
        if (d == null || scaleDetector == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float scale = fitScale(d) * zoom;
        float w = d.getIntrinsicWidth() * scale;
        float h = d.getIntrinsicHeight() * scale;
        // Half the overflow. Example: image 1500 wide in a 1000 view allows ±250, which puts an
        // image edge on a view edge. A narrower image gets 0 and stays centred.
        float maxPanX = Math.max(0, (w - getWidth()) / 2);
        float maxPanY = Math.max(0, (h - getHeight()) / 2);
        panX = Math.max(-maxPanX, Math.min(maxPanX, panX));
        panY = Math.max(-maxPanY, Math.min(maxPanY, panY));
        pageMatrix.setScale(scale, scale);
        pageMatrix.postTranslate((getWidth() - w) / 2 + panX, (getHeight() - h) / 2 + panY);
        setImageMatrix(pageMatrix);
    }
}
