/*
 * Adapts the records-duty endpoints to JallaTroService by passing each override's arguments,
 * unchanged and in the same order, to a proxy created once in the constructor, then returning the
 * proxy's Response as is. No call checks for null, retries or maps bodies, so every null id,
 * cursor or body reaches the proxy untouched, and all status handling falls to the caller. Create
 * and edit each come as a pair sharing one path: a GET that loads the detail form and a POST or
 * PUT that sends it back.
 */
package com.lorsano.app.services.records_duties

import records.duty.ApiRecordDutyBaseType
import records.duty.ApiRecordDutyDetail
import records.duty.ApiJallaTro
import selectoroptions.ApiParametersSelectorOptions
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Implements JallaTroService by forwarding every call to a Retrofit proxy of the same
 * interface; the annotations here mirror the interface's but requests are built from the proxy.
 */
class JallaTroNetworkService(retrofit: Retrofit) : JallaTroService {

    /**
     * Retrofit.create needs an interface, so it is given JallaTroService rather than this
     * class; calling a method on this instance never reaches Retrofit directly.
     */
    private val api: JallaTroService = retrofit.create(JallaTroService::class.java)

    @GET("unit-records/create/{unit_id}/")
    override suspend fun loadJallaTroCreateData(@Path("unit_id") unitId: String?): Response<ApiRecordDutyDetail> {
        // A suspend call returning Response does not throw on a non-2xx status, so callers must
        // check isSuccessful; transport failures still surface as exceptions.
        return api.loadJallaTroCreateData(unitId)
    }

    @GET("unit-records/edit/{record_id}/")
    override suspend fun loadJallaTroEditData(@Path("record_id") recordId: String?): Response<ApiRecordDutyDetail> {
        return api.loadJallaTroEditData(recordId)
    }

    @POST("unit-records/create/{unit_id}/")
    override suspend fun createJallaTro(
        @Path("unit_id") unitId: String?,
        @Body recordDuty: ApiRecordDutyDetail?
    ): Response<Unit> {
        // Response<Unit> means the reply body is dropped, so success is judged from the status
        // alone.
        return api.createJallaTro(unitId, recordDuty)
    }

    @PUT("unit-records/edit/{record_id}/")
    override suspend fun editJallaTro(
        @Path("record_id") recordId: String?,
        @Body recordDuty: ApiRecordDutyDetail?
    ): Response<Unit> {
        return api.editJallaTro(recordId, recordDuty)
    }

    @GET("options/unit-record-base-types/")
    override suspend fun loadJallaTroBaseType(): Response<List<ApiRecordDutyBaseType>> {
        return api.loadJallaTroBaseType()
    }

    @GET("unit-records/list/{unit_id}/")
    override suspend fun loadJallaTro(
        @Path("unit_id") unitId: String?,
        @Query("cursor") cursor: String?,
        @Query("start") start: String?,
        @Query("end") end: String?
    ): Response<ApiJallaTro> {
        // All four arguments are String?, so the compiler would not catch a swapped start and end;
        // keep the order matching the proxy's parameters.
        return api.loadJallaTro(unitId, cursor, start, end)
    }

    @GET("options/unit-record-types/")
    override suspend fun loadOptionsForType(
        @Query("unit") unit: String?,
        @Query("base_type") baseType: String?,
        @Query("q") query: String?,
        @Query("cursor") cursor: String?
    ): Response<ApiParametersSelectorOptions> {
        return api.loadOptionsForType(unit, baseType, query, cursor)
    }

    @GET("options/my-persons/")
    override suspend fun loadOptionsForPerson(
        @Query("q") query: String?,
        @Query("cursor") cursor: String?
    ): Response<ApiParametersSelectorOptions> {
        return api.loadOptionsForPerson(query, cursor)
    }

    /**
     * The workplace id is a path segment here, unlike the other option lookups, which take only
     * query parameters.
     */
    @GET("options/duty-shifts-construction/{workplace_id}/")
    override suspend fun loadOptionsForShifts(@Path("workplace_id") workplaceId: String?): Response<ApiParametersSelectorOptions> {
        return api.loadOptionsForShifts(workplaceId)
    }

    @GET("options/document-units/")
    override suspend fun loadOptionsForDocumentUnits(@Query("q") query: String?, @Query("cursor") cursor: String?): Response<ApiParametersSelectorOptions> {
        return api.loadOptionsForDocumentUnits(query, cursor)
    }
}
