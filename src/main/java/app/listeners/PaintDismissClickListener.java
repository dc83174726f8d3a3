/*
 * Cancel-button handler for the paint screen's color picker; it works on the activity's single
 * colorPickerDialog, which the other paint listeners also use.
 */
package app.listeners;

import android.view.View;

import com.examples.coloringbookadminpanel.activity.PaintActivity;

public class PaintDismissClickListener implements View.OnClickListener {
    public final PaintActivity activity;

    public PaintDismissClickListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
		// Closes the dialog that hosts the color picker.
		activity.colorPickerDialog.dismiss();
    }
}
