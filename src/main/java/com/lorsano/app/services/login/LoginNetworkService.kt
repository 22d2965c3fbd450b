/*
 * Forwards authentication and device-token calls to a Retrofit proxy of LoginService built once
 * from the given Retrofit. Each override passes its arguments through unchanged and returns the
 * proxy's Response. The two login calls take their Authorization value from the caller on every
 * request.
 */
package com.lorsano.app.services.login

import app.api.model2.ApiLoginResponse
import app.api.model2.ApiDeviceTokenBody
import app.api.model2.LoginBody
import app.api.model2.LoginWithRFIDBody
import app.api.model2.ApiWebsocketTicketResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

class LoginNetworkService(retrofit: Retrofit) : LoginService {

    /**
     * Exposed as a public JVM field; every override below delegates to it.
     */
    @JvmField
    val service: LoginService = retrofit.create(LoginService::class.java)

    /**
     * Deletion uses PUT with the same ApiDeviceTokenBody that updateDeviceToken posts. The body is
     * typed as Any, so no model is parsed from it.
     */
    @PUT("auth/device-token/delete/")
    override suspend fun deleteDeviceToken(
        @Body body: ApiDeviceTokenBody,
    ): Response<@JvmSuppressWildcards Any> = service.deleteDeviceToken(
        body,
    )

    /**
     * A POST with no parameters; any credentials must come from the Retrofit client's own setup.
     */
    @POST("auth/get-websocket-ticket/")
    override suspend fun loadWebsocketTicket(): Response<ApiWebsocketTicketResponse> = service.loadWebsocketTicket()

    /**
     * The authorization string becomes the Authorization header verbatim, so the caller supplies
     * the full header value.
     */
    @POST("auth/login/")
    override suspend fun login(
        @Header("Authorization") authorization: String,
        @Body body: LoginBody,
    ): Response<ApiLoginResponse> = service.login(
        authorization,
        body,
    )

    @POST("auth/login/rfid/")
    override suspend fun loginWithRFID(
        @Header("Authorization") authorization: String,
        @Body body: LoginWithRFIDBody,
    ): Response<ApiLoginResponse> = service.loginWithRFID(
        authorization,
        body,
    )

    @POST("auth/device-token/")
    override suspend fun updateDeviceToken(
        @Body body: ApiDeviceTokenBody,
    ): Response<@JvmSuppressWildcards Any> = service.updateDeviceToken(
        body,
    )
}
