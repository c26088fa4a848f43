/*
 * Retrofit interface that ApiServiceFactory turns into an implementation; every method maps to the
 * same base URL, and the parameters alone pick the call. GET calls put a string map in the query,
 * while POST calls form-encode an object map in the body, the shape
 * RequestParams.buildObjectParams gives. Each method returns a cold Observable: nothing is sent
 * until it is subscribed, and each subscription sends the request again.
 */
package com.ralrenix.shoppingguide.network;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.ralrenix.shoppingguide.model.RushBuyRoundBean;
import com.ralrenix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.ralrenix.shoppingguide.page.brand.bean.BrandListItemData;
import com.ralrenix.shoppingguide.page.brand.bean.BrandPageBean;
import com.ralrenix.shoppingguide.page.comments.bean.GoodsQuestion;
import com.ralrenix.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.ralrenix.shoppingguide.page.halffare.bean.HalfFareRoundGoods;
import com.ralrenix.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.ralrenix.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.ralrenix.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.ralrenix.shoppingguide.page.index.home.bean.HomeColumnBean;
import com.ralrenix.shoppingguide.page.index.home.bean.HomeEntryBean;
import com.ralrenix.shoppingguide.page.index.home.bean.HomeGoodsBean;
import com.ralrenix.shoppingguide.page.index.home.bean.HomePageBean;
import com.ralrenix.shoppingguide.page.index.nine.bean.NinePageBean;
import com.ralrenix.shoppingguide.page.index.personal.bean.PersonalCenterBean;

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

    /**
     * Form fields are sent as text, non-string values through toString; Retrofit rejects a null
     * key or value.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<BaseResult<SaveSharePicResponse>> saveGoodsShareImg(@FieldMap Map<String, Object> params);

    /**
     * The only call not wrapped in BaseResult: the whole reply body is parsed as
     * ResponseCategoryProNew.
     */
    @GET(".")
    Observable<ResponseCategoryProNew> getCategories(@QueryMap Map<String, String> params);

    // Goods comments and questions (GoodsDetailsCommentsActivity)
    @GET(".")
    Observable<BaseResult<GoodsDCommentsResponse>> getGoodsComments(@QueryMap Map<String, String> params);

    /**
     * data is a list; Gson gives null, not an empty list, when the reply has no data.
     */
    @GET(".")
    Observable<BaseResult<List<GoodsQuestion>>> getGoodsQuestions(@QueryMap Map<String, String> params);

    // Nine tab and NineGatherGoodsListActivity
    @GET(".")
    Observable<BaseResult<NinePageBean>> getNinePage(@QueryMap Map<String, String> params);

    /**
     * The same envelope handling as the other list calls: a missing list arrives as null.
     */
    @GET(".")
    Observable<BaseResult<List<DdqNewListBean>>> getNineGoods(@QueryMap Map<String, String> params);

    // Collect tab and personal center tab
    @GET(".")
    Observable<BaseResult<List<CollectGoodsBean>>> getCollectGoods(@QueryMap Map<String, String> params);

    /**
     * A POST, so the parameters travel in the form body; the reply carries the same item type as
     * getCollectGoods.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<BaseResult<List<CollectGoodsBean>>> deleteCollectGoods(@FieldMap Map<String, Object> params);

    /**
     * An HTTP error or an unreadable body arrives as onError, but a reply whose status is not 0
     * still reaches onNext, so callers check getStatus.
     */
    @GET(".")
    Observable<BaseResult<PersonalCenterBean>> getPersonalCenter(@QueryMap Map<String, String> params);

    // DDQ tab: the rounds of the timed sale, and the goods of one round (parameter "round", its id).
    @GET(".")
    Observable<BaseResult<List<RushBuyRoundBean>>> getDdqRounds(@QueryMap Map<String, String> params);

    /**
     * The goods of a round come as one DdqNewDataBean object, not a list.
     */
    @GET(".")
    Observable<BaseResult<DdqNewDataBean>> getDdqGoods(@QueryMap Map<String, String> params);

    // Home tab: IndexHomeNewFragment (HomePresenter)
    @GET(".")
    Observable<BaseResult<List<HomePageBean>>> getHomePages(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<List<Goods_Search_Hot_New>>> getHotSearchWords(@QueryMap Map<String, String> params);

    /**
     * data is a boxed Integer, null when missing, so unboxing it without a check throws
     * NullPointerException.
     */
    @GET(".")
    Observable<BaseResult<Integer>> getUnreadMessageCount(@QueryMap Map<String, String> params);

    /**
     * data is a boxed Boolean, null when the reply has none; treat null apart from false.
     */
    @GET(".")
    Observable<BaseResult<Boolean>> getSignToday(@QueryMap Map<String, String> params);

    /**
     * data is plain text, unlike the other home calls, which return beans.
     */
    @GET(".")
    Observable<BaseResult<String>> getHomeFloatImage(@QueryMap Map<String, String> params);

    // Home pages: HomePickNewFragment, HomeCategoryNewFragment, HomeWebColumnFragment
    @GET(".")
    Observable<BaseResult<List<HomeGoodsBean>>> getHomeGoods(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<List<HomeEntryBean>>> getHomeEntries(@QueryMap Map<String, String> params);

    /**
     * One column page as a single HomeColumnBean.
     */
    @GET(".")
    Observable<BaseResult<HomeColumnBean>> getColumnPage(@QueryMap Map<String, String> params);

    // Brand page (BrandActivity, BrandCategoryListFragment)
    @GET(".")
    Observable<BaseResult<BrandPageBean>> getBrandPage(@QueryMap Map<String, String> params);

    /**
     * A list of brand items; null when the reply omits data.
     */
    @GET(".")
    Observable<BaseResult<List<BrandListItemData>>> getBrandList(@QueryMap Map<String, String> params);

    // Half-fare page (HalfFareNewActivity, HalfFareNewGoodsListFragment)
    @GET(".")
    Observable<BaseResult<List<RushBuyRoundBean>>> getHalfFareRounds(@QueryMap Map<String, String> params);

    /**
     * The goods of one half-fare round come as one HalfFareRoundGoods object, not a list; the
     * rounds themselves use the RushBuyRoundBean type of the timed sale tab.
     */
    @GET(".")
    Observable<BaseResult<HalfFareRoundGoods>> getHalfFareGoods(@QueryMap Map<String, String> params);
}
