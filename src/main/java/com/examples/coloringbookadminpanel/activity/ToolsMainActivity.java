/*
 * Launcher screen that wires six buttons in its layout to tool screens and asks before the app is
 * left. onCreate passes each button id and target class to open, which attaches a click listener
 * that starts that screen. The back key shows a yes/no dialog instead of closing at once.
 */
package com.examples.coloringbookadminpanel.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.hebang.zhangjubox.R;

import app.listeners.ToolsExitDialogListener;
import settings.SettingsHostActivity;

/**
 * The launcher: one button for each tool of the app.
 */
public class ToolsMainActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any open call, since findViewById looks the buttons up in
        // it; an id absent from it would make setOnClickListener throw.
        setContentView(R.layout.activity_tools_main);
        open(R.id.btn_coloring, ActivityImageCategory.class);
        open(R.id.btn_creations, CreationActivity.class);
        open(R.id.btn_bmi, BMICalculator.class);
        open(R.id.btn_age, AgeCalculator.class);
        open(R.id.btn_compress, PCCompressActivity.class);
        open(R.id.btn_settings, SettingsHostActivity.class);
    }

    public void open(int buttonId, Class<?> screen) {
        findViewById(buttonId).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this, R.style.MyDialogTheme)
                .setMessage(R.string.exit_app)
                .setPositiveButton(R.string.yes, new ToolsExitDialogListener(this))
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
