/*
 * Builds a save-share-image request from the poster's ids, image list, coupon flag and type, and
 * returns it as an Observable. The "r" entry carries the route, and
 * RequestParams.buildObjectParams turns the map into the request parameters. Work runs on the IO
 * scheduler and results arrive on the Android main thread.
 */
package com.ralrenix.shoppingguide.page.detail.model;

import android.content.Context;

import com.ralrenix.shoppingguide.network.ApiServiceFactory;
import com.ralrenix.shoppingguide.page.detail.contract.PosterContract;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_net.request.RequestParams;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SharePicSaver implements PosterContract.SavePicCall {


    @Override
    public Observable<BaseResult<SaveSharePicResponse>> saveSharePic(Context context, String id, String goodsId, String imgs, String has_quan, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", "details/save-goods-share-img");
        map.put("goodsid", goodsId);
        map.put("id", id);
        map.put("imgs", imgs);
        map.put("type", type);
        map.put("has_quan", has_quan);
        // Creates a fresh service for the fixed base URL on each call.
        return ApiServiceFactory.create("http://api.shop.example/")
                .saveGoodsShareImg(RequestParams.buildObjectParams(map, context))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
