/*
 * Declares one Retrofit suspend endpoint that fetches the fuel station list.
 */
package com.lorsano.app.services.fuel_stations;

import app.fuelstation.api.ApiFuelStation;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;

public interface JalviNixService {
    @GET("fuel/list/")
    Object getStationsOverview(Continuation<? super Response<List<ApiFuelStation>>> continuation);
}
