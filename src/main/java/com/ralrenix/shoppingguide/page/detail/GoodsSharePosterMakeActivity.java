/*
 * Lets the user build a share poster from up to five goods pictures and save it as an image. The
 * intent's share bean fills a horizontal picker. Each change of selection rebuilds the URL list,
 * swaps in the poster fragment matching the number of selected pictures, and asks the presenter
 * for a fresh QR code. The presenter answers through onQrCodeLoaded or onQrCodeFailed, which act
 * on whichever poster posterIndex names, and qrCodeReady gates saving while the QR box is checked.
 * Saving asks for storage permission, renders the content frame to a bitmap off the main thread
 * and writes it as a JPEG.
 */
package com.ralrenix.shoppingguide.page.detail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.page.detail.contract.PosterContract;
import com.ralrenix.shoppingguide.page.detail.adapter.GoodsSharePosterMakeTopAdapter;
import com.ralrenix.shoppingguide.page.detail.bean.GoodsSelectedBean;
import com.ralrenix.shoppingguide.page.detail.bean.GoodsShareBean;
import com.ralrenix.shoppingguide.page.detail.presenter.PosterPresenter;
import com.ralrenix.shoppingguide.page.detail.fragment.PosterFiveFragment;
import com.ralrenix.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.ralrenix.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.ralrenix.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.ralrenix.shoppingguide.page.detail.fragment.PosterTwoFragment;
import com.ralrenix.shoppingguide.util.recycler.SpaceItemDecoration;
import com.ralrenix.shoppingguide.util.math.OriginParser;
import com.ralrenix.shoppingguide.ui.widget.toast.ToastUtil;
import com.ralrenix.shoppingguide.util.window.StatusBarUtil;
import com.ralrenix.shoppingguide.page.detail.util.ViewToPngUtil;
import com.dtk.lib_base.BaseConstants;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.utinity.NumberUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Locale;

