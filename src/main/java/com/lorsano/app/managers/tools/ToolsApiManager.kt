/*
 * Wraps each tools and date-picker request in a NetworkResult so callers never see a thrown
 * exception: any exception caught becomes a Failure result, and every completed Response is
 * classified by the toResult extension. Most methods call the service and pass the Response
 * straight to toResult(false). getDeviceByTag and pairUnpairDevices first handle one response case
 * themselves, and only then fall back to toResult. The class keeps no mutable state, so its
 * methods can be called independently and in any order. The one side effect is in toResult, which
 * asks logoutManager to log out on one branch.
 */
package com.lorsano.app.managers.tools

import androidx.activity.j_2
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import api.tools.ApiPairingErrorResponse
import api.tools.ApiPerson
import api.tools.ApiStorage
import api.tools.ApiStorageItemBody
import api.tools.ApiTool
import api.tools.ApiToolsGroup
import api.tools.ApiToolsMovementBody
import api.tools.ApiUnknownQrBody
import api.tools.ApiWorkplace
import logging.ErrorLog
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.managers.qr_code.QRCodeChecker
import com.lorsano.app.services.date_picker.DatePickerService
import com.lorsano.app.services.tools.ToolsService
import com.lorsano.app.services.tools.model.ToolScreenType
import com.google.gson.Gson
import errors.ErrorMapper
import retrofit2.Response

/**
 * logoutManager is used only inside toResult, so every method that reaches toResult can trigger a
 * logout.
 */
