/*
 * Fills the about screen's name and version texts from the package manager when the screen is
 * created.
 */
package com.examples.coloringbookadminpanel.setting;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hebang.zhangjubox.R;

import app.listeners.DispatchingClickListener;

/**
 * About screen: the app's name and version, as the package manager knows them.
 */
public class AboutToolActivity extends AppCompatActivity {
    public TextView nameText, versionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_tool);

        findViewById(R.id.about_back).setOnClickListener(new DispatchingClickListener(this, 1));
        nameText = findViewById(R.id.about_name);
        versionText = findViewById(R.id.about_version);

        PackageManager packageManager = getPackageManager();
        nameText.setText(packageManager.getApplicationLabel(getApplicationInfo()));
        try {
            // The version name is put into the about_version format string; if the package lookup
            // fails, the text keeps what the layout gives it and only a log line is written.
            versionText.setText(getString(R.string.about_version, packageManager.getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // Concatenating with an empty string turns a null message into the text null.
            Log.e("about_version", "" + e.getMessage());
        }
    }
}
