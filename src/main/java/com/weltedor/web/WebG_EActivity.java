package com.weltedor.web;

import com.weltedor.sokobanxd.R;

/**
 * The English web page, opened by the menu's web button.
 */
public class WebG_EActivity extends WebPageActivity {

    public WebG_EActivity() {
        // The page's address comes from this string resource, not from code.
        super(R.string.web_g_e_url);
    }
}