class ToolsApiManager(
    private val toolsService: ToolsService,
    private val datePickerService: DatePickerService,
    private val logoutManager: LogoutManager
) {
    /**
     * A null storageId is forwarded to the service unchanged. The nested return exits with the
     * same value the try expression would produce.
     */
    suspend fun loadTools(storageId: String?): NetworkResult<List<ApiToolsGroup>> {
        return try {
            val response = toolsService.loadTools(storageId)
            return response.toResult(false)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadToolsStorage(): NetworkResult<List<ApiStorage>> {
        return try {
            val response = toolsService.loadToolsStorage()
            return response.toResult(false)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadToolsWorkplace(): NetworkResult<List<ApiWorkplace>> {
        return try {
            val response = toolsService.loadToolsWorkplace()
            return response.toResult(false)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadToolsPerson(): NetworkResult<List<ApiPerson>> {
        return try {
            val response = toolsService.loadToolsPerson()
            return response.toResult(false)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadTool(toolId: String): NetworkResult<ApiTool> = try {
        val response = toolsService.loadTool(toolId)
        response.toResult(false)
    } catch (e: Exception) {
        NetworkResult(ResourceStatus.Failure, error = e)
    }

    /**
     * The result type is inferred from the try expression, so its data type follows whatever
     * ToolsService.loadToolDetail returns.
     */
    suspend fun loadToolDetail(toolId: String) =
        try {
            val resp = toolsService.loadToolDetail(toolId)
            resp.toResult(false)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }


    /**
     * The six nullable filters and the cursor are forwarded in the same order. This catch branch
     * builds its Failure without attaching the exception.
     */
    suspend fun loadPersonGarneTor(
        personId: String?,
        workplaceId: String?,
        start: String?,
        end: String?,
        cursor: String?,
        query: String?
    ) =
        try {
            toolsService.loadPersonGarneTor(
                personId,
                workplaceId,
                start,
                end,
                cursor,
                query
            ).toResult(false)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure)
        }

    suspend fun loadPersonActualTools(personId: String?, workplaceId: String?) =
        try {
            toolsService.loadPersonActualTools(personId, workplaceId).toResult(false)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure)
        }

    suspend fun loadGarneTor(
        toolId: String,
        from: String?,
        to: String?,
        sortBy: String?,
        order: String?
    ) =
        try {
            // Only the five caller values are forwarded; the sixth service argument is always
            // null.
            toolsService.loadGarneTor(toolId, from, to, sortBy, order, null).toResult(false)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun createMovement(body: ApiToolsMovementBody) =
        try {
            // createMovement is the only caller that passes true. On the c0 branch its result
            // therefore carries the raw errorBody instead of a mapped message.
            toolsService.createMovement(body).toResult(true)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun loadToolTypeOptions() =
        try {
            toolsService.loadToolTypeOptions().toResult(false)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun sendConfirm(requestId: String) =
        try {
            toolsService.confirmRequest(requestId).toResult(false)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun sendDecline(requestId: String) =
        try {
            toolsService.declineRequest(requestId).toResult(false)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    // Only tool and iBeacon tags can be looked up; other types yield null.
    suspend fun getDeviceByTag(tag: String, type: QRCodeChecker.QRCodeType) =
        try {
            // For any other type response stays null, so the second when returns null and the
            // whole method yields a null NetworkResult.
            val response = when (type) {
                QRCodeChecker.QRCodeType.TOOL -> toolsService.getToolByTag(tag)
                QRCodeChecker.QRCodeType.IBEACON -> toolsService.getIBeaconByTag(tag)
                else -> null
            }
            when {
                // This g0 check runs before toResult, so it takes precedence over toResult's
                // success and c0 branches, which are tested earlier there.
                response != null && j_2.g0(response) -> NetworkResult(
                    ResourceStatus.UnprocessableEntity,
                    message = ErrorMapper.toMessage(response)
                )
                else -> response?.toResult(false)
            }
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun pairUnpairDevices(tagId: String, body: ApiStorageItemBody) =
        try {
            val response = toolsService.pairUnpairDevices(tagId, body)
            when {
                // This c0 branch runs before toResult, so such responses get the parsed pairing
                // error in data. They never reach toResult's message-based c0 branch.
                j_2.c0(response) -> NetworkResult(
                    ResourceStatus.Error,
                    data = response.parseErrorBody()
                )
                else -> response.toResult(false)
            }
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun findOutQrCode(body: ApiUnknownQrBody) =
        try {
            toolsService.findOutQrCode(body).toResult(false)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    // Reads the error body as a pairing error; null when it cannot be read or parsed.
    private fun Response<*>.parseErrorBody(): ApiPairingErrorResponse? {
        var ret: ApiPairingErrorResponse? = null
        try {
            // The safe-call chain yields null when there is no error body. Gson returns null for a
            // null string, so ret then stays null.
            val resp = this.errorBody()?.source()?.buffer?.readByteString()?.utf8()
            ret = Gson().fromJson(resp, ApiPairingErrorResponse::class.java)
            ErrorLog.debug(ret.toString())
        } catch (e: Exception) {
            // Any read or parse exception is logged rather than rethrown, so the caller receives
            // null or whatever was already assigned.
            ErrorLog.log(e)
        }
        return ret
    }

    suspend fun loadStorageItemDatePickerInitValues(storageItemId: String, screenType: ToolScreenType?) =
        try {
            // A null screenType sends a null title to the date-picker service.
            datePickerService.loadStorageItemDatePickerInitValues(
                storageItemId, screenType?.title
            ).toResult(false)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    // Maps the HTTP status of the response to a result; an unauthorized response also logs the user out.
    fun <T> Response<T>.toResult(withErrorMessage: Boolean): NetworkResult<T> =
        when {
            // The branches are tested top to bottom and the first predicate that holds decides the
            // status. Each of the three success predicates returns body(), which may be null.
            j_2.i0(this) || j_2.k0(this) || j_2.j0(this) -> {
                NetworkResult(
                    ResourceStatus.Success,
                    data = this.body()
                )
            }
            j_2.c0(this) -> {
                // true hands the unread errorBody to the caller for its own parsing. false
                // converts it to text through ErrorMapper.toMessage.
                if (withErrorMessage) {
                    NetworkResult(
                        ResourceStatus.Error,
                        errorBody = this.errorBody()
                    )
                } else {
                    NetworkResult(
                        ResourceStatus.Error,
                        message = ErrorMapper.toMessage(this)
                    )
                }
            }
            j_2.g0(this) -> NetworkResult(
                ResourceStatus.UnprocessableEntity,
                message = ErrorMapper.toMessage(this)
            )
            j_2.o0(this) -> {
                // The logout runs before Unauthorized is returned, so it fires for every method
                // whose response reaches this branch.
                logoutManager.logout(true)
                NetworkResult(ResourceStatus.Unauthorized)
            }
            // A response matching none of the predicates is reported as NoConnection, with no
            // message or error attached.
            j_2.d0(this) -> NetworkResult(
                ResourceStatus.Forbidden,
                message = ErrorMapper.toMessage(this)
            )
            else -> NetworkResult(ResourceStatus.NoConnection)
        }
}
