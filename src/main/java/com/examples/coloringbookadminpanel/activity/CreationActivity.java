/*
 * Lists the saved creations from AppConstants.getCreations in a two-column grid, in the reverse of
 * the order that call returns them. An empty list shows a toast and no adapter. Pressing back
 * opens ToolsMainActivity.
 */
package com.examples.coloringbookadminpanel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import constants.AppConstants;
import app.listeners.CreationToolsClickListener;
import app.subcategory.CreationAdapter;

import com.hebang.zhangjubox.R;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class CreationActivity extends AppCompatActivity implements CreationAdapter.CreationClickListener {
    public CreationAdapter adapter ;
    public RecyclerView recyclerView ;
    public Toolbar toolbar;
    public List<String> creations;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        recyclerView = findViewById(R.id.rec_my_creation);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.myCreation);
        toolbar.setNavigationOnClickListener(new CreationToolsClickListener(CreationActivity.this));

        // Two columns.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        loadCreations();
    }

    public final void loadCreations(){
        creations = AppConstants.getCreations(getApplicationContext());
        // With no creations the grid is left without an adapter and only the toast is shown.
        if (creations.isEmpty()) {

            Toast.makeText(CreationActivity.this, R.string.No_creation_found, Toast.LENGTH_SHORT).show();
            recyclerView.setAdapter(null);

        } else {
            // Reverses the returned list in place before the adapter receives it.
            Collections.reverse(creations);

            adapter = new CreationAdapter(getApplicationContext(), creations);
            recyclerView.setAdapter(adapter);
            // The listener is set before the user can tap any item, so each click reaches this
            // activity.
            adapter.listener = CreationActivity.this;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Neither super nor finish is called, so this screen stays on the back stack under
        // ToolsMainActivity.
        startActivity(new Intent(getApplicationContext(), ToolsMainActivity.class));
    }
}
