/*
 * A horizontally scrolling strip of text tabs that follows a ViewPager. setViewPager hooks page
 * changes and builds the tabs through notifyDataSetChanged. selectTab restyles every tab and
 * scrolls the chosen one to scrollOffset pixels from the left. It also invalidates, so onDraw
 * paints the underline beneath the chosen tab. setViewPager must come before notifyDataSetChanged
 * or setCurrentTab, since both use viewPager. When the adapter's pages change,
 * notifyDataSetChanged has to be called again.
 */
package com.ralrenix.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;

/**
 * A scrolling strip of text tabs bound to a ViewPager: the titles come from the adapter's
 * getPageTitle, a click shows that page, and the current page's tab is coloured, underlined and
 * kept scrollOffset pixels from the left edge.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int selectedColor;
    private final int normalColor;
    private ViewPager viewPager;
    private int currentTab;
    /**
     * Sizes in sp; setTabTextSize replaces both and restyles at once.
     */
    private float selectedTextSize = 15f;
    private float normalTextSize = 14f;
    /**
     * Pixels between the strip's left edge and a selected tab other than the first; 0 until set.
     */
    private int scrollOffset;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the tab container to at least the strip's width when the tabs are fewer than
        // fit.
        setFillViewport(true);
        // Makes sure onDraw runs, since the underline is painted there.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Colours from the attributes override the resource defaults; recycle releases the typed
        // array once both are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTabLayout);
        selectedColor = a.getColor(R.styleable.CustomTabLayout_tabSelectedTextColor,
                ContextCompat.getColor(context, R.color.widget_text_selected));
        normalColor = a.getColor(R.styleable.CustomTabLayout_tabTextColor,
                ContextCompat.getColor(context, R.color.widget_text_normal));
        a.recycle();
        // The underline uses the same colour as the selected text.
        indicatorPaint.setColor(selectedColor);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        // Rebuilds from scratch, so repeated calls never duplicate tabs; each click listener keeps
        // its own position.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A missing adapter gives no tabs, but viewPager itself must already be set.
        int count = adapter == null ? 0 : adapter.getCount();
        // 10 dp on each side in pixels; at density 3 that gives 30 px.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // New tabs start unstyled, so the current page is selected again to colour and size them.
        selectTab(viewPager.getCurrentItem());
    }

    public void setCurrentTab(int position) {
        // Goes through the pager; the tab restyles when the pager reports the page change.
        viewPager.setCurrentItem(position);
    }

    /** Text sizes in sp of the selected tab and of the others. */
    public void setTabTextSize(float selectedSize, float normalSize) {
        selectedTextSize = selectedSize;
        normalTextSize = normalSize;
        // Applies the new sizes at once to the current tab and all the others.
        selectTab(currentTab);
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    private void selectTab(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? selectedColor : normalColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        // getChildAt returns null for an index out of range, for example when there are no tabs,
        // and then no scroll is made.
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Posted so the scroll uses positions from after layout. A tab at left 300 with offset
            // 100 scrolls to 100, and the first tab always scrolls to 0.
            post(() -> smoothScrollTo(position > 0 ? tab.getLeft() - scrollOffset : 0, 0));
        }
        // Redraws so the underline moves to the new tab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            // A bar 2 dp tall, drawn along the bottom edge of the strip.
            int height = (int) (2 * getResources().getDisplayMetrics().density);
            // Inset by the tab's left padding on both ends, so a tab from 0 to 100 with 30 px
            // padding gets a bar from 30 to 70.
            int inset = tab.getPaddingLeft();
            canvas.drawRect(tab.getLeft() + inset, getHeight() - height, tab.getRight() - inset,
                    getHeight(), indicatorPaint);
        }
    }
}
