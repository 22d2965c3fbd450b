/*
 * Wraps each LoginService call into a NetworkResult: login, device-token update and removal,
 * websocket ticket loading and forgotten password. Each public suspend method builds the request
 * body, awaits the service and passes the Retrofit Response through the private toResult
 * extension, which picks a ResourceStatus from a chain of checks. Any exception thrown by the call
 * is caught and returned as a Failure result carrying that exception, so callers receive a result
 * instead of a throw. The class holds no state beyond the injected service.
 */
package com.lorsano.app.managers.login

import android.os.Build
import androidx.activity.c0
import androidx.activity.d0
import androidx.activity.i0
import androidx.activity.j0
import androidx.activity.k0
import androidx.activity.o0
import app.api.model2.ApiLoginResponse
import app.api.model2.ApiDeviceTokenBody
import app.api.model2.LoginBody
import app.api.model2.ApiWebsocketTicketResponse
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import com.lorsano.app.services.login.LoginService
import retrofit2.Response

class LoginManager(private val loginService: LoginService) {

    suspend fun login(email: String, password: String): NetworkResult<ApiLoginResponse> {
        return try {
            loginService.login(
                "",
                LoginBody(
                    username = email,
                    password = password
                )
            ).toResult()
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun updateFirebaseTokenOnServer(newToken: String): NetworkResult<out Any> {
        return try {
            // The platform version comes from the device's OS release string; for example, a
            // release of 14 sends Android 14.
            loginService.updateDeviceToken(
                ApiDeviceTokenBody(
                    deviceToken = newToken, platformVersion = "Android ${Build.VERSION.RELEASE}"
                )
            ).toResult()
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun deleteFirebaseTokenOnServer(deleteToken: String): NetworkResult<out Any> {
        return try {
            // Unlike the update, the delete body carries only the token and no platform version.
            loginService.deleteDeviceToken(
                ApiDeviceTokenBody(
                    deviceToken = deleteToken
                )
            ).toResult()
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadWebsocketTicket(): NetworkResult<ApiWebsocketTicketResponse> {
        return try {
            loginService.loadWebsocketTicket().toResult()
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    suspend fun forgottenPassword(email: String): NetworkResult<ApiLoginResponse> {
        return try {
            // This reuses the login call with the email as username and an empty password, so its
            // result has the same ApiLoginResponse type as login.
            loginService.login(
                "",
                LoginBody(
                    username = email,
                    password = ""
                )
            ).toResult()
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }


    // Any of the first three checks counts as success and carries the body; the rest map to a bare status.
    private fun <T> Response<T>.toResult(): NetworkResult<T> {
        // The checks run in this order and the first match wins; a response that matches none
        // falls through to NoConnection.
        return if (i0(this) || j0(this) || k0(this)) {
            // Retrofit's body() can be null even on a successful response, so data may be null
            // alongside Success.
            NetworkResult(dataState = ResourceStatus.Success, data = body())
        } else if (c0(this)) {
            // 400: the credentials were refused; the login screens show it as a failed login
            NetworkResult(dataState = ResourceStatus.Unauthorized)
        } else if (o0(this)) {
            NetworkResult(dataState = ResourceStatus.Loading2)
        } else if (d0(this)) {
            // This Failure carries no exception, unlike the catch blocks, so a null error marks a
            // mapped response rather than a thrown one.
            NetworkResult(dataState = ResourceStatus.Failure)
        } else {
            NetworkResult(dataState = ResourceStatus.NoConnection)
        }
    }

}
