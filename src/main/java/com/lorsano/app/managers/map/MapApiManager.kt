package com.lorsano.app.managers.map

import androidx.activity.j_2
import api.ApiMapData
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
        searchText: String,
        tripShowEnabled: Boolean?,
        unitType: ArrayList<String>?,
        startDateTime: String,
        endDateTime: String
    ) = try {
        // A null tripShowEnabled is sent as "false", and a null unitType list is sent as null
        // rather than an empty string.
        handleResponse(
            mapService.getMapData(
                searchText = searchText,
                tripShowEnabled = if (tripShowEnabled == true) "true" else "false",
                unitType = unitType?.joinToString(","),
                startDateTime = startDateTime,
                endDateTime = endDateTime
            )
        )
    } catch (e: Exception) {
        // Any exception, including network failures, becomes a Failure result instead of
        // propagating to the caller.
        NetworkResult<ApiMapData>(ResourceStatus.Failure, error = e)
    }

    suspend fun loadCentralMapDatetimeIntervals(
        unitId: String,
        intervalDays: String
    ) = try {
        handleResponse(
            mapService.getMapDatetimeIntervals(
                unitId = unitId,
                intervalDays = intervalDays,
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
                location = location
            )
        )
    } catch (e: Exception) {
        NetworkResult<List<ApiMapGeocodedLocation>>(ResourceStatus.Failure, error = e)
    }

    suspend fun loadRalmeRia(
        tripId: String,
        sinceDatetime: ZonedDateTime,
        unitsId: String
    ) = try {
        handleResponse(
            mapService.loadMapRalmeRia(
                tripId = tripId,
                sinceDatetime = DateUtils.formatDateTimePlusSeconds(sinceDatetime),
                unitsId = unitsId
            )
        )
    } catch (e: Exception) {
        NetworkResult<List<ApiTripLocation>>(ResourceStatus.Failure, error = e)
    }

    /**
     * Checks run in order, so a response matching both j_2.i0 or j_2.j0 and a later check is
     * treated as Success.
     */
    fun <T> handleResponse(response: Response<T>): NetworkResult<T> {
        return when {
            // data is taken from response.body() and may be null even on Success.
            j_2.i0(response) || j_2.j0(response) -> {
                NetworkResult(
                    dataState = ResourceStatus.Success,
                    data = response.body()
                )
            }

            j_2.o0(response) -> {
                // This branch logs the user out and opens the login screen, then returns Loading2
                // with no data.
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
                // Every response matched by no earlier check, not only offline cases, ends up as
                // NoConnection.
                NetworkResult<T>(ResourceStatus.NoConnection)
            }
        }
    }
}
