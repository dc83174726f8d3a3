/*
 * Dialog button handler that deletes the file at the stored path and then reloads the creation
 * list.
 */
package app.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.examples.coloringbookadminpanel.activity.CreationActivity;

import java.io.File;

public class DeleteFileDialogListener implements DialogInterface.OnClickListener{
    public final CreationActivity activity;
    public final String path;

    public DeleteFileDialogListener(CreationActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        File file = new File(path);
        // delete returns false rather than throwing when the file cannot be removed; the result is
        // only logged, and the list is reloaded either way.
        boolean deleted = file.delete();
        Log.e("delete_file", "deleted: " + deleted);
        activity.loadCreations();
    }

}
