/*
 * Wraps each call on FoodService so callers receive a NetworkResult rather than a raw Retrofit
 * Response or a thrown Exception. Every public method follows the same path: convert any date
 * arguments to ISO strings with DateUtils, call the suspend service method, then classify the HTTP
 * response with toResult. Exceptions from formatting or from the call become a Failure result. The
 * class keeps no state of its own, and logoutManager is used only when a response is classified as
 * unauthorized.
 */
package com.lorsano.app.managers.food

import api.food.ApiSaveOrderRequestBody
import api.food.FoodCarrierReturnBody
import app.common.resource.DateUtils
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus.ClientError
import app.common.resource.ResourceStatus.Error
import app.common.resource.ResourceStatus.Failure
import app.common.resource.ResourceStatus.Forbidden
import app.common.resource.ResourceStatus.NoConnection
import app.common.resource.ResourceStatus.Success
import app.common.resource.ResourceStatus.Unauthorized
import androidx.activity.isSuccessCode
import androidx.activity.isRedirectCode
import androidx.activity.isInformationalCode
import androidx.activity.isUnauthorized
import androidx.activity.isForbidden
import androidx.activity.isClientError
import androidx.activity.isServerError
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.services.food.FoodService
import errors.ErrorMapper
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import retrofit2.Response

class FoodApiManager(
    private val foodService: FoodService,
    private val logoutManager: LogoutManager,
) {
    /**
     * Any Exception from the service call, such as a network or parsing error, becomes Failure
     * carrying that exception; the HTTP status itself is classified only by toResult.
     */
    suspend fun cancelFoodOrder(id: String) = try {
        val result =  foodService.cancelFoodOrder(id)
        result.toResult()
    } catch (exception: Exception) {
        NetworkResult(dataState = Failure, error = exception)
    }

    suspend fun checkFoodCarrierReturnPermission(id: String) = try {
        val result =  foodService.checkFoodCarrierReturnPermission(id)
        result.toResult()
    } catch (exception: Exception) {
        NetworkResult(dataState = Failure, error = exception)
    }

    suspend fun getDailyMenuDetail(id: String, date: LocalDate) = try {
        // The LocalDate is sent as an ISO date string, not an object, so the service receives text
        // produced by DateUtils.
        val formattedDate = DateUtils.formatIsoDate(date)
        val result =  foodService.getDayMenuDetail(id, formattedDate)
        result.toResult()
    } catch (exception: Exception) {
        NetworkResult(dataState = Failure, error = exception)
    }

    suspend fun getFoodMenuDays(id: String, start: ZonedDateTime, end: ZonedDateTime) = try {
        // Both bounds are formatted the same way; an exception from either one also becomes a
        // Failure result.
        val startDate = DateUtils.formatIsoDateTime(start)
        val endDate = DateUtils.formatIsoDateTime(end)
        val result =  foodService.getMenuDays(id, startDate, endDate)
        result.toResult()
    } catch (exception: Exception) {
        NetworkResult(dataState = Failure, error = exception)
    }

    suspend fun getFoodOrderInitData(id: String, workplaceId: String) = try {
        val result =  foodService.getFoodOrderInitData(id, workplaceId)
        result.toResult()
    } catch (exception: Exception) {
        NetworkResult(dataState = Failure, error = exception)
    }

    suspend fun getFoodProfileMyOrders(start: ZonedDateTime?, end: ZonedDateTime?, cursor: Int?) = try {
        // start, end and cursor are nullable and are handed on as they are, so how a missing bound
        // or cursor is sent depends on DateUtils and FoodService.
        val startDate = DateUtils.formatIsoDateTime(start)
        val endDate = DateUtils.formatIsoDateTime(end)
        val response =  foodService.getFoodProfileMyOrders(startDate, endDate, cursor)
        response.toResult()
    } catch (exception: Exception) {
        NetworkResult(dataState = Failure, error = exception)
    }

    suspend fun getFoodProfileMyRestaurants() = try {
        val result =  foodService.getFoodProfileMyRestaurants()
        result.toResult()
    } catch (exception: Exception) {
        NetworkResult(dataState = Failure, error = exception)
    }

    suspend fun getOverviewRestaurants() = try {
        val result = foodService.getOverviewRestaurants()
        result.toResult()
    } catch (exception: Exception) {
        NetworkResult(dataState = Failure, error = exception)
    }

    // Maps an HTTP response to a result; an unauthorized response also logs the user out.
    private fun <T> Response<T>.toResult(): NetworkResult<T> = when {
        // The first matching branch wins, so these status checks run top to bottom. Informational,
        // success and redirect responses all become Success, with data taken from body(), which
        // can be null.
        isSuccessCode || isRedirectCode || isInformationalCode -> {
            NetworkResult(dataState = Success, data = this.body())
        }
        // Placed before the forbidden and client-error branches so that an unauthorized response
        // always triggers the logout side effect before any wider check can match it.
        isUnauthorized -> {
            logoutManager.logout(true)
            NetworkResult(dataState = Unauthorized)
        }
        isForbidden -> {
            // Error branches carry a message built by ErrorMapper from the response, but they
            // carry no data.
            NetworkResult(dataState = Forbidden, message = ErrorMapper.toMessage(this))
        }
        isClientError -> {
            NetworkResult(dataState = ClientError, message = ErrorMapper.toMessage(this))
        }
        isServerError -> {
            NetworkResult(dataState = Error, message = ErrorMapper.toMessage(this))
        }
        else -> {
            // Reached only when none of the checks above match; such a response is still reported
            // as NoConnection, even though a response arrived.
            NetworkResult(dataState = NoConnection)
        }
    }

    suspend fun returnFoodCarrierByPerson(id: String, personId: String) = try {
        // The personId is sent in a FoodCarrierReturnBody request body, while id is passed
        // separately.
        val response =  foodService.returnFoodCarrier(id, FoodCarrierReturnBody(personId))
        response.toResult()
    } catch (exception: Exception) {
        NetworkResult(dataState = Failure, error = exception)
    }

    suspend fun saveFoodOrder(
        id: String,
        workplaceId: String,
        body: ApiSaveOrderRequestBody,
    ) = try {
        // The request body is forwarded to the service unchanged.
        val response = foodService.saveFoodOrder(id, workplaceId, body)
        response.toResult()
    } catch (exception: Exception) {
        NetworkResult(dataState = Failure, error = exception)
    }
}
