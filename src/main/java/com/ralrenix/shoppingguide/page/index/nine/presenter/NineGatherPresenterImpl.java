/*
 * Sets up and fills the goods list of one tag. initAdapter attaches the adapter, the scroll
 * handling of the float buttons and the reload button. It must run before loadData, whose success
 * handler notifies that adapter. goodsList is shared with the adapter and replaced in place on
 * every successful load, and the scroll listener reads its size for the total count.
 */
package com.ralrenix.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app503839.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.request.RequestParams;
import com.ralrenix.shoppingguide.network.ApiServiceFactory;
import com.ralrenix.shoppingguide.page.index.nine.NineGatherView;
import com.ralrenix.shoppingguide.page.index.nine.adapter.NineGoodsAdapter;
import com.ralrenix.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.ralrenix.shoppingguide.util.common.LogUtil;
import com.ralrenix.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the goods of one nine-yuan collection into the list. Type 70002 is the first load (with
 * the loading view), 70001 a pull-to-refresh.
 */
public class NineGatherPresenterImpl implements NineGatherPresenter {
    private final NineGatherView view;
    private final String tag;
    /**
     * Never reassigned, since the adapter holds this instance; loads change it only with clear and
     * addAll.
     */
    private final List<DdqNewListBean> goodsList = new ArrayList<>();
    private NineGoodsAdapter adapter;

    /** The goods of the tag the host activity was started with. */
    public NineGatherPresenterImpl(NineGatherView view) {
        // Reads the tag from the host activity's intent under intent_tag, the extra
        // NineNavigationAdapter sets, so the view must already have its activity when this runs.
        this(view, view.getHostActivity().getIntent().getStringExtra("intent_tag"));
    }

    public NineGatherPresenterImpl(NineGatherView view, String tag) {
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void initAdapter() {
        Activity activity = view.getHostActivity();
        final RecyclerView recycler = view.getRecyclerView();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recycler.setLayoutManager(layoutManager);
        // Each call adds another decoration and another scroll listener to the same recycler, so
        // calling initAdapter again on one list stacks them.
        recycler.addItemDecoration(new SpaceItemDecoration(activity, SpaceItemDecoration.TYPE_VERTICAL, 5));
        adapter = new NineGoodsAdapter(activity, goodsList);
        recycler.setAdapter(adapter);
        final View.OnClickListener toTop = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the first row without animation.
                recycler.scrollToPosition(0);
                view.getFloatBtnLayout().setVisibility(View.GONE);
            }
        };
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // While scrolling the float button counts, at rest it leads back to the top of the
                // list last scrolled.
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                view.getFloatNumLayout().setVisibility(idle ? View.GONE : View.VISIBLE);
                view.getToTopLayout().setVisibility(idle ? View.VISIBLE : View.GONE);
                view.getToTopLayout().setOnClickListener(toTop);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Positions count from zero, so if the last visible row is index 9 the counter
                // shows 10, out of the current size of goodsList.
                view.getCurrentNumText().setText(String.valueOf(layoutManager.findLastVisibleItemPosition() + 1));
                view.getTotalNumText().setText(String.valueOf(goodsList.size()));
                // canScrollVertically(-1) is false only at the very top, so the float buttons hide
                // there and show again once the list moves down.
                view.getFloatBtnLayout().setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads as a first load, with the loading view and its message.
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(int type) {
        // Only the first load shows the loading view and its message; a pull-to-refresh leaves the
        // list visible under the swipe indicator.
        if (type == 70002) {
            view.getLoadingMessageText().setText(R.string.nine_loading_goods);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorLayout().setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("r", "nine/goods");
        map.put("tag", tag);
        ApiServiceFactory.create("http://mapi.shop.example/")
                .getNineGoods(RequestParams.buildStringParams(map, view.getHostActivity()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BaseResult<List<DdqNewListBean>>>() {
                    @Override
                    public void accept(BaseResult<List<DdqNewListBean>> result) {
                        if (result.getStatus() != 0) {
                            showError(result.getMsg());
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        // The response replaces the whole list rather than adding to it. The total
                        // is set right away, so it is correct before any scroll.
                        goodsList.clear();
                        goodsList.addAll(result.getData());
                        adapter.notifyDataSetChanged();
                        view.getTotalNumText().setText(String.valueOf(goodsList.size()));
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(throwable.toString());
                    }
                });
    }

    /**
     * Goods from an earlier load stay in goodsList. The error layout's reload button was already
     * wired in initAdapter.
     */
    private void showError(String message) {
        LogUtil.e("NineGatherPresenterImpl--loadData--error-->" + message);
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        view.getErrorLayout().setVisibility(View.VISIBLE);
    }
}