public class GoodsSharePosterMakeActivity extends BaseMvpActivity<PosterPresenter> implements
        PosterContract.PosterView {

    @Bind(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @Bind(R.id.image_left_back)
    ImageView imageLeftBack;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    /**
     * Set only from the intent; stays null when the intent lacks the bean, in which case no
     * pictures are bound and submitPosters sends nothing.
     */
    private GoodsShareBean shareBean;
    private boolean hasCoupon = false;  // 是否是券后价
    private int originType;   // 商品来源

    @Bind(R.id.tv_indicator)
    AppCompatTextView tvIndicator;  // 图片数量选择指示器
    @Bind(R.id.rv_goods_pics)
    RecyclerView rvGoodsPics;  // 商品图片预览
    private GoodsSharePosterMakeTopAdapter topAdapter;
    /**
     * Cleared and refilled on every selection change, so it mirrors the adapter's currently
     * selected items.
     */
    private ArrayList<String> picUrls = new ArrayList<>();  // 最终选择的图片
    @Bind(R.id.layout_goods_content)
    FrameLayout layoutGoodsContent;   // 商品布局
    @Bind(R.id.layout_bottom_confirm)
    RelativeLayout layoutBottomConfirm; // 底部确认布局
    @Bind(com.alibaba.alibclinkpartner.R.id.checkbox)
    CheckBox checkbox;  // 底部二维码引导

    /**
     * Each of these is re-created whenever the selection count becomes its number; the callbacks
     * reach only the one named by posterIndex.
     */
    private PosterOneFragment posterOneFragment; // 海报一
    private PosterTwoFragment posterTwoFragment;
    private PosterThreeFragment posterThreeFragment;
    private PosterFourFragment posterFourFragment;
    private PosterFiveFragment posterFiveFragment;

    /**
     * Equals the count of selected pictures when a poster was last shown, 1 to 5; the checkbox
     * listener and both QR callbacks switch on it to pick a fragment.
     */
    private int posterIndex = 1; // 当前图片海报
    /**
     * Reset to false on every QR request and on failure, set to true when a load answer arrives;
     * savePictures refuses to save only while this is false and the box is checked.
     */
    private boolean qrCodeReady = false;  // 二维码是否已加载完

    /**
     * Delegates to newPresenter, so overriding that method changes the presenter the base activity
     * uses.
     */
    @Override
    protected PosterPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Packs the bean as the serializable KEY_BEAN extra that handleIntent reads back.
     */
    public static Intent buildIntent(Context context, GoodsShareBean shareBean) {
        Intent i = new Intent(context, GoodsSharePosterMakeActivity.class);
        i.putExtra(BaseConstants.KEY_BEAN, shareBean);
        return i;
    }

    /**
     * Derives the coupon flag and origin code before binding pictures, because binding ends in
     * submitPosters, which sends both; a missing extra or null bean leaves all earlier state
     * unchanged.
     */
    private void handleIntent(Intent intent) {
        if (null != intent && intent
                .hasExtra(BaseConstants.KEY_BEAN)) {
            shareBean = (GoodsShareBean) intent
                    .getSerializableExtra(BaseConstants.KEY_BEAN);
            if (null != shareBean) {
                // Example: a coupon price of "10" gives 10.0 > 0, so hasCoupon is true; "0" gives
                // false.
                hasCoupon = NumberUtil
                        .toDouble(shareBean.getQuan_price()) > 0; // 有优惠卷为券后价
                originType = OriginParser
                        .parse(shareBean.getOrigin());                 // 商品来源
                bindPosterPics(shareBean);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires initViews to have created topAdapter before this call, since bindPosterPics
        // uses the adapter directly.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent re-reads the bean and rebuilds the picker and poster for it.
        handleIntent(intent);
    }

    @Override
    protected boolean useDefaultConfig() {
        return false;
    }

    protected PosterPresenter newPresenter() {
        return new PosterPresenter();
    }

    @Override
    protected void initViews() {
        imageLeftBack.setImageResource(R.drawable.icon_norm_back_white);
        imageLeftBack.setOnClickListener((v) -> finish());

        tvGoodsListTitle.setText("制作拼图海报");
        tvGoodsListTitle.setTextColor(Color.WHITE);

        StatusBarUtil.setTranslucentStatus(this, llTitleBar, true);

        // Starts empty; bindPosterPics fills it later, and each selection change calls
        // refreshIndicator.
        topAdapter = new GoodsSharePosterMakeTopAdapter(null);
        rvGoodsPics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvGoodsPics.setAdapter(topAdapter);
        topAdapter.setOnSelectChangeListener(() -> refreshIndicator());

        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(context, SpaceItemDecoration.TYPE_HORIZONTAL, 7);
        // Guards against stacking another spacing decoration each time initViews runs on the same
        // RecyclerView.
        if (rvGoodsPics.getItemDecorationCount() == 0) {
            rvGoodsPics.addItemDecoration(itemDecoration);
        }

        // Applies only to the poster shown now. Later posters read the box state when they are
        // created in showPoster. Each poster toggles its QR and tip together.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch (posterIndex) {
                    case 1: // 一张图
                        if (null != posterOneFragment) {
                            posterOneFragment.setQrAndTipVisible(isChecked);
                        }
                        break;
                    case 2: // 两张图
                        if (null != posterTwoFragment) {
                            posterTwoFragment.setQrAndTipVisible(isChecked);
                        }
                        break;
                    case 3:
                        if (null != posterThreeFragment) {
                            posterThreeFragment.setQrAndTipVisible(isChecked);
                        }
                        break;
                    case 4:
                        if (null != posterFourFragment) {
                            posterFourFragment.setQrAndTipVisible(isChecked);
                        }
                        break;
                    case 5:
                        if (null != posterFiveFragment) {
                            posterFiveFragment.setQrAndTipVisible(isChecked);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_goods_share_poster_make;
    }

    /**
     * Bound to the confirm layout's click. Checked box and ready QR: save; checked box without a
     * QR yet: toast only; unchecked box: save whether or not the QR has loaded.
     */
    @OnClick(R.id.layout_bottom_confirm)
    void savePictures() {
        // 二维码未加载完成且有保存二维码时，不能保存
        if (qrCodeReady && checkbox.isChecked()) {
            requestStoragePermission();
        } else if (checkbox.isChecked()) {
            ToastUtil.show("请先获取到二维码后再保存!");
        } else {
            requestStoragePermission();
        }

    }

    /**
     * Keeps at most the first five pictures, matching the one-to-five poster layouts, and selects
     * only the first; a bean with 8 pictures gives 5 items and the indicator "1/5". A null or
     * empty list leaves the adapter as it was.
     */
    private void bindPosterPics(GoodsShareBean shareBean) {
        if (null != shareBean && null != shareBean
                .getPic_list() && shareBean.getPic_list().size() > 0) {
            ArrayList<GoodsSelectedBean> goodsSelectedBeans = new ArrayList<>();
            int size = shareBean.getPic_list().size() >= 5 ?
                    5 :
                    shareBean.getPic_list().size();
            for (int i = 0; i < size; i++) {
                GoodsSelectedBean selectedBean = new GoodsSelectedBean();
                selectedBean.setPicUrl(shareBean.getPic_list().get(i));
                selectedBean.setSelected(i == 0);
                goodsSelectedBeans.add(selectedBean);
            }
            topAdapter.setNewData(goodsSelectedBeans);
            topAdapter.notifyDataSetChanged();
            // Renders the first poster and requests its QR code straight away.
            refreshIndicator();
        }
    }

    /**
     * Runs on each selection change; example: 3 of 5 selected gives "3/5" and a three-picture
     * poster. The format uses a fixed locale rather than the device's.
     */
    private void refreshIndicator() {
        ArrayList<GoodsSelectedBean> data = topAdapter.getSelectedData();
        picUrls.clear();
        if (null != data && data.size() > 0) {
            for (GoodsSelectedBean bean : data) {
                picUrls.add(bean.getPicUrl());
            }
        }
        tvIndicator.setText(String.format(Locale.CHINESE, "%d/%d", picUrls.size(), topAdapter
                .getData().size()));
        showPoster(picUrls, shareBean);
    }

    private void showPoster(ArrayList<String> picUrls, GoodsShareBean shareBean) {
        // No selection hides the poster frame and sends no QR request; no transaction runs, so the
        // previous fragment stays in the container.
        if (null == picUrls || picUrls.size() < 1) {
            layoutGoodsContent.setVisibility(View.GONE);
        } else {
            layoutGoodsContent.setVisibility(View.VISIBLE);
            int size = picUrls.size();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The count chooses the layout and sets posterIndex to match; each new fragment
            // receives the current checkbox state so it opens with the QR shown or hidden
            // accordingly.
            switch (size) {
                case 1:
                    posterIndex = 1;
                    posterOneFragment = PosterOneFragment.newInstance(shareBean, picUrls, checkbox
                            .isChecked());
                    // replace removes whatever fragment the frame held, so the frame holds just
                    // this poster.
                    transaction.replace(R.id.layout_goods_content, posterOneFragment, "PosterOneFragment");
                    break;
                case 2:
                    posterIndex = 2;
                    posterTwoFragment = PosterTwoFragment.newInstance(shareBean, picUrls, checkbox
                            .isChecked());
                    transaction.replace(R.id.layout_goods_content, posterTwoFragment, "PosterTwoFragment");
                    break;
                case 3:
                    posterIndex = 3;
                    posterThreeFragment = PosterThreeFragment.newInstance(shareBean, picUrls,
                            checkbox.isChecked());
                    transaction.replace(R.id.layout_goods_content, posterThreeFragment, "PosterThreeFragment");
                    break;
                case 4:
                    posterIndex = 4;
                    posterFourFragment = PosterFourFragment.newInstance(shareBean, picUrls,
                            checkbox.isChecked());
                    transaction.replace(R.id.layout_goods_content, posterFourFragment, "PosterFourFragment");
                    break;
                case 5:
                    posterIndex = 5;
                    posterFiveFragment = PosterFiveFragment.newInstance(shareBean, picUrls, checkbox
                            .isChecked());
                    transaction.replace(R.id.layout_goods_content, posterFiveFragment, "PosterFiveFragment");
                    break;
            }
            // commit is asynchronous, so the new fragment may not be attached yet when the QR
            // request below starts.
            transaction.commit();

            // 海报内容改变，重新生成二维码
            submitPosters();
        }
    }

    /**
     * 提交图片
     */
    private void submitPosters() {
        // Joins the selected URLs with commas, e.g. ["a.jpg", "b.jpg"] gives "a.jpg,b.jpg" with no
        // trailing comma.
        if (null != shareBean && null != picUrls && picUrls.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < picUrls.size(); i++) {
                stringBuilder.append(picUrls.get(i));
                if (i != picUrls.size() - 1) {
                    stringBuilder.append(",");
                }
            }
            // Clears readiness first, so a save with the box checked is refused until this request
            // answers.
            qrCodeReady = false;
            // The coupon flag goes as "1" or "0" and the origin code as its decimal text, e.g. 2
            // becomes "2".
            getPresenter().requestQrCode(getApplicationContext(), shareBean.getId(), shareBean.getGoods_id(),
                    stringBuilder.toString(), hasCoupon ?
                            "1" :
                            "0", originType + "");
        }
    }

    /**
     * Shows the error state on the current poster and turns its QR image into a retry button that
     * repeats submitPosters with the selection current at the time of the tap.
     */
    @Override
    public void onQrCodeFailed() {
        qrCodeReady = false;
        switch (posterIndex) {
            case 1:
                if (null != posterOneFragment) {
                    posterOneFragment.showQrError();
                    posterOneFragment.getImgQrShare()
                            .setOnClickListener((v) -> {
                                submitPosters();
                            });
                }
                break;
            case 2:
                if (null != posterTwoFragment) {
                    posterTwoFragment.showQrError();
                    posterTwoFragment.getQrImageView()
                            .setOnClickListener((v) -> {
                                submitPosters();
                            });
                }
                break;
            case 3:
                if (null != posterThreeFragment) {
                    posterThreeFragment.showQrError();
                    posterThreeFragment.getImgQrShare()
                            .setOnClickListener((v) -> {
                                submitPosters();
                            });
                }
                break;
            case 4:
                if (null != posterFourFragment) {
                    posterFourFragment.showErrorQr();
                    posterFourFragment.getImgQrShare()
                            .setOnClickListener((v) -> {
                                submitPosters();
                            });
                }
                break;
            case 5:
                if (null != posterFiveFragment) {
                    posterFiveFragment.showQrError();
                    posterFiveFragment.getImgQrShare()
                            .setOnClickListener((v) -> {
                                submitPosters();
                            });
                }
                break;
        }
    }

    /**
     * Marks the QR ready even when the URL is empty; only a non-empty URL is handed to the current
     * poster, together with the checkbox state.
     */
    @Override
    public void onQrCodeLoaded(String qrCodeUrl) {
        qrCodeReady = true;
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            switch (posterIndex) {
                case 1:
                    if (null != posterOneFragment) {
                        posterOneFragment.loadQrCode(qrCodeUrl, checkbox.isChecked());
                    }
                    break;
                case 2:
                    if (null != posterTwoFragment) {
                        posterTwoFragment.loadQrCode(qrCodeUrl, checkbox.isChecked());
                    }
                    break;
                case 3:
                    if (null != posterThreeFragment) {
                        posterThreeFragment.loadQrCode(qrCodeUrl, checkbox.isChecked());
                    }
                    break;
                case 4:
                    if (null != posterFourFragment) {
                        posterFourFragment.loadQrCode(qrCodeUrl, checkbox.isChecked());
                    }
                    break;
                case 5:
                    if (null != posterFiveFragment) {
                        posterFiveFragment.loadQrImage(qrCodeUrl, checkbox.isChecked());
                    }
                    break;
            }
        }
    }

    /**
     * 请求权限
     */
    private void requestStoragePermission() {
        // The subscription joins the activity's disposables; RxPermissions emits a single true
        // only when both read and write storage are granted.
        addDisposable(
                new RxPermissions(this)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                                .WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                saveBitmap();
                            } else {
                                ToastUtil.show("请授权存储权限");
                            }
                        })
        );
    }

    private void saveBitmap() {
        // Rendering the content frame runs on an io thread and the file write on the main thread;
        // an exception in either step ends in the failure toast.
        addDisposable(Observable.create(
                new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                        e.onNext(getPresenter()
                                .createBitmap(layoutGoodsContent));
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // Quality 100 and a name of the form "dtk_share_<millis>.jpg", so each
                        // save gets a new file unless two land in the same millisecond.
                        ViewToPngUtil.saveBitmap(GoodsSharePosterMakeActivity.this, bitmap, 100, "dtk_share_" + System.currentTimeMillis() + ".jpg");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.show("保存失败");
                    }
                }));
    }

}
