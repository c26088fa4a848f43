/*
 * Binds the three layout views of FragmentGoodsQuestionList. bind looks up each id with
 * findRequiredView, which fails with the given field description if the view is absent, and
 * castView then casts the view to the field's type. unbind sets the same three fields back to
 * null, so the fragment no longer holds those views.
 */
package com.ralrenix.shoppingguide.page.comments;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app503839.R;

public class FragmentGoodsQuestionList$$ViewBinder<T extends FragmentGoodsQuestionList> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.load_status_view, "field 'load_status_view'");
    target.load_status_view = finder.castView(view,  R.id.load_status_view,"field 'load_status_view'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view,  R.id.swipeToLoadLayout,"field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view,  R.id.swipe_target,"field 'swipeTarget'");
  }

  @Override public void unbind(final T target) {
    target.load_status_view = null;
    target.swipeToLoadLayout = null;
    target.swipeTarget = null;
  }
}
