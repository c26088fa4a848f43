/*
 * A FlexboxLayoutManager subclass that only forwards its Context constructor and adds no behaviour
 * of its own.
 */
package com.ralrenix.shoppingguide.util;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * The wrapping tag layout of the comment keywords.
 */
public class MyFlexboxLayoutManager extends FlexboxLayoutManager {

    public MyFlexboxLayoutManager(Context context) {
        super(context);
    }
}
