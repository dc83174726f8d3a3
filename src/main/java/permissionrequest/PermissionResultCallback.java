/*
 * Runs after a storage permission request: any refusal ends it, otherwise kind picks the action
 * and target is cast to the screen that action needs.
 */
package permissionrequest;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.examples.coloringbookadminpanel.activity.PCCompressActivity;
import com.examples.coloringbookadminpanel.activity.PaintActivity;
import com.hebang.zhangjubox.R;
import com.permissionx.guolindev.callback.RequestCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import constants.AppConstants;

/**
 * What a granted storage request does, by kind: 1 opens the picture picker of the compress screen,
 * 2 saves the edited page of the paint screen. A refused request does nothing.
 */
public final class PermissionResultCallback implements RequestCallback {
    public final Object target;
    public final int kind;

    public PermissionResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (!allGranted) {
            return;
        }
        // Any kind other than 1 takes the save path, and target must be the screen that kind
        // expects or the cast throws ClassCastException.
        switch (kind) {
            case 1:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                ((PCCompressActivity) target).startActivityForResult(intent, 1);
                return;
            default:
                PaintActivity activity = (PaintActivity) target;
                File folder = new File(AppConstants.getHiddenFolderPath(activity));
                folder.mkdirs();
                // The millisecond timestamp keeps file names apart and follows save time, matching
                // the order AppConstants.getCreations lists them in.
                File file = new File(folder, "creation_" + System.currentTimeMillis() + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // If editedBitmap is null or the write fails, the exception lands in the
                    // catch: isSaved stays false and no toast is shown.
                    PaintActivity.editedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    activity.isSaved = true;
                    Toast.makeText(activity, R.string.image_saved, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Log.e("save_creation", "" + e.getMessage());
                }
        }
    }
}
