/*
 * Wraps each DeliveryService call for trips, deliveries, vehicles, cargos, subcontractors and
 * seasons in a NetworkResult, so callers get a status instead of an exception. Each call sends its
 * request, then usually routes the Retrofit Response through handleResponse, which maps it to a
 * ResourceStatus by checking the response's predicates in a fixed order and may log the user out
 * through LogoutManager. The four create/save calls check c0 first and, when it holds, decode the
 * error body into a typed DTO with Gson and return it as data. Any thrown exception becomes a
 * Failure result carrying that exception.
 */
package com.lorsano.app.managers.delivery

import androidx.activity.c0
import androidx.activity.d0
import androidx.activity.g0
import androidx.activity.i0
import androidx.activity.j0
import androidx.activity.o0
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.services.delivery.DeliveryService
import com.google.gson.Gson
import errors.ErrorMapper
import logging.logError
import logging.logException
import app.api.dto2.ApiCargo
import app.api.dto2.ApiCurrentSeason
import app.api.dto2.ApiDelivery
import app.api.dto2.ApiDeliveryBody
import app.api.dto2.ApiDeliveryCreateErrorBodyResponse
import app.api.dto2.ApiSubcontractor
import app.api.dto2.ApiTripBody
import app.api.dto2.ApiTripCreateErrorBodyResponse
import app.api.dto2.ApiVehicle
import app.api.dto2.VehicleDataEditErrorResponse
import app.api.dto2.VehicleEditBody
import app.api.dto2.VehicleType
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import retrofit2.Response

/**
 * Holds no mutable state beyond the two injected collaborators; the public methods are suspend
 * wrappers and the parsers are plain synchronous helpers.
 */
