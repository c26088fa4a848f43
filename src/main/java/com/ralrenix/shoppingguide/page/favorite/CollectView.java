/*
 * Gives the collect presenter its host activity and every widget it drives. These are the manage
 * toggle, the select-all and select-invalid rows with their check boxes and counts, the delete
 * row, and the goods list with its pull-to-refresh wrapper. It also exposes the error, loading and
 * not-signed-in layouts.
 */
package com.ralrenix.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface CollectView {
    /**
     * The presenter uses this activity as context for the layout manager, the adapter, login
     * checks, request parameters and toast texts.
     */
    Activity getHostActivity();

    LinearLayout getCollectManageLayout();

    TextView getCollectManageText();

    LinearLayout getInvalidBaseLayout();

    LinearLayout getInvalidCbxLayout();

    CheckBox getInvalidCheckBox();

    TextView getInvalidRemindText();

    TextView getInvalidBracketLeft();

    TextView getInvalidNumText();

    TextView getInvalidBracketRight();

    LinearLayout getAllBaseLayout();

    LinearLayout getAllCbxLayout();

    CheckBox getAllCheckBox();

    TextView getAllRemindText();

    TextView getAllBracketLeft();

    TextView getAllNumText();

    TextView getAllBracketRight();

    LinearLayout getCollectDeleteLayout();

    RecyclerView getGoodsRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageText();

    LinearLayout getNotLoginLayout();
}
