/*
 * Wraps the lock-related LocksService calls so that callers always get a NetworkResult, never an
 * exception or a raw Retrofit Response. Each public suspend method builds any request body it
 * needs, awaits the service call and passes the Response to the private parseResponse.
 * parseResponse maps it to a Success, Loading2, Forbidden or NoConnection result. Any exception
 * thrown along the way becomes a Failure that carries the exception. The only shared state is the
 * two injected dependencies, and an unauthorized response logs the user out as a side effect.
 */
package com.lorsano.app.managers.locks

import androidx.activity.isClientError
import androidx.activity.isSuccess
import androidx.activity.isUnauthorized
import api.lock.AlarmStateBody
import api.lock.ApiCheckLockResponse
import api.lock.ApiCheckLockResult
import api.lock.ApiLockGateSettings
import api.lock.ApiCyveVio
import api.lock.ApiLockTimeSettings
import api.lock.ApiLockTimeSettingsRequestBody
import api.lock.ApiLockTriggerBody
import api.lock.ApiLocksOverview
import api.lock.ApiLocksZone
import api.lock.ApiUpdateLockGateSettingsBody
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.services.locks.LocksService
import errors.ErrorMapper
import retrofit2.Response

/**
 * Holds no mutable state; locksService is used by every public method, while logoutManager is used
 * only by parseResponse.
 */
