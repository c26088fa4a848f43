/*
 * Binds the top bar and the web view of the question screen to the activity's fields by id,
 * casting each one, and sets both fields back to null on unbind; both views are required, so a
 * layout missing either id fails at bind time.
 */
package com.ralrenix.shoppingguide.page.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app503839.R;

public class GoodsShareQuestionActivity$$ViewBinder<T extends GoodsShareQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.ad_webview_qs, "field 'webContent'");
    target.webContent = finder.castView(view, R.id.ad_webview_qs, "field 'webContent'");
  }

  @Override
  public void unbind(T target) {
    target.topBar = null;
    target.webContent = null;
  }
}
