package shape;

import androidx.core.graphics.ColorUtils;

import model.PickerGeometry;
import range.FloatRange;

/**
 * Helpers of the colour pickers.
 */
public class PickerMath {
    /**
     * True when value lies in the range, both ends included.
     */
    public static boolean inRange(FloatRange range, double value) {
        // NaN compares false both ways, so it is never in range.
        return value >= range.start && value <= range.end;
    }

    /**
     * The colour of the geometry's HSL values.
     */
    public static int currentColor(PickerGeometry geometry) {
        // The result is always opaque. The hsl ranges are those of PickerGeometry.
        return ColorUtils.HSLToColor(geometry.hsl);
    }
}
