/*
 * Robolectric tests for the personal center tab (tag "tab5") of IndexActivity, against the
 * StandInApiRule server. showPersonalTab writes the login flag and user id into LoginState before
 * the activity is built, then shows tab 5 and idles so the user's data loads. nextStarted() takes
 * the next intent the activity started. Entries that need an account open login when signed out,
 * and open their screen or link when signed in.
 */
package com.ralrenix.shoppingguide.page.index.personal;

import android.content.Intent;
import android.view.View;

import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.StandInApiRule;
import com.ralrenix.shoppingguide.page.index.aindex.IndexActivity;
import com.ralrenix.shoppingguide.page.personal.login.UserLoginActivity;
import com.ralrenix.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.ralrenix.shoppingguide.page.point.SignInActivity;
import com.ralrenix.shoppingguide.util.common.LoginState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterFragmentTest {

    @Rule
    public StandInApiRule api = new StandInApiRule();

    private IndexActivity activity;

    private IndexPersonalCenterFragment showPersonalTab(boolean login) {
        LoginState.setLogin(RuntimeEnvironment.getApplication(), login);
        // Signing in uses user id "1001"; signing out clears the id to an empty string.
        LoginState.setUserId(RuntimeEnvironment.getApplication(), login ? "1001" : "");
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.showTab(5);
        ShadowLooper.idleMainLooper();
        return (IndexPersonalCenterFragment) activity.getSupportFragmentManager().findFragmentByTag("tab5");
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void signedOutShowsTheLoginTextWhichOpensLogin() {
        IndexPersonalCenterFragment personal = showPersonalTab(false);
        // While signed out, the name slot shows the login text, and a tap on it opens login.
        assertEquals("登录", personal.getTvPersonalLoginRegister().getText().toString());
        personal.getTvPersonalLoginRegister().performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signedInShowsTheUsersNameAndPoints() {
        IndexPersonalCenterFragment personal = showPersonalTab(true);
        // The skeleton placeholder hides once the user's data arrives; the name and the point
        // figures then come from the server, with both monthly estimates shown to two decimals.
        assertEquals(View.GONE, personal.getSkeletonRoot().getVisibility());
        assertEquals("小米粒", personal.getTvPersonalLoginRegister().getText().toString());
        assertEquals("1280", personal.getTvPersonalModulePointInfoNum().getText().toString());
        assertEquals("35.60", personal.getTvPersonalModulePointInfoEstimateThisMonth().getText().toString());
        assertEquals("120.00", personal.getTvPersonalModulePointInfoEstimateLastMonth().getText().toString());
        // The reminder for not having signed in stays hidden for this user.
        assertEquals(View.GONE, personal.getLinearNotSignRemind().getVisibility());
    }

    @Test
    public void gridsFillAndAToolOpensItsLink() {
        IndexPersonalCenterFragment personal = showPersonalTab(true);
        // The TkTools grid gets two entries, and of the two activity sections only the config one
        // is shown.
        assertEquals(2, personal.getGridPersonalCenterTkTools().getAdapter().getCount());
        assertEquals(View.GONE, personal.getLinearPersonalCenterActivityBase().getVisibility());
        assertEquals(View.VISIBLE, personal.getLinearPersonalCenterConfigActBase().getVisibility());
        // Tool item 1 carries a link and opens it with an ACTION_VIEW intent.
        personal.getGridPersonalCenterTools().performItemClick(null, 1, 1);
        Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://m.shop.example/service", opened.getDataString());
    }

    @Test
    public void settingsEntryOpensSettings() {
        IndexPersonalCenterFragment personal = showPersonalTab(false);
        // The settings entry opens settings even while signed out.
        personal.getView().findViewById(R.id.linear_personal_to_setting).performClick();
        assertEquals(UserSettingNewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signedOutAnEntryOpensLogin() {
        // While signed out, the order entry opens login instead of the order link.
        showPersonalTab(false).getLinearToMyOrder().performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signedInSignInEntryOpensSignIn() {
        showPersonalTab(true).getLinearPersonalSignIn().performClick();
        assertEquals(SignInActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signedInCollectEntryShowsTheCollectTab() {
        // The collect entry switches the activity to the collect tab rather than opening a new
        // screen; the idle lets the tab change finish.
        showPersonalTab(true).getLinearToCollect().performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tab4").isVisible());
    }

    @Test
    public void signedInOrderEntryOpensItsLink() {
        // When signed in, the order entry opens its link with an ACTION_VIEW intent.
        showPersonalTab(true).getLinearToMyOrder().performClick();
        Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://m.shop.example/orders", opened.getDataString());
    }
}
