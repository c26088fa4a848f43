/*
 * Shared floating button for the home lists. Once the last visible index reaches FIRST_SCREEN it
 * shows "position/total" and a to-top action; before that, or while the list has no adapter, the
 * button is hidden.
 */
package com.ralrenix.shoppingguide.page.index.home.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 首页各页共用的悬浮按钮：翻过第一屏后显示看到第几个/共几个，点“顶部”回到列表顶部
 */
public class HomeFloatButton {
    public static final int FIRST_SCREEN = 6;

    public static void show(int position, RelativeLayout button, LinearLayout num, TextView current, TextView total,
                            LinearLayout toTop, final RecyclerView list) {
        if (position < FIRST_SCREEN || list.getAdapter() == null) {
            button.setVisibility(View.INVISIBLE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        num.setVisibility(View.VISIBLE);
        toTop.setVisibility(View.VISIBLE);
        // The index is zero-based, so position 9 in a 40-item list shows "10" and "/40".
        current.setText(String.valueOf(position + 1));
        total.setText("/" + list.getAdapter().getItemCount());
        // The listener is replaced on every call. It jumps to the top without animation and hides
        // the button until the next scroll shows it again.
        toTop.setOnClickListener(v -> {
            list.scrollToPosition(0);
            button.setVisibility(View.INVISIBLE);
        });
    }
}
