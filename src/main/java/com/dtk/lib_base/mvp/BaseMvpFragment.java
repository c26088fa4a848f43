/*
 * Keeps the presenter for the whole fragment life, from onCreate to onDestroy, while views are
 * bound per view life, from onCreateView to onDestroyView. The presenter therefore survives the
 * view being rebuilt, for example on a return from the back stack, and initView runs again for
 * each new view.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A fragment with a presenter: inflates getLayoutId(), binds the views, then calls initView.
 */
public abstract class BaseMvpFragment extends Fragment {

    private BaseMvpPresenter presenter;

    protected abstract int getLayoutId();

    protected abstract BaseMvpPresenter buildPresenter();

    protected abstract void initView(View view);

    public BaseMvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = buildPresenter();
        if (presenter != null) {
            // The presenter gets the fragment itself and is attached before any view exists, so it
            // must not touch views at attach time.
            presenter.attachView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind resets the bound fields to null, so code running between onDestroyView and
        // onDestroy must not use them.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
