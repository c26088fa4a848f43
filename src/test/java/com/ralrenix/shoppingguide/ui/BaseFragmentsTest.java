/*
 * Robolectric tests that run the app's two base fragment classes inside a real FragmentActivity
 * and record which hooks fire, in order and with what state. Page, a BaseFragment, is added hidden
 * or already hinted visible, and then its user-visible hint is toggled. Tab, a BaseChildFragment,
 * is added and then hidden and shown by fragment transactions. Each test compares the whole calls
 * list, so a missing, extra or reordered hook fails it.
 */
package com.ralrenix.shoppingguide.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrenix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ralrenix.shoppingguide.ui.fragment.base.BaseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The base fragments run their hooks as the real lifecycle and the page's visibility change.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentsTest {

    /** A pager page; like the app's pages it looks up its view after super.onCreateView. */
    public static class Page extends BaseFragment {
        /**
         * Hook log in call order; each entry embeds the state the hook saw, so one list comparison
         * checks order and state together.
         */
        final List<String> calls = new ArrayList<>();
        TextView text;

        @Override
        protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // simple_list_item_1 is a platform layout whose only view is a TextView with id text1,
            // so the test needs no app resources.
            rootView = inflater.inflate(android.R.layout.simple_list_item_1, container, false);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            // The expected "initView true true" means initView must run after this lookup has
            // finished, not from inside super.onCreateView.
            text = (TextView) view.findViewById(android.R.id.text1);
            return view;
        }

        @Override
        protected void initView() {
            // Records whether the view lookup and the base's activity field were already set when
            // initView ran.
            calls.add("initView " + (text != null) + " " + (activity != null));
        }

        @Override
        public void initPresenter() {
            calls.add("initPresenter");
        }

        @Override
        public void onNewIntent(Intent intent) {
        }

        @Override
        protected void lazyLoad() {
            // Logs the base's visible, prepared and wasVisible flags as they stand when the load
            // fires.
            calls.add("lazyLoad " + visible + " " + prepared + " " + wasVisible);
        }

        @Override
        protected void onInvisible() {
            calls.add("onInvisible");
        }
    }

    /** A main-screen tab; its views are bound by the base through Tab$$ViewBinder. */
    public static class Tab extends BaseChildFragment {
        final List<String> calls = new ArrayList<>();
        TextView text;

        @Override
        protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            rootView = inflater.inflate(android.R.layout.simple_list_item_1, container, false);
        }

        @Override
        protected void initView() {
            calls.add("initView " + (text != null) + " " + (activity != null));
        }

        @Override
        public void onNewIntent(Intent intent) {
        }

        @Override
        protected void lazyLoad() {
            // Unlike Page, Tab logs isVisibleToUser and isViewCreated, the flags its base class
            // keeps.
            calls.add("lazyLoad " + isVisibleToUser + " " + isViewCreated);
        }

        @Override
        protected void onInvisible() {
            calls.add("onInvisible " + isViewCreated);
        }
    }

    /**
     * ButterKnife finds a binder by the target's binary name plus "$$ViewBinder"; both classes are
     * nested here, so BaseFragmentsTest$Tab and BaseFragmentsTest$Tab$$ViewBinder still line up.
     */
    public static class Tab$$ViewBinder implements ButterKnife.ViewBinder<Tab> {
        @Override
        public void bind(ButterKnife.Finder finder, Tab target, Object source) {
            // findRequiredView fails with the "field 'text'" description if text1 is missing, so a
            // bad layout stops the test at once.
            View view = finder.findRequiredView(source, android.R.id.text1, "field 'text'");
            target.text = finder.castView(view, android.R.id.text1, "field 'text'");
        }

        @Override
        public void unbind(Tab target) {
            target.text = null;
        }
    }

    private FragmentActivity host;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so fragments added later go
        // straight to the resumed state.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void add(Fragment fragment) {
        // commitNow runs the transaction synchronously, so every hook has already run when add
        // returns and the assertions can follow at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @Test
    public void pageLoadsOnlyOnceShownAndHearsWhenLeft() {
        Page page = new Page();
        // Hidden before it is added, so adding alone must give initPresenter then initView and no
        // lazyLoad.
        page.setUserVisibleHint(false);
        add(page);
        assertEquals(Arrays.asList("initPresenter", "initView true true"), page.calls);

        // Shown then hidden: exactly one lazyLoad with all three flags true, then one onInvisible.
        page.setUserVisibleHint(true);
        page.setUserVisibleHint(false);
        assertEquals(Arrays.asList("initPresenter", "initView true true", "lazyLoad true true true",
                "onInvisible"), page.calls);
    }

    @Test
    public void hintGivenBeforeAttachIsHandedOnOnce() {
        Page page = new Page();
        // Before attach the hint must log nothing; after add, the repeated true hint must not give
        // a second lazyLoad, so only one is expected.
        page.setUserVisibleHint(true);
        assertTrue(page.calls.isEmpty());
        add(page);
        page.setUserVisibleHint(true);
        assertEquals(Arrays.asList("initPresenter", "initView true true", "lazyLoad true true true"),
                page.calls);
    }

    @Test
    public void tabBindsItsViewsAndFollowsItsHiddenState() {
        Tab tab = new Tab();
        add(tab);
        // Hide and show go through the fragment manager, not setUserVisibleHint; unlike Page, Tab
        // is expected to load again each time it is shown.
        host.getSupportFragmentManager().beginTransaction().hide(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(tab).commitNow();
        assertEquals(Arrays.asList("initView true true", "lazyLoad true true", "onInvisible true",
                "lazyLoad true true"), tab.calls);
    }
}
