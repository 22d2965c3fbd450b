/*
 * Exposes the date-picker initial-value endpoints by forwarding each call, unchanged, to a
 * Retrofit proxy built from the DatePickerService interface. Every method is a suspend function
 * that passes its entity id and tab straight through. Each one returns the raw Response, so
 * callers must check the HTTP status and the body themselves.
 */
package com.lorsano.app.services.date_picker

import app.datepicker.api.ApiDatePickerInitValues
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Needs a Retrofit instance already set up with a base URL and a converter that can produce
 * ApiDatePickerInitValues. The proxy is created once here and lives as long as this object.
 */
class DatePickerNetworkService(retrofit: Retrofit) : DatePickerService {

    // Retrofit-generated implementation that every call is delegated to
    private val service = retrofit.create(DatePickerService::class.java)

    @GET("date-picker/global/")
    override suspend fun loadGlobalDatePickerInitValues(@Query("tab") tab: String): Response<ApiDatePickerInitValues> {
        return service.loadGlobalDatePickerInitValues(tab)
    }

    /**
     * As annotated, personId "42" and tab "week" give date-picker/person/42/?tab=week, resolved
     * against the base URL.
     */
    @GET("date-picker/person/{person_id}/")
    override suspend fun loadPersonDatePickerInitValues(
        @Path("person_id") personId: String,
        @Query("tab") tab: String
    ): Response<ApiDatePickerInitValues> {
        return service.loadPersonDatePickerInitValues(personId, tab)
    }

    @GET("date-picker/profile/")
    override suspend fun loadProfileDatePickerInitValues(@Query("tab") tab: String): Response<ApiDatePickerInitValues> {
        return service.loadProfileDatePickerInitValues(tab)
    }

    @GET("date-picker/storage-item/{item_id}/")
    override suspend fun loadStorageItemDatePickerInitValues(
        @Path("item_id") itemId: String,
        @Query("tab") tab: String
    ): Response<ApiDatePickerInitValues> {
        return service.loadStorageItemDatePickerInitValues(itemId, tab)
    }

    @GET("date-picker/vehicle/{vehicle_id}/")
    override suspend fun loadVehicleDatePickerInitValues(
        @Path("vehicle_id") vehicleId: String,
        @Query("tab") tab: String
    ): Response<ApiDatePickerInitValues> {
        return service.loadVehicleDatePickerInitValues(vehicleId, tab)
    }

    @GET("date-picker/workplace/{workplace_id}/")
    override suspend fun loadWorkplaceDatePickerInitValues(
        @Path("workplace_id") workplaceId: String,
        @Query("tab") tab: String
    ): Response<ApiDatePickerInitValues> {
        return service.loadWorkplaceDatePickerInitValues(workplaceId, tab)
    }
}
