/*
 * Retrofit endpoints for the mobile delivery workflow, all under delivery-mobile. There are list
 * loads for deliveries, partners, cargo types, current seasons, vehicle types and vehicles, plus
 * create calls for deliveries, trips and vehicles and an update call for vehicles. Each method is
 * a coroutine suspend call returning a Response, so callers check the status themselves. Every
 * endpoint except vehicle types is scoped by a workplace id in the path, which must not be null.
 */
package com.lorsano.app.services.delivery;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import app.api.dto2.ApiCargo;
import app.api.dto2.ApiCurrentSeason;
import app.api.dto2.ApiDelivery;
import app.api.dto2.ApiDeliveryBody;
import app.api.dto2.ApiSubcontractor;
import app.api.dto2.ApiTripBody;
import app.api.dto2.ApiTripCreateBody;
import app.api.dto2.ApiVehicle;
import app.api.dto2.VehicleEditBody;
import app.api.dto2.VehicleType;

public interface DeliveryService {

    /**
     * Loads the delivery targets for one workplace as a list. The matching create call is
     * target-create below.
     */
    @GET("delivery-mobile/mobile-target-list/{workplace_id}/")
    Object loadListDeliveries(
            @Path("workplace_id") String workPlaceId,
            Continuation<? super Response<List<ApiDelivery>>> continuation
    );

    @GET("delivery-mobile/partner-list/{workplace_id}/")
    Object loadListSubcontractors(
            @Path("workplace_id") String workPlaceId,
            Continuation<? super Response<List<ApiSubcontractor>>> continuation
    );

    @GET("delivery-mobile/season-type-cargo-list/{workplace_id}/")
    Object loadListCargos(
            @Path("workplace_id") String workPlaceId,
            Continuation<? super Response<List<ApiCargo>>> continuation
    );

    /**
     * POSTs the new delivery as a JSON body and receives the stored ApiDelivery back.
     */
    @POST("delivery-mobile/target-create/{workplace_id}/")
    Object createDelivery(
            @Path("workplace_id") String workPlaceId,
            @Body ApiDeliveryBody apiDeliveryBody,
            Continuation<? super Response<ApiDelivery>> continuation
    );

    @GET("delivery-mobile/current-season-list/{workplace_id}/")
    Object loadCurrentSeasonList(
            @Path("workplace_id") String workplaceIdentifier,
            Continuation<? super Response<List<ApiCurrentSeason>>> continuation
    );

    /**
     * The request body type is ApiTripBody, but the response is parsed as ApiTripCreateBody, a
     * different model.
     */
    @POST("delivery-mobile/trip-create/{workplace_id}/")
    Object createTrip(
            @Path("workplace_id") String workplaceIdentifier,
            @Body ApiTripBody apiTripBody,
            Continuation<? super Response<ApiTripCreateBody>> continuation
    );

    /**
     * The only endpoint here with no workplace segment, so vehicle types are requested without any
     * scope.
     */
    @GET("delivery-mobile/type-vehicle-list/")
    Object loadVehicleTypes(
            Continuation<? super Response<List<VehicleType>>> continuation
    );

    @GET("delivery-mobile/vehicle-list/{workplace_id}/")
    Object loadVehicles(
            @Path("workplace_id") String workPlaceId,
            Continuation<? super Response<List<ApiVehicle>>> continuation
    );

    /**
     * Create and update share VehicleEditBody. Create is a POST with no vehicle id, and both
     * return the resulting ApiVehicle.
     */
    @POST("delivery-mobile/vehicle-create/{workplace_id}/")
    Object createVehicleData(
            @Path("workplace_id") String workplaceIdentifier,
            @Body VehicleEditBody vehicleEditBody,
            Continuation<? super Response<ApiVehicle>> continuation
    );

    /**
     * Update is a PUT that needs both the workplace id and the vehicle id in the path.
     */
    @PUT("delivery-mobile/vehicle-update/{workplace_id}/{vehicle_id}/")
    Object saveVehicleData(
            @Path("workplace_id") String workplaceIdentifier,
            @Path("vehicle_id") String vehicleIdentifier,
            @Body VehicleEditBody vehicleEditBody,
            Continuation<? super Response<ApiVehicle>> continuation
    );

}
