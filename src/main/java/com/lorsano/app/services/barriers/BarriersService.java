/*
 * Retrofit endpoint for a workplace's barriers and their transit history. The trailing
 * Continuation makes each method a coroutine suspend call. The result comes back as a Response, so
 * an HTTP error status arrives as a non-successful response and does not throw.
 */
package com.lorsano.app.services.barriers;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.barrier.ApiBarrier;
import app.barrier.ApiBarrierTransits;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BarriersService {

    @GET("workplace/{workplace_id}/barriers/")
    Object loadWorkplaceBarriers(
            @Path("workplace_id") String workplaceId,
            Continuation<? super Response<List<ApiBarrier>>> continuation
    );

    /**
     * Retrofit omits any query argument passed as null, so a call can leave out start, end, cursor
     * or q. Both path ids must be non-null.
     */
    @GET("workplace/{workplace_id}/barriers/{barrier_id}/")
    Object loadWorkplaceBarrierTransits(
            @Path("workplace_id") String workplaceId,
            @Path("barrier_id") String barrierId,
            @Query("start") String startTime,
            @Query("end") String endTime,
            @Query("cursor") String cursor,
            @Query("q") String filterString,
            Continuation<? super Response<ApiBarrierTransits>> continuation
    );

}
