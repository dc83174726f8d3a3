/*
 * Configures an arc picker in one of two modes chosen by variant. Variant 1 edits saturation (HSL
 * index 1) from 0 to 1 with an 11-colour gradient. Variant 0 and any other value edit hue (index
 * 0) over 0..360 with 360 gradient colours at full saturation and half lightness. The getters
 * return the same fields in every variant, and buildColors is overridden to build each mode's
 * gradient.
 */
package ui.picker;

import androidx.core.graphics.ColorUtils;
import model.PickerGeometry;
import model.PickerSettings;

public final class VariantArcPicker extends ArcPicker {
    public final float sweep;
    public final float startAngle;
    public final float span;
    /**
     * Not final because the hue mode leaves it unassigned, so it keeps Java's default 0, the hue
     * index of ColorUtils HSL arrays.
     */
    public int stopIndex;
    public final int variant;
    public final int colorCount;
    public final int[] colors;
    public final float[] gradientStops;

    @Override
    public float getSweep() {
        switch (variant) {
            case 0:
            case 1:
            default:
                return this.sweep;
        }
    }

    @Override
    public float getStartAngle() {
        switch (variant) {
            case 0:
            case 1:
            default:
                return this.startAngle;
        }
    }

    @Override
    public float[] getStops() {
        switch (variant) {
            case 0:
            case 1:
            default:
                return this.gradientStops;
        }
    }

    @Override
    public int[] getColors() {
        switch (variant) {
            case 0:
            case 1:
            default:
                return this.colors;
        }
    }

    @Override
    public int getStopIndex() {
        switch (variant) {
            case 0:
            case 1:
            default:
                return stopIndex;
        }
    }

    @Override
    public int getColorCount() {
        switch (variant) {
            case 0:
            case 1:
            default:
                return this.colorCount;
        }
    }

    @Override
    public float getSpan() {
        switch (variant) {
            case 0:
            case 1:
            default:
                return this.span;
        }
    }

    @Override
    public int[] buildColors(float[] newColor) {
        int[] colors = getColors();
        switch (variant) {
            case 0:
            default:
                // Forcing saturation 1 and lightness 0.5 gives a pure hue wheel whatever the
                // current colour; draw passes a copy, so geometry.hsl keeps its own values.
                newColor[1] = 1;
                newColor[2] = 0.5F;

                for (int i = 0, limit = getColorCount() - 1; i <= limit; ++i) {
                    // Hue steps by whole degrees from 0 to 359, matching the span of 360 that
                    // setAngleFromValue scales to.
                    newColor[getStopIndex()] = i;
                    colors[i] = ColorUtils.HSLToColor(newColor);
                    if (i == limit) {
                        break;
                    }
                }

                break;
            case 1:
                for (int i = 0, limit = getColorCount() - 1; i <= limit; ++i) {
                    // Float division spreads saturation over 0, 0.1, ... 1 for 11 colours.
                    newColor[getStopIndex()] = i / (getColorCount() - 1F);
                    colors[i] = ColorUtils.HSLToColor(newColor);
                    if (i == limit) {
                        break;
                    }
                }
        }

        return colors;
    }

    public VariantArcPicker(PickerGeometry geometry, PickerSettings settings, float sweep, float startAngle, int variant) {
        super(geometry, settings);
        this.variant = variant;
        this.sweep = sweep;
        this.startAngle = startAngle;
        // sweep and startAngle are assigned before this switch because the starting angle reads
        // them through the getters; in both modes the thumb starts midway, e.g. start 135 and
        // sweep 270 give 270.
        switch (variant) {
            case 1: {
                this.span = 1;
                this.stopIndex = 1;
                this.colorCount = 11;
                this.colors = new int[getColorCount()];
                this.gradientStops = new float[getColorCount()];
                this.angle = getStartAngle() + getSweep() / 2;
                break;
            }
            case 0:
            default: {
                this.span = 360;
                this.colorCount = 360;
                this.colors = new int[getColorCount()];
                this.gradientStops = new float[getColorCount()];
                this.angle = getStartAngle() + getSweep() / 2;
                break;
            }
        }
    }
}
