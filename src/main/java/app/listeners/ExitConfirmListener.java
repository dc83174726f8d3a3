/*
 * Dialog button handler that dismisses the prompt and then calls finish() on the held activity,
 * which closes the paint screen; nothing here saves the page first.
 */
package app.listeners;

import android.content.DialogInterface;

import com.examples.coloringbookadminpanel.activity.PaintActivity;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final PaintActivity activity;

    public ExitConfirmListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Leaves the paint screen; unsaved fills are dropped.
        dialog.dismiss();
        activity.finish();
    }
}
