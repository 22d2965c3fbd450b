/*
 * Declares the Retrofit endpoints for a workplace's weather data: current conditions, daily
 * summaries, the forecast and rain, temperature and wind charts. Each method is the Java form of a
 * Kotlin suspend function. Retrofit sees the trailing Continuation, runs the call asynchronously
 * and resumes the caller with a Response that carries the HTTP status and the decoded body.
 */
package com.lorsano.app.services.weather;

import app.models.weather.ApiActualWeather;
import app.models.weather.ApiWeatherChart;
import app.models.weather.ApiWeatherDays;
import app.models.weather.ApiWorkplaceWeatherForecast;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WeatherService {

    @GET("workplace/{workplace_id}/weather/actual/")
    Object loadWorkplaceActualWeather(
        @Path("workplace_id") String workplaceId,
        Continuation<? super Response<ApiActualWeather>> continuation
    );

    /**
     * Retrofit leaves out any query parameter whose argument is null, so start, end and last_date
     * can each be passed as null to drop them from the URL.
     */
    @GET("workplace/{workplace_id}/weather/days/")
    Object loadWorkplaceWeatherDays(
            @Path("workplace_id") String workplaceId,
            @Query("start") String start,
            @Query("end") String end,
            @Query("last_date") String lastDate,
            Continuation<? super Response<ApiWeatherDays>> continuation
    );

    @GET("workplace/{workplace_id}/weather/forecast/")
    Object loadWorkplaceWeatherForecast(
            @Path("workplace_id") String workplaceId,
            Continuation<? super Response<ApiWorkplaceWeatherForecast>> continuation
    );

    /**
     * The three chart calls share one request shape and one ApiWeatherChart result, and differ
     * only in the final path segment.
     */
    @GET("workplace/{workplace_id}/weather/chart/rain/")
    Object loadWorkplaceWeatherRainChart(
            @Path("workplace_id") String workplaceId,
            @Query("start") String start,
            @Query("end") String end,
            Continuation<? super Response<ApiWeatherChart>> continuation
    );
    @GET("workplace/{workplace_id}/weather/chart/temperature/")
    Object loadWorkplaceWeatherTemperatureChart(
        @Path("workplace_id") String workplaceId,
        @Query("start") String start,
        @Query("end") String end,
        Continuation<? super Response<ApiWeatherChart>> continuation
    );

    @GET("workplace/{workplace_id}/weather/chart/wind/")
    Object loadWorkplaceWeatherWindChart(
            @Path("workplace_id") String workplaceId,
            @Query("start") String start,
            @Query("end") String end,
            Continuation<? super Response<ApiWeatherChart>> continuation
    );
}
