/*
 * Implements SubscriptionsService by handing every call to a Retrofit proxy of that same
 * interface, so each override is a one-line pass-through whose return type is inferred from the
 * proxy. Calls fall into two groups. Workplace-scoped routes carry a workplaceId path segment, and
 * a region of without-workplace counterparts drops it. Parameter-option lookups are keyed only by
 * subscriptionId and take optional search text and a cursor. Nothing is held besides the proxy, so
 * the methods need no particular call order.
 */
package com.lorsano.app.services.subscriptions

import api.subscription.ApiCreateSubscriptionRequest
import api.subscription.ApiSubscriptionParameters
import retrofit2.Retrofit
import retrofit2.create
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Takes an already configured Retrofit, whose base URL the relative routes below resolve against.
 */
internal class SubscriptionsNetworkService(retrofit: Retrofit) : SubscriptionsService {

    /**
     * Built once when the service is constructed; the reified create<SubscriptionsService>()
     * extension is Retrofit.create(SubscriptionsService::class.java), which returns a dynamic
     * proxy that performs the actual requests.
     */
    private val api = retrofit.create<SubscriptionsService>()

    @GET("subscribe/{workplaceId}/")
    override suspend fun loadSubscriptions(@Path("workplaceId") workplaceId: String) =
        api.loadSubscriptions(workplaceId)

    @GET("subscribe/{workplaceId}/{subscriptionId}")
    override suspend fun loadSubscription(
        @Path("subscriptionId") subscriptionId: String,
        @Path("workplaceId") workplaceId: String
    ) =
        api.loadSubscription(subscriptionId, workplaceId)

    @GET("subscribe/{workplaceId}/options/")
    override suspend fun loadSubscriptionOptions(@Path("workplaceId") workplaceId: String) =
        api.loadSubscriptionOptions(workplaceId)

    /**
     * Reads one subscription's parameters; saveSubscriptionParameters writes to the same route
     * with PUT and an ApiSubscriptionParameters body.
     */
    @GET("subscribe/{workplaceId}/{subscriptionId}/parameters/")
    override suspend fun loadSubscriptionParameters(
        @Path("subscriptionId") subscriptionId: String,
        @Path("workplaceId") workplaceId: String
    ) =
        api.loadSubscriptionParameters(subscriptionId, workplaceId)

    @GET("subscribe/{workplaceId}/persons/")
    override suspend fun loadSubscriptionPersons(@Path("workplaceId") workplaceId: String) =
        api.loadSubscriptionPersons(workplaceId)

    /**
     * Creating and editing share ApiCreateSubscriptionRequest as body: creation POSTs to the
     * workplace collection, while saveEditedSubscription PUTs to the single-subscription route.
     */
    @POST("subscribe/{workplaceId}/")
    override suspend fun createNewSubscription(
        @Path("workplaceId") workplaceId: String,
        @Body body: ApiCreateSubscriptionRequest
    ) =
        api.createNewSubscription(workplaceId, body)

    @PUT("subscribe/{workplaceId}/{subscriptionId}/")
    override suspend fun saveEditedSubscription(
        @Path("subscriptionId") subscriptionId: String,
        @Path("workplaceId") workplaceId: String,
        @Body body: ApiCreateSubscriptionRequest
    ) =
        api.saveEditedSubscription(subscriptionId, workplaceId, body)

    @PUT("subscribe/{workplaceId}/{subscriptionId}/parameters/")
    override suspend fun saveSubscriptionParameters(
        @Path("subscriptionId") subscriptionId: String,
        @Path("workplaceId") workplaceId: String,
        @Body parameters: ApiSubscriptionParameters
    ) =
        api.saveSubscriptionParameters(subscriptionId, workplaceId, parameters)

    /**
     * Same argument order as loadSubscription: subscriptionId first, workplaceId second.
     */
    @DELETE("subscribe/{workplaceId}/{subscriptionId}/")
    override suspend fun deleteSubscription(
        @Path("subscriptionId") subscriptionId: String,
        @Path("workplaceId") workplaceId: String
    ) =
        api.deleteSubscription(subscriptionId, workplaceId)

    @GET("subscribe/{subscriptionId}/parameters-options/alarm-zone/")
    override suspend fun loadParametersOptionsAlarmZone(
        @Path("subscriptionId") subscriptionId: String,
        @Query("q") query: String?,
        @Query("cursor") cursor: String?
    ) =
        api.loadParametersOptionsAlarmZone(subscriptionId, query, cursor)

    @GET("subscribe/{subscriptionId}/parameters-options/storage-movement-type/")
    override suspend fun loadParametersOptionsMovementType(
        @Path("subscriptionId") subscriptionId: String,
        @Query("q") query: String?,
        @Query("cursor") cursor: String?
    ) =
        api.loadParametersOptionsMovementType(subscriptionId, query, cursor)

