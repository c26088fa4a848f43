/*
 * A FrameLayout whose constructor adds three hidden state views; the children inflated from the
 * layout are added after them and start visible, so the content shows until a show method is
 * called. Every show method makes one pass over all children that leaves exactly one state visible
 * or, for showContent, all non-state children.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;

/**
 * Wraps a page's content (its children in the layout) and shows one state at a time: loading,
 * the content, empty, or an error with a retry button.
 */
public class LoadStatusView extends FrameLayout {

    private final View loadingView;
    private final View emptyView;
    private final View errorView;
    private final Button retryButton;

    public LoadStatusView(Context context) {
        // Chaining to the two-argument constructor gives views made in code the same state views.
        this(context, null);
    }

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        emptyView = label(R.string.lib_view_load_empty);
        LinearLayout error = new LinearLayout(context);
        error.setOrientation(LinearLayout.VERTICAL);
        error.setGravity(Gravity.CENTER);
        error.addView(label(R.string.lib_view_load_error));
        retryButton = new Button(context);
        retryButton.setText(R.string.lib_view_load_retry);
        error.addView(retryButton);
        errorView = error;
        for (View state : new View[]{loadingView, emptyView, errorView}) {
            state.setVisibility(GONE);
            // Wrap-sized and centred, so each state sits in the middle of the wrapped area.
            addView(state, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    private TextView label(int textRes) {
        TextView text = new TextView(getContext());
        text.setText(textRes);
        text.setGravity(Gravity.CENTER);
        return text;
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    /** The listener runs when the error state's retry button is clicked. */
    public void setRetryClickListener(OnClickListener listener) {
        // Only one listener is kept; a second call replaces the first.
        retryButton.setOnClickListener(listener);
    }

    /** Shows the given state view only, or the content children when it is null. */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == loadingView || child == emptyView || child == errorView;
            // Example: show(emptyView) shows emptyView and hides the other states and every
            // content child; show(null) hides all three states and shows all content, even a
            // content child that a caller hid by hand.
            child.setVisibility((isState ? child == state : state == null) ? VISIBLE : GONE);
        }
    }
}
