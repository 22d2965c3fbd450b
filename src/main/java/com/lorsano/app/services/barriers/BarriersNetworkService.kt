/*
 * Exposes the workplace barrier API as a BarriersService by forwarding both calls, arguments
 * unchanged, to a Retrofit proxy of that interface built in the constructor.
 */
package com.lorsano.app.services.barriers

import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class BarriersNetworkService(
    retrofit: Retrofit
): BarriersService {

    private val barriersService = retrofit.create(BarriersService::class.java)

    /**
     * Both IDs fill path segments, while start, end, cursor and q are query values that Retrofit
     * omits when null.
     */
    @GET("workplace/{workplace_id}/barriers/{barrier_id}/")
    override suspend fun loadWorkplaceBarrierTransits(
        @Path("workplace_id") workplaceId: String?,
        @Path("barrier_id") barrierId: String?,
        @Query("start") start: String?,
        @Query("end") end: String?,
        @Query("cursor") cursor: String?,
        @Query("q") q: String?
    ) = barriersService.loadWorkplaceBarrierTransits(workplaceId, barrierId, start, end, cursor, q)

    @GET("workplace/{workplace_id}/barriers/")
    override suspend fun loadWorkplaceBarriers(@Path("workplace_id") workplaceId: String?) =
        barriersService.loadWorkplaceBarriers(workplaceId)
}
