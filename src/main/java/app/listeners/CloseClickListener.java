/*
 * Click handler that sets the held activity's dialogLayout to GONE, so it takes no space;
 * ColorPickerClickListener makes the same view visible again.
 */
package app.listeners;

import android.view.View;

import com.examples.coloringbookadminpanel.activity.PaintActivity;

public class CloseClickListener implements View.OnClickListener {
    public final PaintActivity activity;

    public CloseClickListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hides the palette group list.
        activity.dialogLayout.setVisibility(View.GONE);
    }
}
