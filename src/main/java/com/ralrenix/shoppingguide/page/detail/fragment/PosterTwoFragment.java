/*
 * Builds the second style of goods-share poster: two square product pictures, price and coupon
 * lines, a channel tag, the title, an end date and a QR image. newInstance stores the goods bean,
 * picture URLs and a visibility flag in the fragment arguments. initView reads them back to size
 * and load the pictures, set QR and tip visibility, and fill the goods views through showGoods.
 * Callers then drive the QR image through loadQrCode or showQrError, or take the view from
 * getQrImageView.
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

/**
 * @Description: 商品分享海报二类型生成 Fragment
 */

public class PosterTwoFragment extends BaseMvpFragment {

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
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

    private GoodsShareBean goodsShareBean;
    /**
     * Starts as an empty list but is replaced by whatever the arguments hold, which is null when
     * the key is absent.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The keys written here must match the ones initView reads. The flag under the show key
     * defaults to false when read back.
     */
    public static PosterTwoFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> picUrls, boolean qrAndTipVisible) {
        Bundle args = new Bundle();
        PosterTwoFragment fragment = new PosterTwoFragment();
        args.putSerializable(BaseConstants.KEY_BEAN, goodsShareBean);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", qrAndTipVisible);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View v) {
        // Both pictures are forced to a 260dp square, converted to pixels for the current screen,
        // whatever size the layout gives them.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = DisplayUtil.dp2px(260.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        layoutParams2.width = DisplayUtil.dp2px(260.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        Bundle arguments = getArguments();
        if (arguments != null) {
            goodsShareBean = (GoodsShareBean) arguments.getSerializable(BaseConstants.KEY_BEAN);
            picUrls = arguments.getStringArrayList("pics");
            // Images load only when at least two URLs exist. With zero or one URL, both pictures
            // stay empty rather than showing just the first.
            if (picUrls != null && picUrls.size() > 1) {
                ImageLoadUtil.loadRoundImage(picUrls.get(0), posterPic1, 5.0F);
                ImageLoadUtil.loadRoundImage(picUrls.get(1), posterPic2, 5.0F);
            }
            setQrAndTipVisible(arguments.getBoolean("show", false));
            showGoods(goodsShareBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make2;
    }

    @Override
    protected BasePresenter buildPresenter() {
        return new BasePresenter<>();
    }

    private void showGoods(GoodsShareBean shareBean) {
        if (shareBean != null) {
            boolean hasCoupon = NumberUtil.toDouble(shareBean.getQuan_price()) > 0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String originPriceText = "" + NumberUtil.formatNumber(shareBean.getOriginal_price());
                tvPriceOrigin.setText(originPriceText);
                // setFlags replaces the paint's existing flags, so the original price is drawn
                // struck through with anti-aliasing and no other flags.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                tvPrice.setText(shareBean.getPrice());
                String goodsPricePre = shareBean.getGoods_price_text();
                tvPricePre.setText(String.format(Locale.CHINESE, "", goodsPricePre));
                tvCoupon.setText(String.format(Locale.CHINESE, "", NumberUtil.formatNumber(shareBean.getQuan_price())));
            } else {
                // INVISIBLE rather than GONE keeps the coupon area's space, so the surrounding
                // layout does not shift when there is no coupon.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(shareBean.getGoods_price_type() + "");
                tvPrice.setText(shareBean.getPrice());
            }
            // Only a value of exactly 1 picks the long Tmall tag; any other value shows the Taobao
            // tag.
            boolean isTmall = shareBean.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            String goodsName = shareBean.getTitle();
            if (!TextUtils.isEmpty(goodsName)) {
                SpannableString spannableString = new SpannableString(goodsName);
                // Indents only the first line of the title by 23dp, with the span covering the
                // whole text. An empty or null title leaves the view's previous text in place.
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }
            // The end time is multiplied by 1000, so 1,500 becomes 1,500,000, and 1000L keeps the
            // product in long arithmetic. It reads the field rather than the parameter; initView
            // passes the same object.
            long endTime = goodsShareBean.getGoods_end_time() * 1000L;
            String limitDate = DateUtil.getMonth(endTime) + "" + DateUtil.getDay(endTime) + "";
            tvLimitDate.setText(limitDate);
        }
    }

    /**
     * INVISIBLE keeps the space of the QR image and the tip, so toggling them does not move the
     * rest of the poster.
     */
    public void setQrAndTipVisible(boolean visible) {
        imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        tv_tip1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void loadQrCode(String codeUrl, boolean qrVisible) {
        // With no URL, the QR view is shown regardless of qrVisible and keeps its current image.
        // With a URL, its visibility follows qrVisible and a freshly generated bitmap replaces the
        // image.
        if (TextUtils.isEmpty(codeUrl)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(qrVisible ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = BitmapUtil.createQrBitmap(codeUrl);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    public void showQrError() {
        // Only the image changes here; visibility stays as earlier calls left it.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public AppCompatImageView getQrImageView() {
        return imgQrShare;
    }
}
