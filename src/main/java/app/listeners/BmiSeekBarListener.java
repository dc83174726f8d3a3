/*
 * Turns the height seek bar's progress, read as centimetres, into the calculator's height label
 * and its height in metres.
 */
package app.listeners;

import android.widget.SeekBar;

import com.examples.coloringbookadminpanel.activity.BMICalculator;
import com.hebang.zhangjubox.R;

public class BmiSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BMICalculator calculator;

    public BmiSeekBarListener(BMICalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        String h = progress + calculator.getResources().getString(R.string.cm);
        calculator.heightText.setText(h);
        // The float cast comes before the division, so progress 175 gives 1.75 rather than the
        // integer result 1.
        calculator.heightMeters = (float) progress / 100;
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
