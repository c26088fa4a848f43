/*
 * WebView for topic pages that reports the end of a load and load errors to a single optional
 * listener. Both constructors install the WebViewClient, so the callbacks work whether the view is
 * built in code or inflated from layout. ColumnPresenterImpl sets the listener to update its
 * loading, error and refresh views.
 */
package com.ralrenix.shoppingguide.page.index.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import im.delight.android.webview.AdvancedWebView;

/**
 * 专题页面的 WebView：页面加载完或出错时告诉监听者
 */
public class ExtendedWebView extends AdvancedWebView {

    public interface OnLoadListener {
        void onLoadEnd();

        void onLoadError();
    }

    /**
     * May stay null; the callbacks check it and then do nothing.
     */
    private OnLoadListener onLoadListener;

    public ExtendedWebView(Context context) {
        super(context);
        init();
    }

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // onPageFinished maps to onLoadEnd and onReceivedError maps to onLoadError. Both can fire
        // for the same load.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (onLoadListener != null) {
                    onLoadListener.onLoadEnd();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (onLoadListener != null) {
                    onLoadListener.onLoadError();
                }
            }
        });
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }
}
