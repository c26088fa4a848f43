/*
 * Splits page setup between onCreate and onPostCreate for pages that hold fragments. onCreate ends
 * after the layout is set and bound. Any code a subclass runs in onCreate after super therefore
 * comes before initViews and onFinishLoad.
 */
package com.ralrenix.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A page that holds fragments. onCreate makes and binds the views (subclasses look up more views in
 * their onCreate after super); initViews and onFinishLoad run after the subclass's onCreate has
 * finished, so they see those views too.
 */
public abstract class BaseFgActivity extends AppCompatActivity implements View.OnClickListener {

    /** The intent the page was started with. */
    protected Intent intent;

    public abstract void initPresenter();

    protected abstract void onPrepare();

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    protected abstract void onFinishLoad();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        initPresenter();
        onPrepare();
        setContentView(getLayoutId());
        // Setup stops at binding; the remaining hooks wait for onPostCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate comes after the whole of onCreate has returned, so initViews sees every
        // view the subclass looked up; onFinishLoad runs last.
        initViews(savedInstanceState);
        onFinishLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bound view references when the page is destroyed.
        ButterKnife.unbind(this);
    }
}
