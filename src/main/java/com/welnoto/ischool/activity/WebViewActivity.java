/*
 * Loads the intent's "url" into a WebView with JavaScript on, under a title bar showing "title"
 * with a finishing back button.
 */
package com.welnoto.ischool.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welnoto.ischool.R;
import com.welnoto.ischool.view.TitleView;

/** Shows the page of extra "url", titled by extra "title". */
public class WebViewActivity extends ActivityBase {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        TitleView titleView = findViewById(R.id.titleBar);
        titleView.setTitle(getIntent().getStringExtra("title"));
        titleView.setLeftButtonAsFinish(this);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, clicked links load inside this WebView and are not
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
