/*
 * Retrofit coroutine declaration of the vehicle API: vehicle lists and details, trips, expenses,
 * map data, and fueling and washing records. Each method suspends through its trailing
 * Continuation and returns a Response, so non-success statuses are read from it rather than
 * thrown. Several URLs serve both a GET that returns a model and a PUT or POST that sends the same
 * model type back, as on vehicle/trips/{trip_id}/edit/ and the fuel-data and wash-data URLs.
 * Optional filters are query values, and Retrofit omits any that are null.
 */
package com.lorsano.app.services.vehicles;

import api.map.ApiVehicleMapTripDetail;
import api.map.ApiVehicleMapTrips;

import app.trip.ApiDataForMultipleEditTrips;
import app.trip.ApiSplittedVehicleTripDetail;
import app.trip.ApiTripTypeOptions;
import app.trip.ApiVehicleDetailTrips;
import app.trip.ApiVehicleLatestTrip;
import app.trip.ApiVehicleOptionsTripType;
import app.trip.ApiVehicleSplitTripDetail;
import app.trip.ApiVehicleTripEditBody;
import app.trip.VehicleList;
import app.trip.VehicleTripInitialWorkplace;
import app.trip.ApiVehicleTripOdometerData;
import app.trip.ApiVehicleTripSplitSuccess;

