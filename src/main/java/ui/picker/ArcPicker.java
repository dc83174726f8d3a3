/*
 * Draws an arc-shaped slider over one HSL component and maps thumb angles to that component in the
 * shared geometry.hsl. Subclasses supply the arc start, sweep, value span, HSL index and the
 * colour and stop arrays. draw paints an optional solid track, then a sweep gradient built from a
 * copy of geometry.hsl, then the thumb filled with the current colour. During a drag, updateAngle
 * snaps angles in the gap to the nearer arc end and setAngleFromValue stores the matching value,
 * while rotate maps a value back to an angle.
 */
package ui.picker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import java.util.Arrays;

import androidx.core.graphics.ColorUtils;
import model.PickerGeometry;
import model.PickerSettings;
import range.FloatRange;
import shape.PickerMath;

public abstract class ArcPicker extends BasePicker {
    public Shader shader;
    /**
     * Created on the first draw only, so later radius changes move the thumb but not the arc
     * unless this is set back to null.
     */
    public RectF bounds;
    public final Matrix rotationMatrix = new Matrix();

    public final float[] outlineHsl = new float[] {0F, 0.8F, 1};

    /**
     * Wraps once past 360: start 300 and sweep 120 give 420, returned as 60, which updateAngle
     * uses to detect an arc crossing 0 degrees.
     */
    public final float getEndAngle() {
        float end = getStartAngle() + getSweep();
        if (end > 360) {
            end -= 360;
        }
        return end;
    }

    @Override
    public void draw(Canvas canvas) {
        Paint p = settings.arcPaint;
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeCap(Paint.Cap.ROUND);

        if (bounds == null) {
            bounds = new RectF(geometry.centerX - radius, geometry.centerY - radius, geometry.centerX + radius, geometry.centerY + radius);
        }

        // The track is a wider solid arc, trackWidth on each side of the gradient stroke, drawn
        // first so the gradient covers its middle; a color of 0 falls back to white.
        if (trackWidth > 0) {
            p.setShader(null);
            p.setColor(color == 0 ? Color.WHITE : color);
            p.setStrokeWidth(strokeWidth + trackWidth * 2);
            canvas.drawArc(bounds, getStartAngle(), getSweep(), false, p);
        }

        p.setStrokeWidth(strokeWidth);

        // Works on a copy so building the gradient does not overwrite the picker's current value
        // in geometry.hsl.
        float[] hsl = Arrays.copyOf(geometry.hsl, geometry.hsl.length);
        buildColors(hsl);
        // SweepGradient positions cover a full turn, so stops are fractions of 360: sweep 180 with
        // 11 colours gives 18*i/360, that is 0, 0.05, ... 0.5.
        for (int i = 0, limit = getColorCount() - 1; i <= limit; ++i) {
            getStops()[i] = getSweep() / (getColorCount() - 1) * i / 360;
            if (i == limit) {
                break;
            }
        }

        shader = new SweepGradient(geometry.centerX, geometry.centerY, getColors(), getStops());
        // The rotation moves the gradient's zero position from 3 o'clock to the arc start, less
        // strokeWidth / 3 / geometry.trackWidth degrees, e.g. 1 degree for a stroke of 30 and a
        // geometry track width of 10.
        rotationMatrix.setRotate(getStartAngle() - (strokeWidth / 3 / geometry.trackWidth), geometry.centerX, geometry.centerY);
        shader.setLocalMatrix(rotationMatrix);
        p.setShader(shader);

        canvas.drawArc(bounds, getStartAngle(), getSweep(), false, p);

        // Clockwise from 3 o'clock, as in drawArc and BasePicker.updateAngle; BasePicker's hit
        // test reads thumbX and thumbY, so it sees the thumb where it was last drawn.
        thumbX = (float) (geometry.centerX + radius * Math.cos(Math.toRadians(angle)));
        thumbY = (float) (geometry.centerY + radius * Math.sin(Math.toRadians(angle)));
        p = settings.knobPaint;
        p.setStyle(Paint.Style.FILL);

        int currentColor = ColorUtils.HSLToColor(geometry.hsl);
        p.setColor(currentColor);
        canvas.drawCircle(thumbX, thumbY, thumbRadius, p);

        if (thumbStrokeWidth > 0) {
            int color;
            if (thumbStrokeColor != 0) {
                color = thumbStrokeColor;
            } else {
                // Pick an outline lightness that contrasts with the current color
                outlineHsl[0] = geometry.hsl[0];
                double valueWhite = ColorUtils.calculateContrast(currentColor, Color.WHITE);
                double valueBlack = ColorUtils.calculateContrast(currentColor, Color.BLACK);

                // A positive diff means black contrasts more, so the colour is light and the
                // outline goes dark: white gives 21 minus 1, diff 20, lightness 0, while black
                // gives -20 and lightness 1.
                double diff = valueBlack - valueWhite;
                if (diff > 16) {
                    outlineHsl[2] = 0;
                } else if (diff > 10) {
                    outlineHsl[2] = 0.1F;
                } else if (diff > 6) {
                    outlineHsl[2] = 0.2F;
                } else if (diff > 4) {
                    outlineHsl[2] = 0.3F;
                } else if (diff > 2) {
                    outlineHsl[2] = 0.4F;
                } else if (diff > 0) {
                    outlineHsl[2] = 0.5F;
                } else if (diff > -2) {
                    outlineHsl[2] = 0.6F;
                } else if (diff > -4) {
                    outlineHsl[2] = 0.7F;
                } else if (diff > -8) {
                    outlineHsl[2] = 0.8F;
                } else if (diff > -12) {
                    outlineHsl[2] = 0.9F;
                } else {
                    outlineHsl[2] = 1;
                }

                color = ColorUtils.HSLToColor(outlineHsl);
            }

            p.setColor(color);
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(thumbStrokeWidth);
            canvas.drawCircle(thumbX, thumbY, thumbRadius, p);
        }
    }

