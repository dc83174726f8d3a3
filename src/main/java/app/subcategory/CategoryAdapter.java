/*
 * Builds the vertical list of categories, where each row shows a category name, a "more" button
 * and a horizontal strip of that category's images. On bind, a row is filled from JSON cached in
 * shared preferences under the category id when the app is in offline mode; otherwise a POST
 * request is sent, and its response listener hands the JSON back to getListData. Both paths cap
 * the strip at AppConstants.IMAGE_LIMIT images and install a fresh SubCategoryAdapter whose clicks
 * report back to this adapter. The category list is held in a static field, so click listeners and
 * findCategoryById read whatever list the last constructed adapter stored.
 */
package app.subcategory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import constants.AppConstants;
import app.network.RetryDialog;
import app.network.WifiDialog;
import app.utils.NetworkChecker;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.examples.coloringbookadminpanel.activity.PaintActivity;
import com.examples.coloringbookadminpanel.model.ModelCategory;
import com.examples.coloringbookadminpanel.model.ModelSubCategory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hebang.zhangjubox.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import prefs.PrefsHelper;

public class CategoryAdapter extends RecyclerView.Adapter
        implements WifiDialog.WifiListener, SubCategoryAdapter.OnImageClickListener, RetryDialog.RetryListener {
    public final Activity activity;
    public ActivityHost listener;
    public SubCategoryAdapter subAdapter;
    /**
     * Static, so constructing another adapter replaces the list that CategoryClickListener and
     * findCategoryById see.
     */
    public static List<ModelCategory.Category> categories;
    /**
     * Sent to the paint screen as the "pos" extra by goToPaint.
     */
    public String selectedImage = "";
    /**
     * Replaced on every row fill, so it holds the strip of whichever row was filled last.
     */
    public List<ModelSubCategory.Image> images = new ArrayList<>();

    /**
     * PNG bytes written by CategoryImageLoadListener when an image finishes loading; goToPaint
     * sends them as the "bmp" extra.
     */
    public byte[] thumbnailBytes;

    public final NetworkChecker connectivity;

    /**
     * Maps a category id to that category's cached image-list JSON, which onBindViewHolder reads.
     */
    public final SharedPreferences offlinePrefs;

    public interface ActivityHost {
    }

    public CategoryAdapter(Activity activity, List<ModelCategory.Category> categories) {
        this.activity = activity;
        CategoryAdapter.categories = categories;

        // Allows the synchronous work done on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // The ImageLoader singleton is configured with memory caching, in-sample scaling and a 300
        // ms fade, and init runs again each time an adapter is constructed.
        this.connectivity = new NetworkChecker(activity);
        DisplayImageOptions config = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .displayer(new FadeInBitmapDisplayer(300)).build();

        ImageLoaderConfiguration imageLoaderConfig = new ImageLoaderConfiguration.Builder(activity)
                .defaultDisplayImageOptions(config)
                .build();
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(imageLoaderConfig);
        offlinePrefs = activity.getSharedPreferences("Offline_Pref", Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.grid_image_category_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final String catId = categories.get(position).categoryId;
        // Read before the mode check; it is null when nothing is cached for this id, which
        // getOfflineListData treats as an empty row.
        String offData = offlinePrefs.getString(catId, null);
        ((CategoryViewHolder) holder).categoryName.setText(categories.get(position).name);
        ((CategoryViewHolder) holder).moreButton.setOnClickListener(new CategoryClickListener(this, position));
        ((CategoryViewHolder) holder).subImagesList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Offline mode takes priority, so no connectivity check is made on that path.
        if (PrefsHelper.isOffline(activity)) {
            this.getOfflineListData(offData, ((CategoryViewHolder) holder).subImagesList, ((CategoryViewHolder) holder).progressBar);
        } else {
            if (connectivity.isConnected()) {
                ((CategoryViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                // The URL is a plain concatenation; for example, category id "7" gives SERVER
                // followed by "api//images.php?category_id=7".
                String url = AppConstants.SERVER + "api//images.php?category_id=" + catId;
                // The request has a null body, and its success listener is given this row's
                // progress bar and list so that the reply fills these views.
                JsonObjectRequest userReq = new JsonObjectRequest(Request.Method.POST, url, null,
                        new SubCategoryResponseListener(this,
                                ((CategoryViewHolder) holder).progressBar,
                                ((CategoryViewHolder) holder).subImagesList),
                        new SubCategoryErrorListener(this));
                // The app's one request queue, so binding starts no new threads.
                AppConstants.getRequestQueue(activity).add(userReq);
            } else {
                // With no connection, the dialog reports back through openWifiSettings on this
                // adapter.
                WifiDialog.show(activity, this);
            }
        }
    }

    // Fills a row from the image list cached for offline use.
    public void getOfflineListData(String data, RecyclerView recyclerView, ProgressBar progressBar) {
        Gson gson = new GsonBuilder().create();
        // With no cached JSON the list's adapter is cleared, so a recycled row shows no images
        // from the category it showed before.
        if (data != null) {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
            // The cache holds a JSON array of images, which is parsed into a typed list through
            // ImageListTypeToken.
            List<ModelSubCategory.Image> list = gson.fromJson(data, new ImageListTypeToken(this).getType());
            this.images = new ArrayList<>();
            // Cap example: if IMAGE_LIMIT were 10, a list of 4 would be copied whole, while a list
            // of 25 would take the loop and keep items 0 to 9. A null list also takes the loop but
            // adds nothing, so the row ends up with an empty adapter.
            if (list != null && list.size() <= AppConstants.IMAGE_LIMIT) {
                this.images.addAll(list);
            } else {
                for (int i = 0; i < AppConstants.IMAGE_LIMIT; i++) {
                    if (list != null) {
                        this.images.add(list.get(i));
                    }
                }
            }
            // The new adapter gets this.images, and its listener is set right after so that image
            // clicks reach this class.
            recyclerView.setAdapter(subAdapter = new SubCategoryAdapter(activity, images));
            subAdapter.listener = this;
        } else {
            recyclerView.setAdapter(null);
        }
    }

    // Fills a row from the server's sub-category response.
    public void getListData(String data, RecyclerView recyclerView, ProgressBar progressBar) {
        Gson gson = new GsonBuilder().create();
        // A null reply leaves the row as it was, with no adapter change.
        if (data != null) {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
            // A reply without the data object gives a null list, so the row is left empty.
            ModelSubCategory category = gson.fromJson(data, ModelSubCategory.class);
            this.images = new ArrayList<>();
            List<ModelSubCategory.Image> list = category.data == null ? null : category.data.images;
            if (list != null && list.size() <= AppConstants.IMAGE_LIMIT) {
                this.images.addAll(list);
            } else {
                for (int i = 0; i < AppConstants.IMAGE_LIMIT; i++) {
                    if (list != null) {
                        this.images.add(list.get(i));
                    }
                }
            }
            recyclerView.setAdapter(subAdapter = new SubCategoryAdapter(activity, images));
            subAdapter.listener = this;
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void openWifiSettings() {
        activity.startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 11);
    }

    @Override
    public void onRetry() {
        // Reached when RetryDialog calls its retryListener, which CategoryImageLoadListener sets
        // to this adapter.
        CategoryLoader.reload();
    }

    /**
     * Holds one category row's views, looked up once by id when the row is inflated.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public RecyclerView subImagesList;
        public TextView categoryName;
        public TextView moreButton;

        public CategoryViewHolder(View view) {
            super(view);
            this.subImagesList = view.findViewById(R.id.rec_cat);
            this.moreButton = view.findViewById(R.id.tv_more);
            this.categoryName = view.findViewById(R.id.tv_cat);
            this.progressBar = view.findViewById(R.id.rec_progress);
        }
    }

    /**
     * Opens painting with the selected image name and cached PNG bytes; both must be set
     * first.
     */
    public void goToPaint() {
        Intent intent = new Intent(activity, PaintActivity.class);
        intent.putExtra("pos", this.selectedImage);
        intent.putExtra("bmp", thumbnailBytes);
        // If PaintActivity is already in the back stack, the activities above it are removed and
        // it comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.animate_card_enter, R.anim.animate_card_exit);
    }

    /**
     * Searches linearly and returns the first category whose id equals the argument, or null when
     * the list is unset or nothing matches.
     */
    public static ModelCategory.Category findCategoryById(String id) {
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).categoryId.equals(id)) {
                    return categories.get(i);
                }
            }
        }
        return null;
    }
}
