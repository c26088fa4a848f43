package com.ralrenix.shoppingguide.network;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.ralrenix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.ralrenix.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.ralrenix.shoppingguide.page.index.home.bean.HomeColumnBean;
import com.ralrenix.shoppingguide.page.index.home.bean.HomeEntryBean;
import com.ralrenix.shoppingguide.page.index.home.bean.HomeGoodsBean;
import com.ralrenix.shoppingguide.page.index.home.bean.HomePageBean;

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

    // Home tab: IndexHomeNewFragment (HomePresenter)
    @GET(".")
    Observable<BaseResult<List<HomePageBean>>> getHomePages(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<List<Goods_Search_Hot_New>>> getHotSearchWords(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<Integer>> getUnreadMessageCount(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<Boolean>> getSignToday(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<String>> getHomeFloatImage(@QueryMap Map<String, String> params);

    // Home pages: HomePickNewFragment, HomeCategoryNewFragment, HomeWebColumnFragment
    @GET(".")
    Observable<BaseResult<List<HomeGoodsBean>>> getHomeGoods(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<List<HomeEntryBean>>> getHomeEntries(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<HomeColumnBean>> getColumnPage(@QueryMap Map<String, String> params);
}
