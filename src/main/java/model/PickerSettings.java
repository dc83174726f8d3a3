package model;

import android.graphics.Paint;

/**
 * Paints the pickers draw with: the arcs and the thumbs.
 */
public class PickerSettings {
    /**
     * Shared by every picker of the colour picker, so a change here changes them all.
     */
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
}
