/*
 * Implements EnergyService by forwarding every call, with its arguments unchanged and in the same
 * order, to a proxy that Retrofit builds from the EnergyService interface, so the network requests
 * are made by that proxy.
 */
package com.lorsano.app.services.energy

import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class EnergyNetworkService(retrofit: Retrofit) : EnergyService {
    private val api: EnergyService = retrofit.create(EnergyService::class.java)

    @GET("sensor/{construction_id}/mobile-sensors/{sensor_id}/")
    override suspend fun loadSensorDataComparisonGraph(
        @Path("construction_id") constructionId: String,
        @Path("sensor_id") sensorId: String
    ) =
        api.loadSensorDataComparisonGraph(constructionId, sensorId)

    /**
     * interval, start and end are all Strings passed by position, so reordering them in the
     * forwarding call would still compile but send each value under the wrong query name.
     */
    @GET("sensor/{construction_id}/sensors/{sensor_id}/")
    override suspend fun loadSensorDataRegularGraph(
        @Path("construction_id") constructionId: String,
        @Path("sensor_id") sensorId: String,
        @Query("interval") interval: String,
        @Query("start") start: String,
        @Query("end") end: String
    ) =
        api.loadSensorDataRegularGraph(
            constructionId,
            sensorId,
            interval,
            start,
            end
        )

    @GET("sensor/sensor-group/{sensor_group_id}/")
    override suspend fun loadSensorGroupDetail(@Path("sensor_group_id") sensorGroupId: String) =
        api.loadSensorGroupDetail(sensorGroupId)

    @GET("sensor/sensor-group-list/")
    override suspend fun loadSensorGroups() =
        api.loadSensorGroups()
}
