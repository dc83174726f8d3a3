/*
 * Receives ImageLoader callbacks for an image chosen from a category strip. On success it turns
 * the bitmap into PNG bytes for the paint screen and, unless the category screen is busy, opens
 * painting. On failure it offers a retry only when the app is in online mode and has no
 * connection.
 */
package app.subcategory;

import android.graphics.Bitmap;
import android.view.View;

import app.network.RetryDialog;

import com.examples.coloringbookadminpanel.activity.ActivityImageCategory;
import com.hebang.zhangjubox.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.ByteArrayOutputStream;

import prefs.PrefsHelper;

public class CategoryImageLoadListener extends SimpleImageLoadingListener {
    public final CategoryAdapter owner;

    public CategoryImageLoadListener(CategoryAdapter owner){
        this.owner = owner;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Any other failure, such as offline mode or a failure while connected, shows nothing.
        if (!PrefsHelper.isOffline(owner.activity) && !owner.connectivity.isConnected()) {
            // No cached data and no connection: offer a retry.
            RetryDialog dialog = new RetryDialog(owner.activity, 0, 0, 0, 0, 0, 0.0F, null, null, 0, 0, 0, 0, false, null);
            // Retry on the dialog calls CategoryAdapter.onRetry.
            dialog.retryListener = owner;
            dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation_fade;
            dialog.show();
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        loadedImage.compress(Bitmap.CompressFormat.PNG, 100, bos);
        owner.thumbnailBytes = bos.toByteArray();
        // When the screen is busy the bytes are still stored, but painting is not opened.
        if (!ActivityImageCategory.isBusy) {
            owner.goToPaint();
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
