/*
 * Exposes the vehicle, trip, fuelling, washing, expense and location requests of VehiclesService
 * by forwarding each call unchanged to a Retrofit proxy built from that same interface. The class
 * holds no state beyond the proxy, so callers can use this wrapper or the interface
 * interchangeably. Each method is a suspend function whose Response carries both the HTTP status
 * and the parsed body. The request URLs, HTTP methods and parameter bindings come from the
 * annotations on VehiclesService itself, because Retrofit builds each call from the interface
 * given to create(). No call order is enforced here; any sequencing, such as loading a trip before
 * saving it, is left to callers.
 */
package com.lorsano.app.services.vehicles

import api.map.ApiVehicleMapTripDetail
import api.map.ApiVehicleMapTrips
import app.trip.ApiDataForMultipleEditTrips
import app.trip.ApiSplittedVehicleTripDetail
import app.trip.ApiTripTypeOptions
import app.trip.ApiVehicleDetailTrips
import app.trip.ApiVehicleLatestTrip
import app.trip.ApiVehicleOptionsTripType
import app.trip.ApiVehicleSplitTripDetail
import app.trip.ApiVehicleTripEditBody
import app.trip.VehicleList
import app.trip.VehicleTripInitialWorkplace
import app.trip.ApiVehicleTripOdometerData
import app.trip.ApiVehicleTripSplitSuccess
import app.vehicle.ApiVehicle
import app.vehicle.ApiVehicleExpenses
import app.vehicle.ApiVehicleFuelData
import app.vehicle.ApiVehicleLocation
import app.vehicle.ApiVehicleMapLocation
import app.vehicle.ApiSolroNor
import app.vehicle.ApiVehicleWashData
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The class implements the interface it also proxies. The Retrofit instance passed in needs
 * converters able to read and write the Api models, since every request body and response body
 * below goes through it.
 */
class VehiclesNetworkService(retrofit: Retrofit): VehiclesService {
    
    /**
     * This proxy is created once per instance. Unless the Retrofit instance validates eagerly, a
     * malformed interface declaration only surfaces when that method is first called.
     */
    private val vehiclesService = retrofit.create(VehiclesService::class.java)
    
    /**
     * With a Response<Unit> return, callers must check isSuccessful themselves. Retrofit returns
     * non-2xx statuses as a Response rather than throwing, and throws only on transport or
     * conversion failures.
     */
    override suspend fun createVehicleFuelData(stubData: ApiVehicleFuelData): Response<Unit> {
        return vehiclesService.createVehicleFuelData(stubData)
    }
    
    override suspend fun createVehicleWashData(stubData: ApiVehicleWashData): Response<Unit> {
        return vehiclesService.createVehicleWashData(stubData)
    }
    
    override suspend fun deleteVehicleFueling(@Path("record_id") recordId: String): Response<Unit> {
        return vehiclesService.deleteVehicleFueling(recordId)
    }
    
    override suspend fun deleteVehicleWashing(@Path("record_id") recordId: String): Response<Unit> {
        return vehiclesService.deleteVehicleWashing(recordId)
    }
    
    override suspend fun getVehicleGeocodedLocations(query: String?): Response<List<ApiVehicleLocation>> {
        return vehiclesService.getVehicleGeocodedLocations(query)
    }
    
    override suspend fun getVehicleMapTripDetail(@Path("vehicle_id") vehicleId: String, @Path("trip_id") tripId: String): Response<ApiVehicleMapTripDetail> {
        return vehiclesService.getVehicleMapTripDetail(vehicleId, tripId)
    }
    
    /**
     * Either date bound may be null. The same omit-when-null rule for query parameters then
     * applies to each bound separately.
     */
    override suspend fun getVehicleMapTrips(@Path("vehicle_id") vehicleId: String, @Query("start") dateStart: String?, @Query("end") dateEnd: String?): Response<ApiVehicleMapTrips> {
        return vehiclesService.getVehicleMapTrips(vehicleId, dateStart, dateEnd)
    }
    
    override suspend fun loadDataForCreateNewTrip(): Response<ApiVehicleTripEditBody> {
        return vehiclesService.loadDataForCreateNewTrip()
    }
    
