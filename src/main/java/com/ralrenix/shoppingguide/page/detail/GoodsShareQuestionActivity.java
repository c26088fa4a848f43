/*
 * Shows the share help page: a white status bar with light-mode icons, a top bar with a back
 * button and title, and question text fetched by the presenter. The text arrives through
 * showContent, is URL-decoded as UTF-8 and rendered as HTML in the web view.
 */
package com.ralrenix.shoppingguide.page.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;

import com.dataoke.shoppingguide.app503839.R;
import com.ralrenix.shoppingguide.page.detail.contract.QuestionContract;
import com.ralrenix.shoppingguide.page.detail.presenter.QuestionPresenter;
import com.ralrenix.shoppingguide.util.codec.UrlCodec;
import com.dtk.lib_base.statusbar.StatusBarHelper;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_view.topbar.QMUITopBar;

import im.delight.android.webview.AdvancedWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class GoodsShareQuestionActivity extends BaseMvpActivity<QuestionPresenter> implements QuestionContract.QuestionView {

    @Bind(R.id.top_bar)
    QMUITopBar topBar;
    @Bind(R.id.ad_webview_qs)
    AdvancedWebView webContent;

    @Override
    protected QuestionPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Needs no extras; the page content is fetched rather than passed in.
     */
    public static Intent buildIntent(Context context) {
        Intent i = new Intent();
        i.setClass(context, GoodsShareQuestionActivity.class);
        return i;
    }

    protected QuestionPresenter newPresenter() {
        return new QuestionPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        StatusBarHelper.setStatusBarLightMode(this);

        topBar.addLeftBackImageButton()
                .setOnClickListener((v) -> finish());
        topBar.setTitle(getString(R.string.app_title_shere_question));

        // Starts the load once the views are bound; the text is drawn later, when showContent is
        // called.
        getPresenter().loadQuestion(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_share_list_question;
    }

    @Override
    public void showContent(String content) {
        // Null or empty content is ignored, leaving the web view unchanged.
        if (!TextUtils.isEmpty(content)) {
            try {
                // Example: "a%20b+c" decodes to "a b c". A decode failure is only logged, and the
                // undecoded text is still rendered.
                content = URLDecoder.decode(content, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            webContent.loadHtml(UrlCodec.convert(content));
        }
    }
}
