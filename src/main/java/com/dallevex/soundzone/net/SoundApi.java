package com.dallevex.soundzone.net;

import com.dallevex.keke.bean.http.HttpResult;
import com.dallevex.soundzone.bean.CollectList;
import com.dallevex.soundzone.bean.GlobalConfig;
import com.dallevex.soundzone.bean.SoundList;
import com.dallevex.soundzone.bean.category.CategoryResp;
import com.dallevex.soundzone.bean.search.SearchResultResp;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The server's HTTP API, relative to the base URL (string resource api_base_url). Reads are GETs
 * with query parameters, actions are form POSTs; every reply is a {code, message, data} envelope.
 */
interface SoundApi {

    @GET("api/config")
    Observable<HttpResult<GlobalConfig>> getGlobalConfig(@QueryMap Map<String, Object> params);

    @GET("api/category")
    Observable<HttpResult<CategoryResp>> getCategory(@QueryMap Map<String, Object> params);

    @GET("api/album/sounds")
    Observable<HttpResult<SoundList>> getSoundList(@QueryMap Map<String, Object> params);

    /** The album's voices that are in the user's collects. */
    @GET("api/album/collected")
    Observable<HttpResult<SoundList>> getCollectedSounds(@QueryMap Map<String, Object> params);

    @GET("api/search")
    Observable<HttpResult<SearchResultResp>> search(@QueryMap Map<String, Object> params);

    @GET("api/collect/list")
    Observable<HttpResult<CollectList>> getCollectList(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/collect/action")
    Observable<HttpResult<Object>> collectAction(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/report/voice")
    Observable<HttpResult<Object>> reportVoice(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/report/album")
    Observable<HttpResult<Object>> reportAlbum(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/album/unlock")
    Observable<HttpResult<Object>> unlockAlbum(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/report/expose")
    Observable<HttpResult<Object>> reportExpose(@FieldMap Map<String, Object> params);
}
