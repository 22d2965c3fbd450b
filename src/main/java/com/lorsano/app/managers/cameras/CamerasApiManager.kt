/*
 * Wraps each CamerasService call for camera records, live view, photos, groups, camera lists,
 * speaker-call logging and the wiper in a NetworkResult. Each public method makes one service call
 * and hands the Retrofit response to handleResponse. handleResponse sorts the response by status
 * into Success, Error, a logout returning Loading2, Failure or NoConnection. An exception thrown
 * during the call becomes a Failure that carries that exception. Only checkCameraRecordsView reads
 * its own error body, through parseErrorResponse, and only an unauthorized response reaches the
 * shared LogoutManager.
 */
package com.lorsano.app.managers.cameras

import androidx.activity.isAccepted
import androidx.activity.isClientError
import androidx.activity.isCreated
import androidx.activity.isError
import androidx.activity.isNoContent
import androidx.activity.isSuccess
import androidx.activity.isUnauthorized
import api.cameras.ApiCameraAlarmsRecords
import api.cameras.ApiCameraCheck
import api.cameras.ApiCameraLiveViewInfo
import api.cameras.ApiCameraLiveViewInfoBadRequest
import api.cameras.ApiCameraOption
import api.cameras.ApiCameraPhoto
import api.cameras.ApiCameraRecordsViewCheckErrorResponse
import api.cameras.ApiCamerasGroups
import api.cameras.ApiCheckCameraLiveRequestBody
import api.cameras.ApiLogCameraSpeakerCallResponse
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import logging.ErrorLog
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.services.cameras.CamerasService
import com.google.gson.Gson
import errors.ErrorMapper
import utils.appendValue
import retrofit2.Response

