/*
 * A horizontal RecyclerView of page labels that follows a ViewPager. setViewPager registers a page
 * listener and selects the current page. select stores the position, rebinds every label and
 * scrolls to it. Labels read their count and titles from the pager's adapter when they bind, so
 * the row is empty until a pager with an adapter is set. A label click only changes the pager
 * page, and the highlight moves when the pager reports the change.
 */
package com.ralrenix.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;

/**
 * A horizontal row of labels bound to a ViewPager: one label a page (the adapter's getPageTitle),
 * a click shows that page, and the current page's label is marked and scrolled into view.
 */
public class RecyclerIndicatorView extends RecyclerView {

    /**
     * An inner class, so it reads this view's viewPager and selectedPosition directly.
     */
    private final LabelAdapter labelAdapter = new LabelAdapter();
    private ViewPager viewPager;
    private int selectedPosition;

    public RecyclerIndicatorView(Context context) {
        this(context, null);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(labelAdapter);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The listener keeps the highlight on the page the pager shows, whether a swipe or a label
        // click changed it.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Rebinds the labels from the new pager's adapter before the current page is selected.
        labelAdapter.notifyDataSetChanged();
        select(viewPager.getCurrentItem());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private void select(int position) {
        selectedPosition = position;
        // Rebinds all labels, because both the old and the new selection change colour.
        labelAdapter.notifyDataSetChanged();
        // An out-of-range position, such as 0 when there are no pages, is stored but not scrolled
        // to.
        if (position >= 0 && position < labelAdapter.getItemCount()) {
            smoothScrollToPosition(position);
        }
    }

    private class LabelAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
            // With no pager or no adapter there are zero labels, so onBindViewHolder never runs
            // without them.
            return adapter == null ? 0 : adapter.getCount();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView label = new TextView(parent.getContext());
            // 12 dp on each side, turned into pixels; at density 2 that gives 24 px.
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            label.setPadding(padding, 0, padding, 0);
            label.setGravity(Gravity.CENTER);
            label.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new ViewHolder(label) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TextView label = (TextView) holder.itemView;
            Context context = label.getContext();
            boolean selected = position == selectedPosition;
            label.setText(viewPager.getAdapter().getPageTitle(position));
            label.setTextColor(selected ? ContextCompat.getColor(context, R.color.color_white)
                    : ContextCompat.getColor(context, R.color.widget_text_normal));
            // 0 is a fully transparent colour, so unselected labels have no background.
            label.setBackgroundColor(selected ? ContextCompat.getColor(context, R.color.widget_text_selected) : 0);
            // Reads the holder's position at click time, so a recycled label opens the page it
            // shows now.
            label.setOnClickListener(v -> viewPager.setCurrentItem(holder.getAdapterPosition()));
        }
    }
}
