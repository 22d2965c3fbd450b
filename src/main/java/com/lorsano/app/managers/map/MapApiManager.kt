/*
 * Wraps MapService calls for map data, time intervals, unit types, geocoding and trip locations,
 * turning each Retrofit Response into a NetworkResult through one shared mapper. Each loader
 * catches any exception from its call and returns a Failure result carrying it, so callers receive
 * a result rather than an exception. The mapper tests response predicates in a fixed order, and
 * one branch logs the user out and shows the login screen before returning Loading2.
 */
package com.lorsano.app.managers.map

import androidx.activity.j_2
import api.map.ApiCentralMap
import api.map.ApiMapDatetimeInterval
import api.map.ApiMapGeocodedLocation
import api.map.ApiMapUnitType
import api.map.ApiTripLocation
import app.common.resource.DateUtils
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.services.date_picker.DatePickerService
import com.lorsano.app.services.map.MapService
import org.threeten.bp.ZonedDateTime
import retrofit2.Response

class MapApiManager(
    private val mapService: MapService,
    private val datePickerService: DatePickerService,
    private val logoutManager: LogoutManager
) {
    suspend fun loadCentralMapData(
        searchQuery: String?,
        filterFlag: Boolean?,
        typeId: List<String>?,
        dateStart: String,
        dateEnd: String
    ) = try {
        // A null filterFlag counts as false, so the service always gets "true" or "false". typeId
        // is joined with commas, so ["a","b"] becomes "a,b", while a null list stays null.
        handleResponse(
            mapService.getMapData(
                searchQuery,
                if (filterFlag == true) "true" else "false",
                typeId?.joinToString(","),
                dateStart,
                dateEnd
            )
        )
    } catch (e: Exception) {
        // The explicit type argument keeps the catch branch's type equal to handleResponse's
        // result, so the function's inferred return type is NetworkResult<ApiCentralMap>.
        NetworkResult<ApiCentralMap>(ResourceStatus.Failure, error = e)
    }

    suspend fun loadCentralMapDatetimeIntervals(
        dateFrom: String,
        dateTo: String
    ) = try {
        handleResponse(
            mapService.getMapDatetimeIntervals(
                dateFrom,
                dateTo,
            )
        )
    } catch (e: Exception) {
        NetworkResult<List<ApiMapDatetimeInterval>>(ResourceStatus.Failure, error = e)
    }

    suspend fun loadCentralMapUnitTypes() = try {
        handleResponse(
            mapService.getMapUnitTypes()
        )
    } catch (e: Exception) {
        NetworkResult<List<ApiMapUnitType>>(ResourceStatus.Failure, error = e)
    }

    suspend fun loadGeocodedLocations(
        location: String,
    ) = try {
        handleResponse(
            mapService.getMapGeocodedLocations(
                location
            )
        )
    } catch (e: Exception) {
        NetworkResult<List<ApiMapGeocodedLocation>>(ResourceStatus.Failure, error = e)
    }

    suspend fun loadRalmeRia(
        vehicleId: String,
        dateTime: ZonedDateTime,
        nextPageToken: String
    ) = try {
        handleResponse(
            mapService.loadMapRalmeRia(
                vehicleId,
                DateUtils.formatDateTimePlusSeconds(dateTime),
                nextPageToken
            )
        )
    } catch (e: Exception) {
        NetworkResult<List<ApiTripLocation>>(ResourceStatus.Failure, error = e)
    }

    fun <T> handleResponse(response: Response<T>): NetworkResult<T> {
        // The first predicate that matches decides the status, so reordering branches changes
        // results, and any response no predicate accepts becomes NoConnection.
        return when {
            j_2.i0(response) || j_2.j0(response) -> {
                // Only this branch carries data, and since body() is nullable, data can still be
                // null here.
                NetworkResult(
                    dataState = ResourceStatus.Success,
                    data = response.body()
                )
            }

            j_2.o0(response) -> {
                // As a side effect, this clears session state and may open the login screen before
                // the result returns, and the caller gets no data.
                logoutManager.logout(true)
                NetworkResult<T>(ResourceStatus.Loading2)
            }

            j_2.d0(response) -> {
                NetworkResult<T>(ResourceStatus.Forbidden)
            }

            j_2.g0(response) -> {
                NetworkResult<T>(ResourceStatus.Failure2)
            }

            else -> {
                NetworkResult<T>(ResourceStatus.NoConnection)
            }
        }
    }
}
