/*
 * Builds the banner in code as a vertical LinearLayout: a bold 16sp title above a 14sp line of
 * text, both white. The setters then only change the two texts and the background colour.
 */
package alerts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The banner AlertBuilder shows: a bold title over a line of text, white on the alert's colour.
 */
public class AlertView extends LinearLayout {
    public final TextView titleView;
    public final TextView textView;

    public AlertView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Converts 16dp of padding to pixels, so a density of 2.0 gives 32 pixels on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(16);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        addView(titleView);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        addView(textView);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setText(int resId) {
        textView.setText(resId);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * Colours the whole banner, behind both lines of text.
     */
    public void setAlertBackgroundColor(int color) {
        setBackgroundColor(color);
    }
}