class CamerasApiManager(val camerasService: CamerasService,
                        val logoutManager: LogoutManager) {

	suspend fun checkCameraRecordsView(token: String, recordId: String
	): NetworkResult<Any> {
		return try {
			val response = camerasService.checkCameraRecordsView(token,
				ApiCameraCheck(recordId))
			// an error response carries its own body with the check details
			if (response.isError) {
				// The error body is parsed here rather than in handleResponse, so the body is read
				// only once. The Error result then carries the parsed check details as its data
				// instead of a mapped message.
				val err = parseErrorResponse(response)
				NetworkResult(ResourceStatus.Error, err)
			} else {
				handleResponse(response)
			}
		} catch (e: Exception) {
			ErrorLog.log(e)
			// Any exception from the service call is logged and returned as Failure with null data
			// and no message, keeping the exception for the caller.
			NetworkResult(ResourceStatus.Failure, null, null, e)
		}
	}

	/**
	 * This overload sends the current camera in a request body; the two-argument overload below
	 * calls the service without one.
	 */
	suspend fun checkLiveView(token: String, recordId: String, currentCamera: String): NetworkResult<ApiCameraLiveViewInfo> {
		return try {
			val response = camerasService.checkCameraLiveView(token, recordId, ApiCheckCameraLiveRequestBody(currentCamera))
			handleResponse(response)
		} catch (e: Exception) {
			ErrorLog.log(e)
			NetworkResult(ResourceStatus.Failure, null, null, e)
		}
	}

	suspend fun checkLiveView(token: String, recordId: String): NetworkResult<ApiCameraLiveViewInfo> {
		return try {
			val response = camerasService.checkCameraLiveView(token, recordId)
			handleResponse(response)
		} catch (e: Exception) {
			ErrorLog.log(e)
			NetworkResult(ResourceStatus.Failure, null, null, e)
		}
	}

	/**
	 * Loads photos taken by a camera
	 */
	suspend fun loadCameraPhotos(token: String, skip: Int, input: String,
	                             id: String, date: String
	): NetworkResult<List<ApiCameraPhoto>> {
		return try {
			val response = camerasService.loadCameraPhotos(token, skip, input, id, date)
			handleResponse(response)
		} catch (e: Exception) {
			NetworkResult(ResourceStatus.Failure, null, null, e)
		}
	}

	/**
	 * Loads records of a camera
	 */
	suspend fun loadCameraRecords(token: String, companyId: String,
	                              recordId: String
	): NetworkResult<ApiCameraAlarmsRecords> {
		return try {
			val response = camerasService.loadCameraRecords(token, companyId, recordId)
			handleResponse(response)
		} catch (e: Exception) {
			ErrorLog.log(e)
			NetworkResult(ResourceStatus.Failure, null, null, e)
		}
	}

	suspend fun loadCamerasGroups(token: String,
	                              companyId: String, versionId: String, cameras: String
	): NetworkResult<ApiCamerasGroups> {
		return try {
			val response = camerasService.loadCamerasGroups(token, companyId, versionId, cameras)
			handleResponse(response)
		} catch (e: Exception) {
			ErrorLog.log(e)
			NetworkResult(ResourceStatus.Failure, null, null, e)
		}
	}

	suspend fun loadCamerasList(token: String,
	                            companyId: String
	): NetworkResult<List<ApiCameraOption>> {
		return try {
			val response = camerasService.loadCamerasList(token, companyId)
			handleResponse(response)
		} catch (e: Exception) {
			ErrorLog.log(e)
			NetworkResult(ResourceStatus.Failure, null, null, e)
		}
	}


	/**
	 * Logs a camera speaker call on the server
	 */
	suspend fun logCameraSpeakerCall(token: String,
	                                 companyId: String
	): NetworkResult<ApiLogCameraSpeakerCallResponse> {
		return try {
			val response = camerasService.logCameraSpeakerCall(token, companyId)
			handleResponse(response)
		} catch (e: Exception) {
			ErrorLog.log(e)
			NetworkResult(ResourceStatus.Failure, null, null, e)
		}
	}

	/**
	 * Checks run in order and the first match wins. The four success-type statuses give Success
	 * with the raw body, which may be null, for example on a no-content response.
	 */
	private fun <T> handleResponse(response: Response<out T>): NetworkResult<T> {
		if (response.isSuccess ||
			response.isNoContent ||
			response.isCreated ||
			response.isAccepted
		) {
			return NetworkResult(ResourceStatus.Success, response.body())
		} else if (response.isError) {
			// Two error texts come back together: the mapped message becomes the result's message,
			// and the message read from the body becomes the exception text.
			val mappedError = ErrorMapper.toMessage(response)
			val errStr = StringBuffer()
			try {
				// For every caller, the buffered error body is read as UTF-8 and parsed as a
				// live-view bad request. A body with no liveViewInfo message leaves errStr empty.
				val errBodyStr = response.errorBody()?.source()?.buffer?.readByteString()?.utf8()
				if (ErrorLog.logLevel > 0) ErrorLog.logger.Write("errorBodyString: $errBodyStr")
				val errBody: ApiCameraLiveViewInfoBadRequest? =
					Gson().fromJson(errBodyStr,
						ApiCameraLiveViewInfoBadRequest::class.java)
				if (ErrorLog.logLevel > 0) ErrorLog.logger.Write("" + errBody)
				errStr.appendValue(errBody?.liveViewInfo?.message)
			} catch (e: Exception) {
				// A read or parse failure is only logged; the Error result is still returned, with
				// an empty exception message.
				ErrorLog.log(e)
			}
			return NetworkResult(ResourceStatus.Error, null, mappedError,
				Exception(errStr.toString()))
		} else if (response.isUnauthorized) {
			// The user is logged out, and Loading2 is returned with no data instead of an error.
			logoutManager.logout(true)
			return NetworkResult(ResourceStatus.Loading2)
		} else if (response.isClientError) {
			return NetworkResult(ResourceStatus.Failure)
		}
		// Any status not matched by the checks above is reported as NoConnection.
		return NetworkResult(ResourceStatus.NoConnection)
	}

	suspend fun triggerCameraWiper(token: String): NetworkResult<Any> {
		return try {
			val response = camerasService.triggerCameraWiper(token)
			handleResponse(response)
		} catch (e: Exception) {
			NetworkResult(ResourceStatus.Failure, null, null, e)
		}
	}

	companion object {
		/**
		 * Returns null when there is no error body or it cannot be parsed; any exception is logged
		 * and not rethrown. Error-response logging runs only when ErrorLog.logLevel is above zero.
		 */
		private fun parseErrorResponse(response: Response<*>): ApiCameraRecordsViewCheckErrorResponse? {
			var err: ApiCameraRecordsViewCheckErrorResponse? = null
			try {
				val errBodyStr = response.errorBody()?.source()?.buffer?.readByteString()?.utf8()
				err = Gson().fromJson(errBodyStr,
					ApiCameraRecordsViewCheckErrorResponse::class.java)
				if (ErrorLog.logLevel > 0) ErrorLog.logger.Write(err.toString())
			} catch (e: Exception) {
				ErrorLog.log(e)
			}
			return err
		}
	}
}
