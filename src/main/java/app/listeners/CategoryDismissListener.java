/*
 * Dialog button handler that just closes the dialog it belongs to; the activity passed to the
 * constructor is not kept.
 */
package app.listeners;

import android.content.DialogInterface;

import com.examples.coloringbookadminpanel.activity.ActivityImageCategory;

public class CategoryDismissListener implements DialogInterface.OnClickListener {
    public CategoryDismissListener(ActivityImageCategory activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
