/*
 * Retrofit suspend call that fetches the latest app version, returned as a Response wrapping
 * ApiAppVersion.
 */
package com.lorsano.app.services.generic;

import app.version.ApiAppVersion;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;

public interface GenericService {

    @GET("app-version/")
    public Object getLastVersion(Continuation<? super Response<ApiAppVersion>> continuation);
}
