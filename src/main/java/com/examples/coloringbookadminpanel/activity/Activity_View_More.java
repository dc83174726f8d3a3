/*
 * Shows one category's images in a grid, one page at a time, and opens a tapped image in
 * PaintActivity. In offline mode the list comes from JSON cached in shared preferences under the
 * category id; otherwise it comes from the server. Both sources put the full list in allImages and
 * the first page in images, then call setupGridAdapter. Scrolling to the end of the grid schedules
 * ViewMoreRefreshTask to show more. With no connection, NoInternetDialog is shown; its retry
 * button, onResume and a return from Wi-Fi settings fetch the list again.
 */
package com.examples.coloringbookadminpanel.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import constants.AppConstants;
import app.listeners.ViewMoreBackClickListener;
import app.listeners.ViewMoreImageListTypeToken;
import app.listeners.ViewMoreRefreshTask;
import app.network.NetworkDialog;
import app.network.NoInternetDialog;
import app.subcategory.CategoryImageAdapter;
import app.utils.NetworkChecker;
import prefs.PrefsHelper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.examples.coloringbookadminpanel.model.ModelSubCategory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.hebang.zhangjubox.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Activity_View_More extends AppCompatActivity implements NetworkDialog.Listener, NoInternetDialog.Listener {
    /**
     * Set from the "cat_id" extra in onCreate; it is the preferences key for the cached list and
     * the category_id query value. Being static, it is shared by every instance and overwritten by
     * each onCreate.
     */
    public static String categoryId;
    public static String categoryName;
    public CategoryImageAdapter gridAdapter;
    public GridView gridView;
    public NoInternetDialog noInternetDialog;
    /**
     * Armed by a finger drag and cleared when a further page is scheduled, so each drag that
     * reaches the end schedules at most one load.
     */
    public boolean loadingMore = false;
    /**
     * The part of allImages the adapter shows; it always starts as the first page.
     */
    public List<ModelSubCategory.Image> images = new ArrayList<>();
    public List<ModelSubCategory.Image> allImages = new ArrayList<>();
    public ProgressBar progressBar;
    public SwipeRefreshLayout refreshLayout;
    public SharedPreferences prefs;
    /**
     * Read once in onCreate, so every offline reload parses this snapshot rather than re-reading
     * preferences.
     */
    public String savedImagesJson;
    public NetworkChecker networkChecker;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_more);
        // Each key in this file is a category id whose value is that category's image list as
        // JSON.
        prefs = getSharedPreferences("Offline_Pref", Context.MODE_PRIVATE);
        refreshLayout = findViewById(R.id.refreshLayout);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ViewMoreBackClickListener(this));

        gridView = findViewById(R.id.sub_grid);
        progressBar = findViewById(R.id.progress_view);

        categoryId = getIntent().getStringExtra("cat_id");
        categoryName = getIntent().getStringExtra("cat_name");

        Objects.requireNonNull(actionBar).setTitle(categoryName);

        networkChecker = new NetworkChecker(getApplicationContext());
        // Null when nothing is cached for this category; the offline branch then clears the grid.
        savedImagesJson = prefs.getString(categoryId, null);

        // The first load runs before the refresh listener is attached.
        loadImages();

        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadImages();
                        // An online fetch is asynchronous, so this hides the spinner before the
                        // reply arrives; the response handlers also clear it.
                        refreshLayout.setRefreshing(false);
                    }
                }
        );
    }

    /**
     * Chooses between the cached list and the server. The server is tried only when NetworkChecker
     * reports a connection.
     */
    public final void loadImages() {
        // Offline mode reads the cached list instead of calling the server
        if (PrefsHelper.isOffline(getApplicationContext())) {
            String json = savedImagesJson;
            Gson gson = new GsonBuilder().create();

            if (json != null) {
                Type listType = new ViewMoreImageListTypeToken(this).getType();
                List<ModelSubCategory.Image> savedImages = gson.fromJson(json, listType);
                // Both lists are rebuilt, so an offline reload shows the first page once.
                allImages = new ArrayList<>();
                images = new ArrayList<>();
                allImages.addAll(savedImages);
                // Worked example with a pageSize of 10: a cached list of 25 images gives items 0
                // to 9 in images, and a list of 7 gives all 7.
                if (allImages != null && allImages.size() <= AppConstants.pageSize) {
                    images.addAll(allImages);
                } else {
                    // Reached only when the list is longer than pageSize, so every get(i) is in
                    // range.
                    for (int i = 0; i < AppConstants.pageSize; i++) {
                        Objects.requireNonNull(allImages);
                        images.add(allImages.get(i));
                    }
                }
                setupGridAdapter();
            } else {
                gridView.setAdapter(null);
            }
            try {
                refreshLayout.setRefreshing(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (networkChecker.isConnected()) {
                fetchImagesFromServer();
            } else {
                noInternetDialog = new NoInternetDialog(this, 0, 0, 0, 0, 0, 0.0F, null, null, 0, 0, 0, 0, false, null);
                // Makes onRetry and onOpenSettings of this activity handle the dialog's buttons.
                noInternetDialog.listener = this;
                noInternetDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation_fade;
                noInternetDialog.show();
            }
        }
    }

    /**
     * Refetches only in online mode and only when nothing is shown yet. It does not check
     * connectivity first; a failed request ends in the error toast.
     */
    public void retryIfEmpty() {
        if (!PrefsHelper.isOffline(getApplicationContext())) {
            if (images == null || images.size() == 0) {
                fetchImagesFromServer();
            }
        }
    }

    /**
     * The painting screen gets the PNG bytes under "bmp" and the image's relative path under
     * "pos".
     */
    public void openPaintScreen(byte[] byteArray, String imgPath) {
        Intent intent = new Intent(getApplicationContext(), PaintActivity.class);
        intent.putExtra("pos", imgPath);
        intent.putExtra("bmp", byteArray);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.animate_card_enter, R.anim.animate_card_exit);
    }

    /**
     * A new adapter is built over the current images list each time the lists are replaced. The
     * click and scroll listeners read the images field when they run, not when they are attached.
     */
    public void setupGridAdapter() {
        gridAdapter = new CategoryImageAdapter(Activity_View_More.this, images);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (PrefsHelper.isOffline(getApplicationContext())) {
                    try {
                        String imagesFolder = AppConstants.getOfflineDir(getApplicationContext());
                        // decodeFile returns null for a missing file. The compress call then
                        // throws, and the catch tells the user.
                        Bitmap bitmap = BitmapFactory.decodeFile(imagesFolder + images.get(position).image);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        openPaintScreen(byteArray, images.get(position).image);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("img_not_found", "" + e.getMessage());
                        Toast.makeText(Activity_View_More.this, R.string.image_not_found, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    // Online images are addressed by IMAGE_BASE_URL plus the image's relative path. The
                    // offline branch uses the same relative path under the local images folder.
                    String url = AppConstants.IMAGE_BASE_URL + images.get(position).image;
                    imageLoader.loadImage(url, new ImageLoadingListener() {
                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            // Only a lost connection in online mode brings up the dialog; any
                            // other load failure leaves the tap with no effect.
                            if (!PrefsHelper.isOffline(getApplicationContext())) {
                                if (!networkChecker.isConnected()) {
                                    noInternetDialog = new NoInternetDialog(Activity_View_More.this, 0, 0, 0, 0, 0, 0.0F,
                                            null, null, 0, 0, 0, 0, false, null);
                                    noInternetDialog.listener = Activity_View_More.this;
                                    noInternetDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation_fade;
                                    noInternetDialog.show();
                                }
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // PNG is lossless, so the quality argument of 100 has no effect on the
                            // bytes.
                            loadedImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            byte[] byteArray = stream.toByteArray();
                            openPaintScreen(byteArray, images.get(position).image);
                        }

                        @Override
                        public void onLoadingStarted(String s, View view) {
                        }
                    });
                }
            }
        });

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Only a user drag arms loading, so scroll callbacks that come from layout alone,
                // such as the first one after setAdapter, never load a page.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
                    loadingMore = true;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (images == null || allImages == null) {
                } else if (images.size() >= allImages.size()) {
                } else {
                    // Checks that the last item is visible. For example, 4 + 6 == 10 when the
                    // first visible item is 4, six are visible and 10 exist.
                    if (loadingMore && ((firstVisibleItem + visibleItemCount) == totalItemCount)) {
                        loadingMore = false;
                        progressBar.setVisibility(View.VISIBLE);
                        // The progress bar stays visible while ViewMoreRefreshTask waits to run on
                        // the main thread one second later.
                        new Handler().postDelayed(new ViewMoreRefreshTask(Activity_View_More.this), 1000);
                    }
                }
            }
        });
    }

    @Override
    public void onOpenSettings() {
        // Request code 11 is the code onActivityResult matches.
        startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 11);
    }

    @Override
    public void onRetry() {
        retryIfEmpty();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This refetches after the user returns from Wi-Fi settings with a connection, even if
        // images are already shown.
        if (requestCode == 11 && networkChecker.isConnected()) {
            fetchImagesFromServer();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes any open no-internet dialog. finish() is called in place of super.onBackPressed.
        if (noInternetDialog != null)
            noInternetDialog.dismissDialog();

        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        retryIfEmpty();
    }

    public void fetchImagesFromServer() {
        // The category id is appended to the query string as it stands.
        String url = AppConstants.SERVER + "api//images.php?category_id=" + categoryId;

        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("resgte===", "--" + response);
                // An empty body clears the grid, the same way a missing cache does offline.
                if (!TextUtils.isEmpty(response)) {
                    parseSubCategory(response);
                } else {
                    gridView.setAdapter(null);
                }
                try {
                    refreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    refreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The empty-string prefix turns a null error message into the text "null" instead
                // of failing.
                Toast.makeText(Activity_View_More.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                listener, errorListener);

        // Every fetch goes through the app's one request queue.
        AppConstants.getRequestQueue(getApplicationContext())
                .add(stringRequest);
    }

    /**
     * Expects a JSON object whose data.images field is the image list; the paging below matches
     * the offline branch of loadImages.
     */
    private void parseSubCategory(String json) {
        Gson gson = new GsonBuilder().create();

        if (json != null) {
            ModelSubCategory subCategoryModel;
            try {
                subCategoryModel = gson.fromJson(json, ModelSubCategory.class);
            } catch (JsonSyntaxException e) {
                subCategoryModel = null;
            }
            // A reply that is not JSON, or has no data or images, empties the grid like an empty
            // body.
            if (subCategoryModel == null || subCategoryModel.data == null || subCategoryModel.data.images == null) {
                gridView.setAdapter(null);
                return;
            }

            allImages = new ArrayList<>();
            images = new ArrayList<>();

            allImages.addAll(subCategoryModel.data.images);

            if (allImages != null && allImages.size() <= AppConstants.pageSize) {
                images.addAll(allImages);
            } else {
                for (int i = 0; i < AppConstants.pageSize; i++) {
                    Objects.requireNonNull(allImages);
                    images.add(allImages.get(i));
                }
            }
            setupGridAdapter();
        }
    }

}
