/*
 * Declares Retrofit endpoints under options/ that return selectable choices: vehicles, fuel units
 * and their fuel types, drivers, persons, roles and diary vehicle types. Each method is the Java
 * form of a Kotlin suspend function: it takes a Continuation and returns Object, which may be the
 * coroutine suspension marker instead of a result. The body comes wrapped in Response, so an HTTP
 * error reaches the caller as a status to check rather than as a thrown exception.
 */
package com.lorsano.app.services.options;

import app.api.dto.DiaryTypeVehiclesOptions;

import app.vehicle.ApiPersonsSelectorOptions;
import app.vehicle.ApiVehicleDriverData;
import app.vehicle.ApiVehicleDrivers;
import app.vehicle.ApiVehicleOptions;
import app.vehicle.ApiVehicleTypeFuel;
import app.vehicle.ApiVehicleWorkplaceOptions;

import app.mitatix.roles.ApiMitaTixRolesResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OptionsService {
    @GET("options/vehicles/")
    public Object loadVehicleOptions(@Query("q") String query, @Query("cursor") String cursor, Continuation<? super Response<ApiVehicleOptions>> continuation);

    /**
     * Calls the same path as loadVehicleOptions but sends only id, and reads the body as one
     * option instead of a page.
     */
    @GET("options/vehicles/")
    public Object loadVehicleOption(@Query("id") String id, Continuation<? super Response<ApiVehicleOptions.ApiVehicleOption>> continuation);

    @GET("options/fuel-units/")
    public Object loadVehiclesWorkplacesOptions(@Query("q") String query, @Query("cursor") String cursor, Continuation<? super Response<ApiVehicleWorkplaceOptions>> continuation);

    @GET("options/fuel-units/{unit_id}/type-fuel/")
    public Object loadVehicleWorkplaceTypeFuel(@Path("unit_id") String unitId, Continuation<? super Response<List<ApiVehicleTypeFuel>>> continuation);

    /**
     * datetime is marked encoded, so Retrofit inserts it as given and the caller must
     * percent-encode characters such as ':' or '+'. Any argument passed as null drops that query
     * parameter.
     */
    @GET("options/drivers/")
    public Object loadDriversForTripOptions(
            @Query("vehicle") String vehicleId,
            @Query(value = "datetime", encoded = true) String datetime,
            @Query("q") String query,
            Continuation<? super Response<ApiPersonsSelectorOptions>> continuation
    );

    @GET("options/vehicles-for-trip/")
    public Object loadVehiclesForTripOptions(@Query("id") String id, @Query("q") String query,  @Query("cursor") String cursor, Continuation<? super Response<ApiVehicleOptions>> continuation);

    @GET("options/persons/{id}/")
    public Object loadDriver(@Path("id") String driverId, Continuation<? super Response<ApiVehicleDriverData>> continuation);

    /**
     * Calls the same path as loadDriversForTripOptions, but here Retrofit encodes datetime itself
     * and reads the body as ApiVehicleDrivers.
     */
    @GET("options/drivers/")
    public Object loadVehicleDrivers(@Query("vehicle") String vehicle, @Query("datetime") String startDate, Continuation<? super Response<ApiVehicleDrivers>> continuation);

    @GET("options/phone-permits-role/{workplace_id}/")
    public Object loadMitaTixRoles(@Path("workplace_id") String workplaceId, @Query("q") String query, Continuation<? super Response<ApiMitaTixRolesResponse>> continuation);

    @GET("options/diary-day-export/type-vehicles/")
    public Object loadDiaryTypeVehiclesOptions(Continuation<? super Response<DiaryTypeVehiclesOptions>> continuation);
}
