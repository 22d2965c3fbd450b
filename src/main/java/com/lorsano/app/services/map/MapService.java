/*
 * Retrofit suspend calls for the map screen: a geocoded-location search, the available unit types
 * and datetime intervals, the map data filtered by search, type and time, and trip locations for a
 * vehicle.
 */
package com.lorsano.app.services.map;

import api.map.ApiCentralMap;
import api.map.ApiMapDatetimeInterval;
import api.map.ApiMapGeocodedLocation;
import api.map.ApiMapUnitType;
import api.map.ApiTripLocation;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MapService {
    @GET("map/locations/")
    Object getMapGeocodedLocations(@Query("q") String query,
                                   Continuation<? super Response<List<ApiMapGeocodedLocation>>> continuation);

    @GET("map/options/types/")
    Object getMapUnitTypes(Continuation<? super Response<List<ApiMapUnitType>>> continuation);

    @GET("map/datetime-intervals/")
    Object getMapDatetimeIntervals(@Query("start") String start, @Query("end") String end,
                                   Continuation<? super Response<List<ApiMapDatetimeInterval>>> continuation);

    /**
     * Every filter is a String query, including exact_search and types, so the caller formats
     * them; a null argument drops that parameter from the URL.
     */
    @GET("map/")
    Object getMapData(@Query("q") String query, @Query("exact_search") String exactSearch,
                      @Query("types") String types, @Query("start") String start,
                      @Query("end") String end, Continuation<? super Response<ApiCentralMap>> continuation);


    /**
     * Vehicle, datetime and search are each optional in the URL, since a null value omits its
     * query parameter.
     */
    @GET("map/trip-locations/")
    Object loadMapRalmeRia(@Query("vehicle") String vehicle, @Query("datetime") String datetime, @Query("q") String query, Continuation<? super Response<List<ApiTripLocation>>> continuation);
}