    @GET("subscribe/{subscriptionId}/parameters-options/person/")
    override suspend fun loadParametersOptionsPerson(
        @Path("subscriptionId") subscriptionId: String,
        @Query("q") query: String?,
        @Query("cursor") cursor: String?
    ) =
        api.loadParametersOptionsPerson(subscriptionId, query, cursor)

    @GET("subscribe/{subscriptionId}/parameters-options/role/")
    override suspend fun loadParametersOptionsRole(
        @Path("subscriptionId") subscriptionId: String,
        @Query("q") query: String?,
        @Query("cursor") cursor: String?
    ) =
        api.loadParametersOptionsRole(subscriptionId, query, cursor)

    @GET("subscribe/{subscriptionId}/parameters-options/sensor/")
    override suspend fun loadParametersOptionsSensor(
        @Path("subscriptionId") subscriptionId: String,
        @Query("q") query: String?,
        @Query("cursor") cursor: String?
    ) =
        api.loadParametersOptionsSensor(subscriptionId, query, cursor)

    @GET("subscribe/{subscriptionId}/parameters-options/storage/")
    override suspend fun loadParametersOptionsStorage(
        @Path("subscriptionId") subscriptionId: String,
        @Query("q") query: String?,
        @Query("cursor") cursor: String?
    ) =
        api.loadParametersOptionsStorage(subscriptionId, query, cursor)

    @GET("subscribe/{subscriptionId}/parameters-options/storage-item/")
    override suspend fun loadParametersOptionsStorageItem(
        @Path("subscriptionId") subscriptionId: String,
        @Query("q") query: String?,
        @Query("cursor") cursor: String?
    ) =
        api.loadParametersOptionsStorageItem(subscriptionId, query, cursor)

    @GET("subscribe/{subscriptionId}/parameters-options/vehicle/")
    override suspend fun loadParametersOptionsVehicle(
        @Path("subscriptionId") subscriptionId: String,
        @Query("q") query: String?,
        @Query("cursor") cursor: String?
    ) =
        api.loadParametersOptionsVehicle(subscriptionId, query, cursor)

    @GET("subscribe/{subscriptionId}/parameters-options/vehicle-type/")
    override suspend fun loadParametersOptionsVehicleType(
        @Path("subscriptionId") subscriptionId: String,
        @Query("q") query: String?,
        @Query("cursor") cursor: String?
    ) =
        api.loadParametersOptionsVehicleType(subscriptionId, query, cursor)

    /**
     * Removes a sender by its own id, with no workplace or subscription in the route.
     */
    @DELETE("subscribe/sender/{senderId}/")
    override suspend fun deleteSender(@Path("senderId") senderId: String) =
        api.deleteSender(senderId)

    // region Subscriptions without Workplace.
    @POST("subscribe/without-workplace/")
    override suspend fun createNewSubscriptionWithoutWorkplace(@Body body: ApiCreateSubscriptionRequest) =
        api.createNewSubscriptionWithoutWorkplace(body)

    /**
     * The without-workplace calls mirror the workplace-scoped ones above but take no workplaceId;
     * delete and edit need only the subscriptionId.
     */
    @DELETE("subscribe/without-workplace/{subscriptionId}/")
    override suspend fun deleteSubscriptionWithoutWorkplace(@Path("subscriptionId") subscriptionId: String) =
        api.deleteSubscriptionWithoutWorkplace(subscriptionId)

    @GET("subscribe/without-workplace/options/")
    override suspend fun loadSubscriptionOptionsWithoutWorkplace() =
        api.loadSubscriptionOptionsWithoutWorkplace()

    @GET("subscribe/without-workplace/persons/")
    override suspend fun loadSubscriptionPersonsWithoutWorkplace() =
        api.loadSubscriptionPersonsWithoutWorkplace()

    @GET("subscribe/without-workplace/")
    override suspend fun loadSubscriptionsWithoutWorkplace() =
        api.loadSubscriptionsWithoutWorkplace()

    @PUT("subscribe/without-workplace/{subscriptionId}/")
    override suspend fun saveEditedSubscriptionWithoutWorkplace(
        @Path("subscriptionId") subscriptionId: String,
        @Body body: ApiCreateSubscriptionRequest
    ) =
        api.saveEditedSubscriptionWithoutWorkplace(subscriptionId, body)

    @GET("subscribe/without-workplace/{subscriptionId}")
    override suspend fun loadSubscriptionWithoutWorkplace(@Path("subscriptionId") subscriptionId: String) =
        api.loadSubscriptionWithoutWorkplace(subscriptionId)
    //endregion
}
