/*
 * Shows one goods item as a poster with a single picture. newInstance packs the goods bean, the
 * picture URL list and a tip flag into the arguments. initView sizes the picture, reads those
 * arguments back and loads the first URL. It then sets QR and tip visibility and fills the price,
 * coupon, channel, title and expiry views through bindGoods. initView puts no image into the QR
 * view; callers supply one through loadQrCode or showQrError and can reach the view through
 * getImgQrShare.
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
 * desc   : 海报版式一的Fragment
 */
public class PosterOneFragment extends BaseMvpFragment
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

    /**
     * Read from the arguments in initView. It stays null when the bundle holds no bean, and then
     * bindGoods changes nothing.
     */
    private GoodsShareBean goodsBean;
    /**
     * Starts as an empty list, but initView replaces it with the argument list whenever arguments
     * exist, and that list may be null.
     */
    ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The keys used here, Key_PARAM_1, "pics" and "show", must match the ones initView reads.
     * Changing only one side leaves the fragment with no goods, no picture, or the QR hidden by
     * default.
     */
    public static PosterOneFragment newInstance(GoodsShareBean detailBean, ArrayList<String> picUrls, boolean isShowTip)
    {
        Bundle args = new Bundle();
        PosterOneFragment fragment = new PosterOneFragment();
        args.putSerializable(BaseConstants.Key_PARAM_1, detailBean);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", isShowTip);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_goods_share_poster_make1;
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
        // The picture is forced to a 260dp square, whatever size the layout declares, before any
        // image is loaded into it.
        layoutParams0.width = DisplayUtil.dp2px(260.0);
        layoutParams0.height = layoutParams0.width;
        posterPic1.setLayoutParams(layoutParams0);

        Bundle bundle = getArguments();
        // Without arguments nothing is loaded, and every view keeps its layout state.
        if (bundle != null)
        {
            goodsBean = (GoodsShareBean) bundle.getSerializable(BaseConstants.Key_PARAM_1);
            picUrls = bundle.getStringArrayList("pics");
            if (picUrls != null)
            {
                // Only the first URL is shown and any further URLs are ignored. An empty list
                // leaves the picture blank. The two 5f and two 0f values round only some of the
                // corners.
                if (picUrls.size() > 0)
                {
                    //加载海报图片
                    ImageLoadUtil.loadCornerImage(picUrls.get(0), posterPic1, 5f, 5f, 0f, 0f);
                }
            }

            //处理二维码是否显示
            boolean isShowTip = bundle.getBoolean("show", false);
            // Visibility is applied before bindGoods. A missing "show" value counts as false, so
            // the tip and QR start INVISIBLE.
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
            // A coupon counts only when its amount parses above zero. For example, "5" gives 5.0
            // and takes the coupon branch, while "0" takes the plain-price branch.
            boolean hasCoupon = NumberUtil.toDouble(goodsBean.getQuan_price()) > 0;
            if (hasCoupon)
            {
                // 显示优惠券布局
                layoutCoupon.setVisibility(View.VISIBLE);
                // 显示商品原价
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String originalPrice = "¥" + NumberUtil.formatNumber(goodsBean.getOriginal_price());
                tvPriceOrigin.setText(originalPrice);
                // setFlags replaces all paint flags, so the text becomes struck through and
                // anti-aliased, and any other flags on this paint are dropped.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                tvPrice.setText(goodsBean.getPrice());
                // Here the prefix before the ¥ sign comes from getGoods_price_text; the no-coupon
                // branch takes it from getGoods_price_type instead.
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatNumber(goodsBean.getQuan_price())));
            } else
            {
                // INVISIBLE rather than GONE keeps the coupon area's space, so the rest of the
                // poster does not shift. The original-price view is not touched in this branch.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsBean.getGoods_price_type() + "¥");    // 显示卷前价前缀
                tvPrice.setText(goodsBean.getPrice());
            }

            // Only the value 1 selects the Tmall tag; every other value shows the Taobao tag.
            boolean isTianMao = goodsBean.getIs_tmall() == 1;
            if (isTianMao)
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            else
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);

            String title = goodsBean.getTitle();
            if (!TextUtils.isEmpty(title))
            {
                SpannableString msp = new SpannableString(title);
                // The span indents only the first line by 23dp, and later lines start at 0. An
                // empty or null title leaves the view's text unchanged.
                msp.setSpan(new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0), 0, msp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(msp);
            }

            // Converts the end time from seconds to milliseconds. The long literal makes the
            // product long, so an int value above 2,147,483 cannot overflow.
            long goodsEndTime = goodsBean.getGoods_end_time() * 1000L;
            final String limitText = DateUtil.getMonth(goodsEndTime) + "月" + DateUtil.getDay(goodsEndTime) + "日前有效";
            tvLimitDate.setText(limitText);
        }
    }

    /**
     * The tip and the QR always share one visibility, and INVISIBLE keeps their space.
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
        // An empty or null code makes the QR view visible without changing its image, whatever
        // isShowTip says. Only a non-empty code follows the flag and gets a fresh bitmap.
        if (TextUtils.isEmpty(qr))
            imgQrShare.setVisibility(View.VISIBLE);
        else
        {
            imgQrShare.setVisibility(isShowTip ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = BitmapUtil.createQrBitmap(qr);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    public void showQrError()
    {
        // getResources needs the fragment to be attached to a context, so this call is valid only
        // while the fragment is added.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public AppCompatImageView getImgQrShare()
    {
        return imgQrShare;
    }
}
