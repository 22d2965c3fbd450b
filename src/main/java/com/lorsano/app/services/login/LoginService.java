/*
 * Retrofit suspend calls for authentication: password and RFID login both return ApiLoginResponse,
 * device tokens are registered or removed with the same ApiDeviceTokenBody, and a websocket ticket
 * is fetched by a POST with no body.
 */
package com.lorsano.app.services.login;

import app.api.model2.ApiLoginResponse;
import app.api.model2.ApiDeviceTokenBody;
import app.api.model2.LoginBody;
import app.api.model2.LoginWithRFIDBody;
import app.api.model2.ApiWebsocketTicketResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface LoginService {
    /**
     * The Authorization header is passed per call, so the caller builds the full header value;
     * Retrofit leaves the header out when the value is null.
     */
    @POST("auth/login/")
    Object login(@Header("Authorization") String auth,
                 @Body LoginBody body,
                 Continuation<? super Response<ApiLoginResponse>> continuation);

    /**
     * RFID login sends a workplace token in the Authorization header.
     */
    @POST("auth/login/rfid/")
    Object loginWithRFID(@Header("Authorization") String workplaceToken,
                         @Body LoginWithRFIDBody body,
                         Continuation<? super Response<ApiLoginResponse>> continuation);

    @POST("auth/device-token/")
    Object updateDeviceToken(@Body ApiDeviceTokenBody body, Continuation<? super Response<Object>> continuation);

    /**
     * Deletion is a PUT to a separate path carrying the same body as registration, not an HTTP
     * DELETE.
     */
    @PUT("auth/device-token/delete/")
    Object deleteDeviceToken(@Body ApiDeviceTokenBody body, Continuation<? super Response<Object>> continuation);

    @POST("auth/get-websocket-ticket/")
    Object loadWebsocketTicket(Continuation<? super Response<ApiWebsocketTicketResponse>> continuation);
}
