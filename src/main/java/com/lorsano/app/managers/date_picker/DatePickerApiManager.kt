/*
 * Calls the date picker endpoints of DatePickerService and turns each HTTP response into a
 * NetworkResult whose status callers check. Thrown exceptions become Failure results. Status
 * mapping lives in one shared extension, which also calls logout on an unauthorized response.
 */
package com.lorsano.app.managers.date_picker

import androidx.activity.is400
import androidx.activity.is401
import androidx.activity.is403
import androidx.activity.isAccepted
import androidx.activity.isCreated
import androidx.activity.isOk
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.services.date_picker.DatePickerService
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import app.datepicker.api.ApiDatePickerInitValues
import errors.ErrorMapper
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import retrofit2.Response

class DatePickerApiManager(
    private val datePickerService: DatePickerService,
    private val logoutManager: LogoutManager
) {

    /**
     * The selection is lowercased before it is sent, so callers may pass any case.
     */
    suspend fun loadGlobalDatePickerInitValues(selection: String): NetworkResult<ApiDatePickerInitValues> {

        return try {
            datePickerService
                .loadGlobalDatePickerInitValues(selection.lowercase())
                .toResult()
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadWorkplaceDatePickerInitValues(
        workplaceId: String,
        type: WorkplaceDetailScreenType
    ): NetworkResult<ApiDatePickerInitValues> {

        return try {
            datePickerService
                .loadWorkplaceDatePickerInitValues(
                    workplaceId,
                    type.value
                )
                .toResult()
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Maps the response status code to a [NetworkResult].
     */
    private fun <T> Response<T>.toResult(): NetworkResult<T> {
        // Branches are checked in order. The three success checks return the body as data, and any
        // status matched by no branch becomes NoConnection.
        return when {

            isOk || isCreated || isAccepted -> {
                NetworkResult(dataState = ResourceStatus.Success, data = body())
            }

            // Only this branch carries a message, built from the response by ErrorMapper.
            is400 -> NetworkResult(dataState = ResourceStatus.Error, message = ErrorMapper.toMessage(this))

            is401 -> {
                // Called as a side effect before returning, so a 401 from either endpoint triggers
                // logoutManager.logout(true).
                logoutManager.logout(true)
                NetworkResult(dataState = ResourceStatus.Unauthorized)
            }

            is403 -> NetworkResult(dataState = ResourceStatus.Forbidden)

            else -> NetworkResult(dataState = ResourceStatus.NoConnection)
        }
    }
}
