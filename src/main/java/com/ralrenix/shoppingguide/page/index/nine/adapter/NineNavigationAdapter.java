/*
 * Shows the nine page's navigation entries, each as an image and a title, in the grid
 * IndexNinePresenter builds. Tapping an entry starts NineGatherGoodsListActivity with the entry's
 * title and tag as extras. The tag goes under intent_tag, the same key the one-argument
 * NineGatherPresenterImpl constructor reads from its host activity's intent.
 */
package com.ralrenix.shoppingguide.page.index.nine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.ralrenix.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.ralrenix.shoppingguide.page.index.nine.bean.NineEntryBean;

import java.util.List;

/**
 * The navigation entries of the nine page; each opens the goods list of its tag.
 */
public class NineNavigationAdapter extends RecyclerView.Adapter<NineNavigationAdapter.ViewHolder> {
    /**
     * An Activity rather than a plain Context, because the click handler starts another activity
     * with it.
     */
    private final Activity activity;
    private final List<NineEntryBean> list;

    public NineNavigationAdapter(Activity activity, List<NineEntryBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_nine_navigation, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NineEntryBean entry = list.get(position);
        holder.title.setText(entry.getTitle());
        ImageLoadUtil.loadRoundImage(entry.getImage(), holder.image, 4);
        // Every bind sets a new listener in place of the old one, so a recycled row always opens
        // the entry it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NineGatherGoodsListActivity.class);
                intent.putExtra("intent_title", entry.getTitle());
                intent.putExtra("intent_tag", entry.getTag());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a page without navigation shows an empty grid.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_nine_navigation);
            title = (TextView) itemView.findViewById(R.id.tv_nine_navigation_title);
        }
    }
}
