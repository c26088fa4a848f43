/*
 * Lays out a share poster for one product: one large picture, four smaller tiles, price and coupon
 * text, a channel tag, the title, an expiry line and a QR code with a tip. newInstance packs the
 * product bean, the picture URLs and a QR-visibility flag into the arguments. initView sizes the
 * pictures, reads those arguments back, loads the images and calls bindGoodsInfo to fill the text.
 * After that, callers can use getImgQrShare, loadQrImage, showQrError and setQrAndTipVisible to
 * manage the QR area.
 */
package com.ralrenix.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.page.detail.bean.GoodsShareBean;
import com.ralrenix.shoppingguide.util.common.DisplayUtil;
import com.ralrenix.shoppingguide.util.picload.BitmapUtil;
import com.ralrenix.shoppingguide.util.text.DateUtil;
import com.dtk.lib_base.BaseConstants;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.screen.DensityUtil;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterFiveFragment extends BaseMvpFragment {

    /**
     * The field types must match the views in fragment_goods_share_poster_make5, because the
     * binder casts each found view to the declared type.
     */
    @Bind(R.id.poster_pic_1)
        SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
        AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
        AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
        AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
        TextView tvCoupon;
    @Bind(R.id.layout_coupon)
        LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
        AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
        AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
        TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
        RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
        AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
        AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
        LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
        SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
        SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
        SuperDraweeView posterPic4;
    @Bind(R.id.poster_pic_5)
        SuperDraweeView posterPic5;

    /**
     * Set only in initView from the arguments; bindGoodsInfo reads it for the expiry time.
     */
    private GoodsShareBean goodsBean;
    /**
     * Starts as an empty list, but initView replaces it with the "pics" argument, which can be
     * null.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * qrAndTipVisible is stored under "show" and decides whether the QR code and its tip are visible.
     */
    public static PosterFiveFragment newInstance(GoodsShareBean bean, ArrayList<String> picUrls, boolean qrAndTipVisible) {
        Bundle bundle = new Bundle();
        PosterFiveFragment fragment = new PosterFiveFragment();

        // These keys ("pics", "show" and KEY_BEAN) must match the ones initView reads, or the
        // poster stays empty.
        bundle.putSerializable(BaseConstants.KEY_BEAN, bean);
        bundle.putStringArrayList("pics", picUrls);
        bundle.putBoolean("show", qrAndTipVisible);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make5;
    }

    @Override
    protected void initView(View contentView) {
        // The main picture is forced to a 260dp square whatever the layout file declares.
        ViewGroup.LayoutParams layoutParams1 = posterPic1.getLayoutParams();
        layoutParams1.width = DisplayUtil.dp2px(260.0);
        layoutParams1.height = layoutParams1.width;
        posterPic1.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        // Each small tile is half the main width minus 20dp. For example, with dp2px(260)=520 and
        // dp2px(20)=40, each tile is 220px square.
        layoutParams2.width = DisplayUtil.dp2px(260.0) / 2 - DisplayUtil.dp2px(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = DisplayUtil.dp2px(260.0) / 2 - DisplayUtil.dp2px(20.0);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);

        ViewGroup.LayoutParams layoutParams4 = posterPic4.getLayoutParams();
        layoutParams4.width = DisplayUtil.dp2px(260.0) / 2 - DisplayUtil.dp2px(20.0);
        layoutParams4.height = layoutParams4.width;
        posterPic4.setLayoutParams(layoutParams4);

        ViewGroup.LayoutParams layoutParams5 = posterPic5.getLayoutParams();
        layoutParams5.width = DisplayUtil.dp2px(260.0) / 2 - DisplayUtil.dp2px(20.0);
        layoutParams5.height = layoutParams5.width;
        posterPic5.setLayoutParams(layoutParams5);

        // Without arguments no images load, no text is bound and the QR visibility is left as the
        // layout sets it.
        Bundle arguments = getArguments();
        if (arguments != null) {
            goodsBean = (GoodsShareBean) arguments.getSerializable(BaseConstants.KEY_BEAN);
            picUrls = arguments.getStringArrayList("pics");

            // Images load only when more than four URLs are present. With four or fewer, all five
            // pictures stay empty, and URLs after the fifth are ignored.
            if (picUrls != null && picUrls.size() > 4) {
                ImageLoadUtil.loadRoundImage(picUrls.get(0), posterPic1, 5f);
                ImageLoadUtil.loadRoundImage(picUrls.get(1), posterPic2, 5f);
                ImageLoadUtil.loadRoundImage(picUrls.get(2), posterPic3, 5f);
                ImageLoadUtil.loadRoundImage(picUrls.get(3), posterPic4, 5f);
                ImageLoadUtil.loadRoundImage(picUrls.get(4), posterPic5, 5f);
            }
            // When the "show" flag is missing it defaults to false, which hides both the QR image
            // and its tip.
            setQrAndTipVisible(arguments.getBoolean("show", false));
            bindGoodsInfo(goodsBean);
        }
    }

    @Override
    protected BasePresenter buildPresenter() {
        return new BasePresenter<>();
    }

    /**
     * Does nothing for a null bean. The coupon branch is chosen when the coupon price parses to a
     * value above zero. For example, "5" gives "5元券" and shows the struck-through original price,
     * while "0" or text that parses to zero takes the else branch.
     */
    private void bindGoodsInfo(GoodsShareBean bean) {
        if (bean != null) {
            //有优惠券
            boolean hasQuan = NumberUtil.toDouble(bean.getQuan_price()) > 0;
            if (hasQuan) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String priceOrigin = "¥" + NumberUtil.formatNumber(bean.getOriginal_price());
                tvPriceOrigin.setText(priceOrigin);
                // setFlags replaces all of the paint's existing flags with just strike-through and
                // anti-alias.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                tvPrice.setText(bean.getPrice());

                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", bean.getGoods_price_text()));

                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券",
                        NumberUtil.formatNumber(bean.getQuan_price())));

                tvLimitDate.setText(String.format(Locale.CHINESE, "%s前有效",
                        bean.getGoods_end_time()));
            } else {
                // INVISIBLE keeps the coupon block's space in the layout. This branch sets no
                // visibility or text on tvPriceOrigin, so it keeps whatever the layout gives it.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(bean.getGoods_price_type() + "¥");
                tvPrice.setText(bean.getPrice());
            }

            // Only the value 1 selects the first tag drawable; any other value, including 0,
            // selects the second.
            boolean isTm = bean.getIs_tmall() == 1;
            if (isTm) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String title = bean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString spannableString = new SpannableString(title);
                // Indents the first line of the title by 23dp and later lines by 0. An empty or
                // null title leaves the text view unchanged.
                LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(standard, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // Reads the goodsBean field rather than the bean parameter; from initView the two are
            // the same object. The end time is multiplied as seconds into milliseconds, and the
            // long literal keeps that arithmetic in long. For example, 86400 becomes 86400000.
            long ts = goodsBean.getGoods_end_time() * 1000L;
            String limit = DateUtil.getMonth(ts) + "月"
                    + DateUtil.getDay(ts) + "日前有效";
            // This overwrites the "%s前有效" text set in the coupon branch, so the month-and-day form
            // is the one that shows.
            tvLimitDate.setText(limit);
        }
    }

    /**
     * Lets callers load or inspect the QR image directly.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }

    public void showQrError() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Sets the tip and the QR image together; hidden views use INVISIBLE, so their space stays
     * reserved.
     */
    public void setQrAndTipVisible(boolean show) {
        tv_tip1.setVisibility(show ? View.VISIBLE :View.INVISIBLE);
        imgQrShare.setVisibility(show ? View.VISIBLE :View.INVISIBLE);
    }

    /**
     * With no QR text, the view is made visible whatever show says. Otherwise visibility follows
     * show and the text is encoded into a QR bitmap.
     */
    public void loadQrImage(String qrUrl, boolean show) {
        if (TextUtils.isEmpty(qrUrl)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(show ? View.VISIBLE :View.INVISIBLE);
            // The QR bitmap is built on the calling thread before it is set on the view.
            final Bitmap bitmap = BitmapUtil.createQrBitmap(qrUrl);
            imgQrShare.setImageBitmap(bitmap);
        }
    }
}
