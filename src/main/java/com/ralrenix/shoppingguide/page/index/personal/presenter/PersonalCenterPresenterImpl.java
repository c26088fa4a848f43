/*
 * Drives the personal center. setUp attaches every click handler once, requestData fetches the
 * center and stores the user and links, and refresh redraws the header from the stored user. The
 * handlers read user and links when tapped, not when attached, so they use the latest successful
 * load; before any load, tapped link entries do nothing. Apart from the grids and the header,
 * every entry first sends a signed-out user to the login screen.
 */
package com.ralrenix.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app503839.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.request.RequestParams;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.ralrenix.shoppingguide.network.ApiServiceFactory;
import com.ralrenix.shoppingguide.page.index.aindex.IndexActivity;
import com.ralrenix.shoppingguide.page.index.personal.PersonalCenterView;
import com.ralrenix.shoppingguide.page.index.personal.adapter.PersonalGridAdapter;
import com.ralrenix.shoppingguide.page.index.personal.bean.PersonalCenterBean;
import com.ralrenix.shoppingguide.page.index.personal.bean.PersonalEntryBean;
import com.ralrenix.shoppingguide.page.index.personal.bean.PersonalUserBean;
import com.ralrenix.shoppingguide.page.personal.login.UserLoginActivity;
import com.ralrenix.shoppingguide.page.point.SignInActivity;
import com.ralrenix.shoppingguide.ui.widget.MyGridView;
import com.ralrenix.shoppingguide.util.common.LogUtil;
import com.ralrenix.shoppingguide.util.common.LoginState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the user's sign-in state, points and the personal center's entries.
 */
public class PersonalCenterPresenterImpl implements PersonalCenterPresenter {
    private final PersonalCenterView view;
    /** The signed-in user as last loaded. */
    private PersonalUserBean user;
    /** The links of the points and goods entries as last loaded. */
    private Map<String, String> links;

