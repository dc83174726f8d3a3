/*
 * Asks for confirmation before deleting a saved creation. Yes passes the file path to
 * DeleteFileDialogListener, and Cancel goes to CreationDismissListener.
 */
package app.subcategory;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.listeners.CreationDismissListener;
import app.listeners.DeleteFileDialogListener;

import com.examples.coloringbookadminpanel.activity.CreationActivity;
import com.hebang.zhangjubox.R;

public class DeleteClickListener implements View.OnClickListener{
    public final int position;
    public final CreationAdapter adapter;

    public DeleteClickListener(CreationAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        // The path is looked up when the click happens, using the position fixed at bind time;
        // with no listener set, nothing is shown.
        if (adapter.listener != null) {
            final String filePath = adapter.imagePaths.get(position);
            AlertDialog.Builder builder = new AlertDialog.Builder((CreationActivity) adapter.listener);
            builder.setMessage(R.string.Are_you_sure_delete_photo);
            builder.setPositiveButton(((CreationActivity) adapter.listener).getString(R.string.yes),
                    new DeleteFileDialogListener((CreationActivity) adapter.listener, filePath));
            builder.setNegativeButton(((CreationActivity) adapter.listener).getString(R.string.cancel),
                    new CreationDismissListener((CreationActivity) adapter.listener));
            builder.create().show();
        }
    }
}
