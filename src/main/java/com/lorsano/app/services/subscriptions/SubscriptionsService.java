/*
 * Retrofit declaration of the subscription HTTP API, called from Kotlin coroutines: each method
 * takes a Continuation last and returns Object, which is how a suspend function looks from Java.
 * The endpoints form two parallel sets, one scoped by a workplace id in the path and one under
 * subscribe/without-workplace/. A third group of parameters-options lookups is keyed only by
 * subscription id. Every result is wrapped in Response, so HTTP error statuses reach the caller as
 * a Response to inspect rather than as an exception, and calls typed Response<Unit> return no
 * model body.
 */
package com.lorsano.app.services.subscriptions;

import api.subscription.ApiCreateSubscriptionRequest;
import api.subscription.ApiSubscription;
import api.subscription.ApiSubscriptionOptions;
import api.subscription.ApiSubscriptionParameters;
import api.subscription.ApiSubscriptionPerson;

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

import selectoroptions.ApiParametersSelectorOptions;

public interface SubscriptionsService {
    /**
     * The path is relative, so it is resolved against the Retrofit base URL; a null workplaceId
     * makes Retrofit reject the call, because path values must not be null.
     */
    @GET("subscribe/{workplaceId}/options/")
    Object loadSubscriptionOptions(@Path("workplaceId") String workplaceId, Continuation<? super Response<ApiSubscriptionOptions>> cont);


    @GET("subscribe/{workplaceId}/persons/")
    Object loadSubscriptionPersons(
            @Path("workplaceId") String workplaceId, Continuation<? super Response<List<ApiSubscriptionPerson>>> cont);


    @GET("subscribe/{workplaceId}/{subscriptionId}/parameters/")
    Object loadSubscriptionParameters(
            @Path("subscriptionId") String subscriptionId,
            @Path("workplaceId") String workplaceId,
            Continuation<? super Response<ApiSubscriptionParameters>> cont
    );


    /**
     * Same URL as loadSubscriptionParameters but with PUT; the body is serialized by the
     * configured converter, and the outcome is read only from the response status.
     */
    @PUT("subscribe/{workplaceId}/{subscriptionId}/parameters/")
    Object saveSubscriptionParameters(
            @Path("subscriptionId") String subscriptionId,
            @Path("workplaceId") String workplaceId,
            @Body ApiSubscriptionParameters subscriptionParametersBody,
            Continuation<? super Response<Unit>> cont
    );


    /**
     * Deletes a subscription by workplace and subscription id; subscriptions with no workplace go
     * through deleteSubscriptionWithoutWorkplace instead.
     */
    @DELETE("subscribe/{workplaceId}/{subscriptionId}/")
    Object deleteSubscription(
            @Path("subscriptionId") String subscriptionId,
            @Path("workplaceId") String workplaceId,
            Continuation<? super Response<Unit>> cont
    );


    /**
     * Keyed only by sender id, with no workplace in the path.
     */
    @DELETE("subscribe/sender/{senderId}/")
    Object deleteSender(
            @Path("senderId") String senderId,
            Continuation<? super Response<Unit>> cont
    );


    @GET("subscribe/{workplaceId}/")
    Object loadSubscriptions(
            @Path("workplaceId") String workplaceId,
            Continuation<? super Response<List<ApiSubscription>>> cont
    );

    /**
     * Single-item form of loadSubscriptions; the same bind-by-name rule applies to its two path
     * values.
     */
    @GET("subscribe/{workplaceId}/{subscriptionId}")
    Object loadSubscription(
            @Path("subscriptionId") String subscriptionId,
            @Path("workplaceId") String workplaceId,
            Continuation<? super Response<ApiSubscription>> cont
    );


    /**
     * Without-workplace lookup of one subscription, so only the subscription id is needed.
     */
    @GET("subscribe/without-workplace/{subscriptionId}")
    Object loadSubscriptionWithoutWorkplace(
            @Path("subscriptionId") String subscriptionId,
            Continuation<? super Response<ApiSubscription>> cont
    );


    /**
     * Searchable, cursor-paged option list. Retrofit leaves out a query parameter whose value is
     * null, so passing null for searchPhrase and cursor, as for a first page with no search, sends
     * neither q nor cursor.
     */
    @GET("subscribe/{subscriptionId}/parameters-options/sensor/")
    Object loadParametersOptionsSensor(
            @Path("subscriptionId") String subscriptionId,
            @Query("q") String searchPhrase,
            @Query("cursor") String cursor,
            Continuation<? super Response<ApiParametersSelectorOptions>> cont
    );


    /**
     * Same q and cursor contract as loadParametersOptionsSensor; only the option-kind path segment
     * differs.
     */
    @GET("subscribe/{subscriptionId}/parameters-options/person/")
    Object loadParametersOptionsPerson(
            @Path("subscriptionId") String subscriptionId,
            @Query("q") String searchPhrase,
            @Query("cursor") String cursor,
            Continuation<? super Response<ApiParametersSelectorOptions>> cont
    );


