/*
 * Ties one presenter and a set of RxJava subscriptions to the life of the activity. The presenter
 * is built and attached before initViews, so subclasses can call getPresenter() there. onDestroy
 * first cancels everything added with addDisposable, then detaches the presenter, which cancels
 * its own requests, and only then unbinds the views, so no pending reply reaches a destroyed page.
 */
package com.dtk.lib_base.mvp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dtk.lib_base.statusbar.StatusBarHelper;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * An activity with a presenter: sets getLayoutId(), binds the views, applies the default status bar
 * unless useDefaultConfig() says no, attaches the presenter, then calls initViews.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends AppCompatActivity {

    protected Context context;
    private P presenter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initViews();

    /**
     * True (the default) gives the page a white status bar with dark icons.
     */
    protected boolean useDefaultConfig() {
        return true;
    }

    public P getPresenter() {
        return presenter;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        // Must follow setContentView: the bound fields stay null until this call, and initViews
        // relies on them.
        ButterKnife.bind(this);
        if (useDefaultConfig()) {
            StatusBarHelper.setStatusBarColor(this, Color.WHITE);
            StatusBarHelper.setStatusBarLightMode(this);
        }
        presenter = createPresenter();
        // createPresenter may return null for a page without one; getPresenter then returns null.
        if (presenter != null) {
            presenter.attachView(this);
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        // clear() disposes every subscription added so far but leaves the container usable.
        disposables.clear();
        if (presenter != null) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
