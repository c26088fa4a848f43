/*
 * Looks up each required view of the poster-making screen in the given source, casts it and stores
 * it in the matching field of the activity, then clears those fields again on unbind. The confirm
 * layout also gets a debouncing click listener that calls savePictures, so rapid repeated taps do
 * not start several saves. The checkbox id comes from another library's R class rather than the
 * app's own, so the layout must contain a view carrying that exact id.
 */
package com.ralrenix.shoppingguide.page.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app503839.R;

public class GoodsSharePosterMakeActivity$$ViewBinder<T extends GoodsSharePosterMakeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when an id is absent, so each of these
    // eight views must exist in the layout before the activity can bind.
    View view;
    view = finder.findRequiredView(source, R.id.tv_indicator, "field 'tvIndicator'");
    target.tvIndicator = finder.castView(view, R.id.tv_indicator, "field 'tvIndicator'");
    view = finder.findRequiredView(source, R.id.rv_goods_pics, "field 'rvGoodsPics'");
    target.rvGoodsPics = finder.castView(view, R.id.rv_goods_pics, "field 'rvGoodsPics'");
    view = finder.findRequiredView(source, R.id.layout_goods_content, "field 'layoutGoodsContent'");
    target.layoutGoodsContent = finder.castView(view, R.id.layout_goods_content, "field 'layoutGoodsContent'");
    view = finder.findRequiredView(source, R.id.layout_bottom_confirm, "field 'layoutBottomConfirm' and method 'savePictures'");
    target.layoutBottomConfirm = finder.castView(view, R.id.layout_bottom_confirm, "field 'layoutBottomConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePictures();
      }
    });
    view = finder.findRequiredView(source, com.alibaba.alibclinkpartner.R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, com.alibaba.alibclinkpartner.R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.image_left_back, "field 'imageLeftBack'");
    target.imageLeftBack = finder.castView(view, R.id.image_left_back, "field 'imageLeftBack'");
    view = finder.findRequiredView(source, R.id.tv_goods_list_title, "field 'tvGoodsListTitle'");
    target.tvGoodsListTitle = finder.castView(view, R.id.tv_goods_list_title, "field 'tvGoodsListTitle'");
    view = finder.findRequiredView(source, R.id.ll_title_bar, "field 'llTitleBar'");
    target.llTitleBar = finder.castView(view, R.id.ll_title_bar, "field 'llTitleBar'");
  }

  @Override
  public void unbind(T target) {
    // Releases the references set in bind, so the activity holds none of these views after
    // unbinding.
    target.tvIndicator = null;
    target.rvGoodsPics = null;
    target.layoutGoodsContent = null;
    target.layoutBottomConfirm = null;
    target.checkbox = null;
    target.imageLeftBack = null;
    target.tvGoodsListTitle = null;
    target.llTitleBar = null;
  }
}
