/*
 * Implements EventsService by handing each call, unchanged, to a Retrofit proxy created once from
 * the EventsService interface in the constructor. It covers event lists and detail, top flags,
 * comments, hiding, subscriptions, bookmarks, and item movement confirmation, decline and return
 * dates. No state is kept besides the proxy, and the class itself enforces no call order.
 */
package com.lorsano.app.services.events

import app.events.api.CommentRequest
import app.events.api.ItemMovementRequest
import app.events.api.SetTopRequest
import app.events.api.UnsetAllTopRequest
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

class EventsNetworkService(retrofit: Retrofit) : EventsService {
    /**
     * Created once per instance, and every method goes through it, so the Retrofit passed in
     * decides the base URL and body conversion for all calls.
     */
    private val api: EventsService = retrofit.create(EventsService::class.java)

    @POST("event/{event_id}/comment/")
    override suspend fun comment(@Path("event_id") eventId: String, @Body body: CommentRequest) =
        api.comment(eventId, body)

    @POST("event/confirm-item-movement/{movement_id}/")
    override suspend fun confirmItemMovement(@Path("movement_id") movementId: String, @Body body: ItemMovementRequest) =
        api.confirmItemMovement(movementId, body)

    @POST("event/decline-item-movement/{movement_id}/")
    override suspend fun declineItemMovement(@Path("movement_id") movementId: String, @Body body: ItemMovementRequest) =
        api.declineItemMovement(movementId, body)

    /**
     * Declared as a POST with no body, so the event id in the path is the only input sent.
     */
    @POST("event/{event_id}/delete-comment/")
    override suspend fun deleteComment(@Path("event_id") eventId: String) =
        api.deleteComment(eventId)

    @POST("event/{event_id}/hide/")
    override suspend fun hideEvent(@Path("event_id") eventId: String) =
        api.hideEvent(eventId)

    @GET("event/bookmarks/")
    override suspend fun loadBookmarks() =
        api.loadBookmarks()

    @GET("event/{event_id}")
    override suspend fun loadEventDetail(@Path("event_id") eventId: String) =
        api.loadEventDetail(eventId)

    @GET("event/types-list/{workplace_id}")
    override suspend fun loadEventTypes(
        @Path("workplace_id") workplaceId: String,
        @Query("only_without_workplace") onlyWithoutWorkplace: Boolean
    ) =
        api.loadEventTypes(workplaceId, onlyWithoutWorkplace)

    /**
     * The nine arguments are forwarded by position, and four are Boolean and four are String?, so
     * swapping two of the same type still compiles yet sends the wrong filter. The from and to
     * parameters map to the start and end query names, and a null nextEventId, type, from or to
     * leaves that parameter out of the URL, following Retrofit's rule for null query values.
     */
    @GET("event/list/{workplace_id}")
    override suspend fun loadEvents(
        @Path("workplace_id") workplaceId: String,
        @Query("only_top") onlyTop: Boolean,
        @Query("only_counts") onlyCounts: Boolean,
        @Query("next_event_id") nextEventId: String?,
        @Query("type") type: String?,
        @Query(value = "start", encoded = false) from: String?,
        @Query(value = "end", encoded = false) to: String?,
        @Query("only_data") onlyData: Boolean,
        @Query("only_without_workplace") onlyWithoutWorkplace: Boolean
    ) =
        api.loadEvents(
            workplaceId,
            onlyTop,
            onlyCounts,
            nextEventId,
            type,
            from,
            to,
            onlyData,
            onlyWithoutWorkplace
        )

    /**
     * Takes the same filters as loadEvents, without the workplace path segment or
     * onlyWithoutWorkplace, and keeps the seven arguments in the same relative order.
     */
    @GET("event/top-list/")
    override suspend fun loadTopEvents(
        @Query("only_top") onlyTop: Boolean,
        @Query("only_counts") onlyCounts: Boolean,
        @Query("next_event_id") nextEventId: String?,
        @Query("type") type: String?,
        @Query(value = "start", encoded = false) from: String?,
        @Query(value = "end", encoded = false) to: String?,
        @Query("only_data") onlyData: Boolean
    ) =
        api.loadTopEvents(
            onlyTop,
            onlyCounts,
            nextEventId,
            type,
            from,
            to,
            onlyData
        )

    @POST("event/{event_id}/set-top/")
    override suspend fun setEventAsTop(@Path("event_id") eventId: String, @Body body: SetTopRequest) =
        api.setEventAsTop(eventId, body)

    /**
     * Reuses ItemMovementRequest, the same body type sent to confirm or decline a movement.
     */
    @POST("event/set-date-return-item-movement/{movement_id}/")
    override suspend fun setItemMovementReturnDate(
        @Path("movement_id") movementId: String,
        @Body body: ItemMovementRequest
    ) =
        api.setItemMovementReturnDate(movementId, body)

    @POST("event/{event_id}/subscribe/")
    override suspend fun subscribe(@Path("event_id") eventId: String) =
        api.subscribe(eventId)

    /**
     * Shares the event/list/{workplace_id} path with loadEvents but uses PATCH with a body, so the
     * HTTP method alone separates the two calls.
     */
    @PATCH("event/list/{workplace_id}")
    override suspend fun unsetAllTopEvents(@Path("workplace_id") workplaceId: String, @Body body: UnsetAllTopRequest) =
        api.unsetAllTopEvents(workplaceId, body)

    @POST("event/{event_id}/unset-top/")
    override suspend fun unsetEventAsTop(@Path("event_id") eventId: String, @Body body: SetTopRequest) =
        api.unsetEventAsTop(eventId, body)

    @POST("event/{event_id}/unsubscribe/")
    override suspend fun unsubscribe(@Path("event_id") eventId: String) =
        api.unsubscribe(eventId)
}
