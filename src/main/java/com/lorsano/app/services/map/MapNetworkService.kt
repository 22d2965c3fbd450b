/*
 * Forwards map queries to a Retrofit proxy of MapService built at construction. Each override
 * returns the proxy's Response unchanged. Nullable parameters become optional query filters, and
 * non-null ones are always sent.
 */
package com.lorsano.app.services.map

import api.map.ApiCentralMap
import api.map.ApiMapDatetimeInterval
import api.map.ApiMapGeocodedLocation
import api.map.ApiMapUnitType
import api.map.ApiTripLocation
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

class MapNetworkService(retrofit: Retrofit) : MapService {

    @JvmField
    val service: MapService = retrofit.create(MapService::class.java)

    /**
     * When query, exactSearch or types is null, that key is dropped from the URL, while start and
     * end are always present. For example, types = null with query = "a" sends q=a&start=…&end=….
     */
    @GET("map/")
    override suspend fun getMapData(
        @Query("q") query: String?,
        @Query("exact_search") exactSearch: String?,
        @Query("types") types: String?,
        @Query("start") start: String,
        @Query("end") end: String,
    ): Response<ApiCentralMap> = service.getMapData(
        query,
        exactSearch,
        types,
        start,
        end,
    )

    /**
     * Both bounds are required and sent as plain strings; any date format is the caller's to
     * match.
     */
    @GET("map/datetime-intervals/")
    override suspend fun getMapDatetimeIntervals(
        @Query("start") start: String,
        @Query("end") end: String,
    ): Response<List<ApiMapDatetimeInterval>> = service.getMapDatetimeIntervals(
        start,
        end,
    )

    @GET("map/locations/")
    override suspend fun getMapGeocodedLocations(
        @Query("q") query: String,
    ): Response<List<ApiMapGeocodedLocation>> = service.getMapGeocodedLocations(
        query,
    )

    @GET("map/options/types/")
    override suspend fun getMapUnitTypes(): Response<List<ApiMapUnitType>> = service.getMapUnitTypes()

    /**
     * vehicle and datetime are optional filters, but q is non-null and always sent.
     */
    @GET("map/trip-locations/")
    override suspend fun loadMapRalmeRia(
        @Query("vehicle") vehicle: String?,
        @Query("datetime") datetime: String?,
        @Query("q") query: String,
    ): Response<List<ApiTripLocation>> = service.loadMapRalmeRia(
        vehicle,
        datetime,
        query,
    )
}
