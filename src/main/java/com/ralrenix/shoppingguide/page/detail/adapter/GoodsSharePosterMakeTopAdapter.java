/*
 * Keeps selection on the beans themselves. A tap flips the bean, updates the check box in place
 * and notifies the listener; getSelectedData later walks the same list to collect the picked
 * pictures. setNewData swaps in a new list and redraws.
 */
package com.ralrenix.shoppingguide.page.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app503839.R;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.ralrenix.shoppingguide.page.detail.bean.GoodsSelectedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The poster screen's picture row. A tap picks or unpicks a picture and tells the listener.
 */
public class GoodsSharePosterMakeTopAdapter extends RecyclerView.Adapter<GoodsSharePosterMakeTopAdapter.PicHolder> {

    public interface OnSelectChangeListener {
        void onSelectChange();
    }

    /**
     * Shared with the caller: getData returns this list, and taps write straight into its beans.
     */
    private List<GoodsSelectedBean> data;
    private OnSelectChangeListener onSelectChangeListener;

    public GoodsSharePosterMakeTopAdapter(List<GoodsSelectedBean> data) {
        this.data = data == null ? new ArrayList<GoodsSelectedBean>() : data;
    }

    /**
     * Null becomes an empty list, so the count and the selection walk never see null.
     */
    public void setNewData(List<GoodsSelectedBean> data) {
        this.data = data == null ? new ArrayList<GoodsSelectedBean>() : data;
        notifyDataSetChanged();
    }

    public List<GoodsSelectedBean> getData() {
        return data;
    }

    /** The picked pictures, in the row's order. */
    public ArrayList<GoodsSelectedBean> getSelectedData() {
        // A new list on each call, but the beans inside are the adapter's own.
        ArrayList<GoodsSelectedBean> selected = new ArrayList<>();
        for (GoodsSelectedBean bean : data) {
            if (bean.isSelected()) {
                selected.add(bean);
            }
        }
        return selected;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    @Override
    public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_goods_share_poster_make_top, parent, false));
    }

    @Override
    public void onBindViewHolder(final PicHolder holder, int position) {
        final GoodsSelectedBean bean = data.get(position);
        ImageLoadUtil.loadRoundImage(bean.getPicUrl(), holder.imgPic, 5f);
        // Set from the bean on every bind, because a recycled holder keeps its last check state.
        holder.cbSelect.setChecked(bean.isSelected());
        // A new listener on every bind captures this row's bean and holder, so a tap acts on the
        // picture now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean holds the state and is flipped first; the check box only mirrors it.
                bean.setSelected(!bean.isSelected());
                holder.cbSelect.setChecked(bean.isSelected());
                // The listener is optional and runs after the check box is updated.
                if (onSelectChangeListener != null) {
                    onSelectChangeListener.onSelectChange();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class PicHolder extends RecyclerView.ViewHolder {
        final ImageView imgPic;
        final CheckBox cbSelect;

        PicHolder(View itemView) {
            super(itemView);
            imgPic = itemView.findViewById(R.id.img_pic);
            cbSelect = itemView.findViewById(R.id.cb_select);
        }
    }
}
