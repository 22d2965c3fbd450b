/*
 * Retrofit coroutine declaration of the storage HTTP API: each method suspends through its
 * trailing Continuation and yields a Response, so failing statuses are read from it rather than
 * thrown. Lookups by workplace, person, tool id or tag return tool or device models.
 * createMovement, confirmRequest, declineRequest and pairUnpairDevices change state and return no
 * model. The two movement-history calls share optional date-range, cursor and search filters.
 */
package com.lorsano.app.services.tools;

import api.tools.ApiDeviceFullInfo;
import api.tools.ApiDeviceInfo;
import api.tools.ApiPerson;
import api.tools.ApiStorage;
import api.tools.ApiStorageItemBody;
import api.tools.ApiTool;
import api.tools.ApiGarneTor;
import api.tools.ApiToolsGroup;
import api.tools.ApiToolsMovementBody;
import api.tools.ApiType;
import api.tools.ApiUnknownQrBody;
import api.tools.ApiWorkplace;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ToolsService {
    /**
     * workplace_id is a query value, so passing null sends the request with no workplace_id at
     * all.
     */
    @GET("storage/items/")
    Object loadTools(
            @Query("workplace_id") String workplaceId,
            Continuation<? super Response<List<ApiToolsGroup>>> cont
    );


    @GET("storage/items/{toolId}/")
    Object loadTool(
            @Path("toolId") String toolId,
            Continuation<? super Response<ApiTool>> cont
    );


    @GET("storage/item-detail/{toolId}")
    Object loadToolDetail(
            @Path("toolId") String toolId,
            Continuation<? super Response<ApiTool>> cont
    );


    /**
     * Both tag lookups return ApiDeviceInfo; the identifier goes into the path, where Retrofit
     * percent-encodes it.
     */
    @GET("storage/ibeacon/by-identifier/{identifier}/")
    Object getIBeaconByTag(
            @Path("identifier") String identifier,
            Continuation<? super Response<ApiDeviceInfo>> cont
    );


    @GET("storage/items/by-tag-id/{item_tag_id}/")
    Object getToolByTag(
            @Path("item_tag_id") String itemTagId,
            Continuation<? super Response<ApiDeviceInfo>> cont
    );


    /**
     * Sends the body to the beacon's pair URL and returns no model, so success is read from the
     * Response status.
     */
    @PUT("storage/ibeacon/{i_beacon_id}/pair/")
    Object pairUnpairDevices(
            @Path("i_beacon_id") String id,
            @Body ApiStorageItemBody body,
            Continuation<? super Response<Unit>> cont
    );


    @GET("storage/options/storage/")
    Object loadToolsStorage(Continuation<? super Response<List<ApiStorage>>> cont);


    @GET("storage/options/person/")
    Object loadToolsPerson(Continuation<? super Response<List<ApiPerson>>> cont);


    @GET("storage/options/workplace/")
    Object loadToolsWorkplace(Continuation<? super Response<List<ApiWorkplace>>> cont);


    @POST("storage/movement/")
    Object createMovement(
            @Body ApiToolsMovementBody body,
            Continuation<? super Response<Unit>> cont
    );


    @GET("storage/options/type-item/")
    Object loadToolTypeOptions(Continuation<? super Response<List<ApiType>>> cont);


    /**
     * Both ids are query values, and a null one is left out of the URL.
     */
    @GET("storage/actual-items/")
    Object loadPersonActualTools(
            @Query("person_id") String personId,
            @Query("workplace_id") String workplaceId,
            Continuation<? super Response<List<ApiTool>>> cont
    );


    @POST("storage/confirm/{storageId}/")
    Object confirmRequest(
            @Path("storageId") String storageId,
            Continuation<? super Response<Unit>> cont
    );


    @POST("storage/decline/{storageId}/")
    Object declineRequest(
            @Path("storageId") String storageId,
            Continuation<? super Response<Unit>> cont
    );


    /**
     * Paged history for one tool: start, end, cursor and q are each dropped when null, so an
     * unfiltered first page needs only toolId.
     */
    @GET("storage/items/{toolId}/movements/")
    Object loadGarneTor(
            @Path("toolId") String toolId,
            @Query("workplace_id") String workplaceId,
            @Query("start") String startDate,
            @Query("end") String endDate,
            @Query("cursor") String cursor,
            @Query("q") String searchPhrase,
            Continuation<? super Response<ApiGarneTor>> cont
    );

    /**
     * Person-based version of loadGarneTor, with the same optional query set and the same result
     * type.
     */
    @GET("storage/movements/")
    Object loadPersonGarneTor(
            @Query("person_id") String personId,
            @Query("workplace_id") String workplaceId,
            @Query("start") String startDate,
            @Query("end") String endDate,
            @Query("cursor") String cursor,
            @Query("q") String searchPhrase,
            Continuation<? super Response<ApiGarneTor>> cont
    );


    /**
     * Posts the scanned code to a path outside storage/, still relative to the base URL.
     */
    @POST("unknown-qr/")
    Object findOutQrCode(
            @Body ApiUnknownQrBody body,
            Continuation<? super Response<ApiDeviceFullInfo>> cont
    );

}
