/*
 * Robolectric tests for the pages in the home tab's view pager, against the StandInApiRule server.
 * The pager is the static field IndexHomeNewFragment.viewPager, so page() selects a position on
 * it, idles the looper and asks the HomePageAdapter for the fragment at that position. As the
 * casts show, page 0 is a pick page, pages 1 to 3 are category pages and page 4 is a web column.
 * Several tests edit or fail server routes before a page is first shown, so that the page loads
 * the changed data.
 */
package com.ralrenix.shoppingguide.page.index.home;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralrenix.shoppingguide.StandInApiRule;
import com.ralrenix.shoppingguide.page.index.aindex.IndexActivity;
import com.ralrenix.shoppingguide.page.index.home.adapter.HomePageAdapter;
import com.ralrenix.shoppingguide.page.index.home.presenter.HomePresenter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home pages, each as IndexHomeNewFragment's pager holds it, against the stand-in API.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {

    @Rule
    public StandInApiRule api = new StandInApiRule();

    private ActivityController<IndexActivity> controller;

    /**
     * The activity is built on the first call in a test and reused by later calls, so all pages in
     * one test share one home tab. T comes from the variable being assigned and the cast is
     * unchecked, so a wrong page type fails at that assignment.
     */
    private <T> T page(int position) {
        if (controller == null) {
            controller = Robolectric.buildActivity(IndexActivity.class).setup();
        }
        // No smooth scroll; the idle runs the page's loads before its fragment is returned.
        IndexHomeNewFragment.viewPager.setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
        return (T) ((HomePageAdapter) IndexHomeNewFragment.viewPager.getAdapter()).getFragment(position);
    }

    private static String firstTitle(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // The row is found by adapter position 0 rather than by child index.
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_home_goods_title))
                .getText().toString();
    }

    @Test
    public void pickGoodsShow() {
        HomePickNewFragment pick = page(0);
        assertEquals(4, pick.recyclerNewsArrival.getAdapter().getItemCount());
        assertEquals("纯棉四件套", firstTitle(pick.recyclerNewsArrival));
    }

    @Test
    public void pullToRefreshReloadsThePickPageAndTheHomeState() {
        // A second pick page beside it has a presenter of its own.
        api.server().stored("home/pages").get(1).addProperty("type", 1);
        // The pick goods route fails while page 0 first loads, so the page comes up with its
        // reload view.
        api.server().failRoute("home/pick-goods");
        HomePickNewFragment pick = page(0);
        assertEquals(View.VISIBLE, pick.linearErrorReload.getVisibility());
        api.server().restoreRoute("home/pick-goods");
        // The static hot search list is emptied and the home tab label deselected, so the refresh
        // can be seen to refill the one and reselect the other.
        HomePresenter.hotSearchList.clear();
        controller.get().findViewById(R.id.tv_index_tab_home).setSelected(false);

        // The refresh completes inside this call: refreshing stops, the error view hides, the four
        // goods load, three hot words come back and the home label is selected again.
        pick.mSwipeToLoadLayout.setRefreshing(true);
        assertFalse(pick.mSwipeToLoadLayout.isRefreshing());
        assertEquals(View.GONE, pick.linearErrorReload.getVisibility());
        assertEquals(4, pick.recyclerNewsArrival.getAdapter().getItemCount());
        assertEquals(3, HomePresenter.hotSearchList.size());
        assertTrue(controller.get().findViewById(R.id.tv_index_tab_home).isSelected());
    }

    @Test
    public void aSingleFoundGoodsIsDrawn() {
        // Stored goods 6005 is marked "find" and every other goods "picked" before the page loads.
        for (JsonObject goods : api.server().stored("home/pick-goods")) {
            goods.addProperty("kind", goods.get("id").getAsString().equals("6005") ? "find" : "picked");
        }
        HomePickNewFragment pick = page(0);
        // After switching to the find list, only the single goods marked "find" is drawn.
        pick.getTitleFindLayout().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pick.recyclerNewsArrival.getChildCount());
    }

    @Test
    public void categoryPagesShowOnlyTheirOwnBannerAndNavigation() {
        // Page 2 has its own two navigation entries; page 3's category has no banner and no
        // navigation, so both sections are hidden.
        HomeCategoryNewFragment men = page(2);
        LinearLayout nav = men.getView().findViewById(R.id.linear_home_category_nav);
        assertEquals(2, nav.getChildCount());
        assertEquals("衬衫", ((TextView) nav.getChildAt(0)).getText().toString());
        HomeCategoryNewFragment food = page(3);
        assertEquals(View.GONE, food.getView().findViewById(R.id.linear_home_category_banner).getVisibility());
        assertEquals(View.GONE, food.getView().findViewById(R.id.linear_home_category_nav).getVisibility());
    }

    @Test
    public void categoryPageShowsItsGoodsInTheChosenOrder() {
        HomeCategoryNewFragment category = page(1);
        assertEquals(3, category.recyclerGoodsList.getAdapter().getItemCount());
        assertEquals("碎花连衣裙", firstTitle(category.recyclerGoodsList));
        // The second order option keeps the same three goods but puts a different one first.
        category.orderView.getChildAt(1).performClick();
        assertEquals(3, category.recyclerGoodsList.getAdapter().getItemCount());
        assertEquals("针织开衫", firstTitle(category.recyclerGoodsList));
    }

    @Test
    public void webColumnLoadsItsPageOrShowsTheError() {
        HomeWebColumnFragment column = page(4);
        // The loading view stays up until the web view reports a finished page load.
        assertEquals(View.VISIBLE, column.linearLoading.getVisibility());
        // Robolectric's shadow sends the page-load client callbacks the web view would send.
        shadowOf(column.webviewColumn).performSuccessfulPageLoadClientCallbacks();
        // The refresh fetches the column again; the check reads the data of the last
        // loadDataWithBaseURL call on the web view.
        column.mSwipeToLoadLayout.setRefreshing(true);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(column.webviewColumn).getLastLoadDataWithBaseURL().data.contains("冬季专题"));
        assertEquals(View.GONE, column.linearLoading.getVisibility());

        // With the column route failing, the next refresh shows the reload view.
        api.server().failRoute("home/column");
        column.mSwipeToLoadLayout.setRefreshing(true);
        assertEquals(View.VISIBLE, column.linearErrorReload.getVisibility());
    }

    @Test
    public void pushHandedToThePickPageOpensItsLink() {
        // Builds the activity and shows the pick page, which handles the push.
        page(0);
        Intent push = new Intent(controller.get(), IndexActivity.class);
        push.putExtra("INTENT_FROM_TYPE", "push");
        // A type 13 push with a URL; the pick page answers it with an ACTION_VIEW intent that has
        // that URL as its data.
        push.putExtra("intentBean", new Gson().fromJson("{\"type\":13,\"url\":\"http://127.0.0.1/goods?id=6001\"}",
                IntentDataBean.class));
        // newIntent delivers the push to the running activity, as a second launch would.
        controller.newIntent(push);
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("http://127.0.0.1/goods?id=6001"), opened.getData());
    }
}
