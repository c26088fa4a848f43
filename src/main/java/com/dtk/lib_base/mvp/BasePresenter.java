/*
 * Narrows getView to V with an unchecked cast; a page of another type fails only where the result
 * is used.
 */
package com.dtk.lib_base.mvp;

/**
 * A presenter whose view has the type V.
 */
public class BasePresenter<V> extends BaseMvpPresenter {

    @SuppressWarnings("unchecked")
    @Override
    public V getView() {
        return (V) super.getView();
    }
}
