package com.weltedor.web;

import com.weltedor.sokobanxd.R;

/**
 * The web page shown when AppConfig.defaultEnabled is off, opened by the menu's web button.
 */
public class WebSActivity extends WebPageActivity {

    public WebSActivity() {
        // Same page handling as the other two; only the resource differs.
        super(R.string.web_s_url);
    }
}
