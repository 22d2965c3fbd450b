/*
 * Wraps calls to the vehicles and date-picker services in suspend methods that return a
 * NetworkResult instead of a Retrofit Response. Every such method runs its call inside try/catch,
 * and any exception becomes a Failure result that carries the exception; about half of them also
 * report it to ErrorLog first. Normal responses pass through toApiResult, which maps the HTTP code
 * to a ResourceStatus and logs the user out on 401. The multi-trip edit calls and the single-trip
 * save check for a bad request before that mapping. They read the error body into a typed Gson
 * object and return it as the data of an Error result.
 */
package com.lorsano.app.managers.vehicles

import androidx.activity.isBadRequest
import androidx.activity.isForbidden
import androidx.activity.isInformational
import androidx.activity.isRedirectCode
import androidx.activity.isServerError
import androidx.activity.isSuccessCode
import androidx.activity.isUnauthorized
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.services.date_picker.DatePickerService
import com.lorsano.app.services.map.MapService
import com.lorsano.app.services.vehicles.VehiclesService
import com.lorsano.app.services.workplaces.model.detail.VehicleScreenType
import com.google.gson.Gson
import app.datepicker.api.ApiDatePickerInitValues
import logging.ErrorLog
import api.map.ApiVehicleMapTripDetail
import api.map.ApiVehicleMapTrips
import org.threeten.bp.ZonedDateTime
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.common.resource.formatDateTimePlusSeconds
import app.common.resource.formatIsoDateTime
import retrofit2.Response
import app.trip.ApiDataForMultipleEditTrips
import app.trip.ApiMultipleEditTripsErrorResponse
import app.trip.ApiSplittedVehicleTripDetail
import app.trip.ApiTripTypeOptions
import app.trip.ApiVehicleDetailTrips
import app.trip.ApiVehicleLatestTrip
import app.trip.ApiVehicleOptionsTripType
import app.trip.ApiVehicleSplitTripDetail
import app.trip.ApiVehicleTripEditBody
import app.trip.VehicleList
import app.trip.ApiVehicleTripEditErrorResponse
import app.trip.ApiVehicleTripOdometerData
import app.trip.ApiVehicleTripSplitSuccess
import app.vehicle.ApiVehicle
import app.vehicle.ApiVehicleExpenses
import app.vehicle.ApiVehicleFuelData
import app.vehicle.ApiVehicleLocation
import app.vehicle.ApiVehicleMapLocation
import app.vehicle.ApiSolroNor
import app.vehicle.ApiVehicleWashData
import java.net.HttpURLConnection

/**
 * The LogoutManager is needed only by toApiResult, which calls it on a 401 from any method here.
 */
