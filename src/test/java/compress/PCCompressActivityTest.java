/*
 * Robolectric tests of the picture-compress screen. The first test grants storage access, picks a
 * 120x80 PNG served by the Gallery provider, compresses it at quality 30, and checks the saved
 * JPEG, the previews, the success banner, the media-provider call and the banner's removal. The
 * second compresses with no picture, which gives an error banner and no output directory. It then
 * refuses permission through the library's rationale and settings dialogs, so no picker opens.
 * Gallery keeps its file and the recorded scan path in static fields that the test and the
 * provider instance share.
 */
package compress;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.internal.os.BackgroundThread;
import com.examples.coloringbookadminpanel.activity.PCCompressActivity;
import com.hebang.zhangjubox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import alerts.AlertView;

@RunWith(RobolectricTestRunner.class)
public class PCCompressActivityTest {
    private static void idle() {
        // Runs every task already queued on the main looper. Posted banners, dialogs and result
        // handling are then finished before an assertion reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the banner AlertBuilder put over the content, or null
    private static AlertView banner(Activity activity) {
        // Only the content frame's last child is checked, so a banner counts only while it sits on
        // top of every other view. Anything else on top yields null.
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof AlertView ? (AlertView) last : null;
    }

    // the gallery: one picture named holiday.png; as the media provider it keeps the scanned path
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself. The test must set this
         * file before the activity opens the picked URI.
         */
        static File picture;
        /**
         * Written by call() and compared with the output directory after the background looper
         * runs.
         */
        static String scanned;
        @Override public Bundle call(String method, String arg, Bundle extras) {
            // Any call(), whatever its method name, records its argument here.
            scanned = arg;
            return null;
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its URI or projection, returns one row holding only the
            // display name. The activity names its output after this value.
            MatrixCursor row = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            row.addRow(new Object[]{"holiday.png"});
            return row;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every URI opens the same file read-only. If the file is missing, open throws
            // FileNotFoundException.
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void picksCompressesAndSavesAJpeg() throws IOException {
        // With both storage permissions granted, the pick button goes straight to the picker
        // without the rationale dialog that the second test goes through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        PCCompressActivity activity = Robolectric.buildActivity(PCCompressActivity.class).setup().get();
        activity.binding.pickButton.performClick();
        idle();
        // Takes the picker intent, so the test can answer it with receiveResult below.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());

        // the gallery hands back a detailed 120x80 PNG named holiday.png
        Bitmap picture = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 120; x++)
            for (int y = 0; y < 80; y++)
                picture.setPixel(x, y, Color.rgb(x * 2, (x * y) % 256, (y * 37) % 256));
        Gallery.picture = new File(activity.getFilesDir(), "gallery_7");
        try (FileOutputStream png = new FileOutputStream(Gallery.picture)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/7")));
        assertEquals(120, ((BitmapDrawable) activity.binding.sourceImageView.getDrawable()).getBitmap().getWidth());
        // The source size text uses the picked PNG's file length, formatted by
        // Formatter.formatFileSize.
        assertEquals("Size : " + Formatter.formatFileSize(activity, Gallery.picture.length()), activity.binding.sourceSizeText.getText().toString());

        activity.binding.qualitySeekBar.setProgress(30);
        // The same class, registered under the MediaStore authority, receives the call the
        // activity makes to the media provider after saving.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        activity.binding.compressButton.performClick();
        idle();
        // The output keeps the picked display name, holiday.png, even though its content is JPEG,
        // as the MIME check shows.
        File out = new File(activity.getFilesDir(), "toolsbox/compress/holiday.png");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding reads the MIME type, width and height from the header without
        // loading pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(out.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(120, options.outWidth);
        assertEquals(80, options.outHeight);
        // quality 30 was used: smaller than the same picture at quality 95
        ByteArrayOutputStream jpeg95 = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 95, jpeg95);
        // Beating the same picture at quality 95 shows that a lower quality was applied. It does
        // not pin the value at exactly 30.
        assertTrue(out.length() < jpeg95.size());
        assertEquals(80, ((BitmapDrawable) activity.binding.compressedImageView.getDrawable()).getBitmap().getHeight());
        assertEquals("Size : " + Formatter.formatFileSize(activity, out.length()), activity.binding.sizeText.getText().toString());
        AlertView success = banner(activity);
        assertEquals(activity.getString(R.string.quality_success), success.titleView.getText().toString());
        // The banner text is the save_to string followed directly by the output path, with no
        // separator.
        assertEquals(activity.getString(R.string.save_to) + out.getPath(), success.textView.getText().toString());
        assertEquals(activity.getColor(R.color.success), ((ColorDrawable) success.getBackground()).getColor());
        // The media call is made on BackgroundThread's looper, and Gallery.scanned stays unset
        // until that looper runs. The expected value is the canonical path of the output
        // directory.
        shadowOf(BackgroundThread.getHandler().getLooper()).idle();
        assertEquals(out.getParentFile().getCanonicalPath(), Gallery.scanned);
        // the banner goes away by itself
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(banner(activity));

        activity.binding.backIv.performClick();
        // The back icon finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noPictureWarnsAndRefusedPermissionOpensNoPicker() {
        // No permissions are granted here, so picking goes through the permission dialogs.
        PCCompressActivity activity = Robolectric.buildActivity(PCCompressActivity.class).setup().get();
        activity.binding.compressButton.performClick();
        idle();
        AlertView warning = banner(activity);
        assertEquals(activity.getString(R.string.please_select_pic), warning.textView.getText().toString());
        assertEquals(activity.getColor(R.color.error), ((ColorDrawable) warning.getBackground()).getColor());
        // Compressing with no picture warns without creating the output directory.
        assertFalse(new File(activity.getFilesDir(), "toolsbox/compress").exists());

        // pick: the rationale first (it names the device's storage group), then the request, refused
        PermissionGroupInfo storage = new PermissionGroupInfo();
        // The label and icon point at framework resources, so the rationale dialog has a group
        // label and icon to load.
        storage.name = "android.permission-group.STORAGE";
        storage.labelRes = android.R.string.untitled;
        storage.icon = android.R.drawable.ic_menu_gallery;
        shadowOf(activity.getPackageManager()).addPermissionGroupInfo(storage);
        activity.binding.pickButton.performClick();
        idle();
        // Accepting the rationale is what makes the library issue the real permission request.
        ShadowDialog.getLatestDialog().findViewById(com.permissionx.guolindev.R.id.positiveBtn).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Both results are denied. The settings prompt that follows depends on the refusal.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        // refused for good: the settings prompt, cancelled
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The prompt's message must match this library text exactly.
        assertEquals("您需要在“设置”中手动授予必要的权限", ((TextView) prompt.findViewById(com.permissionx.guolindev.R.id.messageText)).getText().toString());
        prompt.findViewById(com.permissionx.guolindev.R.id.negativeBtn).performClick();
        idle();
        // The only start recorded is the permission request itself. The null after it shows that
        // cancelling the prompt opened no picker.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
