/*
 * Category screen that chooses its source each time loadCategories runs. With the offline
 * preference set, it reads a JSON list from shared preferences; with a connection, it POSTs to the
 * server; with neither, it asks whether to go offline. Both kinds of result go through
 * showCategories, which builds a new adapter with this activity as its host. CategoryLoader holds
 * this activity statically so the no-connection retry can reload it, and onResume and onPause flip
 * isBusy.
 */
package com.examples.coloringbookadminpanel.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.examples.coloringbookadminpanel.model.ModelCategory;
import com.google.gson.Gson;
import com.hebang.zhangjubox.R;

import java.util.ArrayList;
import java.util.List;

import app.listeners.CategoryBackClickListener;
import app.listeners.CategoryCheckDialogListener;
import app.listeners.CategoryDismissListener;
import app.listeners.CategoryListTypeToken;
import app.listeners.OfflineToggleListener;
import app.subcategory.CategoryAdapter;
import app.subcategory.CategoryLoader;
import app.utils.NetworkChecker;
import constants.AppConstants;
import prefs.PrefsHelper;

/**
 * Colouring book categories, one row each with its pages: from the server online, from the
 * downloaded "category" list offline.
 */
public class ActivityImageCategory extends AppCompatActivity implements CategoryAdapter.ActivityHost {
    /**
     * True while this screen is not in front, so a finished image load does not open Paint.
     */
    public static boolean isBusy;
    public Toolbar toolbar;
    public SwitchCompat offlineSwitch;
    public RecyclerView categoryList;
    public ProgressBar progressBar;
    public CategoryAdapter adapter;
    public NetworkChecker networkChecker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_category);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new CategoryBackClickListener(this));
        offlineSwitch = findViewById(R.id.offline_switch);
        // The switch is set from the stored preference before its listener is attached, so this
        // does not fire the toggle.
        offlineSwitch.setChecked(PrefsHelper.isOffline(this));
        offlineSwitch.setOnCheckedChangeListener(new OfflineToggleListener(this));
        categoryList = findViewById(R.id.rec_category);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        progressBar = findViewById(R.id.progress_category);
        networkChecker = new NetworkChecker(this);
        // Set here and again in onResume, so CategoryLoader.reload calls the category screen most
        // recently created or resumed.
        CategoryLoader.activity = this;
        loadCategories();
    }

    public void loadCategories() {
        if (PrefsHelper.isOffline(this)) {
            // A missing key gives null, which leaves the empty list and shows no rows.
            String json = getSharedPreferences("Offline_Pref", MODE_PRIVATE).getString("category", null);
            List<ModelCategory.Category> categories = new ArrayList<>();
            if (json != null) {
                // The type token carries the generic List type, which Gson needs to build Category
                // elements rather than plain maps.
                categories = new Gson().fromJson(json, new CategoryListTypeToken(this).getType());
            }
            showCategories(categories);
        } else if (networkChecker.isConnected()) {
            // The spinner is hidden again in both the success and the error callbacks.
            progressBar.setVisibility(View.VISIBLE);
            // POST with a null body; Volley delivers both callbacks on the main thread, so they
            // can update the views directly.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, AppConstants.SERVER + "api//category.php", null,
                    response -> {
                        progressBar.setVisibility(View.GONE);
                        ModelCategory model = new Gson().fromJson(response.toString(), ModelCategory.class);
                        // A reply without data or category shows no rows.
                        showCategories(model.data == null || model.data.category == null ? new ArrayList<>() : model.data.category);
                    },
                    error -> {
                        progressBar.setVisibility(View.GONE);
                        // On error only a log line is written, and the list keeps whatever adapter
                        // it already had.
                        Log.e("category_error", "" + error.getMessage());
                    });
            AppConstants.getRequestQueue(this).add(request);
        } else {
            // No connection: offer the pages downloaded for offline use.
            new AlertDialog.Builder(this, R.style.MyDialogTheme)
                    .setMessage(R.string.no_internet_go_offline)
                    .setPositiveButton(R.string.yes, new CategoryCheckDialogListener(this))
                    .setNegativeButton(R.string.no, new CategoryDismissListener(this))
                    .show();
        }
    }

    public void showCategories(List<ModelCategory.Category> categories) {
        // Each load replaces the old adapter with a new one instead of updating it.
        adapter = new CategoryAdapter(this, categories);
        adapter.listener = this;
        categoryList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared when the screen is in front again, so a finished image load may open Paint.
        isBusy = false;
        CategoryLoader.activity = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set on every pause, including when the screen is finishing.
        isBusy = true;
    }
}
