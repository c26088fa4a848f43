/*
 * Builds the redesigned home screen. It inflates the layout, keeps many of its views in static
 * fields, wires clicks and the page ViewPager, and leaves data loading to a HomePresenter, which
 * reaches the views through the HomeView getters. initPresenter creates the shared static
 * presenter, initContentView fills the static view fields and onCreateView binds the annotated
 * fields; initView needs all three, because it calls the presenter and uses those fields. A bottom
 * category pop-up runs on static state through setCategoryPopVisible, which the search, message
 * and sign clicks, the back key and onNewIntent call to close it. onDestroyView and onDestroy null
 * the views and release the presenter.
 */
package com.ralrenix.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.core.stats.PageStats;
import com.ralrenix.shoppingguide.page.index.home.presenter.HomePresenter;
import com.ralrenix.shoppingguide.page.personal.login.UserLoginActivity;
import com.ralrenix.shoppingguide.page.personal.msg.MessageActivity;
import com.ralrenix.shoppingguide.page.point.SignInActivity;
import com.ralrenix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ralrenix.shoppingguide.ui.widget.HackyViewPager;
import com.ralrenix.shoppingguide.ui.widget.MyGridView;
import com.ralrenix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.ralrenix.shoppingguide.util.common.DisplayUtil;
import com.ralrenix.shoppingguide.util.common.LoginState;
import com.ralrenix.shoppingguide.util.common.LogUtil;
import com.ralrenix.shoppingguide.util.net.NetSettingUtil;
import com.ralrenix.shoppingguide.util.stat.PageTrackUtil;
import com.ralrenix.shoppingguide.util.stat.event.report.EventParams;
import com.ralrenix.shoppingguide.util.stat.event.report.EventReporter;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * des:首页，改版
 */

