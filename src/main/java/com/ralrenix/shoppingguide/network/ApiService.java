package com.ralrenix.shoppingguide.network;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.ralrenix.shoppingguide.model.RushBuyRoundBean;
import com.ralrenix.shoppingguide.page.brand.bean.BrandListItemData;
import com.ralrenix.shoppingguide.page.brand.bean.BrandPageBean;
import com.ralrenix.shoppingguide.page.halffare.bean.HalfFareRoundGoods;
import com.ralrenix.shoppingguide.page.index.category.bean.ResponseCategoryProNew;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The app's API calls. Each sends its parameters, the route "r" among them, to the base URL.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST(".")
    Observable<BaseResult<SaveSharePicResponse>> saveGoodsShareImg(@FieldMap Map<String, Object> params);

    @GET(".")
    Observable<ResponseCategoryProNew> getCategories(@QueryMap Map<String, String> params);

    // Brand page (BrandActivity, BrandCategoryListFragment)
    @GET(".")
    Observable<BaseResult<BrandPageBean>> getBrandPage(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<List<BrandListItemData>>> getBrandList(@QueryMap Map<String, String> params);

    // Half-fare page (HalfFareNewActivity, HalfFareNewGoodsListFragment)
    @GET(".")
    Observable<BaseResult<List<RushBuyRoundBean>>> getHalfFareRounds(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<HalfFareRoundGoods>> getHalfFareGoods(@QueryMap Map<String, String> params);
}
