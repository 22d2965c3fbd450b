/*
 * Declares Retrofit suspend endpoints for security tours: paged tour definitions for a workplace,
 * single definitions and tours, the list of allowed iBeacon tags, and upload of checkpoint visits.
 * Each method takes a Continuation and returns Object, the Java form of a Kotlin suspend function,
 * and wraps its body in Response.
 */
package com.lorsano.app.services.security_tours;

import com.lorsano.app.services.security_tours.model.ApiCheckpointVisit;
import com.lorsano.app.services.security_tours.model.ApiGartaTixDetail;
import com.lorsano.app.services.security_tours.model.ApiFensaTixResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.gartatix.CheckpointVisitResponse;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Security tour endpoints; a tour definition and a concrete tour share the ApiGartaTixDetail
 * response type but are fetched from different paths.
 */
public interface FensaTixService {
    @GET("security-tours/definitions/")
    Object loadFensaTix(@Query("workplace_id") String workplaceId, @Query("cursor") String cursor, Continuation<? super Response<ApiFensaTixResponse>> continuation);

    @GET("security-tours/definitions/{tour_definition_id}/")
    Object loadGartaTixDefinition(@Path("tour_definition_id") String tourDefinitionId, Continuation<? super Response<ApiGartaTixDetail>> continuation);

    @GET("security-tours/tours/{tour_id}/")
    Object loadGartaTixDetail(@Path("tour_id") String tourId, Continuation<? super Response<ApiGartaTixDetail>> continuation);

    /**
     * The body is a JSON array of plain strings, one for each permitted beacon tag.
     */
    @GET("security-tours/i-beacons-list/")
    Object loadFensaTixAllowedIBeaconsTags(Continuation<? super Response<List<String>>> continuation);

    /**
     * Sends all visits in one POST as a JSON array; an empty list still makes a request.
     */
    @POST("security-tours/checkpoint-visit/")
    Object sendCheckpointVisit(@Body List<ApiCheckpointVisit> body, Continuation<? super Response<CheckpointVisitResponse>> continuation);
}
