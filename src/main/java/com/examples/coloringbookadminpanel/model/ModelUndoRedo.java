package com.examples.coloringbookadminpanel.model;

import android.graphics.Point;

/**
 * One fill step of the paint screen, for undo and redo. Undo fills from old_color to new_color at
 * points, redo from new_color to old_color: so old_color is the colour the fill laid down and
 * new_color the colour the region had before it.
 */
public class ModelUndoRedo {
    /**
     * A single Point, the seed the fill starts from. Undo and redo both refill from here.
     */
    public Point points;
    public int old_color;
    public int new_color;

    public ModelUndoRedo(Point points, int old_color, int new_color) {
        this.points = points;
        this.old_color = old_color;
        this.new_color = new_color;
    }
}
