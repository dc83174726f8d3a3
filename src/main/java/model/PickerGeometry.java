package model;

/**
 * State the pickers of one colour picker share: the centre of their arcs, the screen density
 * (trackWidth, which ArcPicker.draw divides a small gradient rotation by), and hsl, the HSL of
 * the current colour (hue 0..360, saturation and lightness 0..1).
 */
public class PickerGeometry {
    public float centerX;
    public float centerY;
    /**
     * Starts at 1 so the division in ArcPicker.draw works before the density is set.
     */
    public float trackWidth = 1f;
    public final float[] hsl = new float[3];
}
