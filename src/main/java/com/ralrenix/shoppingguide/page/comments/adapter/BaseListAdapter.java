/*
 * Lays out positions as headers first, then data items, then one optional footer text. Each header
 * gets its own view type from 1000 up, so onCreateViewHolder can return the stored header view
 * itself. Items inflate the subclass layout and are filled by convert. Binding the last item asks
 * the load-more listener for more until loadMoreEnd sets the footer text; setNewData clears that
 * text so paging can start again.
 */
package com.ralrenix.shoppingguide.page.comments.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list adapters' common part: items of one layout, header views above them, and a footer text
 * once loading has ended.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseListAdapter adapter, View view, int position);
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Header types are 1000 plus the position, so they never equal the item or footer type.
     */
    private static final int TYPE_HEADER = 1000;

    private final int layoutId;
    protected List<T> data;
    private final List<View> headers = new ArrayList<>();
    /**
     * Null while paging goes on; non-null adds the footer row and stops load-more requests.
     */
    private String endText;
    private RequestLoadMoreListener loadMoreListener;
    private OnItemChildClickListener childClickListener;

    protected BaseListAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        // A null list becomes an empty one, so counts and lookups never see null.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** Fills the item view for one item. */
    protected abstract void convert(View itemView, T item, int position);

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        endText = null;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public void addHeaderView(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        headers.clear();
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return headers.size();
    }

    /**
     * Only the listener is kept; requests are made from onBindViewHolder.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
    }

    /** Ends paging: no more load requests, and the text shows below the last item. */
    public void loadMoreEnd(String text) {
        endText = text;
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    /** Passes a click on a child view of the item at position to the child-click listener. */
    protected void bindChildClick(View child, final int position) {
        // The position is captured at bind time and is the data index, without the header count.
        child.setOnClickListener(v -> {
            if (childClickListener != null) {
                childClickListener.onItemChildClick(this, v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Two headers, five items and an end text give 2 + 5 + 1 = 8 rows.
        return headers.size() + data.size() + (endText != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        // With two headers and five items, positions 2 to 6 map to items 0 to 4, and position 7
        // maps to the footer.
        return position - headers.size() < data.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType >= TYPE_HEADER) {
            // The stored header view is reused as it is, so it is first detached from any earlier
            // parent, since a view can have only one parent.
            view = headers.get(viewType - TYPE_HEADER);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (viewType == TYPE_FOOTER) {
            view = new TextView(parent.getContext());
            ((TextView) view).setGravity(android.view.Gravity.CENTER);
            // 12 dp in pixels: a density of 3 gives 36 px on each side.
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        }
        // An empty anonymous holder is enough, because binding uses itemView alone.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Header rows match neither branch; their views come already filled.
        if (type == TYPE_FOOTER) {
            ((TextView) holder.itemView).setText(endText);
        } else if (type == TYPE_ITEM) {
            int index = position - headers.size();
            convert(holder.itemView, data.get(index), index);
            // Fires whenever the last item binds while paging is still open, so rebinding that row
            // can fire it more than once.
            if (index == data.size() - 1 && endText == null && loadMoreListener != null) {
                loadMoreListener.onLoadMoreRequested();
            }
        }
    }
}