public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, HomeView {

    /**
     * The annotated fields are filled by the generated ViewBinder in onCreateView and nulled in
     * onDestroyView, so they are null outside that window.
     */
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;//搜索框基础布局
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;//搜索框推荐词

    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;//签到底部布局
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;//未签到基础布局
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;//未签到图片框
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;//未签到文字框
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;//签到基础布局
    /**
     * Plays the sign-in GIF, whose resource is set in initView.
     */
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;

    /**
     * Only handed to the presenter through getPlaceHolderView; this class does nothing else with
     * it.
     */
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;//消息中心基础布局
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;//消息上是否有新消息未读的红点
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;//新手教程基础布局
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;//新手教程返回按钮

    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;//tab指示器外层frame

    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;//严选固定浮层上的文字1
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;//严选固定浮层上的文字2
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;//严选固定浮层上的文字
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;

    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;//底部分类选择上拉中的悬浮按钮

    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;//接口调用失败展示刷新页面
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;//接口调用失败展示刷新页面-跳系统网络设置
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;//接口调用失败展示刷新页面-刷新页面

    /**
     * These views live at class level, not per instance. Each initContentView overwrites them, the
     * static getters return whatever was stored last, and onDestroyView sets them to null.
     */
    public static View bannerBackground, norBackground, norBackground1, norBackground2;
    /**
     * fixationBase3 is shown and hidden together with norBackground1 by setNorAlpha, and
     * fixationBase4 together with norBackground2 by setNor2Alpha.
     */
    public static LinearLayout fixationBase1, fixationBase2, fixationBase3, fixationBase4;//严选布局
    private static View snapTop, snapBottom;
    private static LinearLayout strategyBase;//新手教程基础布局
    public static LinearLayout floatBase;

    private static RelativeLayout floatBtn;
    private static LinearLayout floatBtnNum;
    private static TextView floatBtnNumCurrent, floatBtnNumTotal;
    private static LinearLayout floatBtnToTop;//悬浮返回顶部布局
    private static LinearLayout categoryPopBase;//顶部分类弹出基础布局
    private static MyGridView categoryGrid;//底部弹出分类选择的grid布局
    private static View categoryPopClose;
    private static LinearLayout categoryPickRemind;
    private static ImageView categoryPickIcon;

    /**
     * Shared by the static methods. It is created in initPresenter and released and nulled in
     * onDestroy; refreshPresenter and the pop-up paths need it to be non-null.
     */
    private static HomePresenter presenter;
    /**
     * Hidden while the category pop-up is open and made visible again when an open pop-up is
     * closed.
     */
    static LinearLayout dragFloatView;
    private LinearLayout topBase;
    /**
     * Changed only by setCategoryPopVisible and by the reset in initView; the opener button reads
     * it to decide whether a tap opens or closes.
     */
    private static int categoryState;//0-收起，1-展开
    public static boolean fragmentActive = false;
    /**
     * Records the last is_show passed to setCategoryPopVisible, even when the pop-up was already
     * hidden. categoryState, by contrast, changes only when the pop-up is really shown or
     * dismissed.
     */
    public static boolean categoryOpen = false;//记录当前是否处于上拉状态

    private CustomTabLayout tabLayout;
    /**
     * Told true from onVisible and false from onInvisible, but only when it is non-null.
     */
    private VisibilityListener visibilityListener;

    /**
     * The presenter reaches the views through these HomeView getters. Bound fields return null
     * before onCreateView binds them and after onDestroyView.
     */
    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignRelativeBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignLinearBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getPlaceHolderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    /**
     * Returns the static strategyBase found in initContentView, not the bound
     * index_home_strategy_base field, although both come from the same id.
     */
    @Override
    public LinearLayout getStrategyBaseLayout() {
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    /**
     * activity is inherited from the base class; the static methods here also read it, so it is a
     * static field.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getHomeFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public LinearLayout getNetErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatBase() {
        return floatBase;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatImage() {
        return imageFloatContent;
    }

    /**
     * Receives true when the fragment becomes visible and false when it becomes invisible.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

    /**
     * These static accessors return the view stored by the most recent initContentView, or null
     * after onDestroyView.
     */
    public static View getBannerBackground() {
        return bannerBackground;
    }

    public static View getNorBackground() {
        return norBackground;
    }

    public static View getFixationBase1() {
        return fixationBase1;
    }

    public static View getFixationBase2() {
        return fixationBase2;
    }

    /**
     * Stores the given tag in the arguments under the key "tag".
     */
    public static IndexHomeNewFragment newInstance(String fragment_tag) {
        IndexHomeNewFragment indexHomeNewFragment = new IndexHomeNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", fragment_tag);
        indexHomeNewFragment.setArguments(bundle);
        return indexHomeNewFragment;
    }

    /**
     * Set in initContentView, returned by getViewPager and nulled in onDestroyView.
     */
    public static HackyViewPager viewPager;

    public static View getSnapTop() {
        return snapTop;
    }

    public static View getSnapBottom() {
        return snapBottom;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatView() {
        return dragFloatView;
    }

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    /**
     * Holds the most recently loaded pop-up animation; every show or dismiss replaces it.
     */
    private static Animation animation;

    /**
     * Needs the presenter from initPresenter; once onDestroy has run, presenter is null.
     */
    public static void refreshPresenter() {
        presenter.refreshData();
    }

    // 非返回键一律返回true；返回键仅在分类弹出层显示时将其关闭并返回true
    public static boolean onKeyBack(int keyCode, KeyEvent event) {
        // isShown is true only when the pop-up and all of its ancestors are visible. A pop-up
        // inside a hidden parent therefore counts as closed, and BACK returns false.
        boolean isCategoryPopShowing;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                setCategoryPopVisible(false);//分类弹出层隐藏
                isCategoryPopShowing = true;
            } else {
                isCategoryPopShowing = false;
            }
            return isCategoryPopShowing;
        } else {
            return true;
        }
    }

    /**
     * 底部弹出栏显示 隐藏
     */
    private static void setCategoryPopVisible(boolean is_show) {

        // Set before the branch, so a hide request always records false, even when nothing was
        // showing.
        categoryOpen = is_show;
        // Opening shows the darkening layer pair through setNor2Alpha(1), swaps the icon to its
        // close form, slides the grid in and shows the reminder.
        if (is_show) {//显示
            setNor2Alpha(1);
            categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            // The slide-in animation runs on the grid while its base has just become visible.
            animation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(animation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryState = 1;

            // INVISIBLE keeps the float button's space in the layout, while the drag view is
            // removed with GONE.
            floatBtn.setVisibility(View.INVISIBLE);//悬浮按钮隐藏
            dragFloatView.setVisibility(View.GONE);
        } else {
            // The icon is reset on every hide request, including when the pop-up is already
            // closed.
            categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // The rest runs only when the pop-up is on screen. Hiding a closed pop-up changes only
            // the icon and categoryOpen and leaves categoryState unchanged.
            if (categoryPopBase.isShown()) {//是否显示
                setNor2Alpha(0);
                dragFloatView.setVisibility(View.VISIBLE);
                //显示中-点关闭
                animation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(animation);
                // The base goes GONE only when the dismiss animation ends, so the grid stays
                // visible while it animates out. The reminder disappears as soon as the animation
                // starts.
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The close view is made clickable again once the dismiss has finished.
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // Reset right away, not at the end of the animation, so a quick tap on the opener
                // during the dismiss opens the pop-up again.
                categoryState = 0;
            }
        }
    }

    /**
     * Shows or hides the norBackground1 and fixationBase3 pair and sets their opacity. For
     * example, 1 makes both VISIBLE at full opacity, and 0 makes them GONE.
     */
    private static void setNorAlpha(float alpha) {
        try {
            // Exact float comparison; the callers in this class pass only 0 or 1.
            if (alpha == 1) {
                norBackground1.setVisibility(View.VISIBLE);
                fixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                norBackground1.setVisibility(View.GONE);
                fixationBase3.setVisibility(View.GONE);
            }
            // Opacity is set in every case. A value such as 0.5 changes only the opacity and keeps
            // the current visibility. Any exception, such as from views that are still null or
            // already cleared, is dropped, so the call then does nothing.
            norBackground1.setAlpha(alpha);
            fixationBase3.setAlpha(alpha);
        } catch (Exception e) {

        }
    }

    /**
     * Same as setNorAlpha for the norBackground2 and fixationBase4 pair. The category pop-up calls
     * it with 1 when opening and 0 when dismissing.
     */
    private static void setNor2Alpha(float alpha) {
        try {
            if (alpha == 1) {
                norBackground2.setVisibility(View.VISIBLE);
                fixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                norBackground2.setVisibility(View.GONE);
                fixationBase4.setVisibility(View.GONE);
            }
            norBackground2.setAlpha(alpha);
            fixationBase4.setAlpha(alpha);
        } catch (Exception e) {

        }
    }


    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; rootView belongs to the base class.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        topBase = rootView.findViewById(R.id.index_home_new_top_base);
        int statusBarHeight = DisplayUtil.getStatusBarHeight();
        // Top padding equal to the status bar height moves the top bar below the status bar.
        topBase.setPadding(0, statusBarHeight, 0, 0);
        bannerBackground = rootView.findViewById(R.id.v_home_all_bac_banner);
        norBackground = rootView.findViewById(R.id.v_home_all_bac_nor);
        norBackground1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        norBackground2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        fixationBase1 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        fixationBase2 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        fixationBase3 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        fixationBase4 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Both layer pairs start hidden. This matches what onPageSelected sets for page 0 and the
        // closed pop-up.
        setNorAlpha(0);
        setNor2Alpha(0);
        snapTop = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = rootView.findViewById(R.id.index_home_strategy_base);

        categoryPopBase = rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = rootView.findViewById(R.id.viewpager);
        categoryPickRemind = rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickIcon = rootView.findViewById(R.id.img_index_home_category_pick_pic);
        floatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = rootView.findViewById(R.id.relative_float_btn);

        dragFloatView = rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    @Override
    protected void initView() {
        // The tab layout is looked up inside the frame, so it can only be found after the
        // indicator layout has been added here.
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        tabLayout = frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14.0f, 14.0f);
        // The scroll offset is 28dp converted to pixels and negated.
        int offset = -DisplayUtil.dp2px(28.0);
        tabLayout.setScrollOffset(offset);

        // Starts the presenter's loads for data, background, the message dot and the float view;
        // initPresenter must already have run.
        presenter.refreshData();
        presenter.initBackground();
        presenter.checkNewMessage();
        presenter.loadFloatView();

        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);

        // The icon and state are reset so the first tap on the opener opens the pop-up.
        categoryPickIcon.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        categoryState = 0;
        // Tapping either the close view or the pop-up base closes the pop-up.
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IndexHomeNewFragment.setCategoryPopVisible(false);
            }
        });
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IndexHomeNewFragment.setCategoryPopVisible(false);
            }
        });
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In state 0 the opener reloads the grid and opens the pop-up. In state 1 it
                // closes the pop-up and also makes the pager non-focusable.
                if (categoryState == 0) {
                    initCategoryGrid();
                    IndexHomeNewFragment.setCategoryPopVisible(true);
                } else if (categoryState == 1) {
                    IndexHomeNewFragment.setCategoryPopVisible(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        // setOnPageChangeListener keeps a single listener, so any listener set earlier on this
        // pager is replaced.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Page 0 gets full white text and hides the norBackground1 layer. Any other page
                // gets the 70% white color and shows it; for example, selecting page 2 calls
                // setNorAlpha(1).
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setNorAlpha(0);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setNorAlpha(1);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Scrolls the tab strip back to its start, closes the pop-up and smooth-scrolls to page 0.
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tabLayout.scrollTo(0, 0);
                switchPage(0);
            }
        });

        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
        setNetErrorClick();
    }

    /**
     * 无网页面监听
     */
    public void setNetErrorClick() {
        // Only the network settings link is wired here; it opens the system network settings.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    /**
     * The page is tracked with an empty name. The presenter calls are wrapped in try, so a failure
     * there, including a null presenter, still lets the listener be told.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        PageTrackUtil.trackPage(getContext(), "");

        try {
            presenter.onPageVisible();
            presenter.checkSignState();
        } catch (Exception e) {

        }

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }

    }

    /**
     * The listener is told before the presenter removes the float view. The log line is written
     * only once isPrepared is set.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        try {
            presenter.removeFloatView();
        } catch (Exception e) {

        }

        if (isPrepared) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->" + "tab_today");
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    /**
     * Binds the annotated fields on the view that the base class returns, then gives floatBase a
     * right margin of 10dp.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        floatBase = view.findViewById(R.id.linear_float_base);
        ViewGroup.LayoutParams layoutParams = floatBase.getLayoutParams();
        // With no layout params yet, wrap-content on both sides is used as the base.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup.MarginLayoutParams marginLayoutParams;
        // Existing MarginLayoutParams are changed in place. Other params are copied into new
        // MarginLayoutParams with the same width and height and margins of 0, 0, 10dp, 0.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.rightMargin = DisplayUtil.dp2px(10.0);
        } else {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
            marginLayoutParams.setMargins(0, 0, DisplayUtil.dp2px(10.0), 0);
        }
        floatBase.setLayoutParams(marginLayoutParams);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the annotated fields through the generated ViewBinder.unbind.
        ButterKnife.unbind(this);
        // Resets the current page record to "-1".
        PageStats.setCurrentPage("-1");
        fragmentActive = false;
        // 静态控件随视图一起放开
        bannerBackground = norBackground = norBackground1 = norBackground2 = snapTop = snapBottom = categoryPopClose = null;
        // tabLayout and visibilityListener are instance fields and are not cleared here.
        fixationBase1 = fixationBase2 = fixationBase3 = fixationBase4 = strategyBase = floatBase = null;
        floatBtnNum = floatBtnToTop = categoryPopBase = categoryPickRemind = dragFloatView = null;
        floatBtnNumCurrent = floatBtnNumTotal = null;
        floatBtn = null;
        categoryGrid = null;
        categoryPickIcon = null;
        viewPager = null;
    }

    /**
     * After this, static calls that use the presenter, such as refreshPresenter, find null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
        presenter = null;
    }

    @Override
    public void initPresenter() {
        presenter = new HomePresenter(this);
    }

    /**
     * Acts only when both the "INTENT_FROM_TYPE" and "intentBean" extras are present; otherwise
     * the intent is only logged.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");//跳转来源
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-" + "intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentBean != null) {
            int item_type = intentBean.getType();
            // Type 6 treats the bean's url as a category id, closes the pop-up and asks the
            // presenter to jump to that category. Type 13 moves to page 0 without animation and
            // passes the intent on to that page's fragment. Other types are ignored.
            if (item_type == 6) {
                String category_id = intentBean.getUrl();
                setCategoryPopVisible(false);
                presenter.jumpToCategory(category_id);
            } else if (item_type == 13) {
                viewPager.setCurrentItem(0, false);
                presenter.getPageFragment(0).onNewIntent(intent);
            }
        }
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Closes the pop-up first, then smooth-scrolls. A grid position is used directly as the page
     * index, so grid item 3 opens page 3.
     */
    private void switchPage(int position) {
        setCategoryPopVisible(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * Runs each time the opener opens the pop-up; it reloads the grid through the presenter and
     * replaces the item click listener.
     */
    private void initCategoryGrid() {

        presenter.loadCategoryGrid();

        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                switchPage(position);
                // After a category is picked, the float button is left invisible.
                floatBtn.setVisibility(View.INVISIBLE);

            }
        });
    }

    /**
     * Dispatches for the three views registered in initView; any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            case R.id.linear_index_home_msg_base:
                onMsgClick();
                break;
            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
        }
    }

    /**
     * The pop-up is closed before the presenter opens search.
     */
    private void onSearchClick() {
        setCategoryPopVisible(false);//分类布局是否显示，是则关闭
        presenter.toSearch();
    }

    /**
     * Reports a click event with an empty label and category and type "normal" before navigating.
     */
    private void onMsgClick() {
        setCategoryPopVisible(false);
        /**统计点击消息中心界面*/
        EventParams msgClick = new EventParams();
        msgClick.setAction("click");
        msgClick.setLabel("");
        msgClick.setCategory("");
        msgClick.setType("normal");
        EventReporter.report(getActivity().getApplicationContext(), msgClick.getAction(), msgClick.getLabel(), msgClick.getCategory(), msgClick.getType(), msgClick.getExtra());
        // The stat key becomes the event route that MessageActivity receives inside an
        // IntentDataBean, under the same "intentBean" key that onNewIntent reads.
        String eventRoute = EventReporter.buildStatKey(false, msgClick.getCategory(), msgClick.getLabel());
        //已登录，点消息按钮
        if (LoginState.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean bean = new IntentDataBean();
            bean.setEventRoute(eventRoute);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", bean);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            // A user who is not logged in goes to the login screen, and no event route is passed.
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Reports the click the same way as onMsgClick, then opens sign-in or the login screen
     * depending on login state.
     */
    private void onSignClick() {
        setCategoryPopVisible(false);
        /**首页签到按钮点击*/
        EventParams signClick = new EventParams();
        signClick.setAction("click");
        signClick.setLabel("");
        signClick.setCategory("");
        signClick.setType("normal");
        EventReporter.report(getActivity().getApplicationContext(), signClick.getAction(), signClick.getLabel(), signClick.getCategory(), signClick.getType(), signClick.getExtra());
        // The stat key is computed but not passed on; SignInActivity is started with no extras.
        EventReporter.buildStatKey(false, signClick.getCategory(), signClick.getLabel());
        //已登录，点签到模块
        if (LoginState.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
