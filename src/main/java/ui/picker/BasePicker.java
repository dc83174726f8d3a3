/*
 * Holds the shared state of a ring-style picker and turns touch events into picker values.
 * onTouchEvent starts a drag only when a press lands near the thumb position set by the last draw.
 * On that press and on each later move it calls updateAngle and then setAngleFromValue, and copies
 * the resulting colour to the listener's activity. A release ends the drag.
 */
package ui.picker;

import android.graphics.Canvas;
import android.view.MotionEvent;

import callback.PickerListener;
import app.listeners.PaintColorSelectionListener;
import model.PickerGeometry;
import model.PickerSettings;
import shape.PickerMath;

public abstract class BasePicker {
    public double angle;
    public final PickerGeometry geometry;
    public final PickerSettings settings;

    public int thumbStrokeColor;
    public float thumbStrokeWidth;
    public float strokeWidth;
    public int color;
    public float thumbRadius, radius, trackWidth, thumbX, thumbY;
    public PickerListener listener;
    public boolean dragging;

    public BasePicker(PickerGeometry geometry, PickerSettings settings) {
        this.geometry = geometry;
        this.settings = settings;
    }

    public abstract void draw(Canvas canvas);

    public void updateAngle(float x, float y) {
        float xPos = x - geometry.centerX;
        float yPos = y - geometry.centerY;
        // acos yields 0..180 degrees, and points above the centre (negative screen y) are mirrored
        // to 180..360, giving a clockwise angle from 3 o'clock. A touch exactly at the centre
        // divides 0 by 0 and gives NaN.
        angle = Math.toDegrees(Math.acos(xPos / Math.sqrt(xPos * xPos + yPos * yPos)));
        if (yPos < 0) {
            angle = 360 - angle;
        }
    }

    public final boolean onTouchEvent(MotionEvent event) {
        PaintColorSelectionListener listener;
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    updateAngle(x, y);
                    setAngleFromValue(angle);

                    // The cast assumes any listener set on this picker is a
                    // PaintColorSelectionListener. A different PickerListener here throws
                    // ClassCastException.
                    listener = (PaintColorSelectionListener) this.listener;
                    if (listener != null) {
                        listener.activity.selectedColor = PickerMath.currentColor(geometry);
                    }
                }
                break;

            case MotionEvent.ACTION_DOWN:
                // Dragging starts only when the touch lands near the thumb
                double expandedRadius = (thumbRadius + (thumbRadius * 0.2));
                boolean touched = false;
                if (x >= thumbX - expandedRadius && x <= thumbX + expandedRadius) {
                    if (y >= thumbY - expandedRadius && y <= thumbY + expandedRadius) {
                        touched = true;
                    }
                }

                if (touched) {
                    dragging = true;

                    updateAngle(x, y);
                    setAngleFromValue(angle);

                    listener = (PaintColorSelectionListener) this.listener;
                    if (listener != null) {
                        listener.activity.selectedColor = PickerMath.currentColor(geometry);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
        }
        // The event counts as consumed only while a drag is active, so the release itself returns
        // false.
        return dragging;
    }

    public final void setListener(PickerListener listener) {
        this.listener = listener;
    }

    public final void updateRingRadius(float maxRadius, float marginFromEdge) {
        // Leaves room for the larger of the outlined thumb and the arc stroke: maxRadius 200,
        // thumbRadius 20, thumbStrokeWidth 4, strokeWidth 30 and margin 10 give 200 - 30 - 10 =
        // 160.
        this.radius = maxRadius - Math.max(this.thumbRadius + this.thumbStrokeWidth, this.strokeWidth) - marginFromEdge;
    }

    public abstract void rotate(float position);

    public abstract void setAngleFromValue(double angle);
}
