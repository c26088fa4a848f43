/*
 * Base for pages that load lazily. onCreateView only makes rootView. initView runs in
 * onActivityCreated, after the subclass has bound its views. From then on, pager hints and hidden
 * changes go through changeVisible, which reports each real change once. onVisible defaults to
 * lazyLoad, so the page loads every time it becomes shown, and wasVisible lets subclasses tell a
 * first showing from later ones.
 */
package com.ralrenix.shoppingguide.ui.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page that loads its data lazily, once it is shown (in a ViewPager or by show/hide).
 * Subclasses bind their views in onCreateView after super, so initView runs only once onCreateView
 * has returned. onVisible and onInvisible are called once the views are made; a page shown
 * earlier hears of it right after initView.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    /** The host. */
    protected FragmentActivity activity;
    /** The views are made and initView has run. */
    protected boolean prepared;
    /** The page is shown to the user now. */
    protected boolean visible;
    /** The page has been shown at least once. */
    protected boolean wasVisible;

    /** Sets rootView. */
    protected abstract void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    public abstract void initPresenter();

    public abstract void onNewIntent(Intent intent);

    protected abstract void lazyLoad();

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored per instance and never cleared.
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance, before any view exists.
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initContentView(inflater, container, savedInstanceState);
        // Subclasses bind their views after this returns, which is why initView waits for
        // onActivityCreated.
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // Set after initView, so earlier visibility is held back and replayed by the next call.
        prepared = true;
        // A page shown before its views were made hears of it now.
        changeVisible(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // visible keeps its value, so a re-created view that is still shown does not get onVisible
        // again.
        prepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean visibleToUser) {
        super.setUserVisibleHint(visibleToUser);
        changeVisible(visibleToUser && !isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisible(!hidden && getUserVisibleHint());
    }

    /**
     * Calls onVisible or onInvisible when the views are made and the page's visibility changes.
     */
    private void changeVisible(boolean show) {
        // Skips changes before the views are ready and calls that repeat the current state.
        if (!prepared || show == visible) {
            return;
        }
        visible = show;
        if (show) {
            // Set on every showing, so it stays true after the first one.
            wasVisible = true;
            onVisible();
        } else {
            onInvisible();
        }
    }
}