    /**
     * trips is one String, so callers must already have combined several trip identifiers into the
     * form the server expects. Nothing here splits or checks it.
     */
    override suspend fun loadDataForMultipleTripsForEdit(@Query("trips") trips: String): Response<ApiDataForMultipleEditTrips> {
        return vehiclesService.loadDataForMultipleTripsForEdit(trips)
    }
    
    override suspend fun loadLatestTripId(): Response<ApiVehicleLatestTrip> {
        return vehiclesService.loadLatestTripId()
    }
    
    /**
     * Both identifiers are Strings, so swapping tripId and tripPointId still compiles but requests
     * a different resource. Keep the order the interface declares.
     */
    override suspend fun loadSplitedTripDetails(@Path("trip_id") tripId: String, @Path("trip_point_id") tripPointId: String): Response<List<ApiSplittedVehicleTripDetail>> {
        return vehiclesService.loadSplitedTripDetails(tripId, tripPointId)
    }
    
    override suspend fun loadTripDetailForSplit(@Path("trip_id") tripId: String): Response<ApiVehicleSplitTripDetail> {
        return vehiclesService.loadTripDetailForSplit(tripId)
    }

    /**
     * The query string is non-null here, unlike the nullable queries elsewhere, so callers must
     * supply a value even when it is empty.
     */
    override suspend fun loadTripInitialWorkplace(vehicleId: String, datetime: String, query: String): Response<VehicleTripInitialWorkplace> {
        return vehiclesService.loadTripInitialWorkplace(vehicleId, datetime, query)
    }

    override suspend fun loadTripOdometerEnd(vehicleId: String, endDatetime: String): Response<ApiVehicleTripOdometerData> {
        return vehiclesService.loadTripOdometerEnd(vehicleId, endDatetime)
    }
    
    override suspend fun loadTripOdometerStart(vehicleId: String, startDatetime: String): Response<ApiVehicleTripOdometerData> {
        return vehiclesService.loadTripOdometerStart(vehicleId, startDatetime)
    }
    
    override suspend fun loadVehicle(vehicleId: String, workplaceId: String?): Response<ApiVehicle> {
        return vehiclesService.loadVehicle(vehicleId, workplaceId)
    }
    
    override suspend fun loadVehicleCreateFuelData(): Response<ApiVehicleFuelData> {
        return vehiclesService.loadVehicleCreateFuelData()
    }
    
    override suspend fun loadVehicleCreateWashData(): Response<ApiVehicleWashData> {
        return vehiclesService.loadVehicleCreateWashData()
    }
    
    /**
     * Four of these six parameters are nullable and most are Strings. They are forwarded
     * positionally, so a caller that swaps two of them still compiles; match them by name.
     */
    override suspend fun loadVehicleDetailTrips(vehicleId: String, cursor: String?, query: String, workplaceId: String?, dateStart: String?, dateEnd: String?): Response<ApiVehicleDetailTrips> {
        return vehiclesService.loadVehicleDetailTrips(vehicleId, cursor, query, workplaceId, dateStart, dateEnd)
    }
    
    override suspend fun loadVehicleEditFuelData(@Path("record_id") recordId: String): Response<ApiVehicleFuelData> {
        return vehiclesService.loadVehicleEditFuelData(recordId)
    }
    
    override suspend fun loadVehicleEditWashData(@Path("record_id") recordId: String): Response<ApiVehicleWashData> {
        return vehiclesService.loadVehicleEditWashData(recordId)
    }
    
    /**
     * workplaceId comes before cursor here, while loadVehicleDetailTrips takes cursor first. Keep
     * this in mind when copying calls between the two.
     */
    override suspend fun loadVehicleExpenses(vehicleId: String, workplaceId: String?, cursor: String?, dateStart: String?, dateEnd: String?): Response<ApiVehicleExpenses> {
        return vehiclesService.loadVehicleExpenses(vehicleId, workplaceId, cursor, dateStart, dateEnd)
    }
    
    override suspend fun loadVehicleMapLocation(vehicleId: String): Response<ApiVehicleMapLocation> {
        return vehiclesService.loadVehicleMapLocation(vehicleId)
    }
    
