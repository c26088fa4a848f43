/*
 * Feeds one grid of the personal center with entries, each shown as an icon and a name. getItem
 * returns the entry itself, which PersonalCenterPresenterImpl reads back through getItemAtPosition
 * to open its link.
 */
package com.ralrenix.shoppingguide.page.index.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app503839.R;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.ralrenix.shoppingguide.page.index.personal.bean.PersonalEntryBean;

import java.util.List;

/**
 * A grid of the personal center: each entry's icon and name.
 */
public class PersonalGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<PersonalEntryBean> list;

    public PersonalGridAdapter(Context context, List<PersonalEntryBean> list) {
        this.context = context;
        // Kept by reference and must not be null; the presenter creates this adapter only for a
        // non-empty list.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PersonalEntryBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; its name and icon are set again below, so nothing of
        // its earlier entry remains.
        View itemView = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_personal_grid, parent, false);
        PersonalEntryBean entry = list.get(position);
        ((TextView) itemView.findViewById(R.id.tv_personal_grid_name)).setText(entry.getName());
        ImageLoadUtil.loadRoundImage(entry.getIcon(), (ImageView) itemView.findViewById(R.id.img_personal_grid_icon), 4);
        return itemView;
    }
}
