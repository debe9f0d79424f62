package com.weltedor.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows one web page in a WebView; the page's address is a string resource.
 */
abstract class WebPageActivity extends Activity {

    /**
     * A string resource id, not the address; it is resolved in onCreate.
     */
    private final int pageUrl;

    WebPageActivity(int pageUrl) {
        this.pageUrl = pageUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView page = new WebView(this);
        setContentView(page);
        // getString throws if the id names no string resource.
        page.loadUrl(getString(pageUrl));
    }
}
