package com.weltedor.web;

import com.weltedor.sokobanxd.R;

/**
 * The Korean web page, opened by the menu's web button.
 */
public class WebG_KActivity extends WebPageActivity {

    public WebG_KActivity() {
        // The menu opens this one under the ko locale, as MenuTest checks.
        super(R.string.web_g_k_url);
    }
}
