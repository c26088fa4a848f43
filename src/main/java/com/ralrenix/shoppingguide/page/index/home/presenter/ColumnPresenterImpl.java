/*
 * Loads a topic page by turning the page parameter into a request and putting the returned HTML
 * into ExtendedWebView. Call init first so that WebView load events and the reload button reach
 * this presenter. loadPage then shows the loading layout and requests the page. Either the
 * WebView's end-of-load callback or showError hides the loading layout and stops the
 * pull-to-refresh.
 */
package com.ralrenix.shoppingguide.page.index.home.presenter;

import android.net.Uri;
import android.view.View;

import com.dtk.lib_net.request.RequestParams;
import com.ralrenix.shoppingguide.network.ApiServiceFactory;
import com.ralrenix.shoppingguide.page.index.home.ColumnView;
import com.ralrenix.shoppingguide.page.index.home.util.HomeApi;
import com.ralrenix.shoppingguide.page.index.home.view.ExtendedWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 专题页面 presenter：按页面参数（接口上的网页地址）取网页内容，交给 WebView 显示
 */
public class ColumnPresenterImpl implements ColumnPresenter {
    private final ColumnView view;

    public ColumnPresenterImpl(ColumnView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        // A finished load and a WebView error are both sent to the same views that the request's
        // own failure updates.
        view.getWebView().setOnLoadListener(new ExtendedWebView.OnLoadListener() {
            @Override
            public void onLoadEnd() {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeToLoadLayout().setRefreshing(false);
            }

            @Override
            public void onLoadError() {
                showError();
            }
        });
        view.getReloadButton().setOnClickListener(v -> loadPage());
    }

    @Override
    public void loadPage() {
        view.getErrorLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        Uri uri = Uri.parse(view.getPageParam());
        Map<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        HomeApi.request(ApiServiceFactory.create(uri.getScheme() + "://" + uri.getAuthority() + "/")
                        .getColumnPage(RequestParams.buildStringParams(params, view.getCurrentActivity())),
                column -> view.getWebView().loadHtml(column.getHtml()), throwable -> showError());
    }

    /**
     * Used by both the request failure and the WebView error, so the error layout replaces the
     * spinner in either case.
     */
    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorLayout().setVisibility(View.VISIBLE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }
}
