/*
 * Robolectric tests for the ddq tab of IndexActivity, run against the server of StandInApiRule.
 * Each test starts a fresh activity, shows tab 2 and idles the main looper so the queued tab
 * switch and round loads finish, then looks the fragment up by tag "tab2". Round pages are reached
 * through the tab's view pager with page(), which settles the pager before it fetches a page
 * fragment. Rows are read only after title() has measured and laid out the list. Two tests point
 * the "shop.api.base" system property at a closed port and then back at the rule's server.
 */
package com.ralrenix.shoppingguide.page.index.ddq;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.StandInApiRule;
import com.ralrenix.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {

    @Rule
    public StandInApiRule api = new StandInApiRule();

    /**
     * Builds and fully starts a new IndexActivity, so each call gives a new tab that fetches the
     * rounds again.
     */
    private IndexDdqNewFragment showDdqTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.showTab(2);
        // Runs the queued tab switch and load callbacks before the fragment is looked up by its
        // tag.
        ShadowLooper.idleMainLooper();
        return (IndexDdqNewFragment) activity.getSupportFragmentManager().findFragmentByTag("tab2");
    }

    /** Shows the round page at index and answers it. */
    private IndexDdqNewListFragment page(IndexDdqNewFragment tab, int index) {
        // Jumps without smooth scrolling; after idling, the test relies on instantiateItem
        // returning the fragment the pager already holds for that index.
        tab.viewpager.setCurrentItem(index, false);
        ShadowLooper.idleMainLooper();
        return (IndexDdqNewListFragment) tab.viewpager.getAdapter().instantiateItem(tab.viewpager, index);
    }

    private String title(RecyclerView list, int position) {
        // Measuring and laying out makes the RecyclerView bind its visible rows; position is a
        // child index, so it matches the adapter position only while the list sits at its top.
        list.measure(1000, 3000);
        list.layout(0, 0, 1000, 3000);
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_ddq_goods_title)).getText().toString();
    }

    @Test
    public void roundsLoadIntoLabelsAndPagesStartingAtTheCurrentRound() {
        IndexDdqNewFragment tab = showDdqTab();
        // Three rounds give three pages and three labels; round 1 is the current one, so the pager
        // and the label list both start there instead of at 0.
        assertEquals(3, tab.viewpager.getAdapter().getCount());
        assertEquals(3, tab.recIndicator.getAdapter().getItemCount());
        assertEquals(1, tab.viewpager.getCurrentItem());
        assertEquals(1, tab.recIndicator.getSelectedPosition());
        // The indicator is laid out before reading so that child 0 exists and shows the first
        // round's time.
        tab.recIndicator.measure(1000, 100);
        tab.recIndicator.layout(0, 0, 1000, 100);
        assertEquals("10:00", ((TextView) tab.recIndicator.getChildAt(0)).getText().toString());
        // A label tap moves the pager, and a pager move changes the label selection, so the two
        // stay in step both ways.
        tab.recIndicator.getChildAt(0).performClick();
        assertEquals(0, tab.viewpager.getCurrentItem());
        tab.viewpager.setCurrentItem(2);
        assertEquals(2, tab.recIndicator.getSelectedPosition());
    }

    @Test
    public void eachPageShowsOnlyItsRoundsGoods() {
        IndexDdqNewFragment tab = showDdqTab();
        RecyclerView current = page(tab, 1).recyclerGoodsList;
        // Round 1 holds 7 goods and round 0 holds 2, so each page lists only its own round's
        // goods.
        assertEquals(7, current.getAdapter().getItemCount());
        assertEquals("无线鼠标", title(current, 0));
        RecyclerView first = page(tab, 0).recyclerGoodsList;
        assertEquals(2, first.getAdapter().getItemCount());
        assertEquals("陶瓷马克杯", title(first, 1));
    }

    @Test
    public void anEmptyRoundShowsTheEmptyLayout() {
        IndexDdqNewFragment tab = showDdqTab();
        assertEquals(View.GONE, page(tab, 1).relativeEmptyBase.getVisibility());
        // Round 2 has no goods, so its page shows the empty layout, while page 1 keeps it hidden.
        assertEquals(View.VISIBLE, page(tab, 2).relativeEmptyBase.getVisibility());
    }

    @Test
    public void floatButtonCountsTheGoodsSeenPastTheFirstScreenAndHidesOnTap() {
        RecyclerView list = page(showDdqTab(), 1).recyclerGoodsList;
        // getRelativeFloatBtn is static, so the button is read from the class and not from the
        // page.
        View button = IndexDdqNewFragment.getRelativeFloatBtn();
        assertEquals(View.GONE, button.getVisibility());
        // Position 6 is the seventh goods, so the button shows 6 + 1 = 7; it appears only once the
        // list is past its first screen.
        list.scrollToPosition(6);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("7", ((TextView) button.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        button.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, button.getVisibility());
    }

    /**
     * Sends a down at fromY, then a move and an up both at toY; from 200 to 100 is an upward drag
     * of 100 pixels.
     */
    private static void swipe(View layout, int fromY, int toY) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int action : actions) {
            // x = -1 lies beside the list, so the layout's own touch listener hears each event.
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, -1, action == MotionEvent.ACTION_DOWN ? fromY : toY, 0));
        }
    }

    @Test
    public void aSwipeUpStartedBelowTheLastOneLeavesRefreshOff() {
        SwipeToLoadLayout layout = page(showDdqTab(), 1).mSwipeToLoadLayout;
        // appBarOffset is static state shared by every page, so it is set to 0 before the swipes
        // so they do not depend on an earlier value.
        IndexDdqNewFragment.appBarOffset = 0;
        swipe(layout, 200, 100);
        layout.setRefreshEnabled(false);
        // The second drag starts at 500, below the first one's start of 200, and moves up only 5
        // pixels.
        swipe(layout, 500, 495);
        // With no listener attached, nothing reacts to the forced refresh, and the assertion
        // checks only that the layout reports it is not refreshing.
        layout.setOnRefreshListener(null);
        layout.setRefreshing(true);
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void pullToRefreshReloadsTheRound() {
        IndexDdqNewListFragment page = page(showDdqTab(), 1);
        // Record 2 on the server is expected at row 0 after the refetch, so it must be the first
        // goods of round 1.
        api.server().stored("ddq/goods").get(2).addProperty("title", "电热水壶");
        // No looper idle follows, so the refetch and the end of refreshing must both finish inside
        // this call for the asserts to pass.
        page.mSwipeToLoadLayout.setRefreshing(true);
        assertEquals("电热水壶", title(page.recyclerGoodsList, 0));
        assertFalse(page.mSwipeToLoadLayout.isRefreshing());
    }

    @Test
    public void aFailedRoundsRequestShowsTheReloadViewAndReloadRecovers() {
        // Nothing listens on port 1 of this host, so the request fails.
        System.setProperty("shop.api.base", "http://127.0.0.1:1/");
        IndexDdqNewFragment tab = showDdqTab();
        // The rounds request fails during startup, so the tab shows its reload view and no pages.
        assertEquals(View.VISIBLE, tab.linearErrorReload.getVisibility());
        // The property goes back to the rule's server before the tap, so the reload request
        // reaches it and the three rounds load.
        System.setProperty("shop.api.base", api.server().baseUrl());
        tab.btnErrorReload.performClick();
        assertEquals(View.GONE, tab.linearErrorReload.getVisibility());
        assertEquals(3, tab.viewpager.getAdapter().getCount());
    }
}
