// Stand-in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout (Aspsine SwipeToLoadLayout, not served):
// a pull-to-refresh container around its target view (the child with id swipe_target, else the first child).
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private final int touchSlop;
    private final int refreshDistance;
    private float downY;
    private boolean dragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Setting true starts a refresh and calls the listener; false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && (this.refreshing || !refreshEnabled)) {
            return;
        }
        // This stub calls onRefresh at once, inside setRefreshing(true), and shows no header view;
        // the library first scrolls its refresh header into place.
        this.refreshing = refreshing;
        if (refreshing && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** No load-more listener is taken by this stand-in; the flag is only kept. */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    private View getTarget() {
        int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        View target = id == 0 ? null : findViewById(id);
        return target != null ? target : getChildAt(0);
    }

    private boolean canPull() {
        View target = getTarget();
        return refreshEnabled && !refreshing && target != null && !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = getTarget();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                }
                if (dragging && target != null) {
                    target.setTranslationY(Math.max(0, ev.getY() - downY) / 2);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean pulledFar = target != null && target.getTranslationY() >= refreshDistance;
                    if (target != null) {
                        target.setTranslationY(0);
                    }
                    if (pulledFar && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        setRefreshing(true);
                    }
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }
}
