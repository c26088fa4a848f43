/*
 * A RelativeLayout that builds its title view in the constructor and adds the back button only on
 * request, so a bar without addLeftBackImageButton has no back button. The title is centred in the
 * whole bar, not in the space beside the button.
 */
package com.dtk.lib_view.topbar;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A screen's title bar: a back button on the left and the title in the middle.
 */
public class QMUITopBar extends RelativeLayout {

    private final TextView titleView;

    public QMUITopBar(Context context) {
        this(context, null);
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        // Sizes in sp follow the user's font size setting; 0xFF333333 is an opaque dark grey.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        // Kept to one line, so a long title does not grow the bar in height.
        titleView.setSingleLine(true);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(titleView, lp);
    }

    /** Adds the back button at the left and returns it, for the caller's click listener. */
    public ImageButton addLeftBackImageButton() {
        ImageButton button = new AppCompatImageButton(getContext());
        // The arrow and its content description come from appcompat's own resources, so the
        // description follows the device language.
        button.setImageResource(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        // A transparent background replaces the default button background.
        button.setBackgroundColor(0x00000000);
        button.setContentDescription(getContext().getString(android.support.v7.appcompat.R.string.abc_action_bar_up_description));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        // Each call adds another button, so a second call stacks two at the same place.
        addView(button, lp);
        return button;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