class LocksApiManager(
    private val locksService: LocksService,
    private val logoutManager: LogoutManager,
) {

    suspend fun checkRequestResult(checkUrl: String): NetworkResult<ApiCheckLockResult> {
        // The try covers both the request and parseResponse, so an exception from either one comes
        // back as a Failure with no data and the exception in error.
        val result = try {
            locksService.checkLockResult(checkUrl).parseResponse()
        } catch (e: Exception) {
            NetworkResult(
                dataState = ResourceStatus.Failure,
                error = e
            )
        }
        return result
    }

    suspend fun loadLocksZones(siteId: String): NetworkResult<List<ApiLocksZone>> {
        val result = try {
            // siteId is passed through unchanged; the same try/catch shape as checkRequestResult
            // applies.
            locksService.loadLocksZones(siteId).parseResponse()
        } catch (e: Exception) {
            NetworkResult(
                dataState = ResourceStatus.Failure,
                error = e
            )
        }
        return result
    }

    suspend fun loadLocksForCamera(workplaceId: String, cameraId: String): NetworkResult<ApiLocksOverview> {
        val result = try {
            locksService.loadLocksForCamera(workplaceId, cameraId).parseResponse()
        } catch (e: Exception) {
            NetworkResult(
                dataState = ResourceStatus.Failure,
                error = e
            )
        }
        return result
    }

    suspend fun loadLocksOverview(siteId: String, showInactive: Boolean): NetworkResult<ApiLocksOverview> {
        val result = try {
            locksService.loadLocksOnOverview(siteId, showInactive).parseResponse()
        } catch (e: Exception) {
            NetworkResult(
                dataState = ResourceStatus.Failure,
                error = e
            )
        }
        return result
    }

    suspend fun loadLocksLogs(
        siteId: String,
        lockId: String,
        dateStart: String,
        dateEnd: String?,
    ): NetworkResult<ApiCyveVio> {
        val result = try {
            // Arguments reach loadCyveVio as lockId, then siteId, which is not this method's own
            // parameter order; dateEnd may be null and is forwarded as is.
            locksService.loadCyveVio(
                lockId,
                siteId,
                null,
                dateStart,
                dateEnd
            ).parseResponse()
        } catch (e: Exception) {
            NetworkResult(
                dataState = ResourceStatus.Failure,
                error = e
            )
        }
        return result
    }

    suspend fun lockTrigger(checkUrl: String, lockId: String, result: Int): NetworkResult<ApiCheckLockResponse> {
        val triggerResult = try {
            // The state is sent as the decimal string of result, so 1 becomes "1" and -2 becomes
            // "-2"; building the body inside the try keeps every failure in the returned result.
            val body = ApiLockTriggerBody(state = result.toString())
            locksService.lockTrigger(checkUrl, lockId, body).parseResponse()
        } catch (e: Exception) {
            NetworkResult(
                dataState = ResourceStatus.Failure,
                error = e,
            )
        }
        return triggerResult
    }

    suspend fun loadGateSettings(locksUrl: String, triggerId: String): NetworkResult<ApiLockGateSettings> {
        val result = try {
            locksService.loadLockGateSettings(locksUrl, triggerId).parseResponse()
        } catch (e: Exception) {
            NetworkResult(
                dataState = ResourceStatus.Failure,
                error = e,
            )
        }
        return result
    }

    suspend fun updateLockGateSettings(
        checkUrl: String,
        lockId: String,
        triggerType: String
    ): NetworkResult<ApiLockGateSettings> {
        val result = try {
            // Only triggerType goes into the body; lockId and checkUrl travel as separate service
            // arguments.
            locksService.updateLockGateSettings(checkUrl, lockId, ApiUpdateLockGateSettingsBody(triggerType))
                .parseResponse()
        } catch (e: Exception) {
            NetworkResult(
                dataState = ResourceStatus.Failure,
                error = e,
            )
        }
        return result
    }

    suspend fun changeAlarmState(checkUrl: String, isOn: Boolean): NetworkResult<ApiCheckLockResponse> {
        val result = try {
            // Uses the same AlarmStateBody as changeGuardState; the two methods differ only in
            // which service call receives it.
            val body = AlarmStateBody(isTurningOn = isOn)
            locksService.changeAlarmState(checkUrl, body).parseResponse()
        } catch (e: Exception) {
            NetworkResult(
                dataState = ResourceStatus.Failure,
                error = e,
            )
        }
        return result
    }

    suspend fun changeGuardState(checkUrl: String, isOn: Boolean): NetworkResult<ApiCheckLockResponse> {
        val result = try {
            // The body has the same shape as in changeAlarmState.
            val body = AlarmStateBody(isTurningOn = isOn)
            locksService.changeGuardState(checkUrl, body).parseResponse()
        } catch (e: Exception) {
            NetworkResult(
                dataState = ResourceStatus.Failure,
                error = e,
            )
        }
        return result
    }

    suspend fun loadLockTimeSettings(lockId: String, checkUrl: String): NetworkResult<ApiLockTimeSettings> {
        val result = try {
            // lockId comes before checkUrl here and in updateLockTimeSettings, the reverse of the
            // other methods that take both.
            locksService.loadLockTimeSettings(lockId, checkUrl).parseResponse()
        } catch (e: Exception) {
            NetworkResult(
                dataState = ResourceStatus.Failure,
                error = e
            )
        }
        return result
    }

    suspend fun updateLockTimeSettings(lockId: String, checkUrl: String, body: ApiLockTimeSettingsRequestBody): NetworkResult<List<Any>> {
        val result = try {
            // The body is forwarded unchanged, with no checks of its contents here.
            locksService.updateLockTimeSettings(lockId, checkUrl, body).parseResponse()
        } catch (e: Exception) {
            NetworkResult(
                dataState = ResourceStatus.Failure,
                error = e
            )
        }

        return result
    }

    /**
     * The branches are tested in order and the first match wins, so isUnauthorized is checked
     * before isClientError, and a response matching both takes the logout path rather than
     * Forbidden.
     */
    private fun <T> Response<T>.parseResponse(): NetworkResult<T> {
        val result = if (isSuccess) {
            // data is whatever body() returns, and Retrofit types that as nullable, so a Success
            // can still carry null data.
            NetworkResult(dataState = ResourceStatus.Success, data = body())
        } else if (isUnauthorized) {
            // An unauthorized response ends the session
            logoutManager.logout(true)

            // The result returned after logout has no data or message, only the Loading2 status.
            NetworkResult(dataState = ResourceStatus.Loading2)
        } else if (isClientError) {
            NetworkResult(
                dataState = ResourceStatus.Forbidden,
                message = ErrorMapper.toMessage(this),
            )
        } else {
            // Every response that matches none of the three checks ends up here, whatever its
            // status code.
            NetworkResult(dataState = ResourceStatus.NoConnection)
        }
        return result
    }
}
