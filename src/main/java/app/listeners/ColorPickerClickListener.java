/*
 * Click handler that makes the held activity's dialogLayout visible; CloseClickListener sets that
 * same view back to GONE.
 */
package app.listeners;

import android.view.View;

import com.examples.coloringbookadminpanel.activity.PaintActivity;

public class ColorPickerClickListener implements View.OnClickListener {
    public final PaintActivity activity;

    public ColorPickerClickListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the palette group list over the page.
        activity.dialogLayout.setVisibility(View.VISIBLE);
    }
}
