/*
 * Adds spacing around RecyclerView items. The type given to the constructor decides which sides
 * get the gap, and the adapter position decides the first-item and column exceptions.
 */
package com.ralrenix.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrenix.shoppingguide.util.common.DisplayUtil;

/**
 * 列表间隔，space 以 dp 为单位
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /** 横向列表：每项右侧留间隔，第一项左侧也留 */
    public static final int TYPE_HORIZONTAL = 10010;
    /** 纵向列表：每项下方留间隔 */
    public static final int TYPE_VERTICAL = 10016;
    /** 纵向卡片列表：左右和下方留间隔，第一项上方也留 */
    public static final int TYPE_VERTICAL_CARD = 10018;
    /** 两列网格：列间和下方留间隔，列间距两列各占一半 */
    public static final int TYPE_GRID_TWO = 10024;

    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int space) {
        this.type = type;
        // The dp value is converted to pixels once, here, and reused for every item.
        this.space = DisplayUtil.dp2px(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A type not listed below leaves outRect untouched, so items get no spacing.
        switch (type) {
            case TYPE_HORIZONTAL:
                // Only the first item gets a left gap, so neighbours never get a doubled gap
                // between them.
                outRect.left = position == 0 ? space : 0;
                outRect.right = space;
                break;
            case TYPE_VERTICAL:
                outRect.bottom = space;
                break;
            case TYPE_VERTICAL_CARD:
                outRect.top = position == 0 ? space : 0;
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = space;
                break;
            case TYPE_GRID_TWO:
                // Even positions form the left column. With space 16 px, item 0 gets right 8 and
                // item 1 gets left 8, which makes a 16 px gutter and no outer edge gaps.
                outRect.left = position % 2 == 0 ? 0 : space / 2;
                outRect.right = position % 2 == 0 ? space / 2 : 0;
                outRect.bottom = space;
                break;
        }
    }
}