class DeliveryApiManager(
    private val deliveryService: DeliveryService,
    private val logoutManager: LogoutManager
) {

    suspend fun createTrip(auth: String, apiTripBody: ApiTripBody): NetworkResult<Any> {
        return try {
            val response = deliveryService.createTrip(auth, apiTripBody)
            // When c0 holds, the typed trip error body is returned as data with status Error and
            // no message; handleResponse is skipped, so ErrorMapper never sees this response.
            if (response.c0()) {
                NetworkResult(dataState = ResourceStatus.Error, data = parseTripError(response))
            } else {
                // The cast only widens the type parameter; for a response with i0 true this yields
                // Success with the parsed body, which may be null.
                handleResponse(response) as NetworkResult<Any>
            }
        } catch (e: Exception) {
            // Unlike the load methods below, the exception is returned without being logged.
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun createDelivery(auth: String, apiDeliveryBody: ApiDeliveryBody): NetworkResult<Any> {
        return try {
            val response = deliveryService.createDelivery(auth, apiDeliveryBody)
            // Same c0 split as createTrip, but the body is decoded as
            // ApiDeliveryCreateErrorBodyResponse.
            if (response.c0()) {
                NetworkResult(
                    dataState = ResourceStatus.Error,
                    data = parseDeliveryError(response))
            } else {
                handleResponse(response) as NetworkResult<Any>
            }
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadVehicleTypes(): NetworkResult<List<VehicleType>> {
        return try {
            // Needs no auth value; every other load call passes auth through to the service.
            handleResponse(deliveryService.loadVehicleTypes())
        } catch (e: Exception) {
            // The exception is logged before being wrapped, so failures show up in logs as well as
            // in the returned Failure result.
            logException(e)
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadListCargos(auth: String): NetworkResult<List<ApiCargo>> {
        return try {
            handleResponse(deliveryService.loadListCargos(auth))
        } catch (e: Exception) {
            logException(e)
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadListSubcontractors(auth: String): NetworkResult<List<ApiSubcontractor>> {
        return try {
            handleResponse(deliveryService.loadListSubcontractors(auth))
        } catch (e: Exception) {
            logException(e)
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadCurrentSeasonList(auth: String): NetworkResult<List<ApiCurrentSeason>> {
        return try {
            handleResponse(deliveryService.loadCurrentSeasonList(auth))
        } catch (e: Exception) {
            logException(e)
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadListDeliveries(auth: String): NetworkResult<List<ApiDelivery>> {
        return try {
            handleResponse(deliveryService.loadListDeliveries(auth))
        } catch (e: Exception) {
            logException(e)
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadVehicles(auth: String): NetworkResult<List<ApiVehicle>> {
        return try {
            handleResponse(deliveryService.loadVehicles(auth))
        } catch (e: Exception) {
            logException(e)
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun createVehicle(
        auth: String,
        vehicleEditBody: VehicleEditBody
    ): NetworkResult<Any> {
        return try {
            val response = deliveryService.createVehicleData(auth, vehicleEditBody)
            // createVehicle and saveVehicle share parseVehicleError, so both decode the same
            // VehicleDataEditErrorResponse shape.
            if (response.c0()) {
                NetworkResult(dataState = ResourceStatus.Error, data = parseVehicleError(response))
            } else {
                handleResponse(response) as NetworkResult<Any>
            }
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun saveVehicle(
        auth: String,
        vehicleId: String,
        vehicleEditBody: VehicleEditBody
    ): NetworkResult<Any> {
        return try {
            // vehicleId is passed straight to the service; no check for empty or malformed ids is
            // made here.
            val response = deliveryService.saveVehicleData(auth, vehicleId, vehicleEditBody)
            if (response.c0()) {
                NetworkResult(dataState = ResourceStatus.Error, data = parseVehicleError(response))
            } else {
                handleResponse(response) as NetworkResult<Any>
            }
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Returns null when the body is missing or cannot be parsed, so callers may get an Error
     * result whose data is null.
     */
    private fun parseTripError(response: Response<*>): ApiTripCreateErrorBodyResponse? {
        var errorResponse: ApiTripCreateErrorBodyResponse? = null
        try {
            // readByteString drains the buffered bytes, so the error body is effectively read
            // once; a later reader of the same buffer would find it empty.
            val errString =
                response.errorBody()?.source()?.buffer?.readByteString()?.utf8()

            // When errorBody is null, errString is null and Gson returns null rather than
            // throwing.
            val parsed = Gson().fromJson(
                errString,
                ApiTripCreateErrorBodyResponse::class.java
            )
            errorResponse = parsed
            logError { parsed.toString() }
        } catch (e: Exception) {
            // A malformed body is logged here and swallowed; the method still returns null instead
            // of propagating.
            logException(e)
        }
        return errorResponse
    }

    /**
     * Mirrors parseTripError for delivery creation errors.
     */
    private fun parseDeliveryError(response: Response<*>): ApiDeliveryCreateErrorBodyResponse? {
        var errorResponse: ApiDeliveryCreateErrorBodyResponse? = null
        try {
            val errString =
                response.errorBody()?.source()?.buffer?.readByteString()?.utf8()

            val parsed = Gson().fromJson(
                errString,
                ApiDeliveryCreateErrorBodyResponse::class.java
            )
            errorResponse = parsed
            logError { parsed.toString() }
        } catch (e: Exception) {
            logException(e)
        }
        return errorResponse
    }

    /**
     * Mirrors parseTripError for vehicle create and save errors.
     */
    private fun parseVehicleError(response: Response<*>): VehicleDataEditErrorResponse? {
        var errorResponse: VehicleDataEditErrorResponse? = null
        try {
            val errString =
                response.errorBody()?.source()?.buffer?.readByteString()?.utf8()

            val parsed = Gson().fromJson(
                errString,
                VehicleDataEditErrorResponse::class.java
            )
            errorResponse = parsed
            logError { parsed.toString() }
        } catch (e: Exception) {
            logException(e)
        }
        return errorResponse
    }

    /**
     * Checks are first-match: i0 or j0 wins over everything, then o0, c0, d0 and g0 in that order,
     * and a response matching none maps to NoConnection. For example, a response with i0, j0, o0
     * and c0 false but d0 true returns Forbidden with the message built by ErrorMapper.
     */
    fun <T> handleResponse(response: Response<T>): NetworkResult<T> {
        return when (response.i0() || response.j0()) {

            // Success carries response.body(), which can be null even here, so callers must handle
            // null data.
            true -> NetworkResult(
                dataState = ResourceStatus.Success,
                data = response.body()
            )

            else -> when {
                // This response means the session is no longer valid, so the user is logged out
                response.o0() -> {
                    // logout runs before the result is built, so by the time the caller sees
                    // Loading2 the logout call has already been made.
                    logoutManager.logout(true)
                    NetworkResult(dataState = ResourceStatus.Loading2)
                }

                // In practice reached by the load calls; the create and save methods intercept c0
                // earlier and return decoded DTOs instead of a message.
                response.c0() -> NetworkResult(
                    dataState = ResourceStatus.Error,
                    message = ErrorMapper.toMessage(response)
                )

                response.d0() -> NetworkResult(
                    dataState = ResourceStatus.Forbidden,
                    message = ErrorMapper.toMessage(response)
                )

                response.g0() -> {
                    NetworkResult(
                        dataState = ResourceStatus.Failure2,
                        message = ErrorMapper.toMessage(response)
                    )
                }

                else -> NetworkResult(dataState = ResourceStatus.NoConnection)
            }
        }
    }

}
