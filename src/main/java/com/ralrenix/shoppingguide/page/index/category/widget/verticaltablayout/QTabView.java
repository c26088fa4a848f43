package com.ralrenix.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;

/**
 * One tab of a VerticalTabLayout: a title whose colours show whether it is checked.
 */
public class QTabView extends CheckableFrameLayout {
    private final TextView titleView;
    private boolean checked;

    public QTabView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(14);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshState();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        refreshState();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void refreshState() {
        setBackgroundColor(getResources().getColor(checked ? R.color.category_tab_checked_bg : R.color.category_tab_bg));
        titleView.setTextColor(getResources().getColor(checked ? R.color.category_tab_checked_text : R.color.category_tab_text));
    }
}
