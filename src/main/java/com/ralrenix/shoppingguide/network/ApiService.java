package com.ralrenix.shoppingguide.network;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.ralrenix.shoppingguide.page.comments.bean.GoodsQuestion;
import com.ralrenix.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.ralrenix.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.ralrenix.shoppingguide.page.index.nine.bean.NineGoodsBean;
import com.ralrenix.shoppingguide.page.index.nine.bean.NinePageBean;
import com.ralrenix.shoppingguide.page.index.personal.bean.PersonalCenterBean;
import com.ralrenix.shoppingguide.model.RushBuyRoundBean;
import com.ralrenix.shoppingguide.page.index.ddq.bean.DdqNewDataBean;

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

    // Goods comments and questions (GoodsDetailsCommentsActivity)
    @GET(".")
    Observable<BaseResult<GoodsDCommentsResponse>> getGoodsComments(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<List<GoodsQuestion>>> getGoodsQuestions(@QueryMap Map<String, String> params);

    // Nine tab and NineGatherGoodsListActivity
    @GET(".")
    Observable<BaseResult<NinePageBean>> getNinePage(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<List<NineGoodsBean>>> getNineGoods(@QueryMap Map<String, String> params);

    // Collect tab and personal center tab
    @GET(".")
    Observable<BaseResult<List<CollectGoodsBean>>> getCollectGoods(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST(".")
    Observable<BaseResult<List<CollectGoodsBean>>> deleteCollectGoods(@FieldMap Map<String, Object> params);

    @GET(".")
    Observable<BaseResult<PersonalCenterBean>> getPersonalCenter(@QueryMap Map<String, String> params);

    // DDQ tab: the rounds of the timed sale, and the goods of one round (parameter "round", its id).
    @GET(".")
    Observable<BaseResult<List<RushBuyRoundBean>>> getDdqRounds(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<BaseResult<DdqNewDataBean>> getDdqGoods(@QueryMap Map<String, String> params);
}
