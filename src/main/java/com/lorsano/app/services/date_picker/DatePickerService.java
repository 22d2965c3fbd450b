/*
 * Retrofit endpoints that fetch a date picker's starting values for a given scope: global, person,
 * profile, storage item, vehicle or workplace. Every method takes the same tab query and returns
 * the same ApiDatePickerInitValues model. The scopes differ only in the path and in whether an id
 * is needed. Each method is a coroutine suspend call returning a Response, and a null tab is left
 * out of the query.
 */
package com.lorsano.app.services.date_picker;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.datepicker.api.ApiDatePickerInitValues;

public interface DatePickerService {

    /**
     * The global and profile scopes need no id, so tab is their only input.
     */
    @GET("date-picker/global/")
    Object loadGlobalDatePickerInitValues(
            @Query("tab") String datePickerTab,
            Continuation<? super Response<ApiDatePickerInitValues>> continuation
    );

    /**
     * The person id is a required path segment. A null id makes Retrofit reject the call before
     * any request is sent.
     */
    @GET("date-picker/person/{person_id}/")
    Object loadPersonDatePickerInitValues(
            @Path("person_id") String personIdentifier,
            @Query("tab") String datePickerTab,
            Continuation<? super Response<ApiDatePickerInitValues>> continuation
    );

    @GET("date-picker/profile/")
    Object loadProfileDatePickerInitValues(
            @Query("tab") String datePickerTab,
            Continuation<? super Response<ApiDatePickerInitValues>> continuation
    );

    @GET("date-picker/storage-item/{item_id}/")
    Object loadStorageItemDatePickerInitValues(
            @Path("item_id") String storageItemIdentifier,
            @Query("tab") String datePickerTab,
            Continuation<? super Response<ApiDatePickerInitValues>> continuation
    );

    @GET("date-picker/vehicle/{vehicle_id}/")
    Object loadVehicleDatePickerInitValues(
            @Path("vehicle_id") String vehicleIdentifier,
            @Query("tab") String datePickerTab,
            Continuation<? super Response<ApiDatePickerInitValues>> continuation
    );

    @GET("date-picker/workplace/{workplace_id}/")
    Object loadWorkplaceDatePickerInitValues(
            @Path("workplace_id") String workplaceIdentifier,
            @Query("tab") String datePickerTab,
            Continuation<? super Response<ApiDatePickerInitValues>> continuation
    );

}
