/*
 * Dialog button handler on the creation screen that only closes its dialog; the activity given to
 * the constructor is not stored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.examples.coloringbookadminpanel.activity.CreationActivity;

public class CreationDismissListener implements DialogInterface.OnClickListener {
    public CreationDismissListener(CreationActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
