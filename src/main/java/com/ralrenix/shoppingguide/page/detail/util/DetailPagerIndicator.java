/*
 * Restyles a fixed list of dot views as a ViewPager page-change listener. The dot for the selected
 * page becomes a 15dp-wide bar, and every other dot becomes 5dp wide. Only page selection is
 * handled; the scroll callbacks do nothing.
 */
package com.ralrenix.shoppingguide.page.detail.util;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.util.common.DisplayUtil;

import java.util.List;

/**
 * @Description: 商品详情 ViewPager 指示器
 */
public class DetailPagerIndicator implements ViewPager.OnPageChangeListener {

    private List<android.view.View> dotViews;
    private int dotCount;

    public DetailPagerIndicator(List<android.view.View> dotViews) {
        this.dotViews = dotViews;
        // The count is captured once, so dots added to or removed from the list later are not
        // reflected.
        this.dotCount = dotViews.size();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // 选中页对应的圆点拉长显示，其余为小圆点
    @Override
    public void onPageSelected(int position) {
        // The modulo wraps page numbers beyond the dot count: with 3 dots, page 7 selects dot 1.
        // With an empty list the loop body never runs, so the modulo is never evaluated.
        for (int i = 0; i < dotCount; i++) {
            if (position % dotCount == i) {
                // A fresh params object replaces the dot's existing params in both branches; only
                // the width and the background differ between them.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                params.leftMargin = DisplayUtil.dp2px(2.5);
                params.rightMargin = DisplayUtil.dp2px(2.5);
                params.height = DisplayUtil.dp2px(5.0);
                params.width = DisplayUtil.dp2px(15.0);
                dotViews.get(i).setLayoutParams(params);
                dotViews.get(i).setBackgroundResource(R.drawable.shape_view_pager_dot_selected);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                params.leftMargin = DisplayUtil.dp2px(2.5);
                params.rightMargin = DisplayUtil.dp2px(2.5);
                params.height = DisplayUtil.dp2px(5.0);
                params.width = DisplayUtil.dp2px(5.0);
                dotViews.get(i).setLayoutParams(params);
                dotViews.get(i).setBackgroundResource(R.drawable.shape_view_pager_dot_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
