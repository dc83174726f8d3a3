package com.examples.coloringbookadminpanel.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.format.Formatter;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.listeners.CompressClickListener;
import app.listeners.DispatchingClickListener;
import databinding.ActivityPcCompressBinding;
import media.MediaScannerHelper;

/**
 * Image compressor: pick a picture, choose a quality, compress it to a JPEG under
 * files/toolsbox/compress/ and see the result and its size.
 */
public class PCCompressActivity extends AppCompatActivity {
    /**
     * Set in onCreate before any listener can fire, so the listeners may use it without a check.
     */
    public ActivityPcCompressBinding binding;

    // the picked picture, copied under the cache dir with its own name
    public File sourceFile;
    public Bitmap sourceBitmap;

    public File compressedFile;

    public MediaScannerHelper mediaScanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPcCompressBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        binding.backIv.setOnClickListener(new CompressClickListener(this, 0));
        // asks for storage access, then PermissionResultCallback opens the picker with request 1
        binding.pickButton.setOnClickListener(new DispatchingClickListener(this, 0));
        binding.compressButton.setOnClickListener(new CompressClickListener(this, 1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 is the picker's. A cancelled or empty pick changes nothing, so the
        // earlier picture, file and views stay.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // Each picture is copied under its own name, so picking one with the same name again
            // overwrites the earlier copy.
            sourceFile = new File(getCacheDir(), displayName(uri));
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(sourceFile)) {
                // The copy goes in 8 KB chunks until read gives -1, so a large picture is never
                // held whole in memory.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1)
                    out.write(buffer, 0, read);
            } catch (IOException e) {
                Log.e("compress_pick", "" + e.getMessage());
                // Returns before decoding, so the image and size views keep showing the earlier
                // pick.
                return;
            }
            // stays null if the file is no picture, so compress still asks for one
            sourceBitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath());
            binding.sourceImageView.setImageBitmap(sourceBitmap);
            // The size shown is the copied file's length in bytes, not the size of the decoded
            // bitmap.
            binding.sourceSizeText.setText(String.format("Size : %s", formatSize(sourceFile.length())));
        }
    }

    // the name the picker's provider gives the picture; a file:// Uri has none, so its last segment
    public String displayName(Uri uri) {
        // The cursor is null when the provider cannot be queried, and the name column may itself
        // be null.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null)
                return cursor.getString(0);
        }
        return uri.getLastPathSegment();
    }

    public String formatSize(long size) {
        return Formatter.formatFileSize(this, size);
    }

    @Override
    public void onDestroy() {
        // May still be null here, so the disconnect is guarded.
        if (mediaScanner != null)
            mediaScanner.connection.disconnect();
        super.onDestroy();
    }

    /**
     * Settings for one compression, handed to the Compressor library.
     */
    public static class Compressor {
        /**
         * Only context and destinationPath are set by the constructor. The other fields must be
         * set before compress; format and fileName start null.
         */
        public final Context context;
        public int width;
        public int height;
        public int quality;
        public Bitmap.CompressFormat format;
        public String fileName;
        public String destinationPath;

        public Compressor(Context context, String destinationPath) {
            this.context = context;
            this.destinationPath = destinationPath;
        }

        // writes destinationPath/fileName and returns it
        public File compress(File file) throws IOException {
            // Fully qualified because this nested class has the same simple name as the library
            // class.
            return new id.zelory.compressor.Compressor(context)
                    .setMaxWidth(width)
                    .setMaxHeight(height)
                    .setQuality(quality)
                    .setCompressFormat(format)
                    .setDestinationDirectoryPath(destinationPath)
                    .compressToFile(file, fileName);
        }
    }
}
