package constants;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Settings and file places shared by the colouring screens. SERVER is the admin panel's address;
 * a run or test points it at another server with the system property "server.url".
 */
public class AppConstants {
    public static String SERVER = System.getProperty("server.url", "https://coloring-admin.example/admin/");
    /**
     * Built once when the class loads, so setting SERVER later does not change it. SERVER must end
     * with "/".
     */
    public static String IMAGE_BASE_URL = SERVER + "uploads/";
    public static String defaultColor = "#F02640";
    // Pages shown at a time in the view-more grid, and images shown in a category row.
    public static int pageSize = 12;
    public static int IMAGE_LIMIT = 10;
    // One request queue for the whole app, so each fetch does not start its own threads.
    public static RequestQueue requestQueue;

    /**
     * synchronized so two threads never build two queues. The application context keeps the queue
     * from holding an activity.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Folder of the pages saved from the paint screen.
     */
    public static String getHiddenFolderPath(Context context) {
        return new File(context.getFilesDir(), ".creations").getAbsolutePath();
    }

    /**
     * Absolute paths of the saved pages, in the order they were saved.
     */
    public static List<String> getCreations(Context context) {
        List<String> paths = new ArrayList<>();
        // listFiles gives null while the folder does not exist yet, and the result is then an
        // empty list.
        File[] files = new File(getHiddenFolderPath(context)).listFiles();
        if (files != null) {
            // Files with the same time are ordered by name, so the order stays stable.
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).thenComparing(File::getName));
            for (File file : files) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    /**
     * Offline copies of the pages shown in the lists; the path ends with a separator.
     */
    public static String getOfflineDir(Context context) {
        // Callers may append a file name directly. fileExists joins with new File, so it works
        // either way.
        return context.getFilesDir().getAbsolutePath() + "/offline/";
    }

    /**
     * Offline copies of the uploads folder, which the paint screen reads offline.
     */
    public static String getUploadsDir(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/uploads/";
    }

    public static boolean fileExists(String name, String dir) {
        return new File(dir, name).exists();
    }

    /**
     * Downloads and decodes an image on the calling thread; null when that fails.
     */
    public static Bitmap loadBitmap(String url) {
        // Blocks on the network, so it must not run on the main thread. A bad URL, an IO failure
        // or data that is no image all give null.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e("load_bitmap", "" + e.getMessage());
            return null;
        }
    }

    public static void saveBitmap(String name, String dir, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Creates missing folders; does nothing when they exist.
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality of 100 has no effect. A file of the same name is
            // overwritten.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Log.e("save_bitmap", "" + e.getMessage());
        }
    }
}
