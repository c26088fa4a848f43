/*
 * Drives the collect page. init wires the list and every control, fetchData loads the signed-in
 * user's goods into goodsList, and the manage controls build a selection that deleteSelected sends
 * to the server. goodsList and selected are shared by reference with CollectGoodsAdapter. Every
 * change to either ends in updateSelection, which rewrites counts and check boxes and rebinds the
 * rows. Network calls run on the io scheduler, and their results are handled on the main thread.
 */
package com.ralrenix.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app503839.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.request.RequestParams;
import com.ralrenix.shoppingguide.network.ApiServiceFactory;
import com.ralrenix.shoppingguide.page.favorite.CollectView;
import com.ralrenix.shoppingguide.page.favorite.adapter.CollectGoodsAdapter;
import com.ralrenix.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.ralrenix.shoppingguide.ui.widget.toast.ToastUtil;
import com.ralrenix.shoppingguide.util.common.LogUtil;
import com.ralrenix.shoppingguide.util.common.LoginState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Loads the signed-in user's collected goods and manages deleting them. Type 70002 is a load with
 * the loading view, 70001 a quiet one (pull-to-refresh, showing the tab again).
 */
public class CollectPresenterImpl implements CollectPresenter {
    private final CollectView view;
    /**
     * Cleared and refilled in place rather than replaced, because the adapter keeps this same list
     * object.
     */
    private final List<CollectGoodsBean> goodsList = new ArrayList<>();
    /**
     * Insertion order is kept, so ids in a delete request follow the order in which goods were
     * picked.
     */
    private final Set<CollectGoodsBean> selected = new LinkedHashSet<>();
    private CollectGoodsAdapter adapter;
    /**
     * Mirrors the adapter's manage flag; setManage changes both together.
     */
    private boolean manage;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        Activity activity = view.getHostActivity();
        view.getGoodsRecyclerView().setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CollectGoodsAdapter(activity, goodsList, selected, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter tags each row with its goods, so the tag is the tapped item.
                CollectGoodsBean goods = (CollectGoodsBean) v.getTag();
                // Toggles the goods: remove returns false when it was not selected, and then it is
                // added instead.
                if (!selected.remove(goods)) {
                    selected.add(goods);
                }
                updateSelection();
            }
        });
        view.getGoodsRecyclerView().setAdapter(adapter);
        view.getCollectManageLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips manage mode. setManage also clears the selection, so re-entering
                // manage mode starts with nothing picked.
                setManage(!manage);
            }
        });
        view.getAllBaseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all acts as a toggle. With 5 goods and all 5 selected, the set is
                // cleared; with 3 of 5 selected, all 5 become selected. An empty list never counts
                // as fully selected.
                boolean all = !goodsList.isEmpty() && selected.size() == goodsList.size();
                selected.clear();
                if (!all) {
                    selected.addAll(goodsList);
                }
                updateSelection();
            }
        });
        view.getInvalidBaseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<CollectGoodsBean> invalid = invalidGoods();
                // Select-invalid replaces the selection rather than adding to it. If goods A and B
                // are invalid and both are selected, the set is cleared. Otherwise the set becomes
                // exactly A and B, dropping any valid goods picked before.
                boolean all = !invalid.isEmpty() && selected.containsAll(invalid);
                selected.clear();
                if (!all) {
                    selected.addAll(invalid);
                }
                updateSelection();
            }
        });
        view.getCollectDeleteLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload after an error uses type 70002, which shows the loading layout.
                fetchData(70002);
            }
        });
        // Starts outside manage mode, which hides the select and delete rows and writes the first
        // counts.
        setManage(false);
    }

    @Override
    public void fetchData(int type) {
        Activity activity = view.getHostActivity();
        // The error layout is hidden first, so a retry does not keep showing the old error while
        // it loads.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // With no signed-in user, no request is made. The refresh spinner is stopped so a
        // pull-to-refresh does not hang.
        if (!LoginState.isLogin(activity)) {
            view.getNotLoginLayout().setVisibility(View.VISIBLE);
            view.getSwipeLayout().setRefreshing(false);
            return;
        }
        view.getNotLoginLayout().setVisibility(View.GONE);
        // Only 70002 shows the loading layout; any other type loads behind the current list.
        if (type == 70002) {
            view.getLoadingMessageText().setText(R.string.collect_loading);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> map = new HashMap<>();
        map.put("r", "user/collect");
        map.put("userId", LoginState.getUserId(activity));
        ApiServiceFactory.create("http://mapi.shop.example/")
                .getCollectGoods(RequestParams.buildStringParams(map, activity))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BaseResult<List<CollectGoodsBean>>>() {
                    @Override
                    public void accept(BaseResult<List<CollectGoodsBean>> result) {
                        // Both outcomes hide the loading layout and stop the spinner first, so
                        // neither is left showing.
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        // A nonzero status keeps the previous list and selection and shows the
                        // error layout.
                        if (result.getStatus() != 0) {
                            showError(result.getMsg());
                            return;
                        }
                        goodsList.clear();
                        goodsList.addAll(result.getData());
                        // The selection is cleared on every successful load because the response
                        // brings new bean instances, which the old set would never match.
                        selected.clear();
                        updateSelection();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        showError(throwable.toString());
                    }
                });
    }

    /**
     * Logs the message and shows the reload layout; goodsList is left as it was.
     */
    private void showError(String message) {
        LogUtil.e("CollectPresenterImpl--fetchData--error-->" + message);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }

    /**
     * In manage mode the rows get check boxes and the select and delete controls show.
     */
    private void setManage(boolean manage) {
        this.manage = manage;
        // Entering or leaving manage mode starts with an empty selection.
        selected.clear();
        int visibility = manage ? View.VISIBLE : View.GONE;
        view.getAllBaseLayout().setVisibility(visibility);
        view.getInvalidBaseLayout().setVisibility(visibility);
        view.getCollectDeleteLayout().setVisibility(visibility);
        view.getCollectManageText().setText(manage ? R.string.collect_manage_done : R.string.collect_manage);
        // adapter.setManage rebinds rows with or without check boxes and click handling;
        // updateSelection then refreshes the counts and boxes.
        adapter.setManage(manage);
        updateSelection();
    }

    /**
     * Builds a fresh list on each call, in goodsList order, so callers can test it against the
     * selection without sharing state.
     */
    private List<CollectGoodsBean> invalidGoods() {
        List<CollectGoodsBean> invalid = new ArrayList<>();
        for (CollectGoodsBean goods : goodsList) {
            if (goods.isInvalid()) {
                invalid.add(goods);
            }
        }
        return invalid;
    }

    /** The counts and the two check boxes follow the list and the selection. */
    private void updateSelection() {
        // With 10 goods of which 2 are invalid and those 2 selected, the counts read 10 and 2, the
        // invalid box is checked and the all box is not. Both boxes stay unchecked on an empty
        // list, and the invalid box stays unchecked when no goods are invalid.
        List<CollectGoodsBean> invalid = invalidGoods();
        view.getAllNumText().setText(String.valueOf(goodsList.size()));
        view.getInvalidNumText().setText(String.valueOf(invalid.size()));
        view.getAllCheckBox().setChecked(!goodsList.isEmpty() && selected.size() == goodsList.size());
        view.getInvalidCheckBox().setChecked(!invalid.isEmpty() && selected.containsAll(invalid));
        adapter.notifyDataSetChanged();
    }

    private void deleteSelected() {
        // Nothing selected means no request is sent.
        if (selected.isEmpty()) {
            return;
        }
        final Activity activity = view.getHostActivity();
        List<String> ids = new ArrayList<>();
        // Ids follow the set's insertion order and are joined with commas; for example, ids 11 and
        // 42 become "11,42".
        for (CollectGoodsBean goods : selected) {
            ids.add(goods.getId());
        }
        Map<String, Object> map = new HashMap<>();
        map.put("r", "user/collect-delete");
        map.put("userId", LoginState.getUserId(activity));
        map.put("id", TextUtils.join(",", ids));
        ApiServiceFactory.create("http://mapi.shop.example/")
                .deleteCollectGoods(RequestParams.buildObjectParams(map, activity))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BaseResult<List<CollectGoodsBean>>>() {
                    @Override
                    public void accept(BaseResult<List<CollectGoodsBean>> result) {
                        // On a nonzero status or an error, both the list and the selection are
                        // kept, so the user can retry with the same picks.
                        if (result.getStatus() != 0) {
                            ToastUtil.show(activity.getString(R.string.collect_delete_failed));
                            return;
                        }
                        // On success the goods are removed locally instead of reloading. removeAll
                        // matches the same instances held in selected.
                        goodsList.removeAll(selected);
                        selected.clear();
                        updateSelection();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.e("CollectPresenterImpl--delete--error-->" + throwable.toString());
                        ToastUtil.show(activity.getString(R.string.collect_delete_failed));
                    }
                });
    }
}
