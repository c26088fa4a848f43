/*
 * Runs one category page. It fills the banner and navigation rows, loads goods 20 at a time in the
 * sort chosen in the order view, and fetches the next page when the list is scrolled to its last
 * item. The goods list is shared with HomeGoodsAdapter. pageNo, hasMore and loading carry the
 * paging state between loadPage and the scroll listener that bindViews installs. Every load goes
 * through HomeApi, so all results arrive on the main thread.
 */
package com.ralrenix.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.ralrenix.shoppingguide.page.index.home.HomeCategoryView;
import com.ralrenix.shoppingguide.page.index.home.adapter.HomeGoodsAdapter;
import com.ralrenix.shoppingguide.page.index.home.bean.HomeEntryBean;
import com.ralrenix.shoppingguide.page.index.home.bean.HomeGoodsBean;
import com.ralrenix.shoppingguide.page.index.home.util.HomeApi;
import com.ralrenix.shoppingguide.page.index.home.util.HomeFloatButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页分类 presenter：轮播图、导航与按所选排序分页加载的商品
 */
public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {
    private static final int TYPE_REFRESH = 70001;//下拉刷新
    private static final int PAGE_SIZE = 20;
    /** GoodsListOrderByView 的排序对应的接口排序：综合、销量、价格升、价格降 */
    private static final String[] SORTS = {"", "-sales", "price", "-price"};

    private final HomeCategoryView view;
    /**
     * The same list instance that the adapter displays, so it is only ever mutated in place.
     */
    private final List<HomeGoodsBean> goods = new ArrayList<>();
    private RecyclerView boundList;
    /**
     * Last page that loaded successfully; the next scroll load asks for pageNo + 1.
     */
    private int pageNo = 1;
    private boolean hasMore;
    /**
     * Set for the whole life of a goods request so that scroll events cannot start a second
     * request for the same page.
     */
    private boolean loading;

    public HomeCategoryPresenterImpl(HomeCategoryView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        HomeFloatButton.show(position, view.getFloatBtn(), view.getFloatBtnNum(), view.getFloatBtnNumCurrent(),
                view.getFloatBtnNumTotal(), view.getFloatBtnToTop(), view.getRecyclerView());
    }

    @Override
    public void loadBanner() {
        loadEntries("home/category-banner", R.id.linear_home_category_banner, true);
    }

    @Override
    public void loadNavigation() {
        loadEntries("home/category-nav", R.id.linear_home_category_nav, false);
    }

    /** 轮播图显示图片，导航显示名称，各占一等份 */
    private void loadEntries(String route, int layoutId, boolean images) {
        // The entry rows are looked up in the order view's parent, so they must sit under the same
        // parent as the order view.
        LinearLayout layout = ((View) view.getOrderView().getParent()).findViewById(layoutId);
        Map<String, String> params = params(route);
        params.put("cid", view.getCategoryId());
        // With a null error handler a failed request is only logged and the row keeps its previous
        // content.
        HomeApi.request(HomeApi.service().getHomeEntries(params), entries -> {
            // Cleared first so that loading again replaces the entries instead of adding to them.
            layout.removeAllViews();
            for (HomeEntryBean entry : entries) {
                View item;
                if (images) {
                    item = new ImageView(view.getHostActivity());
                    item.setBackgroundResource(R.color.home_category_btn);
                    ImageLoadUtil.loadRoundImage(entry.getImage(), (ImageView) item, 4);
                } else {
                    TextView text = new TextView(view.getHostActivity());
                    text.setText(entry.getName());
                    text.setGravity(Gravity.CENTER);
                    item = text;
                }
                // Width 0 with weight 1 gives every entry an equal share: four entries take a
                // quarter of the row each.
                layout.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
            layout.setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);
        }, null);
    }

    @Override
    public void loadData(int type) {
        bindViews();
        // A pull-to-refresh already shows its own indicator, so only other callers, such as the
        // reload button and sort changes that pass 0, show the loading layout.
        if (type != TYPE_REFRESH) {
            view.getContentFrame().findViewById(R.id.linear_loading).setVisibility(View.VISIBLE);
        }
        // Every loadData call starts again from page 1, so a new sort or a refresh always rebuilds
        // the list from the top.
        loadPage(1);
    }

    private void loadPage(int page) {
        loading = true;
        Map<String, String> params = params("home/category-goods");
        params.put("cid", view.getCategoryId());
        // getOrder() indexes SORTS directly, so it must be 0 to 3.
        params.put("sort", SORTS[view.getOrderView().getOrder()]);
        params.put("pageNo", "" + page);
        params.put("pageSize", "" + PAGE_SIZE);
        HomeApi.request(HomeApi.service().getHomeGoods(params), list -> {
            loaded();
            view.getErrorReloadLayout().setVisibility(View.GONE);
            // Page 1 clears the list only once the request has succeeded, so after a failure the
            // old goods stay on screen.
            if (page == 1) {
                goods.clear();
            }
            goods.addAll(list);
            pageNo = page;
            // A full page means more may follow. Pages of 20, 20 and 7 stop after the third, and
            // if the total is exactly 40 a third request returns 0 items and then stops.
            hasMore = list.size() == PAGE_SIZE;
            // The adapter is created once; later pages and refreshes only notify it.
            if (view.getRecyclerView().getAdapter() == null) {
                view.getRecyclerView().setAdapter(new HomeGoodsAdapter(goods));
            } else {
                view.getRecyclerView().getAdapter().notifyDataSetChanged();
            }
        }, throwable -> {
            loaded();
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        });
    }

    /**
     * Runs on success and on failure alike, so the loading flag is cleared and scroll paging can
     * try again.
     */
    private void loaded() {
        loading = false;
        view.getSwipeLayout().setRefreshing(false);
        view.getContentFrame().findViewById(R.id.linear_loading).setVisibility(View.GONE);
    }

    private void bindViews() {
        // Listeners are added once for each RecyclerView instance; if the view hands out a new
        // RecyclerView, they are bound to that one.
        if (boundList == view.getRecyclerView()) {
            return;
        }
        boundList = view.getRecyclerView();
        view.getErrorReloadButton().setOnClickListener(v -> loadData(0));
        view.getOrderView().setOnOrderChangeListener(order -> loadData(0));
        boundList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The last visible index drives both the floating counter and paging. With 20
                // goods loaded, reaching index 19 requests page 2.
                int last = view.getLayoutManager().findLastVisibleItemPosition();
                setCurrentPosition(last);
                if (hasMore && !loading && last >= goods.size() - 1) {
                    loadPage(pageNo + 1);
                }
            }
        });
    }

    private Map<String, String> params(String route) {
        return HomeApi.params(view.getHostActivity(), route);
    }
}
