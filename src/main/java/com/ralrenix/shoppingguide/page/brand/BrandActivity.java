/*
 * Runs the brand page screen, which has a tab strip with a pager, a title bar with a top image,
 * and loading and network-error panels. onCreate fetches the pager and floating-button views
 * directly and stretches the top bar under a translucent status bar. initViews inflates the tab
 * indicator, reads the title from the intent and starts the BrandActivityPresenter that
 * initPresenter created. The getters at the end give that presenter the views it drives. This
 * avoids it reaching into the activity's fields.
 */
package com.ralrenix.shoppingguide.page.brand;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.page.brand.presenter.BrandActivityPresenter;
import com.ralrenix.shoppingguide.page.brand.presenter.BrandPresenter;
import com.ralrenix.shoppingguide.ui.activity.base.BaseFgActivity;
import com.ralrenix.shoppingguide.ui.widget.HackyViewPager;
import com.ralrenix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.ralrenix.shoppingguide.util.common.DisplayUtil;
import com.ralrenix.shoppingguide.util.stat.PageTrackUtil;
import com.ralrenix.shoppingguide.util.net.NetSettingUtil;
import com.ralrenix.shoppingguide.util.window.StatusBarUtil;

/**
 * 描述：品牌团主页面
 */
public class BrandActivity extends BaseFgActivity implements BrandView {

    /*直接赋值的控件*/
    public HackyViewPager viewPager;
    /**
     * Null until initViews finds it inside the inflated indicator, so getTabLayout returns null
     * before then.
     */
    private CustomTabLayout tabLayout;
    private TextView numCurrentText, numTotalText;
    private LinearLayout floatNumLayout, floatToTopLayout;
    private RelativeLayout floatButtonLayout;

    /* butterknife */
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_brand_top_base)
    LinearLayout linear_brand_top_base;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.img_top_bar)
    ImageView img_top_bar;

    /* 业务以及标志位 */
    private BrandPresenter presenter;
    /**
     * initViews overwrites this with the intent_title extra. If the extra is absent,
     * getStringExtra gives null, so the default does not survive in that case.
     */
    private String title = "Title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The code below reads llTitleBar, linear_brand_top_base and img_top_bar, so these bound
        // fields must already be set when super.onCreate returns.
        super.onCreate(savedInstanceState);
        // view赋值
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        // These views have no @Bind field and are assigned only here, by direct lookup in the
        // content view.
        numCurrentText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        numTotalText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatButtonLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);

        //处理透明状态栏***************************
        StatusBarUtil.setTranslucentStatus(this, llTitleBar, true);

        //增加状态栏高度*************
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the status bar height is added to both the top base container and
            // the top bar image so that their content sits below the translucent bar. For example,
            // a 120px image with a 63px status bar becomes 183px. Both views need a RelativeLayout
            // parent for these casts and a fixed pixel height for the addition to make sense.
            int statusBarHeight = DisplayUtil.getStatusBarHeight();
            RelativeLayout.LayoutParams topBaseParams = (RelativeLayout.LayoutParams) linear_brand_top_base.getLayoutParams();
            topBaseParams.height += statusBarHeight;
            // The layout params are written back through setLayoutParams so the changed height
            // takes effect in the next layout pass.
            linear_brand_top_base.setLayoutParams(topBaseParams);

            RelativeLayout.LayoutParams topBarImageParams = (RelativeLayout.LayoutParams) img_top_bar.getLayoutParams();
            topBarImageParams.height = statusBarHeight + topBarImageParams.height;
            img_top_bar.setLayoutParams(topBarImageParams);
        }
    }

    @Override
    protected void onPrepare() {

    }

    @Override
    public void initPresenter() {
        // This must run before initViews, because initViews calls presenter.init() and would
        // otherwise hit a null presenter.
        presenter = new BrandActivityPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand;
    }

    /**
     * The indicator layout is inflated with attachToRoot false and then added to the tab frame,
     * and custom_smart_text_tab can only be found after that. presenter.init() comes after the tab
     * setup and the title read, so getTabLayout is non-null by the time the presenter runs. The
     * back container routes through this activity's onClick.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {

        // 加载tab指示器
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false));
        // 获取tab
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        // 设置tab动态参数
        tabLayout.setTabTextSize(15.0F, 15.0F);

        // 获取传值
        title = intent.getStringExtra("intent_title");
        // 初始化
        presenter.init();

        /* 添加事件响应 */
        linear_left_back.setOnClickListener(this);

        // 网络加载异常响应
        initNetErrorListener();
    }

    /**
     * 绑定网络错误监听事件
     */
    public void initNetErrorListener() {
        // 去设置网络
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the system network settings so the user can fix connectivity before
                // tapping the reload button.
                NetSettingUtil.openNetSetting(BrandActivity.this);
            }
        });
    }

    @Override
    protected void onFinishLoad() {

    }

    @Override
    protected void onResume() {
        // The page is recorded on every resume, including each return from the network settings
        // screen.
        super.onResume();
        //页面记录************************
        PageTrackUtil.trackPage(getApplicationContext(), "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Closing the activity is the only back action.
     */
    public void goBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the back container is handled here. Clicks from any other view given this listener
        // fall through with no effect.
        switch (v.getId()) {
            case R.id.linear_left_back:
                goBack();
                break;
        }
    }

    /**
     * Like the getters below, this hands the presenter a bound view or the activity itself. The
     * ButterKnife fields are the same objects the binder filled in.
     */
    @Override
    public BaseFgActivity getActivity() {
        return this;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public TextView getTitleView() {
        return tv_title;
    }

    @Override
    public ImageView getTopBarImage() {
        return img_top_bar;
    }
}
