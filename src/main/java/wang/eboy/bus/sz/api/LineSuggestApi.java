/*
 * Builds a second Retrofit client for the line and station suggestion service and wraps its two
 * form POSTs with fixed city and key fields. The setup mirrors BusApi, with a 100 MiB cache and
 * the same network-dependent Cache-Control interceptor. It differs in three ways: there is no
 * User-Agent header, the connect timeout is 5 seconds, and it uses the stock Gson converter. doApi
 * runs a call on the io scheduler and delivers values on the main thread, with no loading,
 * lifecycle or activity hooks.
 */
package wang.eboy.bus.sz.api;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import wang.eboy.bus.sz.App;
import wang.eboy.bus.sz.bean.TResult;
import wang.eboy.bus.sz.bean.TStation;
import wang.eboy.bus.sz.util.DeviceUtils;

public class LineSuggestApi {

    private static SuggestApiService service;

    static {
        // Create cache
        File cacheFile = new File(App.instance.getCacheDir().getAbsolutePath(),
                "HttpCache");
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100);
        // Create Interceptor
        Interceptor cacheInterceptor = chain -> {
            Request.Builder builder = chain.request().newBuilder();

            // Online responses may be reused for 60 seconds, and offline requests are answered
            // only from the cache, accepting answers up to 2,419,200 seconds (28 days) stale.
            if (DeviceUtils.isNetworkAvaliable(App.instance)) {
                int maxAge = 60;
                // Request over Internet only cache the request for one min
                builder.addHeader("Cache-Control", "public, max-age=" + maxAge);
            } else {
                // Offline cache caches his request for four weeks, even if data has expired
                int maxStale = 60 * 60 * 24 * 28;
                builder.addHeader("Cache-Control", "public, only-if-cached, max-stale=" + maxStale);
            }
            return chain.proceed(builder.build());
        };
        // Set the OkHttps connection timeout and cache
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient().newBuilder();
        okHttpClientBuilder.readTimeout(10, TimeUnit.SECONDS);
        okHttpClientBuilder.connectTimeout(5, TimeUnit.SECONDS);
        okHttpClientBuilder.cache(cache);
        okHttpClientBuilder.addInterceptor(cacheInterceptor);

        OkHttpClient httpClient = okHttpClientBuilder.build();
        // The suggest.api.url system property overrides the default base URL; with
        // GsonConverterFactory, no text-attribute rewriting happens here.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("suggest.api.url", "http://api.8684.cn"))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        service = retrofit.create(SuggestApiService.class);
    }

    public static Observable<TResult<ArrayList<String>>> getLinePrompts(String q) {
        return service.getLinePrompts("pp", "suzhou", "YOUR_APP_KEY", q);
    }

    public static Observable<TResult<ArrayList<TStation>>> getStationPrompts(String q) {
        return service.getStationPrompts("find_zhans", "suzhou", "YOUR_APP_KEY", q, "50");
    }

    /**
     * Errors are only printed, so action is never told that a call failed, and the subscription
     * lasts until the Observable ends.
     */
    public static <T> void doApi(Observable<T> observable, Action1<T> action) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action, Throwable::printStackTrace);
    }
}