    override suspend fun loadSolroNor(vehicleId: String, workplaceId: String?, date: String, startTime: String, endTime: String): Response<ApiSolroNor> {
        return vehiclesService.loadSolroNor(vehicleId, workplaceId, date, startTime, endTime)
    }
    
    /**
     * withoutDriver is the only non-String parameter, so it is always sent as a Boolean rather
     * than being left out.
     */
    override suspend fun loadVehicleMyTrips(cursor: String?, query: String, dateStart: String?, dateEnd: String?, typeId: String?, withoutDriver: Boolean): Response<ApiVehicleDetailTrips> {
        return vehiclesService.loadVehicleMyTrips(cursor, query, dateStart, dateEnd, typeId, withoutDriver)
    }
    
    override suspend fun loadVehicleOptionsTripTypes(query: String): Response<List<ApiVehicleOptionsTripType>> {
        return vehiclesService.loadVehicleOptionsTripTypes(query)
    }
    
    override suspend fun loadVehicleTripDetailForEdit(@Path("trip_id") tripId: String): Response<ApiVehicleTripEditBody> {
        return vehiclesService.loadVehicleTripDetailForEdit(tripId)
    }
    
    override suspend fun loadVehicleTripTypeOptions(@Path("vehicle_id") vehicleId: String): Response<ApiTripTypeOptions> {
        return vehiclesService.loadVehicleTripTypeOptions(vehicleId)
    }
    
    override suspend fun loadVehicles(cursor: String?, query: String): Response<VehicleList> {
        return vehiclesService.loadVehicles(cursor, query)
    }
    
    override suspend fun loadVehiclesExpenses(cursor: String?, query: String, dateStart: String?, dateEnd: String?): Response<ApiVehicleExpenses> {
        return vehiclesService.loadVehiclesExpenses(cursor, query, dateStart, dateEnd)
    }
    
    override suspend fun loadVehiclesTrips(cursor: String?, query: String, dateStart: String?, dateEnd: String?): Response<ApiVehicleDetailTrips> {
        return vehiclesService.loadVehiclesTrips(cursor, query, dateStart, dateEnd)
    }
    
    /**
     * The same trips string is sent together with the edited body. The reply uses the same model
     * that loadDataForMultipleTripsForEdit returns.
     */
    override suspend fun saveEditDataForMultipleTrips(@Query("trips") trips: String, @Body apiDataForMultipleEditTrips: ApiDataForMultipleEditTrips): Response<ApiDataForMultipleEditTrips> {
        return vehiclesService.saveEditDataForMultipleTrips(trips, apiDataForMultipleEditTrips)
    }

    /**
     * Response<Any> leaves the body's shape to the converter, so callers should rely on the status
     * rather than on a particular body type.
     */
    override suspend fun saveEditedVehicleTripDetail(@Path("trip_id") tripId: String, @Body vehicleTripEditBody: ApiVehicleTripEditBody): Response<Any> {
        return vehiclesService.saveEditedVehicleTripDetail(tripId, vehicleTripEditBody)
    }
    
    override suspend fun saveNewVehicleTripDetail(@Body vehicleTripEditBody: ApiVehicleTripEditBody): Response<Any> {
        return vehiclesService.saveNewVehicleTripDetail(vehicleTripEditBody)
    }
    
    override suspend fun saveVehicleFueling(@Path("record_id") recordId: String, @Body body: ApiVehicleFuelData): Response<Unit> {
        return vehiclesService.saveVehicleFueling(recordId, body)
    }
    
    override suspend fun saveVehicleWashing(@Path("record_id") recordId: String, @Body body: ApiVehicleWashData): Response<Unit> {
        return vehiclesService.saveVehicleWashing(recordId, body)
    }
    
    /**
     * As with loadSplitedTripDetails, both path values are Strings, and their order alone decides
     * which trip and point are sent.
     */
    override suspend fun splitVehicleTrip(@Path("trip_id") tripId: String, @Path("trip_point_id") tripPointId: String): Response<ApiVehicleTripSplitSuccess> {
        return vehiclesService.splitVehicleTrip(tripId, tripPointId)
    }
}