    /**
     * Same optional q and cursor handling as the other parameters-options calls.
     */
    @GET("subscribe/{subscriptionId}/parameters-options/role/")
    Object loadParametersOptionsRole(
            @Path("subscriptionId") String subscriptionId,
            @Query("q") String searchPhrase,
            @Query("cursor") String cursor,
            Continuation<? super Response<ApiParametersSelectorOptions>> cont
    );


    @GET("subscribe/{subscriptionId}/parameters-options/alarm-zone/")
    Object loadParametersOptionsAlarmZone(
            @Path("subscriptionId") String subscriptionId,
            @Query("q") String searchPhrase,
            @Query("cursor") String cursor,
            Continuation<? super Response<ApiParametersSelectorOptions>> cont
    );


    /**
     * Creates a subscription under a workplace and returns the created ApiSubscription; the edit
     * calls send the same request type.
     */
    @POST("subscribe/{workplaceId}/")
    Object createNewSubscription(
            @Path("workplaceId") String workplaceId,
            @Body ApiCreateSubscriptionRequest ApiCreateSubscriptionRequest,
            Continuation<? super Response<ApiSubscription>> cont
    );

    /**
     * Without-workplace counterpart of loadSubscriptionOptions; it takes no arguments besides the
     * continuation.
     */
    @GET("subscribe/without-workplace/options/")
    Object loadSubscriptionOptionsWithoutWorkplace(Continuation<? super Response<ApiSubscriptionOptions>> cont);


    @GET("subscribe/without-workplace/persons/")
    Object loadSubscriptionPersonsWithoutWorkplace(Continuation<? super Response<List<ApiSubscriptionPerson>>> cont);


    @GET("subscribe/without-workplace/")
    Object loadSubscriptionsWithoutWorkplace(Continuation<? super Response<List<ApiSubscription>>> cont);


    @GET("subscribe/{subscriptionId}/parameters-options/storage/")
    Object loadParametersOptionsStorage(
            @Path("subscriptionId") String subscriptionId,
            @Query("q") String searchPhrase,
            @Query("cursor") String cursor,
            Continuation<? super Response<ApiParametersSelectorOptions>> cont
    );


    @GET("subscribe/{subscriptionId}/parameters-options/vehicle/")
    Object loadParametersOptionsVehicle(
            @Path("subscriptionId") String subscriptionId,
            @Query("q") String searchPhrase,
            @Query("cursor") String cursor,
            Continuation<? super Response<ApiParametersSelectorOptions>> cont
    );


    @GET("subscribe/{subscriptionId}/parameters-options/storage-item/")
    Object loadParametersOptionsStorageItem(
            @Path("subscriptionId") String subscriptionId,
            @Query("q") String searchPhrase,
            @Query("cursor") String cursor,
            Continuation<? super Response<ApiParametersSelectorOptions>> cont
    );

    /**
     * The path segment is storage-movement-type, although the method name says MovementType.
     */
    @GET("subscribe/{subscriptionId}/parameters-options/storage-movement-type/")
    Object loadParametersOptionsMovementType(
            @Path("subscriptionId") String subscriptionId,
            @Query("q") String searchPhrase,
            @Query("cursor") String cursor,
            Continuation<? super Response<ApiParametersSelectorOptions>> cont
    );

    @GET("subscribe/{subscriptionId}/parameters-options/vehicle-type/")
    Object loadParametersOptionsVehicleType(
            @Path("subscriptionId") String subscriptionId,
            @Query("q") String searchPhrase,
            @Query("cursor") String cursor,
            Continuation<? super Response<ApiParametersSelectorOptions>> cont
    );

    /**
     * Without-workplace create; the workplace-scoped counterpart is createNewSubscription.
     */
    @POST("subscribe/without-workplace/")
    Object createNewSubscriptionWithoutWorkplace(
            @Body ApiCreateSubscriptionRequest ApiCreateSubscriptionRequest,
            Continuation<? super Response<ApiSubscription>> cont
    );


    /**
     * The edit sends the same ApiCreateSubscriptionRequest as create, but with PUT to the
     * subscription's own URL, and returns no model.
     */
    @PUT("subscribe/without-workplace/{subscriptionId}/")
    Object saveEditedSubscriptionWithoutWorkplace(
            @Path("subscriptionId") String subscriptionId,
            @Body ApiCreateSubscriptionRequest ApiCreateSubscriptionRequest,
            Continuation<? super Response<Unit>> cont
    );


    /**
     * Path values bind by name, so the argument order need not follow the order in the URL.
     */
    @PUT("subscribe/{workplaceId}/{subscriptionId}/")
    Object saveEditedSubscription(
            @Path("subscriptionId") String subscriptionId,
            @Path("workplaceId") String workplaceId,
            @Body ApiCreateSubscriptionRequest ApiCreateSubscriptionRequest,
            Continuation<? super Response<Unit>> cont
    );


    /**
     * Deletes by subscription id alone, on the same URL that
     * saveEditedSubscriptionWithoutWorkplace updates.
     */
    @DELETE("subscribe/without-workplace/{subscriptionId}/")
    Object deleteSubscriptionWithoutWorkplace(
            @Path("subscriptionId") String subscriptionId,
            Continuation<? super Response<Unit>> cont
    );
}
