/*
 * Color-selection callback for the paint picker that extends ColorSelectionAdapter and keeps the
 * PaintActivity it serves.
 */
package app.listeners;

import colorpicker.ColorSelectionAdapter;

import com.examples.coloringbookadminpanel.activity.PaintActivity;

public class PaintColorSelectionListener extends ColorSelectionAdapter {
    public final PaintActivity activity;

    public PaintColorSelectionListener(PaintActivity activity) {
        this.activity = activity;
    }


}
