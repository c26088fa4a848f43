package com.ralrenix.shoppingguide.page.index.home.view;

import android.content.Context;
import android.util.AttributeSet;

import im.delight.android.webview.AdvancedWebView;

/**
 * 专题页面的 WebView
 */
public class ExtendedWebView extends AdvancedWebView {
    public ExtendedWebView(Context context) {
        super(context);
    }

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
