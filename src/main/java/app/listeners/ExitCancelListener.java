/*
 * Dialog button handler that only dismisses the prompt, leaving the activity open and its fills as
 * they were. ExitConfirmListener also finishes the activity.
 */
package app.listeners;

import android.content.DialogInterface;

import com.examples.coloringbookadminpanel.activity.PaintActivity;

public class ExitCancelListener implements DialogInterface.OnClickListener {
    public final PaintActivity activity;

    public ExitCancelListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the prompt and stays on the page.
        dialog.dismiss();
    }
}
