/*
 * Shows one row per sub-category image in a BaseAdapter and lets a row's download icon save that
 * image for offline use. The constructor starts a server request for the category list. Volley
 * later fills `categories` with the response. `findCategory` reads that list when a download tap
 * needs the image's category record. Each tap records the category and the image as JSON lists in
 * the "Offline_Pref" preferences. It then fetches the bitmap on a worker thread and refreshes the
 * rows, so the icon hides once the file exists.
 */
package app.subcategory;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.examples.coloringbookadminpanel.model.ModelCategory;
import com.examples.coloringbookadminpanel.model.ModelSubCategory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hebang.zhangjubox.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import constants.AppConstants;

import org.json.JSONObject;

import prefs.PrefsHelper;

public class CategoryImageAdapter extends BaseAdapter {
    public static final int DEFAULT_FLAG = 0;
    public final LayoutInflater inflater;
    public final Context context;
    public final List<ModelSubCategory.Image> images;
    /**
     * Filled only by the asynchronous category response and read only by `findCategory`. It stays
     * empty until that response arrives, or for good when there was no network at construction.
     */
    public final List<ModelCategory.Category> categories = new ArrayList<>();
    /**
     * Holds the JSON list of saved categories under the key "category" and one JSON image list per
     * category, keyed by the category id itself.
     */
    public final SharedPreferences offlinePrefs;

