/*
 * Binds one comment's user, date and text, and builds a fresh row of square picture views from the
 * comment's picture URLs on every bind.
 */
package com.ralrenix.shoppingguide.page.comments.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app503839.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse.Comment;

import java.util.List;

/**
 * 宝贝评论列表：用户、日期、内容和晒图
 */
public class GoodsCommentsAdapter extends BaseListAdapter<Comment> {

    public GoodsCommentsAdapter(List<Comment> data) {
        super(R.layout.item_goods_comment, data);
    }

    @Override
    protected void convert(View itemView, Comment item, int position) {
        ((TextView) itemView.findViewById(R.id.tv_comment_user)).setText(item.getUser());
        ((TextView) itemView.findViewById(R.id.tv_comment_date)).setText(item.getDate());
        ((TextView) itemView.findViewById(R.id.tv_comment_text)).setText(item.getText());
        LinearLayout pictures = (LinearLayout) itemView.findViewById(R.id.linear_comment_pics);
        // A recycled row would otherwise keep the previous comment's pictures.
        pictures.removeAllViews();
        List<String> urls = item.getPictures();
        // A null or empty URL list hides the row; for an empty list the loop below adds nothing.
        pictures.setVisibility(urls == null || urls.isEmpty() ? View.GONE : View.VISIBLE);
        if (urls == null) {
            return;
        }
        int size = itemView.getResources().getDimensionPixelSize(R.dimen.comment_pic_size);
        for (String url : urls) {
            ImageView image = new ImageView(itemView.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // The gap is a tenth of the side: 100 px pictures get a 10 px right margin, rounded
            // down by integer division.
            lp.rightMargin = size / 10;
            image.setLayoutParams(lp);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide shows the placeholder until the picture arrives.
            Glide.with(itemView.getContext()).load(url).placeholder(R.drawable.comment_pic_placeholder).into(image);
            pictures.addView(image);
        }
    }
}
