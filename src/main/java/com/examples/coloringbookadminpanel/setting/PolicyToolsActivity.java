package com.examples.coloringbookadminpanel.setting;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hebang.zhangjubox.R;

import app.listeners.DispatchingClickListener;

/**
 * Shows one policy document: the TITLE extra as its title and the CONTENT URL in a WebView.
 */
public class PolicyToolsActivity extends AppCompatActivity {
    public TextView titleText;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_tools);

        findViewById(R.id.policy_back).setOnClickListener(new DispatchingClickListener(this, 2));
        titleText = findViewById(R.id.policy_title);
        // A missing TITLE extra gives null, and the view then shows no text.
        titleText.setText(getIntent().getStringExtra("TITLE"));
        webView = findViewById(R.id.policy_web);
        // links of the document open in this view, not in a browser
        webView.setWebViewClient(new WebViewClient());
        // The caller must pass the document's URL as CONTENT.
        webView.loadUrl(getIntent().getStringExtra("CONTENT"));
    }
}
