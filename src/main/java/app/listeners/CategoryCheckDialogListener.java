/*
 * Dialog button handler that turns the category activity's offline switch on; setChecked notifies
 * the switch's change listener only when the state actually changes.
 */
package app.listeners;

import android.content.DialogInterface;

import com.examples.coloringbookadminpanel.activity.ActivityImageCategory;

public class CategoryCheckDialogListener implements DialogInterface.OnClickListener {
    public final ActivityImageCategory activity;

    public CategoryCheckDialogListener(ActivityImageCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.offlineSwitch.setChecked(true);
    }
}
