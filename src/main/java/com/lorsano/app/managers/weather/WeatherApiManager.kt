/*
 * Wraps each weather request of WeatherService so callers get a NetworkResult instead of a raw
 * Retrofit Response or a thrown exception. Every public load method calls the matching service
 * method, converts its Response with the toResult extension, and turns any caught Exception into a
 * Failure result carrying that exception. toResult alone picks the status, and the order of its
 * checks decides which branch wins. It is also the only place that calls LogoutManager.
 */
package com.lorsano.app.managers.weather

import androidx.activity.d0
import androidx.activity.g0
import androidx.activity.i0
import androidx.activity.j0
import androidx.activity.o0
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.models.weather.ApiActualWeather
import app.models.weather.ApiWeatherChart
import app.models.weather.ApiWeatherDays
import app.models.weather.ApiWorkplaceWeatherForecast
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.services.weather.WeatherService
import retrofit2.Response

class WeatherApiManager(
    private val weatherService: WeatherService,
    private val logoutManager: LogoutManager
) {
    suspend fun loadWorkplaceActualWeather(workplaceId: String): NetworkResult<ApiActualWeather> {
        return try {
            weatherService.loadWorkplaceActualWeather(workplaceId)
                .toResult()
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun loadWorkplaceWeatherDays(
        workplaceId: String,
        dateFrom: String,
        dateTo: String,
        lastDate: String?
    ): NetworkResult<ApiWeatherDays> {
        return try {
            // A null lastDate is passed to the service unchanged.
            weatherService.loadWorkplaceWeatherDays(workplaceId, dateFrom, dateTo, lastDate)
                .toResult()
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun loadWorkplaceWeatherForecast(workplaceId: String): NetworkResult<ApiWorkplaceWeatherForecast> {
        return try {
            weatherService.loadWorkplaceWeatherForecast(workplaceId)
                .toResult()
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    /**
     * The rain, temperature and wind methods have the same shape and all return ApiWeatherChart.
     * They differ only in the service endpoint they call.
     */
    suspend fun loadWorkplaceWeatherRainChart(
        workplaceId: String,
        dateFrom: String,
        dateTo: String
    ): NetworkResult<ApiWeatherChart> {
        return try {
            weatherService.loadWorkplaceWeatherRainChart(workplaceId, dateFrom, dateTo)
                .toResult()
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun loadWorkplaceWeatherTemperatureChart(
        workplaceId: String,
        dateFrom: String,
        dateTo: String
    ): NetworkResult<ApiWeatherChart> {
        return try {
            weatherService.loadWorkplaceWeatherTemperatureChart(workplaceId, dateFrom, dateTo)
                .toResult()
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    suspend fun loadWorkplaceWeatherWindChart(
        workplaceId: String,
        dateFrom: String,
        dateTo: String
    ): NetworkResult<ApiWeatherChart> {
        return try {
            weatherService.loadWorkplaceWeatherWindChart(workplaceId, dateFrom, dateTo)
                .toResult()
        } catch (exception: Exception) {
            NetworkResult(ResourceStatus.Failure, error = exception)
        }
    }

    // Maps the HTTP response to a result status; an unauthorized response logs the user out.
    fun <T> Response<T>.toResult(): NetworkResult<T> = when {
        // Branches are tried top to bottom, so a response matched by i0 or j0 is reported as
        // Success even if a later predicate would also match. Retrofit's body() can be null, and
        // that null goes into the result.
        i0(this) || j0(this) -> NetworkResult(ResourceStatus.Success, body())
        o0(this) -> {
            logoutManager.logout(true)
            // After logout(true) is called, the result carries Loading with no body or error.
            NetworkResult(ResourceStatus.Loading)
        }
        d0(this) -> NetworkResult(ResourceStatus.Forbidden)
        // A response that matches none of the predicates falls to the else branch and is reported
        // as NoConnection.
        g0(this) -> NetworkResult(ResourceStatus.Failure2)
        else -> NetworkResult(ResourceStatus.NoConnection)
    }
}
