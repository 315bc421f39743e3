/*
 * Declares the Retrofit GET endpoints behind BusApi, each sending its arguments as query
 * parameters and returning an Observable of a ResultData.
 */
package wang.eboy.bus.sz.api;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

import wang.eboy.bus.sz.bean.Line;
import wang.eboy.bus.sz.bean.NearByData;
import wang.eboy.bus.sz.bean.ResultData;
import wang.eboy.bus.sz.bean.ResultList;
import wang.eboy.bus.sz.bean.StationDetail;
import wang.eboy.bus.sz.bean.StationNote;

public interface BusApiService {

    /**
     * Paths begin with a slash, so Retrofit resolves them from the host root and drops any path in
     * the base URL.
     */
    @GET("/api18/bus/searchLine")
    Observable<ResultData<ResultList<Line>>> lineSearch(@Query("name") String name);

    @GET("/api18/bus/getLineInfo")
    Observable<ResultData<Line>> getLineDetail(@Query("Guid") String guid, @Query("sign") String sign);

    @GET("/api18/bus/searchStation")
    Observable<ResultData<ResultList<StationNote>>> stationSearch(@Query("name") String name);

    @GET("/api18/bus/getStationInfo")
    Observable<ResultData<ResultList<StationDetail>>> getStationDetail(@Query("NoteGuid") String noteGuid, @Query("sign") String sign);

    /**
     * Retrofit sends lat and lng as the text of their toString form.
     */
    @GET("/api18/bus/getVicinity")
    Observable<ResultData<NearByData>> getNearBy(@Query("lat") double lat, @Query("lng") double lng, @Query("more") String more);

}
