/*
 * Configures an arc picker that edits HSL lightness (index 2) from 0 to 1, drawn as an 11-colour
 * gradient at the current hue and saturation, with the thumb starting midway along the arc.
 */
package ui.picker;

import model.PickerGeometry;
import model.PickerSettings;

public final class SweepPicker extends ArcPicker {
    public final float sweep;
    public final float startAngle;
    public final float span = 1;
    public final int stopIndex = 2;
    public final int colorCount = 11;
    /**
     * Field initialisers run in order, so colorCount is already 11 when these arrays are sized.
     */
    public final int[] colors = new int[colorCount];
    public final float[] gradientStops = new float[colorCount];

    @Override
    public float getSweep() {
        return this.sweep;
    }

    @Override
    public float getStartAngle() {
        return this.startAngle;
    }

    @Override
    public float[] getStops() {
        return this.gradientStops;
    }

    @Override
    public int[] getColors() {
        return this.colors;
    }

    @Override
    public int getStopIndex() {
        return stopIndex;
    }

    @Override
    public int getColorCount() {
        return this.colorCount;
    }

    @Override
    public float getSpan() {
        return this.span;
    }

    public SweepPicker(PickerGeometry geometry, PickerSettings settings, float sweep, float startAngle) {
        super(geometry, settings);
        this.sweep = sweep;
        this.startAngle = startAngle;
        // Start 300 and sweep 120 put the thumb at 360; the HSL value is not changed here.
        this.angle = getStartAngle() + (getSweep() / 2);
    }
}
