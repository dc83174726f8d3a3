/*
 * Draws a corner as one straight cut instead of an arc. With r as the radius scaled by
 * interpolation, the path runs from (0, r) to (r·sin angle, r·cos angle).
 */
package shape;

import androidx.annotation.NonNull;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public class DiagonalCorner extends CornerTreatment {

    @Override
    public void getCornerPath(
            @NonNull ShapePath shapePath, float angle, float interpolation, float radiusInterpolation) {
        shapePath.reset(0, radiusInterpolation * interpolation, 180, 180 - angle);
        final double sin = Math.sin(Math.toRadians(angle));
        // sin(90 - angle) equals cos(angle). For angle 90 the line runs from (0, r) to (r, 0), a
        // 45-degree chamfer.
        final double cos = Math.sin(Math.toRadians(90 - angle));
        shapePath.lineTo(
                (float) (radiusInterpolation * sin * interpolation),
                (float) (radiusInterpolation * cos * interpolation));
    }
}
