/*
 * Base for tabs that load lazily. The tab makes and binds its views in onCreateView and sets them
 * up in onActivityCreated. From then on, changeVisible turns visibility hints and hidden changes
 * into onVisible or onInvisible calls, and onVisible defaults to lazyLoad. The shown tab also
 * reloads each time the screen returns from the background. The host sits in a static field shared
 * by all instances, and any instance's detach sets it to null for all of them.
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

import butterknife.ButterKnife;

/**
 * A tab of the main screen. Like BaseFragment, but binds the views itself and keeps the host in a
 * static field, which the tabs read from static methods, until the tab is detached.
 */
public abstract class BaseChildFragment extends Fragment {

    /**
     * Static, so every tab reads the host most recently attached; it is null after any tab
     * detaches.
     */
    protected static FragmentActivity activity;
    protected View rootView;
    /** The views are made; the tab may load. */
    protected boolean isPrepared;
    /** The tab is shown to the user now. */
    protected boolean isVisibleToUser;
    /** The views are made and initView has run. */
    protected boolean isViewCreated;
    /** The screen has gone to the back since the tab was made. */
    private boolean paused;

    /** Sets rootView. */
    protected abstract void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    public void initPresenter() {
    }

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
        activity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initContentView(inflater, container, savedInstanceState);
        // Binding and the return value both use rootView, so initContentView must have set it.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flags are still false while initView runs, so a visibility change during it is not
        // reported; the line below catches up.
        initView();
        isPrepared = true;
        isViewCreated = true;
        // A tab shown before its views were made hears of it now.
        changeVisible(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back to the front (e.g. from signing in), the tab shown refreshes; its first showing ran in onActivityCreated.
        if (paused && isVisibleToUser) {
            // paused is never reset, so after the first pause every resume of a shown tab calls
            // onVisible again.
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that later resumes are returns from the background, not the first start.
        paused = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flags keeps changeVisible away from destroyed views. isVisibleToUser keeps
        // its value, so a re-created view that is still shown gets no new onVisible.
        isPrepared = false;
        isViewCreated = false;
    }

    @Override
    public void setUserVisibleHint(boolean visibleToUser) {
        super.setUserVisibleHint(visibleToUser);
        // A tab counts as shown only if the hint is on and it is not hidden; for example, hint
        // true while hidden gives false.
        changeVisible(visibleToUser && !isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisible(!hidden && getUserVisibleHint());
    }

    /**
     * Calls onVisible or onInvisible when the views are made and the tab's visibility changes.
     */
    private void changeVisible(boolean show) {
        // Repeats of the current state do nothing, so each show or hide is reported once.
        if (!isViewCreated || show == isVisibleToUser) {
            return;
        }
        isVisibleToUser = show;
        if (show) {
            onVisible();
        } else {
            onInvisible();
        }
    }
}
