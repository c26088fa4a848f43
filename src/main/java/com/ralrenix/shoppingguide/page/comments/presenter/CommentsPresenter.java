/*
 * Requests a goods item's comments by id off the main thread and reports the answer to the
 * attached view on the main thread. The subscription is handed to addDisposable in the base
 * presenter.
 */
package com.ralrenix.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.request.RequestParams;
import com.ralrenix.shoppingguide.network.ApiServiceFactory;
import com.ralrenix.shoppingguide.page.comments.contract.CommentsContract;

import java.util.HashMap;
import java.util.Map;

/**
 * 宝贝评论页业务：按淘宝商品id加载评论
 */
public class CommentsPresenter extends BasePresenter<CommentsContract.CommentsView> {

    public void loadComments(Context context, String tbId) {
        Map<String, String> map = new HashMap<>();
        map.put("r", "goods/comments");
        map.put("tbId", tbId);
        addDisposable(ApiServiceFactory.create("http://api.shop.example/")
                .getGoodsComments(RequestParams.buildStringParams(map, context))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only the status decides; status 0 passes the data on as it is, null
                    // included.
                    if (result.getStatus() == 0) {
                        getView().onCommentsLoaded(result.getData());
                    } else {
                        getView().onLoadError();
                    }
                }, throwable -> getView().onLoadError()));
    }
}
