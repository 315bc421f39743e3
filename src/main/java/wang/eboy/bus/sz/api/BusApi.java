/*
 * Builds one shared Retrofit client in a static initializer and wraps the bus line, station and
 * nearby endpoints as static calls. The client is created when the class is first used, so
 * App.instance must already be set by then. Each request passes through an interceptor that picks
 * a cache policy from the network state and adds a User-Agent, and each response is parsed by
 * JsonConverterFactory. The doApi helpers run a returned Observable off the main thread and report
 * loading, results, errors and completion to a BaseActivity.
 */
package wang.eboy.bus.sz.api;

import android.os.Build;
import android.util.Log;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import wang.eboy.bus.sz.App;
import wang.eboy.bus.sz.BaseActivity;
import wang.eboy.bus.sz.bean.Line;
import wang.eboy.bus.sz.bean.NearByData;
import wang.eboy.bus.sz.bean.ResultData;
import wang.eboy.bus.sz.bean.ResultList;
import wang.eboy.bus.sz.bean.StationDetail;
import wang.eboy.bus.sz.bean.StationNote;
import wang.eboy.bus.sz.util.DeviceUtils;
import wang.eboy.bus.sz.util.Md5Utils;

public class BusApi {

    private static BusApiService service;

    static {
        // Create cache
        File cacheFile = new File(App.instance.getCacheDir().getAbsolutePath(),
                "HttpCache");
        // Disk cache limit is 1024 * 1024 * 100 = 104,857,600 bytes (100 MiB).
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100);
        // Create Interceptor
        Interceptor cacheInterceptor = chain -> {
            Request.Builder builder = chain.request().newBuilder();

            // Checked on every request, so if the connection drops between calls, the next request
            // switches to cache-only mode.
            if (DeviceUtils.isNetworkAvaliable(App.instance)) {
                int maxAge = 60;
                // Request over Internet only cache the request for one min
                builder.addHeader("Cache-Control", "public, max-age=" + maxAge);
            } else {
                // Offline cache caches his request for four weeks, even if data has expired
                int maxStale = 60 * 60 * 24 * 28;
                // 28 days is 2,419,200 seconds; only-if-cached keeps OkHttp off the network, so a
                // request with nothing stored fails at once with a 504 instead of timing out.
                builder.addHeader("Cache-Control", "public, only-if-cached, max-stale=" + maxStale);
            }
            // User-Agent with a random device id
            builder.addHeader("User-Agent", "NetType/4G Platform/android Palau/1.1 Client/5.0.2 (" + Build.BRAND + "; " + Build.MODEL
                    + ") DeviceId/" + Md5Utils.md5(String.valueOf(Math.random())) + " CityId/320500 Terminal/mobile");
            // The DeviceId is an MD5 of a fresh Math.random() value, so it differs on every
            // request.
            return chain.proceed(builder.build());
        };
        // Set the OkHttps connection timeout and cache
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient().newBuilder();
        okHttpClientBuilder.readTimeout(10, TimeUnit.SECONDS);
        okHttpClientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        okHttpClientBuilder.cache(cache);
        okHttpClientBuilder.addInterceptor(cacheInterceptor);

        OkHttpClient httpClient = okHttpClientBuilder.build();
        // The bus.api.url system property overrides the default base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("bus.api.url", "http://content.2500city.com"))
                .client(httpClient)
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        service = retrofit.create(BusApiService.class);
    }

    public static Observable<ResultData<ResultList<Line>>> lineSearch(String lineName) {
        Log.d("BUSSZ", "lineName=" + lineName);
        return service.lineSearch(lineName);
    }

    public static Observable<ResultData<Line>> getLineDetail(String guid) {
        Log.d("BUSSZ", "guid=" + guid);
        return service.getLineDetail(guid, "YOUR_SIGN");
    }

    public static Observable<ResultData<ResultList<StationNote>>> stationSearch(String stationName) {
        Log.d("BUSSZ", "stationName" + stationName);
        return service.stationSearch(stationName);
    }

    public static Observable<ResultData<ResultList<StationDetail>>> getStationDetail(String noteGuid) {
        Log.d("BUSSZ", "noteGuid=" + noteGuid);
        return service.getStationDetail(noteGuid, "YOUR_SIGN");
    }

    public static Observable<ResultData<NearByData>> getNearBy(double lat, double lng) {
        // The more parameter is always sent as "1".
        return service.getNearBy(lat, lng, "1");
    }

    /**
     * Default form: action gets each value on the main thread, errors go to activity.onError and
     * completion goes to activity.onCompleted.
     */
    public static <T> void doApi(Observable<T> observable, BaseActivity activity, Action1<T> action) {
        // doOnSubscribe sits below subscribeOn, so showLoading runs on the thread that calls doApi
        // rather than on an io thread.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(ShowLoadingAction.create(activity))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(action, ErrorAction.create(activity), CompleteCallAction.create(activity));
    }

    /**
     * Same chain, but the caller's onError replaces activity.onError, while showLoading and
     * activity.onCompleted are still called.
     */
    public static <T> void doApi(Observable<T> observable, BaseActivity activity, Action1<T> action, Action1<Throwable> onError) {
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(ShowLoadingAction.create(activity))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(action, onError, CompleteCallAction.create(activity));
    }

}
