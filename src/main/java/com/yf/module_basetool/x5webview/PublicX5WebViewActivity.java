/*
 * Shows the page given by the launching intent's "url" extra, under its "title" extra, in a
 * WebView whose client checks each link the page follows. When the intent's "type" is 4 and a
 * followed link contains "auth/agree", the screen sets RESULT_AUTHORIZED as its result and closes
 * instead of loading that link.
 */
package com.yf.module_basetool.x5webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yf.module_basetool.R;
import com.yf.module_basetool.base.BaseAbstractActivity;

/**
 * A web page with its title. Type 4 is the personal-authorization page: agreeing on it (its
 * "auth/agree" link) answers 222 to the screen that opened it.
 */
public class PublicX5WebViewActivity extends BaseAbstractActivity {
    public static final int RESULT_AUTHORIZED = 222;

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_webview;
    }

    @Override
    public void initBar() {
        mBarBuilder.setTitle(getIntent().getStringExtra("title")).setBack(true).build();
    }

    @Override
    public void initView() {
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A missing "type" extra reads as 0. Any other type, or a link without that text,
                // returns false so the WebView loads the link as usual.
                if (getIntent().getIntExtra("type", 0) == 4 && url.contains("auth/agree")) {
                    setResult(RESULT_AUTHORIZED);
                    finish();
                    // Returning true keeps the WebView from loading the agreement link while the
                    // screen finishes.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("url"));
    }
}