    public PersonalCenterPresenterImpl(PersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void setUp() {
        // Once the user is signed in, tapping the name does nothing.
        view.getTvPersonalLoginRegister().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginState.isLogin(view.getHostActivity())) {
                    view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
                }
            }
        });
        // One listener serves all three grids. The tapped entry comes from the grid's
        // PersonalGridAdapter, and its url opens in whatever app handles a view intent.
        AdapterView.OnItemClickListener openLink = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                PersonalEntryBean entry = (PersonalEntryBean) parent.getItemAtPosition(position);
                view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entry.getUrl())));
            }
        };
        view.getGridPersonalCenterTkTools().setOnItemClickListener(openLink);
        view.getGridPersonalCenterActivity().setOnItemClickListener(openLink);
        view.getGridPersonalCenterTools().setOnItemClickListener(openLink);
        View.OnClickListener openEntry = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = view.getHostActivity();
                // The login check comes first, so every entry below needs a signed-in user.
                if (!LoginState.isLogin(activity)) {
                    activity.startActivity(new Intent(activity, UserLoginActivity.class));
                } else if (v == view.getLinearPersonalSignIn()) {
                    activity.startActivity(new Intent(activity, SignInActivity.class));
                } else if (v == view.getLinearToCollect()) {
                    ((IndexActivity) activity).showTab(4);
                } else if (links != null) {
                    // Any other view is one of the five tagged in the loop below, and its tag is
                    // the key into links. Until a load has succeeded, links is null and the tap is
                    // ignored.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links.get((String) v.getTag()))));
                }
            }
        };
        view.getLinearPersonalSignIn().setOnClickListener(openEntry);
        view.getLinearToCollect().setOnClickListener(openEntry);
        // keys and linked pair by index; for example, order goes with the my-order view and
        // footprint with the footprint view. Both arrays must keep the same length and order.
        String[] keys = {"rules", "withdraw", "store", "order", "footprint"};
        View[] linked = {view.getLinearPersonalModulePointInfoRules(), view.getLinearPersonalModulePointInfoWithdraw(),
                view.getLinearPersonalModulePointInfoStore(), view.getLinearToMyOrder(), view.getLinearToFootprint()};
        for (int i = 0; i < keys.length; i++) {
            linked[i].setTag(keys[i]);
            linked[i].setOnClickListener(openEntry);
        }
    }

    @Override
    public void refresh() {
        // Both conditions are needed: after sign-out a user from an earlier load may still be
        // stored, and the header then falls back to the default text and logo.
        if (LoginState.isLogin(view.getHostActivity()) && user != null) {
            view.getTvPersonalLoginRegister().setText(user.getName());
            ImageLoadUtil.loadRoundImage(user.getLogo(), view.getImgPersonalUserLogo(), 28);
        } else {
            view.getTvPersonalLoginRegister().setText(R.string.personal_login_register);
            view.getImgPersonalUserLogo().setImageResource(R.drawable.shape_personal_user_logo);
        }
    }

    @Override
    public void requestData() {
        final Activity activity = view.getHostActivity();
        // Captured when the request starts and used in the response, so a reply to a signed-out
        // request never stores a user.
        final boolean login = LoginState.isLogin(activity);
        // The skeleton covers the page during the load and is hidden on success, on a failed
        // status and on an error alike.
        view.getSkeletonRoot().setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("r", "personal/center");
        map.put("userId", login ? LoginState.getUserId(activity) : "");
        ApiServiceFactory.create("http://mapi.shop.example/")
                .getPersonalCenter(RequestParams.buildStringParams(map, activity))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BaseResult<PersonalCenterBean>>() {
                    @Override
                    public void accept(BaseResult<PersonalCenterBean> result) {
                        view.getSkeletonRoot().setVisibility(View.GONE);
                        // On a failed status only a log line is written; the user, the links and
                        // the sections from an earlier load stay.
                        if (result.getStatus() != 0) {
                            LogUtil.e("PersonalCenterPresenterImpl--requestData--error-->" + result.getMsg());
                            return;
                        }
                        PersonalCenterBean center = result.getData();
                        // An empty users list, or a signed-out request, leaves no user, so the
                        // header and the points show their defaults.
                        user = login && !center.getUsers().isEmpty() ? center.getUsers().get(0) : null;
                        links = center.getLinks();
                        showUser();
                        refresh();
                        PersonalEntryBean act = center.getConfig_act();
                        // The config activity section is shown only when the entry has a non-empty
                        // icon.
                        boolean hasAct = act != null && !TextUtils.isEmpty(act.getIcon());
                        view.getLinearPersonalCenterConfigActBase().setVisibility(hasAct ? View.VISIBLE : View.GONE);
                        if (hasAct) {
                            ImageLoadUtil.loadRoundImage(act.getIcon(), view.getImgPersonalCenterConfigAct(), 4);
                        }
                        showGrid(view.getLinearPersonalCenterTkToolsBase(), view.getGridPersonalCenterTkTools(), center.getTk_tools());
                        showGrid(view.getLinearPersonalCenterActivityBase(), view.getGridPersonalCenterActivity(), center.getActivities());
                        showGrid(view.getLinearPersonalCenterToolsBase(), view.getGridPersonalCenterTools(), center.getTools());
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.getSkeletonRoot().setVisibility(View.GONE);
                        LogUtil.e("PersonalCenterPresenterImpl--requestData--error-->" + throwable.toString());
                    }
                });
    }

    /** The points and today's sign-in of the user; signed out, none and not signed in. */
    private void showUser() {
        view.getTvPersonalModulePointInfoNum().setText(user == null ? "0" : user.getPoint());
        view.getTvPersonalModulePointInfoEstimateThisMonth().setText(user == null ? "0" : user.getPointThisMonth());
        view.getTvPersonalModulePointInfoEstimateLastMonth().setText(user == null ? "0" : user.getPointLastMonth());
        boolean signed = user != null && user.isSigned();
        view.getTvSignRemind().setText(signed ? R.string.personal_signed : R.string.personal_not_signed);
        view.getLinearNotSignRemind().setVisibility(signed ? View.GONE : View.VISIBLE);
    }

    /** A section with no items stays hidden. */
    private void showGrid(LinearLayout base, MyGridView grid, List<PersonalEntryBean> items) {
        // Null counts as empty. A hidden section keeps its previous adapter, because a new one is
        // made only when there are items.
        boolean empty = items == null || items.isEmpty();
        base.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            grid.setAdapter(new PersonalGridAdapter(view.getHostActivity(), items));
        }
    }
}
