/*
 * Shows one goods item as a poster with one large and two small pictures. newInstance packs the
 * goods bean, the URL list and a tip flag into the arguments. initView sizes all three pictures,
 * reads the arguments back and loads three URLs. It then sets QR and tip visibility and fills
 * prices, coupon, channel tag, title and expiry through bindGoods. Callers supply the QR content
 * afterwards through loadQrCode or showQrError.
 */
package com.ralrenix.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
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
 * desc   : 详情页的海报三
 */
public class PosterThreeFragment extends BaseMvpFragment
{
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

    /**
     * Null when the arguments carry no bean; bindGoods then leaves every goods view as laid out.
     */
    private GoodsShareBean goodsBean;
    /**
     * initView replaces this with the argument list, which can be null even though the default
     * here is an empty list.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The argument keys written here must equal those initView reads back. A missing "show" is
     * read as false.
     */
    public static PosterThreeFragment newInstance(GoodsShareBean detailBean, ArrayList<String> picUrls, boolean isShowTip)
    {
        Bundle args = new Bundle();
        PosterThreeFragment fragment = new PosterThreeFragment();
        args.putSerializable(BaseConstants.Key_PARAM_1, detailBean);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", isShowTip);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_goods_share_poster_make3;
    }

    @Override
    protected BasePresenter buildPresenter()
    {
        return new BasePresenter<>();
    }

    @Override
    protected void initView(View rootView)
    {
        //处理一个图尺寸
        ViewGroup.LayoutParams layoutParams0 = posterPic1.getLayoutParams();
        // The main picture is forced to a 260dp square before loading.
        layoutParams0.width = DisplayUtil.dp2px(260.0);
        layoutParams0.height = layoutParams0.width;
        posterPic1.setLayoutParams(layoutParams0);

        //处理非一个图尺寸
        ViewGroup.LayoutParams layoutParams1 = posterPic2.getLayoutParams();
        // Each small picture is a square whose side is half the main width minus 20dp. For
        // example, if dp2px(260.0) gives 520 and dp2px(20.0) gives 40, the side is 520 / 2 - 40 =
        // 220 px. Integer division drops any odd half pixel.
        layoutParams1.width = DisplayUtil.dp2px(260.0) / 2 - DisplayUtil.dp2px(20.0);
        layoutParams1.height = layoutParams1.width;
        posterPic2.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = posterPic3.getLayoutParams();
        layoutParams2.width = DisplayUtil.dp2px(260.0) / 2 - DisplayUtil.dp2px(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic3.setLayoutParams(layoutParams2);

        Bundle bundle = getArguments();
        if (bundle != null)
        {
            goodsBean = (GoodsShareBean) bundle.getSerializable(BaseConstants.Key_PARAM_1);
            picUrls = bundle.getStringArrayList("pics");
            if (picUrls != null)
            {
                // Pictures load only when at least three URLs exist. With one or two URLs, none of
                // the three views gets an image, and URLs past the third are ignored. All three
                // use the same 5f rounded-corner loader.
                if (picUrls.size() > 2)
                {
                    ImageLoadUtil.loadRoundImage(picUrls.get(0), posterPic1, 5f);
                    ImageLoadUtil.loadRoundImage(picUrls.get(1), posterPic2, 5f);
                    ImageLoadUtil.loadRoundImage(picUrls.get(2), posterPic3, 5f);
                }
            }

            //处理二维码是否显示
            boolean isShowTip = bundle.getBoolean("show", false);
            setQrAndTipVisible(isShowTip);
            bindGoods(goodsBean);
        }
    }

    /**
     * 加载商品信息
     */
    private void bindGoods(GoodsShareBean goodsBean)
    {
        if (goodsBean != null)
        {
            // The coupon branch runs only for an amount above zero. "0" uses the plain-price
            // layout, while "3" shows a coupon label built from formatNumber of that amount
            // followed by 元券.
            boolean hasCoupon = NumberUtil.toDouble(goodsBean.getQuan_price()) > 0;
            if (hasCoupon)
            {
                // 显示优惠券布局
                layoutCoupon.setVisibility(View.VISIBLE);
                // 显示商品原价
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String originalPrice = "¥" + NumberUtil.formatNumber(goodsBean.getOriginal_price());
                tvPriceOrigin.setText(originalPrice);
                // setFlags overwrites all existing paint flags with strike-through plus
                // anti-aliasing.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                tvPrice.setText(goodsBean.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatNumber(goodsBean.getQuan_price())));
            } else
            {
                // INVISIBLE keeps the coupon block's space. The visibility of tvPriceOrigin and
                // the text of tvCoupon are left unchanged here. The prefix comes from
                // getGoods_price_type instead of getGoods_price_text.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsBean.getGoods_price_type() + "¥");    // 显示卷前价前缀
                tvPrice.setText(goodsBean.getPrice());
            }

            // The Tmall tag is shown only for the value 1; any other value shows the Taobao tag.
            boolean isTianMao = goodsBean.getIs_tmall() == 1;
            if (isTianMao)
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            else
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);

            String title = goodsBean.getTitle();
            if (!TextUtils.isEmpty(title))
            {
                SpannableString msp = new SpannableString(title);
                // LeadingMarginSpan.Standard with 23dp and 0 indents just the first line of the
                // title. A null or empty title leaves tvGoodsName untouched.
                msp.setSpan(new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0), 0, msp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(msp);
            }

            // Seconds are turned into milliseconds for DateUtil. The 1000L operand makes the
            // multiplication long, so large second counts do not wrap around.
            long goodsEndTime = goodsBean.getGoods_end_time() * 1000L;
            // The text is the month, then 月, then the day, then 日前有效, which forms a valid-before
            // label from the end time's month and day.
            final String limitText = DateUtil.getMonth(goodsEndTime) + "月" + DateUtil.getDay(goodsEndTime) + "日前有效";
            tvLimitDate.setText(limitText);
        }
    }

    public void showQrError()
    {
        // Relies on getResources, which needs the fragment to be attached. The error drawable
        // replaces whatever QR image was shown.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * The tip and the QR share one flag, and INVISIBLE keeps their space in the poster.
     */
    public void setQrAndTipVisible(boolean isVisible)
    {
        //处理提示的显示
        tv_tip1.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        //处理分享二维码的显示
        imgQrShare.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 生成二维码
     */
    public void loadQrCode(String qr, boolean isShowTip)
    {
        // With an empty or null code, the QR view becomes visible and keeps its current image even
        // if isShowTip is false. A non-empty code follows isShowTip and gets a new bitmap from
        // BitmapUtil.
        if (TextUtils.isEmpty(qr))
            imgQrShare.setVisibility(View.VISIBLE);
        else
        {
            imgQrShare.setVisibility(isShowTip ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = BitmapUtil.createQrBitmap(qr);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    /**
     * Exposes the QR view itself so callers can work with it directly.
     */
    public AppCompatImageView getImgQrShare()
    {
        return imgQrShare;
    }
}
