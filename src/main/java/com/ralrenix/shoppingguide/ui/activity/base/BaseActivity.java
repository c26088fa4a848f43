/*
 * Sets a page up in one pass of onCreate. The steps run in order, each once per creation:
 * presenter, intent parsing, layout, ButterKnife binding, view setup and data load. Subclasses
 * supply each step.
 */
package com.ralrenix.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A page that reads its intent before its views are made and loads its data once they are:
 * initPresenter, parseIntent, the layout and its bound views, initViews, loadData.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /** The intent the page was started with. */
    protected Intent intent;
    /** Tells apart the pages of one kind, set by parseIntent. */
    protected String pageTag;

    public abstract void initPresenter();

    protected abstract void parseIntent();

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    protected abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is stored before any hook runs, so initPresenter and parseIntent can already
        // read it.
        intent = getIntent();
        initPresenter();
        // Runs before setContentView, so it must not touch views; it is the place where pageTag
        // gets set.
        parseIntent();
        setContentView(getLayoutId());
        // Binding needs the layout to exist, so initViews is the first hook that can use bound
        // fields.
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding on destroy drops the bound view references this page holds.
        ButterKnife.unbind(this);
    }
}
