/*
 * Builds a tab as a frame holding a centred row: a 20dp image, hidden until setImage gets a url,
 * then a 14sp title. The checked flag is the only state. setChecked and toggle both go through
 * refreshState, which picks the background and text colours from that flag. The constructor calls
 * refreshState once, so a new tab starts in the unchecked colours.
 */
package com.ralrenix.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app503839.R;

/**
 * One tab of a VerticalTabLayout: an image, when it has one, beside a title whose colours show
 * whether it is checked.
 */
public class QTabView extends CheckableFrameLayout {
    private final TextView titleView;
    private final ImageView imageView;
    private boolean checked;

    public QTabView(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        // Converts 20dp to pixels; at a density of 3 the image is 60 by 60 pixels.
        int imageSize = (int) (20 * getResources().getDisplayMetrics().density);
        imageView = new ImageView(context);
        imageView.setVisibility(GONE);
        row.addView(imageView, new LinearLayout.LayoutParams(imageSize, imageSize));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        // The one-argument setTextSize takes scaled pixels (sp).
        titleView.setTextSize(14);
        row.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshState();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** Shows the image at url before the title; an empty url shows none. */
    public void setImage(String url) {
        imageView.setVisibility(TextUtils.isEmpty(url) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(imageView);
        }
    }

    /**
     * Gives callers the title's TextView. Any text colour they set on it is replaced at the next
     * setChecked.
     */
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

    /**
     * Runs after every change of checked, so the colours always match the flag.
     */
    private void refreshState() {
        setBackgroundColor(getResources().getColor(checked ? R.color.category_tab_checked_bg : R.color.category_tab_bg));
        titleView.setTextColor(getResources().getColor(checked ? R.color.category_tab_checked_text : R.color.category_tab_text));
    }
}
