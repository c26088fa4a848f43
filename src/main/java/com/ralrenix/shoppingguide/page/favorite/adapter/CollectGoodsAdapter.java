/*
 * Binds collected goods rows from a list and a selection set that the caller owns and changes; the
 * adapter itself never modifies either. Every bind reads the current manage flag and set
 * membership. In manage mode a row's click goes to the caller's listener, which finds the goods
 * through the row's tag.
 */
package com.ralrenix.shoppingguide.page.favorite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.ralrenix.shoppingguide.page.favorite.bean.CollectGoodsBean;

import java.util.List;
import java.util.Set;

/**
 * The collected goods; in manage mode each row has a check box and a click selects it.
 */
public class CollectGoodsAdapter extends RecyclerView.Adapter<CollectGoodsAdapter.ViewHolder> {
    private final Context context;
    /**
     * Held by reference, not copied. CollectPresenterImpl passes its own goodsList, so its clears
     * and removals show here after the next notify.
     */
    private final List<CollectGoodsBean> list;
    /**
     * Membership uses contains, and CollectGoodsBean has no equals of its own. A row counts as
     * selected only when that exact instance is in the set.
     */
    private final Set<CollectGoodsBean> selected;
    private final View.OnClickListener selectListener;
    /**
     * False until setManage is called; it decides both check box visibility and whether rows react
     * to clicks.
     */
    private boolean manage;

    public CollectGoodsAdapter(Context context, List<CollectGoodsBean> list, Set<CollectGoodsBean> selected,
                               View.OnClickListener selectListener) {
        this.context = context;
        this.list = list;
        this.selected = selected;
        this.selectListener = selectListener;
    }

    /**
     * Rebinds every row because check box visibility and click listeners both depend on the flag.
     */
    public void setManage(boolean manage) {
        this.manage = manage;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_collect_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CollectGoodsBean goods = list.get(position);
        holder.title.setText(goods.getTitle());
        holder.price.setText(goods.getPrice());
        holder.invalid.setVisibility(goods.isInvalid() ? View.VISIBLE : View.GONE);
        ImageLoadUtil.loadRoundImage(goods.getImage(), holder.image, 4);
        holder.checkBox.setVisibility(manage ? View.VISIBLE : View.GONE);
        // Set on every bind, since a recycled holder would otherwise keep the checked state of the
        // row it showed before.
        holder.checkBox.setChecked(selected.contains(goods));
        // The tag is how the shared select listener learns which goods was tapped.
        holder.itemView.setTag(goods);
        // Outside manage mode the listener is cleared, so a holder recycled from manage mode stops
        // selecting.
        holder.itemView.setOnClickListener(manage ? selectListener : null);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the five row widgets once per inflated row, so binding does no view searches.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final ImageView image;
        final TextView title;
        final TextView price;
        final TextView invalid;

        ViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_collect_goods);
            image = (ImageView) itemView.findViewById(R.id.img_collect_goods);
            title = (TextView) itemView.findViewById(R.id.tv_collect_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_collect_goods_price);
            invalid = (TextView) itemView.findViewById(R.id.tv_collect_goods_invalid);
        }
    }
}
