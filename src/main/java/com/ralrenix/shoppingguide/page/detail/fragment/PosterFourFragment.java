/*
 * Shows a goods share poster: a large square picture, three small square pictures, a price and
 * coupon block, a channel tag, the title, a validity date and a QR code with a tip. newInstance
 * packs the goods bean, the picture URLs and a show flag into the fragment arguments. initView
 * sizes the four pictures, reads those arguments back, loads the pictures, sets the QR and tip
 * visibility, and then fills in the goods info. The public methods let a caller load a QR bitmap
 * from a URL, show an error QR, toggle visibility, or take the QR view itself.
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

public class PosterFourFragment extends BaseMvpFragment {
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

	/**
	 * Assigned from the arguments in initView before showGoodsInfo runs. showGoodsInfo reads the
	 * end time through this field rather than through its parameter.
	 */
	private GoodsShareBean           goodsShare;
	/**
	 * Starts empty, but initView replaces it with whatever list the arguments hold, which may be
	 * null.
	 */
	private ArrayList<String>        pics         = new ArrayList<>();


	/**
	 * The bundle keys used here are the same keys initView reads back, so they must stay in step.
	 */
	public static PosterFourFragment newInstance(GoodsShareBean goodsShare, ArrayList<String> pics, boolean showTip) {
		Bundle bundle = new Bundle();
		PosterFourFragment posterFragment = new PosterFourFragment();
		bundle.putSerializable(BaseConstants.KEY_BEAN, goodsShare);
		bundle.putStringArrayList("pics", pics);
		bundle.putBoolean("show", showTip);
		posterFragment.setArguments(bundle);
		return posterFragment;
	}

	@Override
	protected void initView(View view) {
		ViewGroup.LayoutParams mLayoutParams1 = posterPic1.getLayoutParams();
		// The large picture is 260dp minus 20dp, in pixels. If dp2px doubles its input, the side
		// is 520 - 40 = 480. The height is then set equal to the width to make it square.
		mLayoutParams1.width = DisplayUtil.dp2px(260.0) - DisplayUtil.dp2px(20.0);
		mLayoutParams1.height = mLayoutParams1.width;
		posterPic1.setLayoutParams(mLayoutParams1);

		ViewGroup.LayoutParams mLayoutParams2 = posterPic2.getLayoutParams();
		// The three small squares are one third of 260dp minus 20dp each, in whole pixels. If
		// dp2px(260.0) is 520 and dp2px(20.0) is 40, the side is 520 / 3 - 40 = 133.
		mLayoutParams2.width = DisplayUtil.dp2px(260.0) / 3 - DisplayUtil.dp2px(20.0);
		mLayoutParams2.height = mLayoutParams2.width;
		posterPic2.setLayoutParams(mLayoutParams2);

		ViewGroup.LayoutParams mLayoutParams3 = posterPic3.getLayoutParams();
		mLayoutParams3.width = DisplayUtil.dp2px(260.0) / 3 - DisplayUtil.dp2px(20.0);
		mLayoutParams3.height = mLayoutParams3.width;
		posterPic3.setLayoutParams(mLayoutParams3);

		ViewGroup.LayoutParams mLayoutParams4 = posterPic4.getLayoutParams();
		mLayoutParams4.width = DisplayUtil.dp2px(260.0) / 3 - DisplayUtil.dp2px(20.0);
		mLayoutParams4.height = mLayoutParams4.width;
		posterPic4.setLayoutParams(mLayoutParams4);

		// If there are no arguments, no picture loads and no goods info is shown. The views keep
		// their layout defaults apart from the sizes set above.
		Bundle bundle = getArguments();
		if (null != bundle) {
			goodsShare = (GoodsShareBean) bundle.getSerializable(BaseConstants.KEY_BEAN);
			pics = bundle.getStringArrayList("pics");
			// Pictures load only when there are at least four URLs. With three or fewer, none of
			// the four load, and any URL after the fourth is ignored.
			if (pics != null && pics.size() > 3) {
				ImageLoadUtil.loadRoundImage(pics.get(0), posterPic1, 5.0F);
				ImageLoadUtil.loadRoundImage(pics.get(1), posterPic2, 5.0F);
				ImageLoadUtil.loadRoundImage(pics.get(2), posterPic3, 5.0F);
				ImageLoadUtil.loadRoundImage(pics.get(3), posterPic4, 5.0F);
			}


			// The QR code and tip stay hidden when the "show" key is absent.
			setQrAndTipVisible(bundle.getBoolean("show", false));
			showGoodsInfo(goodsShare);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_goods_share_poster_make4;
	}

	@Override
	protected BasePresenter buildPresenter() {
		return new BasePresenter<>();
	}

	/**
	 * 商品信息
	 */
	private void showGoodsInfo(GoodsShareBean goodsShare) {
		// A null bean leaves every goods view as the layout defines it.
		if (null != goodsShare) {

			// 券面值（元）,即优惠券金额
			boolean isQuanValid = NumberUtil.toDouble(goodsShare.getQuan_price()) > 0.0;
			// The coupon branch is taken only when the coupon amount converts to more than zero.
			if (isQuanValid) {
				layoutCoupon.setVisibility(View.VISIBLE);
				tvPriceOrigin.setVisibility(View.VISIBLE);
				// 标价
				String originPrice = "¥" + NumberUtil.formatNumber(goodsShare.getOriginal_price());
				tvPriceOrigin.setText(originPrice);
				// setFlags replaces the whole flag set, so the original price gets a
				// strike-through and anti-aliasing and nothing else.
				tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				tvPrice.setText(goodsShare.getPrice());
				// The prefix is the label followed by the yuan sign. For example, the label "A"
				// gives "A¥".
				tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShare.getGoods_price_text()));
				// 优惠券面额
				tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatNumber(goodsShare.getQuan_price())));
			} else {
				// INVISIBLE keeps the coupon block's space so the rest of the poster does not
				// shift. The original price view is not hidden here and keeps whatever visibility
				// the layout gives it.
				layoutCoupon.setVisibility(View.INVISIBLE);
				// Without a coupon, the prefix comes from getGoods_price_type instead of
				// getGoods_price_text.
				tvPricePre.setText(goodsShare.getGoods_price_type() + "¥");
				tvPrice.setText(goodsShare.getPrice());
			}

			// Only an is_tmall value of exactly 1 picks the first tag; any other value picks the
			// second.
			boolean tmall = goodsShare.getIs_tmall() == 1;
			if (tmall) {
				imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
			} else {
				imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
			}
			String goodsTitle = goodsShare.getTitle();
			if (!TextUtils.isEmpty(goodsTitle)) {
				SpannableString spannableString = new SpannableString(goodsTitle);
				// LeadingMarginSpan.Standard(first, rest) indents only the first line, by 23dp,
				// and leaves later lines at 0. An empty or null title leaves the text view
				// unchanged.
				LeadingMarginSpan mLeadingMarginSpan = new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0);
				spannableString.setSpan(mLeadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				tvGoodsName.setText(spannableString);
			}
			// The end time is treated as seconds and turned into milliseconds. Multiplying by
			// 1000L makes the result a long; for example, 1,700,000,000 becomes 1,700,000,000,000.
			long endTime = this.goodsShare.getGoods_end_time() * 1000L;

			// The text reads month, 月, day, then 日前有效.
			String limitDate = DateUtil.getMonth(endTime) + "月" + DateUtil.getDay(endTime) + "日前有效";
			tvLimitDate.setText(limitDate);
		}
	}

	/**
	 * 显示错误二维码
	 */
	public void showErrorQr() {
		// Only the image is swapped. Visibility is not touched, so a hidden QR view stays hidden.
		imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
	}

	/**
	 * 显示和隐藏二维码
	 */
	public void setQrAndTipVisible(boolean isShow) {
		// The tip and the QR code are toggled together. INVISIBLE keeps their space, so the poster
		// layout does not change size.
		tv_tip1.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
		imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * 加载二维码
	 */
	public void loadQrCode(String qrUrl, boolean isShow) {
		// With an empty URL, the QR view is made visible whatever isShow says, and its image is
		// left as it was.
		if (TextUtils.isEmpty(qrUrl)) {
			imgQrShare.setVisibility(View.VISIBLE);
		} else {
			imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
			// With a non-empty URL, the bitmap is built from the URL text and the view's
			// visibility follows isShow.
			Bitmap qrCode = BitmapUtil.createQrBitmap(qrUrl);
			imgQrShare.setImageBitmap(qrCode);
		}
	}
	/**
	 * 获取二维码View
	 */
	public AppCompatImageView getImgQrShare() {
		// Returns the bound QR view itself, so callers can act on it directly. The field is null
		// after unbind.
		return imgQrShare;
	}

}
