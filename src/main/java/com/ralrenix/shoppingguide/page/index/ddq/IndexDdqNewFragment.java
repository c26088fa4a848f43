/*
 * Hosts the tabbed page: the tab indicator, the pager, the loading view and the error-reload
 * views. Its presenter builds the pager through the IndexDdqNewFragmentView getters. The
 * coordinator layout, the app bar and the floating-button views are kept in static fields so the
 * list fragments can reach them without a reference to this instance, and a listener keeps the app
 * bar's offset in a static field for them. Loading is lazy: initView marks the fragment prepared
 * and calls lazyLoad, which only starts pager setup once the fragment is both prepared and
 * visible. onDestroyView unbinds the views and clears the static views again.
 */
package com.ralrenix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.page.index.ddq.presenter.IndexDdqNewFragmentPresenter;
import com.ralrenix.shoppingguide.page.index.ddq.presenter.IndexDdqNewFragmentPresenterImpl;
import com.ralrenix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ralrenix.shoppingguide.ui.widget.HackyViewPager;
import com.ralrenix.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.ralrenix.shoppingguide.util.common.LogUtil;
import com.ralrenix.shoppingguide.util.stat.PageTrackUtil;

public class IndexDdqNewFragment  extends BaseChildFragment implements IndexDdqNewFragmentView{

    /**
     * lazyLoad dereferences this, so initPresenter must have set it before the fragment is both
     * prepared and visible.
     */
    private IndexDdqNewFragmentPresenter presenter;

    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;

    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;

    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;

    /**
     * These hold the views of whichever instance last ran initContentView, and they are null again
     * after onDestroyView; readers in other fragments must expect null.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;

    /**
     * This is the last offset the app bar reported: 0 when fully expanded and negative as it
     * collapses. IndexDdqNewListFragment checks it to decide whether a downward drag expands the
     * bar. onDestroyView does not reset it.
     */
    public static int appBarOffset = 0;

    /**
     * These floating-button views are looked up by hand in initContentView, and the list pages get
     * them through the static getters.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Passing the tag through setArguments keeps it with the fragment when the framework
     * re-creates it; nothing in this class reads it back.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag",tag);
        IndexDdqNewFragment indexFragment = new IndexDdqNewFragment();
        indexFragment.setArguments(bundle);
        return indexFragment;
    }


    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the static views are found by hand here; the @Bind fields are filled by the
        // generated view binder instead.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initView() {
        // Each offset change overwrites appBarOffset, so the value always describes the most
        // recent position of the bar.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                appBarOffset = offset;
            }
        });

        // isPrepared has to be true before lazyLoad runs, because lazyLoad does nothing unless the
        // fragment is both prepared and visible to the user.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqNewFragmentPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible, it is tracked under an empty page name.
        PageTrackUtil.trackPage(getContext(),"");
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewCreated){
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared){
            try {
                // The null-adapter check means pager setup happens at most once after it succeeds,
                // and a viewpager that is not bound yet skips setup.
                if (viewpager != null && viewpager.getAdapter() == null){
                    presenter.initViewPager();
                }
            }catch (Exception e){
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static views are cleared after unbinding so this destroyed hierarchy is not kept
        // alive; list pages that read them afterwards get null.
        ButterKnife.unbind(this);
        // 静态控件随视图一起放开
        coordinatorLayout = null;
        appBarLayout = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getRelativeTabBac() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getRecIndicator() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewpager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    /**
     * Returns false only for KEYCODE_BACK; the event itself is never consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return !(keyCode == KeyEvent.KEYCODE_BACK);
    }
}
