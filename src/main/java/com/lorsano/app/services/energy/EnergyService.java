/*
 * Declares Retrofit endpoints for sensor graph data and sensor groups. Retrofit fills the URL
 * placeholders from the @Path arguments and appends the @Query arguments. Each method ends with a
 * Kotlin Continuation and returns Object, which is how a Kotlin suspend function looks from Java,
 * so a coroutine caller gets the Response directly.
 */
package com.lorsano.app.services.energy;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.api.model3.ApiSensorDataGraph;
import app.api.model3.ApiSensorGroup;
import app.api.model3.ApiSensorGroupDetail;

public interface EnergyService {
    /**
     * Retrofit leaves any null interval, start or end out of the query string, so the server's
     * defaults apply to it.
     */
    @GET("sensor/{construction_id}/sensors/{sensor_id}/")
    public Object loadSensorDataRegularGraph(
            @Path("construction_id") String constructionId,
            @Path("sensor_id") String sensorId,
            @Query("interval") String interval,
            @Query("start") String start,
            @Query("end") String end,
            Continuation<? super Response<ApiSensorDataGraph>> continuation
    );

    /**
     * This uses the same path parameters under mobile-sensors but sends no interval or range, and
     * it returns the same graph model as the regular graph.
     */
    @GET("sensor/{construction_id}/mobile-sensors/{sensor_id}/")
    public Object loadSensorDataComparisonGraph(
            @Path("construction_id") String constructionId,
            @Path("sensor_id") String sensorId,
            Continuation<? super Response<ApiSensorDataGraph>> continuation
    );

    @GET("sensor/sensor-group-list/")
    public Object loadSensorGroups(
            Continuation<? super Response<List<ApiSensorGroup>>> continuation
    );

    @GET("sensor/sensor-group/{sensor_group_id}/")
    public Object loadSensorGroupDetail(
            @Path("sensor_group_id") String sensorGroupId,
            Continuation<? super Response<ApiSensorGroupDetail>> continuation
    );
}
