/*
 * Declares the Retrofit endpoints for events: paged listing, bookmarks, types, detail, and
 * per-event actions such as top, subscribe, hide and comment, plus the item-movement decisions.
 * Each method is a Kotlin suspend function seen from Java, with a trailing Continuation and an
 * Object return, and it yields a Retrofit Response. Listing calls return an EventsPage, event
 * actions return an EventActionResponse, and movement actions return Response<Unit>, so only the
 * HTTP status carries the result.
 */
package com.lorsano.app.services.events;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.events.api.EventBookmark;
import app.events.api.ItemMovementRequest;
import app.events.api.CommentRequest;
import app.events.api.EventActionResponse;
import app.events.api.SetTopRequest;
import app.events.api.EventsPage;
import app.events.api.EventType;
import app.events.api.UnsetAllTopRequest;
import app.events.api.ApiEvent;
import kotlin.Unit;

public interface EventsService {

    /**
     * Primitive booleans are always sent as "true" or "false". Retrofit drops String queries that
     * are null, so passing null for nextEventId requests the first page, and later pages pass the
     * id carried over from the previous EventsPage. encoded = false is Retrofit's default and lets
     * Retrofit URL-encode start and end.
     */
    @GET("event/list/{workplace_id}")
    Object loadEvents(
            @Path("workplace_id") String workplaceId,
            @Query("only_top") boolean onlyTop,
            @Query("only_counts") boolean onlyCounts,
            @Query("next_event_id") String nextEventId,
            @Query("type") String type,
            @Query(value = "start", encoded = false) String start,
            @Query(value = "end", encoded = false) String end,
            @Query("only_data") boolean onlyData,
            @Query("only_without_workplace") boolean onlyWithoutWorkplace,
            Continuation<? super Response<EventsPage>> continuation
    );

    @GET("event/bookmarks/")
    Object loadBookmarks(
            Continuation<? super Response<List<EventBookmark>>> continuation
    );

    /**
     * The onlyWithoutWorkplace flag is sent on every call, so the server always receives an
     * explicit true or false.
     */
    @GET("event/types-list/{workplace_id}")
    Object loadEventTypes(
            @Path("workplace_id") String workplaceId,
            @Query("only_without_workplace") boolean onlyWithoutWorkplace,
            Continuation<? super Response<List<EventType>>> continuation
    );

    @GET("event/{event_id}")
    Object loadEventDetail(
            @Path("event_id") String eventId,
            Continuation<? super Response<ApiEvent>> continuation
    );

    /**
     * These are the same filters as loadEvents, minus the workplace path segment and the
     * onlyWithoutWorkplace flag, and the result comes back in the same EventsPage shape.
     */
    @GET("event/top-list/")
    Object loadTopEvents(
            @Query("only_top") boolean onlyTop,
            @Query("only_counts") boolean onlyCounts,
            @Query("next_event_id") String nextEventId,
            @Query("type") String type,
            @Query(value = "start", encoded = false) String start,
            @Query(value = "end", encoded = false) String end,
            @Query("only_data") boolean onlyData,
            Continuation<? super Response<EventsPage>> continuation
    );

    /**
     * This PATCHes the same path that loadEvents GETs, and the response is a fresh EventsPage that
     * callers can display in place of the old list.
     */
    @PATCH("event/list/{workplace_id}")
    Object unsetAllTopEvents(
            @Path("workplace_id") String workplaceId,
            @Body UnsetAllTopRequest body,
            Continuation<? super Response<EventsPage>> continuation
    );

    /**
     * Confirm, decline and set-return-date all post the same ItemMovementRequest body keyed by the
     * movement id. Only the path suffix chooses the action.
     */
    @POST("event/confirm-item-movement/{movement_id}/")
    Object confirmItemMovement(
            @Path("movement_id") String movementId,
            @Body ItemMovementRequest body,
            Continuation<? super Response<Unit>> continuation
    );

    @POST("event/decline-item-movement/{movement_id}/")
    Object declineItemMovement(
            @Path("movement_id") String movementId,
            @Body ItemMovementRequest body,
            Continuation<? super Response<Unit>> continuation
    );

    @POST("event/set-date-return-item-movement/{movement_id}/")
    Object setItemMovementReturnDate(
            @Path("movement_id") String movementId,
            @Body ItemMovementRequest body,
            Continuation<? super Response<Unit>> continuation
    );

    /**
     * Set-top and unset-top share the SetTopRequest body and differ only in the path suffix.
     */
    @POST("event/{event_id}/set-top/")
    Object setEventAsTop(
            @Path("event_id") String eventId,
            @Body SetTopRequest body,
            Continuation<? super Response<EventActionResponse>> continuation
    );

    @POST("event/{event_id}/unset-top/")
    Object unsetEventAsTop(
            @Path("event_id") String eventId,
            @Body SetTopRequest body,
            Continuation<? super Response<EventActionResponse>> continuation
    );

    /**
     * Subscribe, unsubscribe and hide send no body; the event id in the path is their only input.
     */
    @POST("event/{event_id}/subscribe/")
    Object subscribe(
            @Path("event_id") String eventId,
            Continuation<? super Response<EventActionResponse>> continuation
    );

    @POST("event/{event_id}/unsubscribe/")
    Object unsubscribe(
            @Path("event_id") String eventId,
            Continuation<? super Response<EventActionResponse>> continuation
    );

    @POST("event/{event_id}/hide/")
    Object hideEvent(
            @Path("event_id") String eventId,
            Continuation<? super Response<EventActionResponse>> continuation
    );

    @POST("event/{event_id}/comment/")
    Object comment(
            @Path("event_id") String eventId,
            @Body CommentRequest body,
            Continuation<? super Response<EventActionResponse>> continuation
    );

    /**
     * Only the event id is sent here, so no comment id or body picks which comment is removed.
     */
    @POST("event/{event_id}/delete-comment/")
    Object deleteComment(
            @Path("event_id") String eventId,
            Continuation<? super Response<EventActionResponse>> continuation
    );
}
