/*
 * Fades a view's background in as content scrolls, turning the scroll offset into an alpha over a
 * fixed distance in dp.
 */
package com.ralrenix.shoppingguide.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ralrenix.shoppingguide.util.common.DisplayUtil;

/**
 * 滑动渐变：顶部视图的背景随滑动距离从透明变为不透明
 */
public class ScrollParallaxUtil {

    private static final double FADE_DISTANCE_DP = 100;

    public static void updateOnScroll(Context context, int t, int oldt, View view) {
        if (t == oldt) {
            return;
        }
        Drawable background = view.getBackground();
        if (background == null) {
            return;
        }
        int distance = DisplayUtil.dp2px(FADE_DISTANCE_DP);
        // Alpha grows linearly and stops at 255. At density 2 the distance is 200 px, so t = 100
        // gives 100 * 255 / 200 = 127, and any t of 200 or more gives 255.
        int alpha = t <= 0 ? 0 : Math.min(255, t * 255 / distance);
        // mutate() keeps the alpha change from reaching other views whose drawables share the same
        // constant state.
        background.mutate().setAlpha(alpha);
    }
}