    public abstract float getSpan();

    public abstract float getSweep();

    public abstract float getStartAngle();

    public abstract float[] getStops();

    public abstract int[] getColors();

    public abstract int getStopIndex();

    public abstract int getColorCount();

    /**
     * Overwrites newColor at the stop index and fills the colour array in place, stepping the
     * component evenly from 0 to 1; 11 colours give 0, 0.1, ... 1.
     */
    public int[] buildColors(float[] newColor) {
        int[] colors = getColors();
        for (int i = 0, limit = getColorCount() - 1; i <= limit; ++i) {
            newColor[getStopIndex()] = (float) i / (getColorCount() - 1);
            colors[i] = ColorUtils.HSLToColor(newColor);
            if (i == limit) {
                break;
            }
        }
        return colors;
    }

    public ArcPicker(PickerGeometry geometry, PickerSettings settings) {
        super(geometry, settings);
    }

    @Override
    public void rotate(float degree) {
        // Inverse of setAngleFromValue: span 1, start 300, sweep 120 and value 0.5 give 360, which
        // is not wrapped.
        angle = (getSweep() * (degree / getSpan())) + getStartAngle();
    }

    @Override
    public void updateAngle(float x, float y) {
        super.updateAngle(x, y);
        // Angles in the gap outside the arc snap to the nearer arc end
        float middle = getEndAngle() + (360 - getSweep()) / 2;
        float before;
        if (getEndAngle() < getStartAngle()) {
            before = getEndAngle();
            if (PickerMath.inRange(new FloatRange(before, middle), angle)) {
                angle = getEndAngle();
            } else if(PickerMath.inRange(new FloatRange(middle, before = getStartAngle()), angle)){
                angle = getStartAngle();
            }
        } else if (getEndAngle() > getStartAngle()) {
            // Start 135 and sweep 180 give end 315 and middle 405, wrapped to 45, so 315..360 and
            // 0..45 snap to the end and 45..135 to the start.
            if (middle > 360) {
                before = middle - 360;
                if (PickerMath.inRange(new FloatRange(getEndAngle(), 360), angle) || PickerMath.inRange(new FloatRange(0, before), angle)) {
                    angle = getEndAngle();
                } else  if(PickerMath.inRange(new FloatRange(before, getStartAngle()), angle)) {
                    angle = getStartAngle();
                }
            } else if (PickerMath.inRange(new FloatRange(getEndAngle(), middle), angle)) {
                angle = getEndAngle();
            } else if (PickerMath.inRange(new FloatRange(middle, 360), angle)
                    || PickerMath.inRange(new FloatRange(0, getStartAngle()), angle)) {
                angle = getStartAngle();
            }
        }
    }

    @Override
    public void setAngleFromValue(double value) {
        // Stores a value and leaves angle as is: angles before the start move up a turn, then the
        // offset into the arc is scaled to 0..span. Start 300, sweep 120, span 1 and angle 30 give
        // 390, offset 90, value 0.75.
        float position = (float) (((value < getStartAngle() ? value + 360 : value) - getStartAngle()) / getSweep() * getSpan());
        geometry.hsl[getStopIndex()] = position;
    }
}
