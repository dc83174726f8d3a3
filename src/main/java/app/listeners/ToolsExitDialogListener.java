/*
 * Exit-dialog handler that calls finishAffinity, closing the tools activity and every activity
 * below it in the task that shares its affinity.
 */
package app.listeners;

import android.content.DialogInterface;

import com.examples.coloringbookadminpanel.activity.ToolsMainActivity;

public class ToolsExitDialogListener implements DialogInterface.OnClickListener {
    public final ToolsMainActivity activity;	
    public ToolsExitDialogListener(ToolsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
		activity.finishAffinity();
    }

}
