/*
 * Starts BrandActivity against the rule's server and checks the tabs, each tab's brand list,
 * pull-to-refresh, reload after failures, back, and that two instances keep separate views. The
 * helpers bind every adapter row by hand and turn it into text.
 */
package com.ralrenix.shoppingguide.page.brand;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.StandInApiRule;
import com.ralrenix.shoppingguide.page.brand.adapter.BrandListAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {

    @Rule
    public StandInApiRule api = new StandInApiRule();

    private BrandActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class)
                .putExtra("intent_title", "Brands");
        BrandActivity activity = Robolectric.buildActivity(BrandActivity.class, intent).setup().get();
        // Draining the main looper delivers the data replies before any assertion runs.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static BrandCategoryListFragment page(BrandActivity activity, int index) {
        return (BrandCategoryListFragment) ((FragmentPagerAdapter) activity.getViewPager().getAdapter()).getItem(index);
    }

    /** Each brand row as the list binds it: its name and the prices of its hot goods. */
    private static List<String> rows(BrandCategoryListFragment page) {
        RecyclerView list = page.getRecyclerList();
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row gets a fresh holder of view type 0 and is bound directly, so rows can be
            // read even if the list never laid them out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            StringBuilder row = new StringBuilder(text(holder.itemView, R.id.tv_brand_name));
            ViewGroup goods = (ViewGroup) holder.itemView.findViewById(R.id.linear_brand_hot_goods);
            // Hot-goods prices are appended in child order after single spaces, giving rows such
            // as "name ¥a ¥b".
            for (int g = 0; g < goods.getChildCount(); g++) {
                row.append(' ').append(text(goods.getChildAt(g), R.id.tv_brand_goods_price));
            }
            rows.add(row.toString());
        }
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int tabCount(BrandActivity activity) {
        // The tab strip is the TabLayout's first child, so its child count is the number of tabs.
        return ((ViewGroup) activity.getTabLayout().getChildAt(0)).getChildCount();
    }

    @Test
    public void startedWithATitleShowsThePageTabsAndTheFirstTabBrands() {
        BrandActivity activity = start();
        // The loaded page title is expected to replace the title from the extra.
        assertEquals("品牌特卖", activity.getTitleView().getText().toString());
        assertEquals(3, tabCount(activity));
        assertEquals(Arrays.asList("青禾 ¥59.9 ¥29", "山岚 ¥199"), rows(page(activity, 0)));
    }

    @Test
    public void eachTabListsOnlyItsOwnBrandsWithTheirHotGoods() {
        BrandActivity activity = start();
        // Switching pages posts work to the main looper, which is drained before tab 1's rows are
        // read.
        activity.getViewPager().setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("露白 ¥89 ¥45.5 ¥129"), rows(page(activity, 1)));
    }

    @Test
    public void pullToRefreshReloadsAndAFailedListRecoversOnReload() {
        BrandCategoryListFragment page = page(start(), 0);
        ((BrandListAdapter) page.getRecyclerList().getAdapter()).setList(new ArrayList<>());
        // The test expects setRefreshing(true) to run the load synchronously and to end with the
        // spinner off.
        page.getSwipeLayout().setRefreshing(true);
        assertFalse(page.getSwipeLayout().isRefreshing());
        assertEquals(2, rows(page).size());

        // With the base pointed at an address that fails, the refresh must still stop the spinner
        // and show the error view.
        System.setProperty("shop.api.base", "http://127.0.0.1:1/");
        page.getSwipeLayout().setRefreshing(true);
        assertFalse(page.getSwipeLayout().isRefreshing());
        assertEquals(View.VISIBLE, page.getErrorLayout().getVisibility());
        // Restoring the server's base before the reload click lets the error view hide and the two
        // rows return.
        System.setProperty("shop.api.base", api.server().baseUrl());
        page.getErrorButton().performClick();
        assertEquals(View.GONE, page.getErrorLayout().getVisibility());
        assertEquals(2, rows(page).size());
    }

    @Test
    public void aSecondBrandPageLeavesTheFirstItsOwnViews() {
        BrandActivity first = start();
        start();
        // A second BrandActivity must not change which view pager the first one refers to.
        assertSame(first.findViewById(R.id.viewpager), first.getViewPager());
    }

    @Test
    public void backFinishes() {
        BrandActivity activity = start();
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedLoadShowsTheReloadViewAndReloadRecovers() {
        // Set before start so that the first load fails, leaving the title as the intent's extra.
        System.setProperty("shop.api.base", "http://127.0.0.1:1/");
        BrandActivity activity = start();
        assertEquals("Brands", activity.getTitleView().getText().toString());
        assertEquals(View.VISIBLE, activity.getErrorReloadLayout().getVisibility());
        assertEquals(View.GONE, activity.getLoadingLayout().getVisibility());

        System.setProperty("shop.api.base", api.server().baseUrl());
        activity.getErrorReloadButton().performClick();
        // A successful reload brings back the three tabs and tab 0's two brands.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.getErrorReloadLayout().getVisibility());
        assertEquals(3, tabCount(activity));
        assertEquals(2, rows(page(activity, 0)).size());
    }
}
