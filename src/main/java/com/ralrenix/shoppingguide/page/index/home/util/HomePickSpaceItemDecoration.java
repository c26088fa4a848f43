/*
 * Adds spacing around the items of the staggered pick grid; full-span items get none.
 */
package com.ralrenix.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 精选瀑布流两列之间的间距（dp）
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        // Converts dp to pixels, rounding to nearest: 5 dp at density 1.5 is 7.5 + 0.5, which
        // gives 8 px.
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Object params = view.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams
                && ((StaggeredGridLayoutManager.LayoutParams) params).isFullSpan()) {
            return;
        }
        // Each side gets half the space, so two neighbouring columns are a full space apart. An
        // odd space such as 9 gives 4 per side, a gap of 8.
        outRect.left = space / 2;
        outRect.right = space / 2;
        outRect.bottom = space;
    }
}
