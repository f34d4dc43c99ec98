package com.dallevex.soundzone.net;

import com.dallevex.keke.bean.http.HttpResult;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.bean.CollectList;
import com.dallevex.soundzone.bean.GlobalConfig;
import com.dallevex.soundzone.bean.ParamsFactory;
import com.dallevex.soundzone.bean.SoundList;
import com.dallevex.soundzone.bean.category.CategoryResp;
import com.dallevex.soundzone.bean.search.SearchResultResp;
import com.dallevex.soundzone.module.report.ReportInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Every server call of the app. Each Observable runs its request on the io scheduler and delivers
 * on the main thread. A reply whose code is not 0 or 200 ends in onError with a BaseException
 * carrying the server's code and message. Typed calls emit the reply's data; the action calls
 * (collect, reports, unlock) emit the whole HttpResult, whose data may be empty.
 */
public class SoundRepository {

    private static String baseUrl;
    private static SoundApi api;

    public static Observable<GlobalConfig> getGlobalConfig() {
        return data(api().getGlobalConfig(ParamsFactory.getBaseMap()));
    }

    public static Observable<CategoryResp> getCategory(long tagId, int page) {
        return data(api().getCategory(ParamsFactory.getCategoryParam(tagId, page)));
    }

    public static Observable<SoundList> getSoundList(long albumId, int page) {
        return data(api().getSoundList(ParamsFactory.getSoundListParam(albumId, page)));
    }

    public static Observable<SoundList> getCollectedSounds(long albumId, int page) {
        return data(api().getCollectedSounds(ParamsFactory.getSoundListParam(albumId, page)));
    }

    public static Observable<SearchResultResp> search(String word, int page) {
        return data(api().search(ParamsFactory.getSearchParam(word, page)));
    }

    public static Observable<CollectList> getCollectList(int page, int size) {
        return data(api().getCollectList(ParamsFactory.getCollectParam(page, size)));
    }

    /**
     * action 1 collects, 0 un-collects; voiceIds are comma-joined ids.
     */
    public static Observable<Object> collectAction(int action, String voiceIds) {
        return result(api().collectAction(ParamsFactory.getCollectActionParam(action, voiceIds)));
    }

    public static Observable<Object> reportVoice(long voiceId, String action) {
        return result(api().reportVoice(ParamsFactory.getVoiceReportParam(voiceId, action)));
    }

    public static Observable<Object> reportAlbum(long albumId) {
        return result(api().reportAlbum(ParamsFactory.getAlbumReportParam(albumId)));
    }

    public static Observable<Object> unlockAlbum(long albumId) {
        return result(api().unlockAlbum(ParamsFactory.albumUnLock(albumId)));
    }

    public static Observable<Object> reportExpose(ReportInfo info) {
        return result(api().reportExpose(ParamsFactory.getReportParam(info)));
    }

    /**
     * Points later calls at another server; null goes back to the string resource api_base_url.
     */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        api = null;
    }

    private static synchronized SoundApi api() {
        if (api == null) {
            String url = baseUrl != null ? baseUrl : BaseApp.getAppContext().getString(R.string.api_base_url);
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(SoundApi.class);
        }
        return api;
    }

    private static <T> Observable<T> data(Observable<HttpResult<T>> call) {
        return call.map(new Function<HttpResult<T>, T>() {
            @Override
            public T apply(HttpResult<T> result) throws Exception {
                check(result);
                if (result.data == null) {
                    throw new BaseException(BaseException.ERRCODE_EMPTY, result.message);
                }
                return result.data;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static Observable<Object> result(Observable<HttpResult<Object>> call) {
        return call.map(new Function<HttpResult<Object>, Object>() {
            @Override
            public Object apply(HttpResult<Object> result) throws Exception {
                check(result);
                return result;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static void check(HttpResult<?> result) throws BaseException {
        if (result.code != 0 && result.code != 200) {
            throw new BaseException(result.code, result.message);
        }
    }
}
