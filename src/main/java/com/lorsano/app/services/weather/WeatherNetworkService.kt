/*
 * Forwards workplace weather requests to a Retrofit proxy of WeatherService, adding no logic or
 * state of its own. The requests cover current conditions, a list of days, the forecast, and rain,
 * temperature and wind charts.
 */
package com.lorsano.app.services.weather

import app.models.weather.ApiActualWeather
import app.models.weather.ApiWeatherChart
import app.models.weather.ApiWeatherDays
import app.models.weather.ApiWorkplaceWeatherForecast
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Path
import retrofit2.http.Query

class WeatherNetworkService(retrofit: Retrofit): WeatherService {

    /**
     * The URLs and the path and query bindings come from the WeatherService declarations, not from
     * the annotations repeated on these overrides.
     */
    private val weatherService = retrofit.create(WeatherService::class.java)

    override suspend fun loadWorkplaceActualWeather(@Path("workplace_id") workplaceId: String): Response<ApiActualWeather> {
        return weatherService.loadWorkplaceActualWeather(workplaceId)
    }

    /**
     * start and end are required, while last_date may be null. A null query value is left out of
     * the request rather than sent empty.
     */
    override suspend fun loadWorkplaceWeatherDays(@Path("workplace_id") workplaceId: String, @Query("start") start: String, @Query("end") end: String, @Query("last_date") last_date: String?): Response<ApiWeatherDays> {
        return weatherService.loadWorkplaceWeatherDays(workplaceId, start, end, last_date)
    }

    override suspend fun loadWorkplaceWeatherForecast(@Path("workplace_id") workplaceId: String): Response<ApiWorkplaceWeatherForecast> {
        return weatherService.loadWorkplaceWeatherForecast(workplaceId)
    }

    /**
     * The rain, temperature and wind charts share one signature and one ApiWeatherChart result,
     * and differ only in the endpoint each interface method declares.
     */
    override suspend fun loadWorkplaceWeatherRainChart(@Path("workplace_id") workplaceId: String, @Query("start") start: String, @Query("end") end: String): Response<ApiWeatherChart> {
        return weatherService.loadWorkplaceWeatherRainChart(workplaceId, start, end)
    }

    override suspend fun loadWorkplaceWeatherTemperatureChart(@Path("workplace_id") workplaceId: String, @Query("start") start: String, @Query("end") end: String): Response<ApiWeatherChart> {
        return weatherService.loadWorkplaceWeatherTemperatureChart(workplaceId, start, end)
    }

    override suspend fun loadWorkplaceWeatherWindChart(@Path("workplace_id") workplaceId: String, @Query("start") start: String, @Query("end") end: String): Response<ApiWeatherChart> {
        return weatherService.loadWorkplaceWeatherWindChart(workplaceId, start, end)
    }
}
