package com.madrapps.pikolo;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import callback.PickerListener;
import model.PickerGeometry;
import model.PickerSettings;
import ui.picker.ArcPicker;
import ui.picker.SweepPicker;
import ui.picker.VariantArcPicker;

/**
 * Stand-in for the Pikolo library's HSL colour picker view (com.madrapps.pikolo.HSLColorPicker),
 * which is not served: built on the project's ui.picker parts. An outer hue arc and, inside it,
 * a saturation arc (left) and a lightness arc (right), each with a thumb to drag; the colour is
 * the geometry's HSL.
 */
public class HSLColorPicker extends View {
    public final PickerGeometry geometry = new PickerGeometry();
    public final PickerSettings settings = new PickerSettings();
    public final ArcPicker huePicker;
    public final ArcPicker saturationPicker;
    public final ArcPicker lightnessPicker;
    public final ArcPicker[] pickers;

    public HSLColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        geometry.trackWidth = density;
        // Angles run clockwise from 3 o'clock: the hue arc leaves a gap at the bottom, saturation
        // takes the left of the inner ring and lightness its right.
        huePicker = new VariantArcPicker(geometry, settings, 270, 135, 0);
        saturationPicker = new VariantArcPicker(geometry, settings, 160, 100, 1);
        lightnessPicker = new SweepPicker(geometry, settings, 160, 280);
        pickers = new ArcPicker[] {huePicker, saturationPicker, lightnessPicker};
        for (ArcPicker picker : pickers) {
            picker.strokeWidth = 6 * density;
            picker.thumbRadius = 14 * density;
            picker.thumbStrokeWidth = 2 * density;
        }
    }

    /**
     * Sets the colour and moves each thumb to its part of it.
     */
    public void setColor(int color) {
        ColorUtils.colorToHSL(color, geometry.hsl);
        huePicker.rotate(geometry.hsl[0]);
        saturationPicker.rotate(geometry.hsl[1]);
        lightnessPicker.rotate(geometry.hsl[2]);
        invalidate();
    }

    public void setColorSelectionListener(PickerListener listener) {
        for (ArcPicker picker : pickers) {
            picker.setListener(listener);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float padding = (getPaddingLeft() + getPaddingRight() + getPaddingTop() + getPaddingBottom()) / 4f;
        float outerRadius = (Math.min(w, h) - padding) / 2;
        geometry.centerX = w / 2f;
        geometry.centerY = h / 2f;
        float density = getResources().getDisplayMetrics().density;
        huePicker.updateRingRadius(outerRadius, 0);
        saturationPicker.updateRingRadius(outerRadius, 40 * density);
        lightnessPicker.updateRingRadius(outerRadius, 40 * density);
        for (ArcPicker picker : pickers) {
            // The arcs keep their bounds once built: drop them so they follow the new size.
            picker.bounds = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (ArcPicker picker : pickers) {
            picker.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The first picker whose thumb takes the touch keeps it.
        boolean touched = huePicker.onTouchEvent(event)
                || saturationPicker.onTouchEvent(event)
                || lightnessPicker.onTouchEvent(event);
        invalidate();
        return touched;
    }
}
