package paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.examples.coloringbookadminpanel.activity.PaintActivity;
import com.hebang.zhangjubox.R;
import com.madrapps.pikolo.HSLColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import model.PickerGeometry;
import model.PickerSettings;
import ui.picker.ArcPicker;
import ui.picker.SweepPicker;
import ui.picker.VariantArcPicker;

/** The brush button's HSL picker dialog, and the arc rules its pickers rest on. */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {
    /** Opens the picker dialog, draws it (which places the thumbs) and returns the picker. */
    static HSLColorPicker openPicker(PaintActivity a) {
        a.brushButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.colorPickerDialog.isShowing());
        // Drawing the window is what places the thumbs; the same shot is then sampled for the
        // arcs' colours.
        View root = a.colorPickerDialog.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        HSLColorPicker picker = a.colorPicker;
        int[] at = new int[2];
        // Arc geometry is in the picker's coordinates and the shot in the window's; this offset
        // joins them.
        picker.getLocationInWindow(at);
        // Each arc shows colour half-way along it.
        for (ArcPicker arc : picker.pickers) {
            // Angles are in degrees; an arc's middle is its start plus half its sweep.
            double mid = Math.toRadians(arc.getStartAngle() + arc.getSweep() / 2);
            int c = shot.getPixel(at[0] + (int) (picker.geometry.centerX + arc.radius * Math.cos(mid)),
                    at[1] + (int) (picker.geometry.centerY + arc.radius * Math.sin(mid)));
            float[] hsl = new float[3];
            ColorUtils.colorToHSL(c, hsl);
            // Saturation above 0.3 means a coloured pixel, not grey or background.
            assertTrue("arc colour " + Integer.toHexString(c), hsl[1] > 0.3);
        }
        return picker;
    }

    /** Drags the arc's thumb to the given angle of its circle. */
    static void drag(HSLColorPicker picker, ArcPicker arc, double degrees) {
        // Angles follow screen axes: 0 at 3 o'clock, growing clockwise since y grows downward.
        float x = (float) (picker.geometry.centerX + arc.radius * Math.cos(Math.toRadians(degrees)));
        float y = (float) (picker.geometry.centerY + arc.radius * Math.sin(Math.toRadians(degrees)));
        long t = SystemClock.uptimeMillis();
        // Pressing at the thumb's current place is what grabs this arc; the move then carries it
        // to the target.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, arc.thumbX, arc.thumbY, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void brushDialogPicksTheFillColour() throws Exception {
        PaintActivity a = PaintActivityTest.openOffline();
        // The hue thumb to 3 o'clock: hue (360 - 135) / 270 of the way round, saturation and
        // lightness kept. OK makes it the fill colour.
        HSLColorPicker picker = openPicker(a);
        float[] start = new float[3];
        // The hue drag must leave saturation and lightness as in this colour.
        ColorUtils.colorToHSL(0xFF3BB1B1, start);
        drag(picker, picker.huePicker, 0);
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(a.selectedColor, hsl);
        // 225 / 270 = 0.833 of the way, and 0.833 × 360 = 300.
        assertEquals(300, hsl[0], 1);
        assertEquals(start[1], hsl[1], 0.02);
        assertEquals(start[2], hsl[2], 0.02);
        a.colorPickerDialog.findViewById(R.id.dialog_btn_ok).performClick();
        // OK copies the colour to the shared statics; the hex drops alpha and is upper case.
        assertEquals(a.selectedColor, PaintActivity.defaultColorValue);
        assertEquals(String.format("#%06X", 0xFFFFFF & a.selectedColor), PaintActivity.defaultColorHex);
        assertFalse(a.colorPickerDialog.isShowing());

        // Lightness dragged past the arc's end is full lightness (white); Cancel keeps the colour.
        int chosen = PaintActivity.defaultColorValue;
        picker = openPicker(a);
        drag(picker, picker.lightnessPicker, 95);
        assertEquals(Color.WHITE, a.selectedColor);
        a.colorPickerDialog.findViewById(R.id.dialog_btn_cancel).performClick();
        // Cancel leaves the shared colour as OK last set it.
        assertEquals(chosen, PaintActivity.defaultColorValue);
        assertFalse(a.colorPickerDialog.isShowing());
    }

    static float at(ArcPicker arc, double degrees) {
        // A touch on the circle of radius 50 round (100, 100), the centre set in the test below;
        // returns the angle the arc takes from it.
        arc.updateAngle((float) (100 + 50 * Math.cos(Math.toRadians(degrees))), (float) (100 + 50 * Math.sin(Math.toRadians(degrees))));
        return (float) arc.angle;
    }

    @Test
    public void arcsSnapTouchesOutsideThemToTheNearerEndAndMapValuesBothWays() {
        PickerGeometry g = new PickerGeometry();
        g.centerX = 100;
        g.centerY = 100;
        // Crossing 0 degrees: 280..80, gap 80..280.
        SweepPicker light = new SweepPicker(g, new PickerSettings(), 160, 280);
        // The gap's middle is 180: 100 and 175 are nearer 80, 185 is 95 from 280 and 105 from 80,
        // and 30 lies on the arc.
        assertEquals(80, at(light, 100), 1e-3);
        assertEquals(80, at(light, 175), 1e-3);
        assertEquals(280, at(light, 185), 1e-3);
        assertEquals(30, at(light, 30), 1e-3);
        // Inside 0..360: 100..260, gap through 0.
        VariantArcPicker sat = new VariantArcPicker(g, new PickerSettings(), 160, 100, 1);
        // 300 is 40 past 260 but 160 before 100; 20 is 80 before 100 but 120 past 260; 200 lies on
        // the arc.
        assertEquals(260, at(sat, 300), 1e-3);
        assertEquals(100, at(sat, 20), 1e-3);
        assertEquals(200, at(sat, 200), 1e-3);
        // The gap's middle past 360: 60..330, gap 330..60 with middle 15.
        VariantArcPicker hue = new VariantArcPicker(g, new PickerSettings(), 270, 60, 0);
        // 350 and 10 are 20 and 40 past 330, nearer than 60; 20 is 40 before 60 but 50 past 330.
        assertEquals(330, at(hue, 350), 1e-3);
        assertEquals(330, at(hue, 10), 1e-3);
        assertEquals(60, at(hue, 20), 1e-3);

        // Value to angle and back, in each arc's own span.
        for (float v : new float[] {0, 0.25F, 0.75F, 1}) {
            // rotate sets the angle for a value and setAngleFromValue reads that angle back into
            // g.hsl, which must give the value again; hue runs 0..360, the others 0..1.
            light.rotate(v);
            light.setAngleFromValue(light.angle);
            assertEquals(v, g.hsl[2], 1e-4);
            sat.rotate(v);
            sat.setAngleFromValue(sat.angle);
            assertEquals(v, g.hsl[1], 1e-4);
            hue.rotate(v * 360);
            hue.setAngleFromValue(hue.angle);
            assertEquals(v * 360, g.hsl[0], 1e-2);
        }
        // A touch on the part of the arc past 0 degrees: 40 is 120 of 160 degrees along 280..80.
        light.setAngleFromValue(at(light, 40));
        assertEquals(0.75, g.hsl[2], 1e-4);
    }
}
