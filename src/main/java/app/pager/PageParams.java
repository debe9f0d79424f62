/*
 * Groups a context, a page list, a bundle and a page source into one object whose references are
 * set once in the constructor and stored as given.
 */
package app.pager;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import pages.PageSource;

public class PageParams {

    private final Context context;
    private final List pages;
    private final Bundle bundle;
    private final PageSource pageSource;

    public PageParams(Context context, List pages, Bundle bundle, PageSource pageSource) {
        this.context = context;
        this.pages = pages;
        this.bundle = bundle;
        this.pageSource = pageSource;
    }

}
