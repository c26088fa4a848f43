package com.dtk.lib_base.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view of a page while it lives and the requests it runs; detaching drops the view and
 * cancels the requests, so no reply reaches a page that is gone.
 */
public class BaseMvpPresenter {

    /**
     * Kept as Object so any page can attach; BasePresenter casts it to its view type.
     */
    private Object view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(Object view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        // After this, getView returns null, so callbacks must check it; clear() leaves later
        // addDisposable calls working.
        disposables.clear();
    }

    public Object getView() {
        return view;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
