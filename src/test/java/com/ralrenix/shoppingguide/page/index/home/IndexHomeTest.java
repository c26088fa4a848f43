/*
 * Robolectric tests for the home tab shell, the fragment tagged "tab0" that IndexActivity shows
 * when it starts without a showTab call. start() builds the activity, idles the looper so the home
 * pages request finishes, and keeps the controller, the activity and the fragment for the test.
 * nextStarted() takes the next intent the activity started. The pager and the category popup flag
 * are static fields of IndexHomeNewFragment and are read from the class.
 */
package com.ralrenix.shoppingguide.page.index.home;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dtk.lib_base.entity.IntentDataBean;
import com.google.gson.Gson;
import com.ralrenix.shoppingguide.StandInApiRule;
import com.ralrenix.shoppingguide.page.index.aindex.IndexActivity;
import com.ralrenix.shoppingguide.page.index.home.adapter.HomePageAdapter;
import com.ralrenix.shoppingguide.page.personal.login.UserLoginActivity;
import com.ralrenix.shoppingguide.page.personal.msg.MessageActivity;
import com.ralrenix.shoppingguide.page.point.SignInActivity;
import com.ralrenix.shoppingguide.util.common.LoginState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab shell, through IndexActivity and the stand-in API.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexHomeTest {

    @Rule
    public StandInApiRule api = new StandInApiRule();

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private IndexHomeNewFragment home;

    private void start() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        ShadowLooper.idleMainLooper();
        activity = controller.get();
        home = (IndexHomeNewFragment) activity.getSupportFragmentManager().findFragmentByTag("tab0");
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homePagesAndTabNamesLoad() {
        start();
        // Five home pages give five pager pages and five tab labels; label 2 carries page 2's
        // name, and page 0 is a pick page.
        assertEquals(5, IndexHomeNewFragment.viewPager.getAdapter().getCount());
        // Child 0 of the tab layout holds one view per tab.
        LinearLayout tabs = (LinearLayout) home.getTabLayout().getChildAt(0);
        assertEquals(5, tabs.getChildCount());
        assertEquals("男装", ((TextView) tabs.getChildAt(2)).getText().toString());
        assertTrue(((HomePageAdapter) IndexHomeNewFragment.viewPager.getAdapter()).getFragment(0) instanceof HomePickNewFragment);
    }

    @Test
    public void assignedHotWordShowsAndSearchStartsWithIt() {
        start();
        // The search box shows the hot word the server assigned.
        assertEquals("保温杯", home.tv_index_home_search_recommend.getText().toString());
        ResolveInfo search = new ResolveInfo();
        search.activityInfo = new ActivityInfo();
        search.activityInfo.packageName = "search.app";
        search.activityInfo.name = "search.app.Search";
        // Registers an activity for ACTION_SEARCH so that the package manager can resolve the
        // search intent the tap sends.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEARCH), search);
        home.linear_index_home_search_base.performClick();
        Intent started = nextStarted();
        assertEquals(Intent.ACTION_SEARCH, started.getAction());
        // The search starts with the shown hot word as its query.
        assertEquals("保温杯", started.getStringExtra(SearchManager.QUERY));
    }

    @Test
    public void messageAndSignTapsAskToSignInFirst() {
        start();
        // While signed out, both the message and the sign entries open login instead.
        home.linear_index_home_msg_base.performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.relative_index_home_sign_base.performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Login state is read on each tap, so setting it here changes what the same views open
        // without a restart.
        LoginState.setLogin(activity, true);
        home.linear_index_home_msg_base.performClick();
        Intent message = nextStarted();
        assertEquals(MessageActivity.class.getName(), message.getComponent().getClassName());
        // The message screen opens with an intentBean extra.
        assertNotNull(message.getSerializableExtra("intentBean"));
        home.relative_index_home_sign_base.performClick();
        assertEquals(SignInActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void categoryPopupSwitchesPagesAndClosesOnBack() {
        start();
        home.linear_index_home_category_pick_open.performClick();
        // Opening the category popup sets the static categoryOpen flag, and its grid has one entry
        // per home page.
        assertTrue(IndexHomeNewFragment.categoryOpen);
        assertEquals(5, home.getCategoryGrid().getAdapter().getCount());
        // Picking grid position 2 moves the pager to page 2 and closes the popup.
        home.getCategoryGrid().performItemClick(null, 2, 2);
        assertEquals(2, IndexHomeNewFragment.viewPager.getCurrentItem());
        assertFalse(IndexHomeNewFragment.categoryOpen);

        home.linear_index_home_category_pick_open.performClick();
        // With the popup open, the activity consumes the back key by returning true and closes the
        // popup instead of leaving.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(IndexHomeNewFragment.categoryOpen);
    }

    @Test
    public void pushOfTypeSixSelectsThatCategoryPage() {
        start();
        Intent push = new Intent(activity, IndexActivity.class);
        push.putExtra("INTENT_FROM_TYPE", "push");
        // A type 6 push carries a page index in url, so "3" selects pager page 3.
        push.putExtra("intentBean", new Gson().fromJson("{\"type\":6,\"url\":\"3\"}", IntentDataBean.class));
        controller.newIntent(push);
        assertEquals(3, IndexHomeNewFragment.viewPager.getCurrentItem());
    }

    @Test
    public void failedHomeLoadShowsErrorAndReloadRecovers() {
        // The home pages route fails from the first load, so the shell starts on its reload view.
        api.server().failRoute("home/pages");
        start();
        assertEquals(View.VISIBLE, home.linearErrorReload.getVisibility());
        api.server().restoreRoute("home/pages");
        // With the route restored, reload fetches the pages again, hides the error and fills all
        // five pages.
        home.btnErrorReload.performClick();
        assertEquals(View.GONE, home.linearErrorReload.getVisibility());
        assertEquals(5, IndexHomeNewFragment.viewPager.getAdapter().getCount());
    }
}
