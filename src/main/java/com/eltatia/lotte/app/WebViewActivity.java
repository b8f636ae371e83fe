/*
 * Opens the page given in the "url" extra and closes with a toast when that extra is missing or
 * empty. JavaScript and DOM storage are enabled, and the plain WebViewClient keeps link navigation
 * inside this view. Back walks the page history before leaving the screen.
 */
package com.eltatia.lotte.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Shows the admin page named by the "url" extra (edit period / edit itinerary) and keeps its links
 * inside the WebView.
 */
public class WebViewActivity extends Activity {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        String url = getIntent().getStringExtra("url");
        if (url == null || url.equalsIgnoreCase("")) {
            Toast.makeText(this, "Alamat halaman kosong.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // webView stays null when onCreate returned early for a missing url, so Back then just
        // closes the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