    public CategoryImageAdapter(Context context, List<ModelSubCategory.Image> images) {
        this.context = context;
        this.images = images;
        offlinePrefs = context.getSharedPreferences("Offline_Pref", Context.MODE_PRIVATE);
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The request is sent only when a network is active. Without one, `categories` never
        // fills, so download taps store the image but never add its category.
        if(conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnected()) {
            // A POST with a null body.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, AppConstants.SERVER + "api//category.php", null,
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            // The listener is a raw type, so the reply arrives as Object and is
                            // cast back to the JSONObject that JsonObjectRequest delivers.
                            JSONObject jObj = (JSONObject) response;
                            if (null != jObj) {
                                ModelCategory model = new GsonBuilder().create().fromJson(jObj.toString(), ModelCategory.class);
                                // A reply without data or category also leaves categories empty.
                                if (model.data != null && model.data.category != null)
                                    categories.addAll(model.data.category);
                            }
                        }
                    }, Throwable::printStackTrace);
            // The constructor returns right after queueing. Volley delivers the reply on the main
            // thread, so `categories` is appended on the same thread that later reads it in click
            // handlers.
            AppConstants.getRequestQueue(context).add(request);
        }
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Scans linearly and returns the first category whose id equals `categoryId`. It returns null
     * when none matches, including every call made before the server reply has arrived.
     */
    public static ModelCategory.Category findCategory(CategoryImageAdapter adapter, String categoryId) {
        ModelCategory.Category data = null;

        if (adapter.categories != null)
            for (int i = 0; i < adapter.categories.size(); i++) {
                if ((adapter.categories.get(i)).categoryId.equals(categoryId)) {
                    data = adapter.categories.get(i);
                    break;
                }
            }

        return data;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the image, so callers that need the image must index
        // `images` themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old views and listener, so every visibility and image below is
        // set afresh for the new position.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.subcat_item, parent, false);

        final ProgressBar progress = convertView.findViewById(R.id.progress);
        ImageView image = convertView.findViewById(R.id.subcat_img);
        ImageView downloadIcon = convertView.findViewById(R.id.img_download);

        ImageLoader.getInstance();
        // The icon depends only on whether a file with this image's name exists in the offline
        // directory. After a download, the posted refresh reruns this check and hides the icon.
        if (AppConstants.fileExists(images.get(position).image, AppConstants.getOfflineDir(this.context))) {
            downloadIcon.setVisibility(View.GONE);
        } else {
            downloadIcon.setVisibility(View.VISIBLE);
        }

        if (PrefsHelper.isOffline(this.context)) {
            // A recycled row may still show the spinner of an online load.
            progress.setVisibility(View.GONE);
            try {
                // The path is a plain concatenation of directory and image name. decodeFile
                // returns null for a missing or unreadable file, so such a row ends up with no
                // image rather than an exception.
                Bitmap bmp = BitmapFactory.decodeFile(AppConstants.getOfflineDir(this.context) + images.get(position).image);
                image.setImageBitmap(bmp);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("img_not_found", "" + e.getMessage());
            }
        } else {
            progress.setVisibility(View.VISIBLE);
            Glide.with(this.context).load(Uri.parse(AppConstants.IMAGE_BASE_URL + images.get(position).image))
                    .listener(new RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            progress.setVisibility(View.GONE);
                            // Returning false lets Glide place the loaded resource into the
                            // ImageView itself.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            // Returning false lets Glide handle the error target.
                            progress.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(image);
        }
        // The lambda captures this call's `position`. A fresh listener replaces the old one each
        // time the row is rebound.
        downloadIcon.setOnClickListener(v -> {
            String categoriesJson = offlinePrefs.getString("category", null);
            String categoryId = images.get(position).categoryId;
            Gson jsonHelper = new Gson();

            List<ModelCategory.Category> savedCategories = new ArrayList<>();
            if (categoriesJson != null) {
                savedCategories = jsonHelper.fromJson(categoriesJson, new TypeToken<List<ModelCategory.Category>>() {
                }.getType());
            }
            // A null result, such as a tap before the category reply, skips only the category
            // step; the image is still recorded below. The second call returns the same element as
            // the first.
            if (findCategory(this, categoryId) != null) {
                ModelCategory.Category data = findCategory(this, categoryId);
                boolean contain = false;
                // Categories are deduplicated by id, so the "category" list gains each category
                // once however many of its images are saved.
                for (ModelCategory.Category category : savedCategories) {
                    if (category.categoryId.equals(categoryId)) {
                        contain = true;
                        break;
                    }
                }
                if (!contain) {
                    savedCategories.add(data);
                    PrefsHelper.saveString("category", jsonHelper.toJson(savedCategories), this.context);
                }
            }


            List<ModelSubCategory.Image> savedImages = new ArrayList<>();
            // A missing key yields null, in which case a new list starting with just this image is
            // saved.
            String imagesJson = offlinePrefs.getString(categoryId, null);

            if (imagesJson != null) {
                savedImages = jsonHelper.fromJson(imagesJson, new TypeToken<List<ModelSubCategory.Image>>() {
                }.getType());
            }
            String imgName = images.get(position).image;
            // The image is appended only if it is not stored yet, so repeated taps add no
            // duplicates.
            boolean stored = false;
            for (ModelSubCategory.Image storedImage : savedImages) {
                if (imgName.equals(storedImage.image)) {
                    stored = true;
                    break;
                }
            }
            if (!stored)
                savedImages.add(images.get(position));

            // Both downloads run on their own thread, so a slow network does not freeze the
            // screen.
            new Thread(() -> {
                // Image from the main image URL
                Bitmap directToOfflineImage = AppConstants.loadBitmap(AppConstants.IMAGE_BASE_URL + imgName);
                // Same image from the uploads folder
                Bitmap offlineSubImage = AppConstants.loadBitmap(AppConstants.IMAGE_BASE_URL + imgName);
                // The first copy goes to the offline directory, which both the icon check and the
                // offline decode read. The second copy goes to the uploads directory.
                AppConstants.saveBitmap(imgName, AppConstants.getOfflineDir(this.context), directToOfflineImage);
                AppConstants.saveBitmap(imgName, AppConstants.getUploadsDir(this.context), offlineSubImage);
                // notifyDataSetChanged must run on the main thread, so it is posted through a
                // Handler on the main looper rather than called from the worker.
                new Handler(Looper.getMainLooper()).post(this::notifyDataSetChanged);
            }).start();
            // The list is persisted at once, on this thread, so taps in a row each see the last
            // one's entry.
            PrefsHelper.saveString(categoryId, jsonHelper.toJson(savedImages), this.context);
        });
        return convertView;
    }
}
