/*
 * Declares two form-encoded POSTs to the same path, whose @Field values Retrofit sends as an
 * application/x-www-form-urlencoded body; LineSuggestApi passes a different k value to each.
 */
package wang.eboy.bus.sz.api;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

import wang.eboy.bus.sz.bean.TResult;
import wang.eboy.bus.sz.bean.TStation;

public interface SuggestApiService {

    @FormUrlEncoded
    @POST("/bus_api_new.php")
    Observable<TResult<ArrayList<String>>> getLinePrompts(@Field("k") String k, @Field("ecity") String ecity, @Field("appkey") String appkey, @Field("q") String q);

    @FormUrlEncoded
    @POST("/bus_api_new.php")
    Observable<TResult<ArrayList<TStation>>> getStationPrompts(@Field("k") String k, @Field("ecity") String ecity, @Field("appkey") String appkey, @Field("q") String q, @Field("num") String num);
}
