/*
 * Robolectric tests for the collect tab (tag "tab4") of IndexActivity, against the StandInApiRule
 * server. showCollectTab writes the login flag and user id into LoginState before the activity is
 * built, so the tab sees that state when it first loads. The controller and activity are kept in
 * fields so a test can drive the lifecycle or read the intents the activity starts. titles() lays
 * out the goods list at a fixed size and returns the title of every bound row in display order.
 */
package com.ralrenix.shoppingguide.page.index.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;
import com.google.gson.JsonObject;
import com.ralrenix.shoppingguide.StandInApiRule;
import com.ralrenix.shoppingguide.page.index.aindex.IndexActivity;
import com.ralrenix.shoppingguide.page.personal.login.UserLoginActivity;
import com.ralrenix.shoppingguide.util.common.LoginState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {

    @Rule
    public StandInApiRule api = new StandInApiRule();

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    private IndexCollectFragment showCollectTab(boolean login) {
        LoginState.setLogin(RuntimeEnvironment.getApplication(), login);
        // Signing in uses user id "1001"; signing out clears the id to an empty string.
        LoginState.setUserId(RuntimeEnvironment.getApplication(), login ? "1001" : "");
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        activity.showTab(4);
        ShadowLooper.idleMainLooper();
        return (IndexCollectFragment) activity.getSupportFragmentManager().findFragmentByTag("tab4");
    }

    private static List<String> titles(IndexCollectFragment collect) {
        RecyclerView list = collect.getGoodsRecyclerView();
        // Exact 480 by 1600 specs give the list a real size, so it creates and binds its rows
        // before they are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_collect_goods_title)).getText().toString());
        }
        return titles;
    }

    private void assertOpened(Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so two calls check two separate
        // starts.
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedOutShowsNotLoginLayoutWhoseButtonOpensLogin() {
        IndexCollectFragment collect = showCollectTab(false);
        assertEquals(View.VISIBLE, collect.getNotLoginLayout().getVisibility());
        // Showing the tab while signed out already starts login once, before any tap; the button
        // tap then starts it a second time.
        assertOpened(UserLoginActivity.class);
        collect.getView().findViewById(R.id.btn_to_login).performClick();
        assertOpened(UserLoginActivity.class);
    }

    @Test
    public void signingInFromTheTabShowsItsGoodsBackOnTheMainScreen() {
        IndexCollectFragment collect = showCollectTab(false);
        // The activity is paused and stopped while the login screen runs, then restarted and
        // resumed, as on return from another screen.
        controller.pause().stop();
        // Confirming login there changes the shared login state that the collect tab reads again
        // when it resumes.
        Robolectric.buildActivity(UserLoginActivity.class).setup().get().findViewById(R.id.btn_login_confirm).performClick();
        controller.restart().resume();
        // The same fragment instance is checked, so it refreshes itself on resume instead of being
        // rebuilt.
        assertEquals(View.GONE, collect.getNotLoginLayout().getVisibility());
        assertEquals(Arrays.asList("纯棉T恤", "保温杯", "蓝牙耳机"), titles(collect));
    }

    @Test
    public void signedInListsThatUsersGoods() {
        IndexCollectFragment collect = showCollectTab(true);
        assertEquals(View.GONE, collect.getNotLoginLayout().getVisibility());
        assertEquals(Arrays.asList("纯棉T恤", "保温杯", "蓝牙耳机"), titles(collect));
    }

    @Test
    public void manageSelectsAndDeletesOnTheStandIn() {
        IndexCollectFragment collect = showCollectTab(true);
        // Manage switches the tab into edit mode: the label changes, the delete bar appears, and
        // the counts show 3 goods, 1 of them invalid.
        collect.getCollectManageLayout().performClick();
        assertEquals("完成", collect.getCollectManageText().getText().toString());
        assertEquals(View.VISIBLE, collect.getCollectDeleteLayout().getVisibility());
        assertEquals("3", collect.getAllNumText().getText().toString());
        assertEquals("1", collect.getInvalidNumText().getText().toString());

        // Selecting only the invalid goods leaves select-all unchecked; the delete then removes
        // that one goods and the invalid count drops to 0.
        collect.getInvalidBaseLayout().performClick();
        assertTrue(collect.getInvalidCheckBox().isChecked());
        assertFalse(collect.getAllCheckBox().isChecked());
        collect.getCollectDeleteLayout().performClick();
        assertEquals(Arrays.asList("纯棉T恤", "蓝牙耳机"), titles(collect));
        assertEquals("0", collect.getInvalidNumText().getText().toString());

        // Select-all followed by delete empties this user's list and sets the total to 0.
        collect.getAllBaseLayout().performClick();
        assertTrue(collect.getAllCheckBox().isChecked());
        collect.getCollectDeleteLayout().performClick();
        assertEquals(0, titles(collect).size());
        assertEquals("0", collect.getAllNumText().getText().toString());
        // The only record left on the server belongs to user "1002", so the deletes touched only
        // the records of the signed-in user "1001".
        List<JsonObject> left = api.server().stored("user/collect");
        assertEquals(1, left.size());
        assertEquals("1002", left.get(0).get("userId").getAsString());
    }
}
