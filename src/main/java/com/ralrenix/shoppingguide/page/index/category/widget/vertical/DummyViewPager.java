/*
 * Adds nothing to ViewPager. Its two constructors cover creation in code and inflation from XML,
 * which passes the attribute set.
 */
package com.ralrenix.shoppingguide.page.index.category.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager that holds one page of level-two categories for each level-one tab.
 */
public class DummyViewPager extends ViewPager {
    public DummyViewPager(Context context) {
        super(context);
    }

    public DummyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