import app.vehicle.ApiVehicle;
import app.vehicle.ApiVehicleExpenses;
import app.vehicle.ApiVehicleFuelData;
import app.vehicle.ApiVehicleLocation;
import app.vehicle.ApiVehicleMapLocation;
import app.vehicle.ApiSolroNor;
import app.vehicle.ApiVehicleWashData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VehiclesService {
    /**
     * A null cursor or q drops that parameter, so loadVehicles(null, null, cont) requests
     * vehicle/list/ with no query string.
     */
    @GET("vehicle/list/")
    Object loadVehicles(
            @Query("cursor") String cursor,
            @Query("q") String searchPhrase,
            Continuation<? super Response<VehicleList>> cont
    );


    /**
     * vehicle_id is required in the path; workplace_id is optional and omitted when null.
     */
    @GET("vehicle/{vehicle_id}/")
    Object loadVehicle(
            @Path("vehicle_id") String vehicleId,
            @Query("workplace_id") String workplaceId,
            Continuation<? super Response<ApiVehicle>> cont
    );


    /**
     * The range is sent as start and end, names that differ from the Java parameters dateFrom and
     * dateTo.
     */
    @GET("vehicle/expenses/")
    Object loadVehiclesExpenses(
            @Query("cursor") String cursor,
            @Query("q") String searchPhrase,
            @Query("start") String dateFrom,
            @Query("end") String dateTo,
            Continuation<? super Response<ApiVehicleExpenses>> cont
    );


    @GET("vehicle/trips/")
    Object loadVehiclesTrips(
            @Query("cursor") String cursor,
            @Query("q") String searchPhrase,
            @Query("start") String dateFrom,
            @Query("end") String dateTo,
            Continuation<? super Response<ApiVehicleDetailTrips>> cont
    );

    @GET("vehicle/{vehicle_id}/options/type-information/")
    Object loadVehicleTripTypeOptions(
            @Path("vehicle_id") String vehicleId,
            Continuation<? super Response<ApiTripTypeOptions>> cont
    );

    /**
     * GET on the split URL returns the split pieces as a list; POST on the same URL, through
     * splitVehicleTrip, performs the split.
     */
    @GET("vehicle/trips/{trip_id}/split/{trip_point_id}/")
    Object loadSplitedTripDetails(
            @Path("trip_id") String tripId,
            @Path("trip_point_id") String tripPointId,
            Continuation<? super Response<List<ApiSplittedVehicleTripDetail>>> cont
    );


    /**
     * Free-text search under map/, one of only two paths here outside the relative vehicle/
     * prefix; the other is the absolute path of loadVehicleOptionsTripTypes.
     */
    @GET("map/trip-locations/")
    Object getVehicleGeocodedLocations(@Query("q") String search, Continuation<? super Response<List<ApiVehicleLocation>>> cont);


    /**
     * Returns ApiVehicleTripEditBody, the type that saveEditedVehicleTripDetail sends back to the
     * same URL with PUT.
     */
    @GET("vehicle/trips/{trip_id}/edit/")
    Object loadVehicleTripDetailForEdit(
            @Path("trip_id") String tripId,
            Continuation<? super Response<ApiVehicleTripEditBody>> cont
    );


    /**
     * encoded = true makes Retrofit insert datetime unchanged, so the caller must percent-encode
     * it first; otherwise a raw '+' in a time zone offset would reach the server unescaped.
     */
    @GET("vehicle/trips/initial/odometer/start/")
    Object loadTripOdometerStart(
            @Query("vehicle_id") String vehicleId,
            @Query(value = "datetime", encoded = true) String datetime,
            Continuation<? super Response<ApiVehicleTripOdometerData>> cont
    );


    @GET("vehicle/trips/initial/odometer/end/")
    Object loadTripOdometerEnd(
            @Query("vehicle_id") String vehicleId,
            @Query(value = "datetime", encoded = true) String datetime,
            Continuation<? super Response<ApiVehicleTripOdometerData>> cont
    );

    /**
     * Uses the query name vehicle, not vehicle_id as in the odometer calls; datetime must be
     * pre-encoded here too.
     */
    @GET("vehicle/trips/initial/workplace/")
    Object loadTripInitialWorkplace(
            @Query("vehicle") String vehicleId,
            @Query(value = "datetime", encoded = true) String datetime,
            @Query("q") String query,
            Continuation<? super Response<VehicleTripInitialWorkplace>> cont
    );


    /**
     * Typed Response<Object>, so the reply body comes back in whatever untyped form the converter
     * produces.
     */
    @PUT("vehicle/trips/{trip_id}/edit/")
    Object saveEditedVehicleTripDetail(
            @Path("trip_id") String tripId,
            @Body ApiVehicleTripEditBody vehicleTripEditBody,
            Continuation<? super Response<Object>> cont
    );


    /**
     * Creates a trip from the same body type used for editing; loadDataForCreateNewTrip fetches
     * the initial body with a GET on this URL.
     */
    @POST("vehicle/trips/create/")
    Object saveNewVehicleTripDetail(
            @Body ApiVehicleTripEditBody vehicleTripEditBody,
            Continuation<? super Response<Object>> cont
    );


    @GET("vehicle/{vehicle_id}/map/")
    Object loadVehicleMapLocation(@Path("vehicle_id") String vehicleId, Continuation<? super Response<ApiVehicleMapLocation>> cont);


    /**
     * Both date bounds are optional query values; the detail of a single trip is fetched
     * separately by getVehicleMapTripDetail.
     */
    @GET("vehicle/{vehicle_id}/map/trips/v2/")
    Object getVehicleMapTrips(
            @Path("vehicle_id") String vehicleId,
            @Query("start") String start,
            @Query("end") String end,
            Continuation<? super Response<ApiVehicleMapTrips>> cont
    );

    @GET("vehicle/{vehicle_id}/map/trips/v2/{trip_id}")
    Object getVehicleMapTripDetail(
            @Path("vehicle_id") String vehicleId,
            @Path("trip_id") String tripId,
            Continuation<? super Response<ApiVehicleMapTripDetail>> cont
    );


    @GET("vehicle/{vehicle_id}/expenses/")
    Object loadVehicleExpenses(
            @Path("vehicle_id") String vehicleId,
            @Query("workplace_id") String workplaceId,
            @Query("cursor") String cursor,
            @Query("start") String start,
            @Query("end") String end,
            Continuation<? super Response<ApiVehicleExpenses>> cont
    );


    @GET("vehicle/{vehicle_id}/trips/")
    Object loadVehicleDetailTrips(
            @Path("vehicle_id") String vehicleId,
            @Query("cursor") String cursor,
            @Query("q") String searchPhrase,
            @Query("workplace_id") String workplaceId,
            @Query("start") String start,
            @Query("end") String end,
            Continuation<? super Response<ApiVehicleDetailTrips>> cont
    );


    /**
     * Takes a day value as well as a start and end range; any of workplace_id, day, start or end
     * that is null is left out.
     */
    @GET("vehicle/{vehicle_id}/movements/")
    Object loadSolroNor(
            @Path("vehicle_id") String vehicleId,
            @Query("workplace_id") String workplaceId,
            @Query("day") String day,
            @Query("start") String start,
            @Query("end") String end,
            Continuation<? super Response<ApiSolroNor>> cont
    );


    @GET("vehicle/trips/latest-id/")
    Object loadLatestTripId(Continuation<? super Response<ApiVehicleLatestTrip>> cont);


    /**
     * GET on the create URL returns a form model; createVehicleFuelData posts the same type back
     * to that URL.
     */
    @GET("vehicle/fuel-data/create/")
    Object loadVehicleCreateFuelData(Continuation<? super Response<ApiVehicleFuelData>> cont);


    @GET("vehicle/wash-data/create/")
    Object loadVehicleCreateWashData(Continuation<? super Response<ApiVehicleWashData>> cont);


    @GET("vehicle/fuel-data/edit/{record_id}/")
    Object loadVehicleEditFuelData(
            @Path("record_id") String recordId,
            Continuation<? super Response<ApiVehicleFuelData>> cont
    );


    @GET("vehicle/wash-data/edit/{record_id}/")
    Object loadVehicleEditWashData(
            @Path("record_id") String recordId,
            Continuation<? super Response<ApiVehicleWashData>> cont
    );

    @POST("vehicle/fuel-data/create/")
    Object createVehicleFuelData(
            @Body ApiVehicleFuelData vehicleFuelData,
            Continuation<? super Response<Unit>> cont
    );


    @POST("vehicle/wash-data/create/")
    Object createVehicleWashData(
            @Body ApiVehicleWashData vehicleWashData,
            Continuation<? super Response<Unit>> cont
    );


    /**
     * The DELETE goes to the record's edit URL, the same one loaded by loadVehicleEditFuelData and
     * updated by saveVehicleFueling.
     */
    @DELETE("vehicle/fuel-data/edit/{record_id}/")
    Object deleteVehicleFueling(
            @Path("record_id") String recordId,
            Continuation<? super Response<Unit>> cont
    );


    @DELETE("vehicle/wash-data/edit/{record_id}/")
    Object deleteVehicleWashing(
            @Path("record_id") String recordId,
            Continuation<? super Response<Unit>> cont
    );


    @PUT("vehicle/fuel-data/edit/{record_id}/")
    Object saveVehicleFueling(
            @Path("record_id") String recordId,
            @Body ApiVehicleFuelData vehicleFuelData,
            Continuation<? super Response<Unit>> cont
    );


    @PUT("vehicle/wash-data/edit/{record_id}/")
    Object saveVehicleWashing(
            @Path("record_id") String recordId,
            @Body ApiVehicleWashData vehicleFuelData,
            Continuation<? super Response<Unit>> cont
    );


    /**
     * With encoded = false, Retrofit percent-encodes the trips string, so callers pass it raw.
     */
    @GET("vehicle/trips/multiple-edit/")
    Object loadDataForMultipleTripsForEdit(
            @Query(value = "trips", encoded = false) String trips,
            Continuation<? super Response<ApiDataForMultipleEditTrips>> cont
    );


    /**
     * PUT to the same URL with the same trips value; the reply carries an
     * ApiDataForMultipleEditTrips.
     */
    @PUT("vehicle/trips/multiple-edit/")
    Object saveEditDataForMultipleTrips(
            @Query(value = "trips", encoded = false) String trips,
            @Body ApiDataForMultipleEditTrips tripsBody,
            Continuation<? super Response<ApiDataForMultipleEditTrips>> cont
    );


    @GET("vehicle/trips/create/")
    Object loadDataForCreateNewTrip(Continuation<? super Response<ApiVehicleTripEditBody>> cont);


    @POST("vehicle/trips/{trip_id}/split/{trip_point_id}/")
    Object splitVehicleTrip(
            @Path("trip_id") String tripId,
            @Path("trip_point_id") String tripPointId,
            Continuation<? super Response<ApiVehicleTripSplitSuccess>> cont
    );


    /**
     * Loads the trip for splitting; the split itself is a POST that adds a trip point id to this
     * path.
     */
    @GET("vehicle/trips/{trip_id}/split/")
    Object loadTripDetailForSplit(
            @Path("trip_id") String tripId,
            Continuation<? super Response<ApiVehicleSplitTripDetail>> cont
    );

    /**
     * The leading slash makes this path resolve from the host root and replace any path part of
     * the base URL, so the full path is exactly /api/v1/vehicle/trips/options/type-trip/.
     */
    @GET("/api/v1/vehicle/trips/options/type-trip/")
    Object loadVehicleOptionsTripTypes(
            @Query("q") String searchPhrase,
            Continuation<? super Response<List<ApiVehicleOptionsTripType>>> cont
    );

    /**
     * withoutDriver is a primitive boolean, so it is always sent as true or false, while the
     * string filters are left out when null.
     */
    @GET("vehicle/trips/my-trips/")
    Object loadVehicleMyTrips(
            @Query("cursor") String cursor,
            @Query("q") String searchPhrase,
            @Query("start") String dateFrom,
            @Query("end") String dateTo,
            @Query("type_id") String typeId,
            @Query("without_driver") boolean withoutDriver,
            Continuation<? super Response<ApiVehicleDetailTrips>> cont
    );

}
