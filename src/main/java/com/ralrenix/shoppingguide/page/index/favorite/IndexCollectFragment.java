/*
 * The home screen's collect tab: it inflates its layout, binds its views and passes the work to a
 * CollectPresenterImpl, which reaches those views through the CollectView getters implemented
 * here. initPresenter must set presenter before initView runs, or the presenter calls there throw
 * NullPointerException. ButterKnife binding in onCreateView must also come before any getter is
 * used. Each time the fragment becomes visible it fetches again and, once per instance, sends a
 * user who is not logged in to the login screen. Pull-to-refresh and the login button are its
 * other inputs.
 */
package com.ralrenix.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.page.favorite.CollectView;
import com.ralrenix.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.ralrenix.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.ralrenix.shoppingguide.page.personal.login.UserLoginActivity;
import com.ralrenix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ralrenix.shoppingguide.util.common.DisplayUtil;
import com.ralrenix.shoppingguide.util.common.LogUtil;
import com.ralrenix.shoppingguide.util.common.LoginState;
import com.ralrenix.shoppingguide.util.stat.PageTrackUtil;

public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, CollectView {
    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Set on the first visible check whether or not the user is logged in, and never reset in this
     * class, so the login redirect happens at most once per fragment instance.
     */
    private boolean loginChecked = false;
    /**
     * A placeholder; initView replaces it with an empty string before showing it.
     */
    private String title = "Title";
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /**
     * Found with findViewById rather than by binding, then padded in initContentView.
     */
    private LinearLayout linearTopBase;
    /**
     * A new CompositeDisposable is created each time the content view is inflated.
     */
    protected io.reactivex.disposables.CompositeDisposable compositeDisposable;

    private CollectPresenter presenter;

    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    /**
     * Stores tag under the key "tag" in the argument bundle. The framework restores arguments when
     * it recreates the fragment, which it does not do for constructor parameters.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container adds the view itself.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

        linearTopBase = (LinearLayout) rootView.findViewById(R.id.index_collect_top_base);
        // Pads the top container by the status bar height so its content sits below the bar; for
        // example, a 24 px bar gives 24 px of top padding.
        int topSpace = DisplayUtil.getStatusBarHeight();
        linearTopBase.setPadding(0, topSpace, 0, 0);

    }

    @Override
    protected void initView() {
        // Marks the view as ready; lazyLoad checks this together with isVisibleToUser.
        isPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        btn_to_login.setOnClickListener(this);
        title = "";
        tvGoodsListTitle.setText(title);
        // init runs before the first fetch. The code 70002 here differs from the 70001 used on
        // visibility and on refresh, and the presenter decides what each one means.
        presenter.init();
        presenter.fetchData(70002);
        lazyLoad();
    }

    @Override
    protected void onVisible() {
        // Acts only when isViewCreated is true, so becoming visible before the view exists neither
        // fetches nor redirects to login.
        super.onVisible();
        if (isViewCreated) {
            presenter.fetchData(70001);
            LogUtil.log("IndexPersonalFragment-onVisible->");

            // The fetch is started before the login check, so it still runs when the login screen
            // opens.
            checkLogin();
            PageTrackUtil.trackPage(getContext(), "");
        }
    }

    // 未登录时只跳转一次登录页
    private void checkLogin() {
        // Example: on the first visit while logged out, this starts UserLoginActivity and sets the
        // flag. On a later visit, still logged out, it does nothing, and the not-login block with
        // btn_to_login is left as the way in.
        if (!loginChecked) {
            boolean logined = LoginState.isLogin(getContext());
            if (!logined) {
                Intent i = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(i);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (isViewCreated) {
            LogUtil.log("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isViewCreated) {
        }
        LogUtil.log("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexPersonalFragment-onPause->");
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {

                isVisibleToUser = true;

            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view returned by the base class; before this, the
        // fields and getters hold null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base call clears every bound field through the binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh uses the same fetch code as becoming visible.
        presenter.fetchData(70001);
    }


    @Override
    public void onClick(View view) {
        // Only btn_to_login has this listener, set in initView. Unlike checkLogin, it opens the
        // login screen on every tap.
        if (view.getId() == R.id.btn_to_login) {
            startActivity(new Intent(getActivity(), UserLoginActivity.class));
        }
    }

    /**
     * This and the CollectView getters below return the host activity or the bound fields
     * unchanged, which lets the presenter set the visibility and text of these views. The view
     * getters return null outside the bind-to-unbind window.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public TextView getCollectManageText() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getInvalidCbxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getInvalidCheckBox() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getInvalidRemindText() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracketLeft() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidNumText() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getInvalidBracketRight() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getAllCbxLayout() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getAllCheckBox() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getAllRemindText() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getAllBracketLeft() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getAllNumText() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getAllBracketRight() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getCollectDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getGoodsRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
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
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }
}
