/*
 * Exposes the delivery endpoints for a workplace (deliveries, trips, vehicles, cargo, seasons and
 * partners) by forwarding each call to a Retrofit proxy of DeliveryService. Every method is a
 * suspend function that passes its ids and request bodies straight through and returns the raw
 * Response without checking status or body. Reads are annotated as GETs scoped by workplace_id,
 * except the vehicle type list, which takes no id. Creates use POST and the vehicle edit uses PUT.
 * No state is kept beyond the proxy, so the calls can be made in any order.
 */
package com.lorsano.app.services.delivery

import app.api.dto2.ApiCargo
import app.api.dto2.ApiCurrentSeason
import app.api.dto2.ApiDelivery
import app.api.dto2.ApiDeliveryBody
import app.api.dto2.ApiSubcontractor
import app.api.dto2.ApiTripBody
import app.api.dto2.ApiTripCreateBody
import app.api.dto2.ApiVehicle
import app.api.dto2.VehicleEditBody
import app.api.dto2.VehicleType
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Requires a Retrofit instance with a base URL and a converter for the request and response types;
 * the proxy is created once per instance.
 */
class DeliveryNetworkService(retrofit: Retrofit) : DeliveryService {

    // Retrofit-generated implementation that every call is delegated to
    private val service = retrofit.create(DeliveryService::class.java)

    @POST("delivery-mobile/target-create/{workplace_id}/")
    override suspend fun createDelivery(
        @Path("workplace_id") workplaceId: String,
        @Body targetBody: ApiDeliveryBody
    ): Response<ApiDelivery> {
        return service.createDelivery(workplaceId, targetBody)
    }

    @POST("delivery-mobile/trip-create/{workplace_id}/")
    override suspend fun createTrip(
        @Path("workplace_id") workplaceId: String,
        @Body tripBody: ApiTripBody
    ): Response<ApiTripCreateBody> {
        // The reply type differs from the ApiTripBody that is sent: the server's answer is read as
        // ApiTripCreateBody.
        return service.createTrip(workplaceId, tripBody)
    }

    @POST("delivery-mobile/vehicle-create/{workplace_id}/")
    override suspend fun createVehicleData(
        @Path("workplace_id") workplaceId: String,
        @Body createVehicleBody: VehicleEditBody
    ): Response<ApiVehicle> {
        // The same VehicleEditBody type serves both creating here and updating in saveVehicleData.
        return service.createVehicleData(workplaceId, createVehicleBody)
    }

    @GET("delivery-mobile/current-season-list/{workplace_id}/")
    override suspend fun loadCurrentSeasonList(@Path("workplace_id") workplaceId: String): Response<List<ApiCurrentSeason>> {
        return service.loadCurrentSeasonList(workplaceId)
    }

    @GET("delivery-mobile/season-type-cargo-list/{workplace_id}/")
    override suspend fun loadListCargos(@Path("workplace_id") workplaceId: String): Response<List<ApiCargo>> {
        return service.loadListCargos(workplaceId)
    }

    @GET("delivery-mobile/mobile-target-list/{workplace_id}/")
    override suspend fun loadListDeliveries(@Path("workplace_id") workplaceId: String): Response<List<ApiDelivery>> {
        return service.loadListDeliveries(workplaceId)
    }

    @GET("delivery-mobile/partner-list/{workplace_id}/")
    override suspend fun loadListSubcontractors(@Path("workplace_id") workplaceId: String): Response<List<ApiSubcontractor>> {
        return service.loadListSubcontractors(workplaceId)
    }

    @GET("delivery-mobile/type-vehicle-list/")
    override suspend fun loadVehicleTypes(): Response<List<VehicleType>> {
        return service.loadVehicleTypes()
    }

    @GET("delivery-mobile/vehicle-list/{workplace_id}/")
    override suspend fun loadVehicles(@Path("workplace_id") workplaceId: String): Response<List<ApiVehicle>> {
        return service.loadVehicles(workplaceId)
    }

    /**
     * Both ids fill the URL: workplace "7" and vehicle "3" give
     * delivery-mobile/vehicle-update/7/3/, and the body carries the edited fields.
     */
    @PUT("delivery-mobile/vehicle-update/{workplace_id}/{vehicle_id}/")
    override suspend fun saveVehicleData(
        @Path("workplace_id") workplaceId: String,
        @Path("vehicle_id") vehicleId: String,
        @Body editedVehicleBody: VehicleEditBody
    ): Response<ApiVehicle> {
        return service.saveVehicleData(workplaceId, vehicleId, editedVehicleBody)
    }

}
