package app.listeners;

import colorpicker.ColorSelectionAdapter;

import com.examples.coloringbookadminpanel.activity.PaintActivity;

/**
 * Adds no overrides, so every selection callback keeps the adapter's behaviour.
 */
public class PaintSessionTask extends ColorSelectionAdapter {
    public final PaintActivity activity;

    public PaintSessionTask(PaintActivity activity) {
        this.activity = activity;
    }


}