class VehiclesApiManager(
    private val vehiclesService: VehiclesService,
    private val mapService: MapService,
    private val datePickerService: DatePickerService,
    private val logoutManager: LogoutManager
) {


    /**
     * Member extension, so it can be called only inside this class or in a scope that has this
     * manager as receiver, and it can reach logoutManager. The branches are tested from top to
     * bottom, and the first match wins.
     */
    fun <T> Response<T>.toApiResult(): NetworkResult<T> {

        return when {
            // Retrofit's body() is filled only for 2xx codes, so a Success built from a 1xx or 3xx
            // response has null data.
            isSuccessCode || isRedirectCode || isInformational -> {
                NetworkResult(dataState = ResourceStatus.Success, data = body())
            }
            isBadRequest -> {
                // Bad requests keep the raw, unparsed error body. The methods that need a typed
                // error object catch the bad request before it reaches this branch.
                NetworkResult(dataState = ResourceStatus.Error, errorBody = errorBody())
            }
            isUnauthorized -> {
                // The logout happens as a side effect of converting the response. Any 401 from any
                // endpoint therefore ends the session before the caller even sees the Unauthorized
                // result.
                logoutManager.logout(true)
                NetworkResult(dataState = ResourceStatus.Unauthorized)
            }
            isForbidden -> {
                NetworkResult(dataState = ResourceStatus.Forbidden)
            }
            isServerError -> {
                NetworkResult(dataState = ResourceStatus.Failure2)
            }
            // A 408 reaches this branch only if none of the earlier code checks has claimed it.
            code() == HttpURLConnection.HTTP_CLIENT_TIMEOUT ->{
                NetworkResult(dataState = ResourceStatus.Timeout)
            }
            else -> {
                // Any code that the checks above did not match falls here. It is reported as
                // NoConnection even though the server sent a response.
                NetworkResult(dataState = ResourceStatus.NoConnection)
            }
        }
    }

    /**
     * companyId may be null and is passed to the service unchanged. Exceptions here are returned
     * but not logged, unlike the trip methods below.
     */
    suspend fun loadVehicles(companyId: String?, query: String): NetworkResult<VehicleList> {
        return try {
            vehiclesService.loadVehicles(companyId, query).toApiResult()
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }


    suspend fun loadVehicleDatePickerInitValues(
        vehicleId: String,
        screenType: VehicleScreenType
    ): NetworkResult<ApiDatePickerInitValues> {
        return try {
            // The service receives the screen type's value, not the enum itself.
            datePickerService.loadVehicleDatePickerInitValues(vehicleId, screenType.value).toApiResult()
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadVehicleDetailTrips(vehicleId: String, personId : String, query: String, pagination: String?,from: ZonedDateTime, to: ZonedDateTime): NetworkResult<ApiVehicleDetailTrips> {
        return try {

            // The dates are formatted inside the try, so an exception while formatting also
            // becomes a Failure result rather than escaping to the caller.
            val dateFrom =  from.formatIsoDateTime()
            val dateTo =  to.formatIsoDateTime()
            vehiclesService.loadVehicleDetailTrips(vehicleId, personId, query, pagination, dateFrom, dateTo).toApiResult()
        }
        catch (e: Exception) {
            ErrorLog.error(e)
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Any of the ids and the query may be null. The unapproved flag is forwarded as is.
     */
    suspend fun loadVehicleMyTrips(vehicleId: String?, personId: String?, query: String?, from: ZonedDateTime, to: ZonedDateTime, unapproved:Boolean): NetworkResult<ApiVehicleDetailTrips> {
        return try {
            val dateFrom =  from.formatIsoDateTime()
            val dateTo =  to.formatIsoDateTime()
            // The service takes the dates before the query here, which is not the order of this
            // method's own parameters.
            vehiclesService.loadVehicleMyTrips(vehicleId, personId, dateFrom, dateTo, query, unapproved).toApiResult()
        } catch (e: Exception) {
            ErrorLog.error(e)
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadVehicleTripDetailForEdit(id: String): NetworkResult<ApiVehicleTripEditBody> {
        return try {
            vehiclesService.loadVehicleTripDetailForEdit(id).toApiResult()
        } catch (e: Exception) {
            ErrorLog.error(e)
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadDataForCreateNewTrip(): NetworkResult<ApiVehicleTripEditBody> {
        return try {
            vehiclesService.loadDataForCreateNewTrip().toApiResult()
        } catch (e: Exception) {
            ErrorLog.error(e)
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadVehicleTripTypeOptions(vehicleId: String): NetworkResult<ApiTripTypeOptions> {
        return try {
            vehiclesService.loadVehicleTripTypeOptions(vehicleId).toApiResult()
        } catch (e: Exception) {
            ErrorLog.error(e)
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }


    /**
     * The result type is star-projected because the payload type of loadTripInitialWorkplace is
     * not pinned here. That is why the failure branch names Any explicitly.
     */
    suspend fun loadTripInitialWorkplace(vehicleId: String, startDate: ZonedDateTime): NetworkResult<*> {
        return try {
            // The workplace and odometer lookups format the timestamp with
            // formatDateTimePlusSeconds rather than formatIsoDateTime. Callers pass a
            // ZonedDateTime and get that conversion for free.
            val dateString = startDate.formatDateTimePlusSeconds()
            // The third argument to the service is always null from this method.
            vehiclesService.loadTripInitialWorkplace(vehicleId, dateString, null).toApiResult()
        } catch (e: Exception) {
            ErrorLog.error(e)
            NetworkResult<Any>(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadTripOdometerStart(tripId: String, startDate: ZonedDateTime): NetworkResult<ApiVehicleTripOdometerData> {
        return try {
            val dateString = startDate.formatDateTimePlusSeconds()
            // The start and end odometer lookups both key on the trip id plus one timestamp. Only
            // the endpoint and which date the caller supplies differ between them.
            vehiclesService.loadTripOdometerStart(tripId, dateString).toApiResult()
        } catch (e: Exception) {
            ErrorLog.error(e)
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadTripOdometerEnd(tripId: String, endDate: ZonedDateTime): NetworkResult<ApiVehicleTripOdometerData> {
        return try {
            val dateString = endDate.formatDateTimePlusSeconds()
            vehiclesService.loadTripOdometerEnd(tripId, dateString).toApiResult()
        } catch (e: Exception) {
            ErrorLog.error(e)
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadTripSplitDetail(tripId: String): NetworkResult<ApiVehicleSplitTripDetail> {
        return try {
            vehiclesService.loadTripDetailForSplit(tripId).toApiResult()
        } catch (e: Exception) {
            ErrorLog.error(e)
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    /**
     * The split definition arrives as a JSON string and is forwarded without parsing or checks.
     * Any error in it surfaces through the response status.
     */
    suspend fun loadSplitedTripDetails(tripId: String, json: String): NetworkResult<List<ApiSplittedVehicleTripDetail>> {
        return try {
            vehiclesService.loadSplitedTripDetails(tripId, json).toApiResult()
        } catch (e: Exception) {
            ErrorLog.error(e)
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Uses the same trip id and JSON string form as loadSplitedTripDetails. That one returns the
     * list of resulting trips without committing them; this one performs the split.
     */
    suspend fun splitVehicleTrip(selectedTripId: String, json: String): NetworkResult<ApiVehicleTripSplitSuccess> {
        return try {
            vehiclesService.splitVehicleTrip(selectedTripId, json).toApiResult()
        } catch (e: Exception) {
            ErrorLog.error(e)
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadVehicle(organizationId: String, vehicleId: String?): NetworkResult<ApiVehicle> {
        return try {
            vehiclesService.loadVehicle(organizationId, vehicleId).toApiResult()
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Same ISO formatting of the date range as the detail and map trip loaders.
     */
    suspend fun loadVehiclesTrips(organizationId: String, vehicleId: String, from: ZonedDateTime, to: ZonedDateTime): NetworkResult<ApiVehicleDetailTrips> {
        return try {
            val apiFrom = from.formatIsoDateTime()
            val apiTo = to.formatIsoDateTime()
            vehiclesService.loadVehiclesTrips(organizationId, vehicleId, apiFrom, apiTo).toApiResult()
        } catch (e: Exception) {
            ErrorLog.error(e)
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }


    /**
     * Errors are not logged here, unlike loadVehiclesTrips, which takes the same arguments.
     */
    suspend fun loadVehiclesExpenses(organizationId: String, vehicleId: String,from: ZonedDateTime, to: ZonedDateTime): NetworkResult<ApiVehicleExpenses> {
        return try {
            val apiFrom = from.formatIsoDateTime()
            val apiTo = to.formatIsoDateTime()
            vehiclesService.loadVehiclesExpenses(organizationId, vehicleId, apiFrom, apiTo).toApiResult()
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }



    suspend fun loadVehiclesOptionsTripTypes(organizationId: String?): NetworkResult<List<ApiVehicleOptionsTripType>> {
        return try {
            vehiclesService.loadVehicleOptionsTripTypes(organizationId).toApiResult()
        } catch (e: Exception) {
            ErrorLog.error(e)
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadVehicleMapLocation(vehicleId: String): NetworkResult<ApiVehicleMapLocation> {
        return try {
            vehiclesService.loadVehicleMapLocation(vehicleId).toApiResult()
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadVehicleLatestTrip(): NetworkResult<ApiVehicleLatestTrip> {
        return try {
            vehiclesService.loadLatestTripId().toApiResult()
        }catch (e: Exception) {
            ErrorLog.error(e)
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }


    /**
     * The dates are plain strings here, so the caller must already have them in the form the
     * server expects. No formatting is applied.
     */
    suspend fun loadSolroNor(id: String, workPlaceId: String?, nextDay: String?, dateFrom: String, dateTo: String): NetworkResult<ApiSolroNor> {
        return try {
            vehiclesService.loadSolroNor(id, workPlaceId, nextDay, dateFrom, dateTo).toApiResult()
        }catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    /**
     * dateFrom may be null while dateTo is required. Both go to the service as given, together
     * with the screen type string.
     */
    suspend fun loadVehicleExpenses(listId: String, vehicleId: String?, dateFrom: String?, dateTo: String, screenType: String): NetworkResult<ApiVehicleExpenses> {
        return try {
            vehiclesService.loadVehicleExpenses(listId, vehicleId, dateFrom, dateTo, screenType).toApiResult()
        }catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }



    suspend fun loadVehicleMapTripDetail(users: String, vehicle: String): NetworkResult<ApiVehicleMapTripDetail> {
        return try {
           // users is passed as a single string, not a list. Any joining of several users must
           // happen in the caller.
           vehiclesService.getVehicleMapTripDetail(users, vehicle).toApiResult()
        }catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Converts the range with formatIsoDateTime before the call, so a formatting exception is also
     * caught and logged.
     */
    suspend fun loadVehicleMapTrips(users: String, dateFrom: ZonedDateTime, to: ZonedDateTime): NetworkResult<ApiVehicleMapTrips> {
        return try {
            val apiDateFrom = dateFrom.formatIsoDateTime()
            val apiTo = to.formatIsoDateTime()
            vehiclesService.getVehicleMapTrips(users, apiDateFrom, apiTo).toApiResult()
        }catch (e: Exception) {
            ErrorLog.error(e)
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadVehicleCreateWashData(): NetworkResult<ApiVehicleWashData> {
        return try {
            vehiclesService.loadVehicleCreateWashData().toApiResult()
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Unit results carry no payload. Callers should look only at dataState to tell whether the
     * save worked.
     */
    suspend fun saveVehicleWashing(organizationId: String, washData: ApiVehicleWashData): NetworkResult<Unit> {
        return try {
            vehiclesService.saveVehicleWashing(organizationId, washData).toApiResult()
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Creates a new wash record without an id, whereas saveVehicleWashing updates the one named by
     * organizationId.
     */
    suspend fun createVehicleWashing(washData: ApiVehicleWashData): NetworkResult<Unit> {
        return try {
            vehiclesService.createVehicleWashData(washData).toApiResult()
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadVehicleEditWashData(organizationId: String): NetworkResult<ApiVehicleWashData> {
        return try {
            vehiclesService.loadVehicleEditWashData(organizationId).toApiResult()
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    /**
     * The record to delete is named by the same id parameter that the edit-load and save methods
     * take.
     */
    suspend fun deleteVehicleWashing(organizationId: String): NetworkResult<Unit> {
        return try {
            vehiclesService.deleteVehicleWashing(organizationId).toApiResult()
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }


    suspend fun loadVehicleCreateFuelData(): NetworkResult<ApiVehicleFuelData> {
        return try {
            vehiclesService.loadVehicleCreateFuelData().toApiResult()
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadVehicleEditFuelData(organizationId: String): NetworkResult<ApiVehicleFuelData> {
        return try {
            vehiclesService.loadVehicleEditFuelData(organizationId).toApiResult()
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Fuel methods mirror the wash methods one for one: load create data, load edit data, save by
     * id, create, delete.
     */
    suspend fun saveVehicleFueling(organizationId: String, fuelData: ApiVehicleFuelData): NetworkResult<Unit> {
        return try {
            vehiclesService.saveVehicleFueling(organizationId, fuelData).toApiResult()
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }



    suspend fun createVehicleFueling(fuelData: ApiVehicleFuelData): NetworkResult<Unit> {
        return try {
            vehiclesService.createVehicleFuelData(fuelData).toApiResult()
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun deleteVehicleFueling(organizationId: String): NetworkResult<Unit> {
        return try {
            vehiclesService.deleteVehicleFueling(organizationId).toApiResult()
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    /**
     * The free-text query goes straight to the geocoding endpoint. A failure returns the exception
     * without logging.
     */
    suspend fun loadGeocodedLocations(query: String): NetworkResult<List<ApiVehicleLocation>> {
        return try {
            vehiclesService.getVehicleGeocodedLocations(query).toApiResult()
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Returns NetworkResult<Any> because the data is either the trips payload or, on a bad
     * request, the parsed error object.
     */
    suspend fun loadDataForMultipleTripsForEdit(ids: List<String>): NetworkResult<Any> {
        return try {
            // The ids are sent as one comma-separated string, for example listOf("7", "9") becomes
            // "7,9". No trimming or removal of duplicates is applied.
            val idsString = ids.joinToString(",")
            val response = vehiclesService.loadDataForMultipleTripsForEdit(idsString)
            // Bad requests are caught before toApiResult, so the Error result holds the typed
            // error object in data instead of the raw errorBody. If parsing failed, that data is
            // null.
            if (response.isBadRequest) {
                val errorResponse = parseMultipleTripsError(response)
                NetworkResult<Any>(dataState = ResourceStatus.Error, data = errorResponse)
            } else {
                // Unchecked cast, needed because the service's response type is narrower than Any.
                response.toApiResult() as NetworkResult<Any>
            }
        } catch (e: Exception) {
            ErrorLog.error(e)
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun saveEditDataForMultipleTrips(ids: List<String>, data: ApiDataForMultipleEditTrips): NetworkResult<Any> {
        return try {
            val idsString = ids.joinToString(",")
            val response = vehiclesService.saveEditDataForMultipleTrips(idsString, data)
            if (response.isBadRequest) {
                val errorResponse = parseMultipleTripsError(response)
                NetworkResult(dataState = ResourceStatus.Error, data = errorResponse)
            } else {
                // On 2xx or 3xx the response body is dropped and only Success is reported. Every
                // other code goes through toApiResult, so a 401 still logs the user out.
                if (response.isSuccessCode || response.isRedirectCode) {
                    NetworkResult<Any>(dataState = ResourceStatus.Success)
                } else {
                    response.toApiResult() as NetworkResult<Any>
                }
            }
        } catch (e: Exception) {
            ErrorLog.error(e)
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Reads the error body and decodes it as UTF-8 text. Gson then maps that text onto the
     * multi-trip error type. A null error body gives a null string, which Gson turns into a null
     * result. Any exception during reading or parsing is logged and turned into null, so this
     * method does not throw.
     */
    fun parseMultipleTripsError(response: Response<*>): ApiMultipleEditTripsErrorResponse? {
        return try {
            val errorBody = response.errorBody()
            val bodyString = errorBody?.source()?.buffer?.readByteString()?.utf8()
            val gsonError = Gson()
            val errorResponse = gsonError.fromJson<ApiMultipleEditTripsErrorResponse>(bodyString, ApiMultipleEditTripsErrorResponse::class.java)
            // Both branches return the same object. The check only decides whether the parsed
            // error is also written as a debug message, which happens only when at least one
            // logger is registered.
            if (ErrorLog.loggerCount() > 0) {
                ErrorLog.instance.debug(errorResponse.toString())
                errorResponse
            } else {
                errorResponse
            }
        } catch (e: Exception) {
            ErrorLog.error(e)
            null
        }
    }

    /**
     * Same read-and-parse steps as parseMultipleTripsError, but it targets the single-trip edit
     * error type used by saveVehicleTripDetail.
     */
    fun parseVehicleTripError(response: Response<*>): ApiVehicleTripEditErrorResponse? {
        return try {
            val errorBody = response.errorBody()
            val bodyString = errorBody?.source()?.buffer?.readByteString()?.utf8()
            val gsonError = Gson()
            val errorResponse = gsonError.fromJson<ApiVehicleTripEditErrorResponse>(bodyString, ApiVehicleTripEditErrorResponse::class.java)
            if (ErrorLog.loggerCount() > 0) {
                ErrorLog.instance.debug(errorResponse.toString())
                errorResponse
            } else {
                errorResponse
            }
        } catch (e: Exception) {
            ErrorLog.error(e)
            null
        }
    }

    /**
     * A null, empty or whitespace-only id creates a new trip, so an id of " " still takes the
     * create path. Any other id updates that trip. Both paths share the same handling of the
     * response.
     */
    suspend fun saveVehicleTripDetail(id: String?, apiTripDetailForEdit: ApiVehicleTripEditBody): NetworkResult<Any> {
        return try {
            val response = if (id.isNullOrBlank()) {
                 vehiclesService.saveNewVehicleTripDetail(apiTripDetailForEdit)
            } else {
                vehiclesService.saveEditedVehicleTripDetail(id, apiTripDetailForEdit)
            }

            // As with the multi-trip save, a bad request returns Error with the parsed trip error,
            // or null if parsing failed, as data. Success carries no body, and every other code
            // falls through to toApiResult.
            if (response.isBadRequest) {
                val errorResponse = parseVehicleTripError(response)
                NetworkResult(dataState = ResourceStatus.Error, data = errorResponse)
            } else {
                if (response.isSuccessCode || response.isRedirectCode) {
                    NetworkResult<Any>(dataState = ResourceStatus.Success)
                } else {
                    response.toApiResult() as NetworkResult<Any>
                }
            }
        } catch (e: Exception) {
            ErrorLog.error(e)
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }
}
