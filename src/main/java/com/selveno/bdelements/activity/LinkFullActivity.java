package com.selveno.bdelements.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selveno.bdbase.activity.BaseActivity;

/**
 * A web page over the whole screen. Links inside it open in the same view; back goes back in the
 * page's history first, then closes the screen.
 */
public class LinkFullActivity extends BaseActivity {

    public WebView webView;

    public static void start(Activity activity, String url) {
        activity.startActivity(new Intent(activity, LinkFullActivity.class).putExtra("url", url));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initLayout() {
        webView = new WebView(this);
        // Scripts and DOM storage are on, which many pages need in order to work.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // With a WebViewClient set, links load in this view instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
    }

    @Override
    public void initView() {
        String url = getIntent().getStringExtra("url");
        // Without a url, the screen stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's history first, and the screen closes only when there is
        // nothing left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before the activity goes away.
        webView.destroy();
        super.onDestroy();
    }
}
