/*
 * Loads the URL passed under KEY_URL into a WebView with JavaScript and DOM storage turned on. A
 * plain WebViewClient keeps link loads inside this view. Back steps through the WebView history
 * before the activity closes, and onDestroy destroys the view.
 */
package com.pritania.activity;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * Shows the web page given by KEY_URL; back steps through the page history first.
 */
public class H5Activity extends BaseActivity {
    public static final String KEY_URL = "KEY_URL";

    private WebView mWebView;

    @Override
    protected int getLayout() {
        return R.layout.activity_h5;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initLayout() {
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Setting a WebViewClient makes the WebView load followed links itself instead of handing
        // them to another app.
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(KEY_URL);
        // Without the extra the WebView stays blank and no load is started.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released while the
        // activity is torn down.
        mWebView.destroy();
        super.onDestroy();
    }
}
