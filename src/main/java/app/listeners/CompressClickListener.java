/*
 * Click handler for the compress screen: mode 0 leaves the screen, and every other mode compresses
 * the activity's chosen image. Compression reads the activity's source file, bitmap and quality
 * seek bar, writes a JPEG into the app's private files directory under toolsbox/compress, then
 * puts the result, its size and an alert back on the activity. The activity's compressedFile and
 * its lazily created media scanner are shared state that later code on the activity can read.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import alerts.AlertBuilder;
import alerts.AlertView;

import com.examples.coloringbookadminpanel.activity.PCCompressActivity;
import com.hebang.zhangjubox.R;

import media.MediaScannerHelper;

final public class CompressClickListener implements View.OnClickListener {
    public final int mode;
    public final PCCompressActivity activity;
    public CompressClickListener(PCCompressActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.onBackPressed();
                return;
            default:
                // Without a loaded bitmap there is nothing to size the output from, so a warning
                // alert in the error colour is shown instead.
                if (activity.sourceBitmap == null) {
                    AlertBuilder alertBuilder = AlertBuilder.create(activity);
                    AlertView titleAlert = alertBuilder.alert;
                    // AlertBuilder.alert may be null; each setter is then skipped, but show is
                    // still called.
                    if (titleAlert != null)
                        titleAlert.setTitle(R.string.warm_tips);
                    AlertView textAlert = alertBuilder.alert;
                    if (textAlert != null)
                        textAlert.setText(R.string.please_select_pic);
                    int errorColor = activity.getResources().getColor(R.color.error);
                    AlertView colorAlert = alertBuilder.alert;
                    if (colorAlert != null)
                        colorAlert.setAlertBackgroundColor(errorColor);
                    alertBuilder.show();
                } else {
                    try {
                        final String name = activity.sourceFile.getName();
                        // Output keeps the source's pixel width and height, takes the seek bar's
                        // progress as quality, and reuses the source file name; e.g. source
                        // photo.jpg lands at <filesDir>/toolsbox/compress/photo.jpg.
                        PCCompressActivity.Compressor compressor = new PCCompressActivity.Compressor(activity, null);
                        compressor.width = activity.sourceBitmap.getWidth();
                        compressor.height = activity.sourceBitmap.getHeight();
                        compressor.quality = activity.binding.qualitySeekBar.getProgress();
                        compressor.format = Bitmap.CompressFormat.JPEG;
                        compressor.fileName = name;
                        compressor.destinationPath = activity.getFilesDir().getAbsolutePath() + "/toolsbox/compress/";
                        // compressedFile must be set before the next lines, which decode it for
                        // the preview and read its length for the size label.
                        activity.compressedFile = compressor.compress(activity.sourceFile);
                        activity.binding.compressedImageView.setImageBitmap(BitmapFactory.decodeFile(activity.compressedFile.getAbsolutePath()));
                        activity.binding.sizeText.setText(String.format("Size : %s", activity.formatSize(activity.compressedFile.length())));
                        AlertBuilder successBuilder = AlertBuilder.create(activity);
                        AlertView successTitleAlert = successBuilder.alert;
                        if (successTitleAlert != null)
                            successTitleAlert.setTitle(R.string.quality_success);
                        // Built from the same directory and name as the compressor's output, so
                        // the alert points at the written file.
                        String message = activity.getString(R.string.save_to) + activity.getFilesDir().getAbsolutePath() + "/toolsbox/compress/" + name;
                        AlertView successTextAlert = successBuilder.alert;
                        if (successTextAlert != null)
                            successTextAlert.setText(message);
                        int successColor = activity.getResources().getColor(R.color.success);
                        AlertView successColorAlert = successBuilder.alert;
                        if (successColorAlert != null)
                            successColorAlert.setAlertBackgroundColor(successColor);
                        successBuilder.show();
                        // The scanner is created once and kept on the activity, so later clicks
                        // reuse its connection.
                        if (activity.mediaScanner == null)
                            activity.mediaScanner = new MediaScannerHelper(activity);
                        MediaScannerHelper scanner = activity.mediaScanner;

                        // Scans right away only on a live connection; the scan targets the output
                        // directory with a wildcard image MIME type.
                        if (scanner.connection.isConnected())
                            scanner.connection.scanFile(activity.getFilesDir().getAbsolutePath() + "/toolsbox/compress/", "image/*");
                        else {
                            // scan once the connection is up
                            scanner.pendingPath = activity.getFilesDir().getAbsolutePath() + "/toolsbox/compress/";
                            scanner.pendingMimeType = "image/*";
                        }
                    } catch (Exception e) {
                        // A failed compression or write is shown in the error colour, not dropped.
                        AlertBuilder failBuilder = AlertBuilder.create(activity);
                        // Any exception from compressing, decoding or reading the output file ends
                        // up here.
                        if (failBuilder.alert != null) {
                            failBuilder.alert.setTitle(R.string.warm_tips);
                            failBuilder.alert.setText(R.string.compress_failed);
                            failBuilder.alert.setAlertBackgroundColor(activity.getResources().getColor(R.color.error));
                        }
                        failBuilder.show();
                    }
                }

        }
    }
}
