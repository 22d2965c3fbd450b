/*
 * Implements ToolsService by forwarding each call unchanged to a Retrofit proxy of that interface.
 * It covers storage items and their movements, option lists, request confirmation, tag and beacon
 * lookups, and beacon pairing. Most filters are nullable query values, which Retrofit omits from
 * the URL when null. The class holds only the proxy, so its methods need no call order.
 */
package com.lorsano.app.services.tools

import api.tools.ApiDeviceInfo
import api.tools.ApiStorageItemBody
import api.tools.ApiTool
import api.tools.ApiToolsMovementBody
import api.tools.ApiUnknownQrBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.create
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal class ToolsNetworkService(retrofit: Retrofit) : ToolsService {

    /**
     * Created once per instance from the injected Retrofit; every override delegates here.
     */
    private val api = retrofit.create<ToolsService>()

    @GET("storage/items/")
    override suspend fun loadTools(@Query("workplace_id") workplaceId: String?) = api.loadTools(workplaceId)

    @GET("storage/actual-items/")
    override suspend fun loadPersonActualTools(@Query("person_id") personId: String?, @Query("workplace_id") workplaceId: String?
    ): Response<List<ApiTool>> = api.loadPersonActualTools(personId, workplaceId)

    @GET("storage/items/{toolId}/")
    override suspend fun loadTool(@Path("toolId") toolId: String) = api.loadTool(toolId)

    @GET("storage/item-detail/{toolId}")
    override suspend fun loadToolDetail(@Path("toolId") toolId: String) = api.loadToolDetail(toolId)

    /**
     * The Kotlin parameter tag fills the item_tag_id route segment, because the binding follows
     * the annotation name, not the parameter name.
     */
    @GET("storage/items/by-tag-id/{item_tag_id}/")
    override suspend fun getToolByTag(@Path("item_tag_id") tag: String): Response<ApiDeviceInfo> =
        api.getToolByTag(tag)

    @GET("storage/options/person/")
    override suspend fun loadToolsPerson() = api.loadToolsPerson()

    @GET("storage/options/storage/")
    override suspend fun loadToolsStorage() = api.loadToolsStorage()

    @GET("storage/options/workplace/")
    override suspend fun loadToolsWorkplace() = api.loadToolsWorkplace()

    @GET("storage/options/type-item/")
    override suspend fun loadToolTypeOptions() = api.loadToolTypeOptions()

    /**
     * Pages and filters the movements of one tool; the six arguments reach the proxy in their
     * declared order, so reordering them means changing both the signature and this call.
     */
    @GET("storage/items/{toolId}/movements/")
    override suspend fun loadGarneTor(
        @Path("toolId") id: String,
        @Query("workplace_id") workplaceId: String?,
        @Query("start") start: String?,
        @Query("end") end: String?,
        @Query("cursor") cursor: String?,
        @Query("q") query: String?
    ) = api.loadGarneTor(id, workplaceId, start, end, cursor, query)

    /**
     * Takes the same filters as loadGarneTor across all movements, with personId in place of the
     * tool path segment.
     */
    @GET("storage/movements/")
    override suspend fun loadPersonGarneTor(
        @Query("person_id") personId: String?,
        @Query("workplace_id") workplaceId: String?,
        @Query("start") start: String?,
        @Query("end") end: String?,
        @Query("cursor") cursor: String?,
        @Query("q") query: String?
    ) = api.loadPersonGarneTor(personId, workplaceId, start, end, cursor, query)

    /**
     * confirmRequest and declineRequest both POST without a body and identify the request only by
     * storageId.
     */
    @POST("storage/confirm/{storageId}/")
    override suspend fun confirmRequest(@Path("storageId") storageId: String) =
        api.confirmRequest(storageId)

    @POST("storage/decline/{storageId}/")
    override suspend fun declineRequest(@Path("storageId") storageId: String) =
        api.declineRequest(storageId)

    @GET("storage/ibeacon/by-identifier/{identifier}/")
    override suspend fun getIBeaconByTag(@Path("identifier") tag: String) =
        api.getIBeaconByTag(tag)

    @POST("unknown-qr/")
    override suspend fun findOutQrCode(@Body body: ApiUnknownQrBody) =
        api.findOutQrCode(body)

    @POST("storage/movement/")
    override suspend fun createMovement(@Body body: ApiToolsMovementBody) =
        api.createMovement(body)

    @PUT("storage/ibeacon/{i_beacon_id}/pair/")
    override suspend fun pairUnpairDevices(
        @Path("i_beacon_id") iBeaconId: String,
        @Body body: ApiStorageItemBody
    ) = api.pairUnpairDevices(iBeaconId, body)
}
