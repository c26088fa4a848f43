/*
 * initAdapter must run first: it wires DdqGoodsListAdapter to this presenter's goodsList and adds
 * the scroll listener that drives the float button. requestData fetches the goods of the view's
 * round and, on success, refills goodsList in place and notifies the adapter, which holds the same
 * list. finish is the common end of every request, success or error, and its null check drops
 * callbacks that arrive after the views are gone.
 */
package com.ralrenix.shoppingguide.page.index.ddq.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.request.RequestParams;
import com.ralrenix.shoppingguide.network.ApiServiceFactory;
import com.ralrenix.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.ralrenix.shoppingguide.page.index.ddq.adapter.DdqGoodsListAdapter;
import com.ralrenix.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.ralrenix.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.ralrenix.shoppingguide.page.index.home.util.HomeFloatButton;
import com.ralrenix.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the goods of one round and shows them in the list. requestData takes 70004 for the first
 * load (the loading view shows) and 70001 for a pull-to-refresh (the spinner stops at the end).
 */
public class IndexDdqNewListPresenterImpl implements IndexDdqNewListPresenter {
    private final IndexDdqNewListView view;
    /**
     * Shared with the adapter by reference. It is cleared and refilled, never replaced, so the
     * adapter never needs a new list.
     */
    private final List<DdqNewListBean> goodsList = new ArrayList<>();
    private DdqGoodsListAdapter adapter;

    public IndexDdqNewListPresenterImpl(IndexDdqNewListView view) {
        this.view = view;
    }

    @Override
    public void initAdapter() {
        adapter = new DdqGoodsListAdapter(view.getHostActivity(), goodsList);
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getRecyclerGoodsList().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The count shows while the list moves, the way back to the top once it rests.
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                view.getFloatBtnNumLayout().setVisibility(idle ? View.GONE : View.VISIBLE);
                view.getFloatBtnTopLayout().setVisibility(idle ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step with the last row that is at least partly shown, so
                // the count rises as the list moves.
                updatePosition(view.getLayoutManager().findLastVisibleItemPosition());
            }
        });
    }

    @Override
    public void requestData(final int type) {
        // Only the first-load type shows the loading view; a pull-to-refresh already has the swipe
        // layout's spinner.
        if (type == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Any earlier error view is hidden when a new request starts.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("r", "ddq/goods");
        // The round id becomes a string by concatenation, whatever its type.
        map.put("round", "" + view.getRoundBean().getId());
        ApiServiceFactory.create("http://mapi.shop.example/")
                .getDdqGoods(RequestParams.buildStringParams(map, view.getHostActivity()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BaseResult<DdqNewDataBean>>() {
                    @Override
                    public void accept(BaseResult<DdqNewDataBean> result) {
                        // A non-zero status or null data goes the same way as a thrown error.
                        if (result.getStatus() != 0 || result.getData() == null) {
                            showError(type);
                            return;
                        }
                        // When finish reports the views gone, the reply is dropped and goodsList
                        // keeps its old contents.
                        if (finish(type)) {
                            goodsList.clear();
                            // A null list in the reply leaves goodsList empty, so the empty view
                            // shows and the adapter shows its one filler row.
                            if (result.getData().getList() != null) {
                                goodsList.addAll(result.getData().getList());
                            }
                            adapter.notifyDataSetChanged();
                            view.getEmptyBaseLayout().setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
                            // Refreshes the float button for the new goods, so its total matches
                            // the refilled list.
                            updatePosition(1);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.e("IndexDdqNewListPresenterImpl-goods-->" + throwable.toString());
                        showError(type);
                    }
                });
    }

    /**
     * Ends the loading of a request; false when the views are gone.
     */
    private boolean finish(int type) {
        // A null loading layout means the views are already torn down.
        if (view.getLoadingLayout() == null) {
            return false;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        // Only a pull-to-refresh started the spinner, so only that type stops it.
        if (type == 70001) {
            view.getSwipeLayout().setRefreshing(false);
        }
        return true;
    }

    private void showError(int type) {
        if (finish(type)) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A reload from the error view counts as a first load, so the loading view
                    // shows even when the failed request was a refresh.
                    requestData(70004);
                }
            });
        }
    }

    /**
     * The float button counts the goods seen (position, that of the last one shown, + 1) out of the
     * round's; like the pick page's, it shows once the list is past its first screen, and tapping it
     * goes back to the top and hides it.
     */
    @Override
    public void updatePosition(int position) {
        if (view.getFloatBtnRelative() == null) {
            return;
        }
        // Hidden before the first screen and whenever the list is empty, whatever the position.
        // The count shows position + 1: with the last visible row at 9 and 30 goods it reads 10 of
        // 30.
        view.getFloatBtnRelative().setVisibility(position >= HomeFloatButton.FIRST_SCREEN && !goodsList.isEmpty() ? View.VISIBLE : View.GONE);
        ((TextView) view.getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_current)).setText("" + (position + 1));
        ((TextView) view.getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_total)).setText("" + goodsList.size());
        // Set on every call, and each call replaces the previous listener.
        view.getFloatBtnRelative().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRecyclerGoodsList().scrollToPosition(0);
                // Scrolling the list alone would leave the app bar collapsed, so it is expanded
                // too, with animation.
                view.getAppBarLayout().setExpanded(true, true);
                // Refreshes the button at once with position 1 instead of waiting for a scroll
                // callback.
                updatePosition(1);
            }
        });
    }
}
