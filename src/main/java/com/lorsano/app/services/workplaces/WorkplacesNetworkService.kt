/*
 * Exposes the workplace REST calls (listing and detail, persons, vehicles, tags, camera groups,
 * the day diary and its exports, license-plate and phone permits, and alcohol-test settings) as
 * suspend functions of WorkplacesService. The class holds no state beyond one Retrofit-generated
 * proxy of that same interface. Every method passes its arguments unchanged to the matching proxy
 * method and returns that method's result. Nothing here enforces an order of calls: each method is
 * an independent request, so paging, refreshing after a write and combining results are left to
 * the caller.
 */
package com.lorsano.app.services.workplaces

import api.attendance.ApiMonthOption
import api.cameras.ApiWorkplaceCamerasGroups
import app.api.dto.ApiWorkplaceUpdateAlcoholTestSettingsBody
import app.api.dto.ApiWorkplaceAlcoholTestSettings
import app.api.dto.ApiDiaryCreateNewDayBody
import app.api.dto.ApiDiaryDay
import app.api.dto.ApiDiaryDayExport
import app.api.dto.ApiGalriTixItem
import app.api.dto.DiaryDayExportBody
import app.api.dto.DiaryEditDayBody
import app.api.dto.DiaryMonthDay
import app.api.dto.NewLicensePlatePermitBody
import app.api.dto.NewPhonePermitRequestBody
import app.api.dto.OverviewWorkplacesResponse
import app.api.dto.ApiPhonePermitLogsResponse
import app.api.dto.ApiMitaTixResponse
import app.api.dto.ApiWorkplaceLicensePlatePermitsResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import app.vehicle.ApiWorkplace
import app.vehicle.UpdateApiWorkplaceTagsRequest
import app.vehicle.WorkplacePersonGroup
import app.vehicle.WorkplaceTags2
import app.vehicle.WorkplaceVehicleGroup

/**
 * The Retrofit instance supplies the base URL, HTTP client and converters, and the relative
 * request paths are resolved against that base URL.
 */
class WorkplacesNetworkService(retrofit: Retrofit) : WorkplacesService {

    /**
     * Built once in the constructor, so every call shares one proxy; create builds each request
     * from the WorkplacesService interface methods.
     */
    private val service = retrofit.create(WorkplacesService::class.java)

    /**
     * Because the result is wrapped in Response, an HTTP error status comes back as a value to
     * check with isSuccessful rather than as an exception. Connection and I/O failures still throw
     * from the suspend call. This holds for every method below.
     */
    @GET("workplace/")
    override suspend fun loadWorkplaces(
        @Query("q") q: String?,
        @Query("last_id") lastId: String?,
        @Query("limit") limit: String?,
    ): Response<OverviewWorkplacesResponse> {
        // Retrofit leaves a null q, lastId or limit out of the query string, so passing all three
        // as null sends a bare request; limit travels as text, not as a number.
        return service.loadWorkplaces(q, lastId, limit)
    }

    /**
     * Path values are URL-encoded by default, so an id containing a slash stays inside one path
     * segment instead of changing the route.
     */
    @GET("workplace/{workplace_id}")
    override suspend fun workplace(@Path("workplace_id") workplaceId: String): Response<ApiWorkplace> {
        return service.workplace(workplaceId)
    }

    @GET("workplace/{workplace_id}/persons/")
    override suspend fun workplacePersons(@Path("workplace_id") workplaceId: String): Response<List<WorkplacePersonGroup>> {
        return service.workplacePersons(workplaceId)
    }

    @GET("workplace/{workplace_id}/vehicles/")
    override suspend fun workplaceVehicles(@Path("workplace_id") workplaceId: String): Response<List<WorkplaceVehicleGroup>> {
        return service.workplaceVehicles(workplaceId)
    }

    @GET("workplace/{workplace_id}/tags/")
    override suspend fun workplaceTags(@Path("workplace_id") workplaceId: String): Response<WorkplaceTags2> {
        return service.workplaceTags(workplaceId)
    }

    @PUT("workplace/{workplace_id}/tags/")
    override suspend fun updateWorkplaceTags(@Path("workplace_id") workplaceId: String, @Body body: UpdateApiWorkplaceTagsRequest): Response<WorkplaceTags2> {
        return service.updateWorkplaceTags(workplaceId, body)
    }

    @GET("workplace/{workplace_id}/cameras-overview/groups/")
    override suspend fun workplaceCamerasGroups(@Path("workplace_id") workplaceId: String): Response<ApiWorkplaceCamerasGroups> {
        return service.workplaceCamerasGroups(workplaceId)
    }

    /**
     * The two path ids scope the log to one permit of one workplace. start, end and page are
     * optional and each is dropped from the URL when null; page is an Int written out through
     * toString.
     */
    @GET("workplace/{workplace_id}/phone-permits/{permit_id}/log/")
    override suspend fun loadPhonePermitLogs(
        @Path("workplace_id") workplaceId: String,
        @Path("permit_id") permitId: String,
        @Query("start") start: String?,
        @Query("end") end: String?,
        @Query("page") page: Int?,
    ): Response<ApiPhonePermitLogsResponse> {
        return service.loadPhonePermitLogs(workplaceId, permitId, start, end, page)
    }

    @GET("workplace/selector-list/{workplace_id}/")
    override suspend fun loadGalriTixItems(
        @Path("workplace_id") workplaceId: String,
        @Query("active_tab") activeTab: String?,
    ): Response<List<ApiGalriTixItem>> {
        return service.loadGalriTixItems(workplaceId, activeTab)
    }

    /**
     * year and month are Ints placed in the path through toString, so there is no zero padding:
     * month 7 becomes "7", not "07".
     */
    @GET("workplace/{workplace_id}/diary/months/{year}/{month}/")
    override suspend fun loadDiaryMonthDays(
        @Path("workplace_id") workplaceId: String,
        @Path("year") year: Int,
        @Path("month") month: Int,
    ): Response<List<DiaryMonthDay>> {
        return service.loadDiaryMonthDays(workplaceId, year, month)
    }

    /**
     * isoDate is inserted as given into the date segment with no formatting or validation, so the
     * caller must supply the form the server expects.
     */
    @GET("workplace/{workplace_id}/diary/day/{date}/")
    override suspend fun loadDiaryDay(@Path("workplace_id") workplaceId: String, @Path("date") isoDate: String): Response<ApiDiaryDay> {
        return service.loadDiaryDay(workplaceId, isoDate)
    }

    @PUT("workplace/{workplace_id}/diary/day/{date}/")
    override suspend fun editDiaryDay(
        @Path("workplace_id") workplaceId: String,
        @Path("date") isoDate: String,
        @Body body: DiaryEditDayBody,
    ): Response<ApiDiaryDay> {
        return service.editDiaryDay(workplaceId, isoDate, body)
    }

    @GET("workplace/{workplace_id}/diary/day/{date}/exports/")
    override suspend fun loadDiaryDayExports(
        @Path("workplace_id") workplaceId: String,
        @Path("date") isoDate: String,
    ): Response<List<ApiDiaryDayExport>> {
        return service.loadDiaryDayExports(workplaceId, isoDate)
    }

    @POST("workplace/{workplace_id}/diary/day/{date}/exports/")
    override suspend fun createDiaryDayExport(
        @Path("workplace_id") workplaceId: String,
        @Path("date") isoDate: String,
        @Body body: DiaryDayExportBody,
    ): Response<ApiDiaryDayExport> {
        return service.createDiaryDayExport(workplaceId, isoDate, body)
    }

    @GET("workplace/{workplace_id}/diary/day/{date}/exports/{export_id}")
    @Streaming
    override suspend fun downloadDiaryDayExport(
        @Path("workplace_id") workplaceId: String,
        @Path("date") isoDate: String,
        @Path("export_id") exportId: String,
    ): Response<ResponseBody> {
        return service.downloadDiaryDayExport(workplaceId, isoDate, exportId)
    }

    @GET("workplace/{workplace_id}/diary/months/")
    override suspend fun loadDiaryMonthOptions(@Path("workplace_id") workplaceId: String): Response<List<ApiMonthOption>> {
        return service.loadDiaryMonthOptions(workplaceId)
    }

    /**
     * Unlike the other diary writes, the day is created from the body rather than from a date in
     * the path, and the created ApiDiaryDay is returned.
     */
    @POST("workplace/{workplace_id}/diary/new-day/")
    override suspend fun createNewDiaryDay(
        @Path("workplace_id") workplaceId: String,
        @Body body: ApiDiaryCreateNewDayBody,
    ): Response<ApiDiaryDay> {
        return service.createNewDiaryDay(workplaceId, body)
    }

    /**
     * This list pages with a cursor string instead of page numbers. lpq is sent as the q
     * parameter, and any null filter is omitted.
     */
    @GET("workplace/{workplace_id}/lpr-permits/")
    override suspend fun loadLicensePlatesPermits(
        @Path("workplace_id") workplaceId: String,
        @Query("start") start: String?,
        @Query("end") end: String?,
        @Query("cursor") cursor: String?,
        @Query("q") lpq: String?,
    ): Response<ApiWorkplaceLicensePlatePermitsResponse> {
        return service.loadLicensePlatesPermits(workplaceId, start, end, cursor, lpq)
    }

    /**
     * With Unit as the body type the response content is not used, so success is read from the
     * status in the Response alone.
     */
    @DELETE("workplace/{workplace_id}/lpr-permits/{permit_id}/")
    override suspend fun deleteLicensePlatesPermit(
        @Path("workplace_id") workplaceId: String,
        @Path("permit_id") permitId: String,
    ): Response<Unit> {
        return service.deleteLicensePlatesPermit(workplaceId, permitId)
    }

    @GET("workplace/{workplace_id}/alcohol-test-settings/")
    override suspend fun loadAlcoholTestSettings(@Path("workplace_id") workplaceId: String): Response<ApiWorkplaceAlcoholTestSettings> {
        return service.loadAlcoholTestSettings(workplaceId)
    }

    @PUT("workplace/{workplace_id}/alcohol-test-settings/")
    override suspend fun updateAlcoholTestSettings(
        @Path("workplace_id") workplaceId: String,
        @Body body: ApiWorkplaceUpdateAlcoholTestSettingsBody,
    ): Response<ApiWorkplaceAlcoholTestSettings> {
        return service.updateAlcoholTestSettings(workplaceId, body)
    }

    /**
     * Requests the phone-permits list using the same start, end, cursor and q pattern as the plate
     * list, plus only_valid. Retrofit writes only_valid as "true" or "false" and omits it when
     * null.
     */
    @GET("workplace/{workplace_id}/phone-permits/")
    override suspend fun loadMitaTix(
        @Path("workplace_id") workplaceId: String,
        @Query("start") start: String?,
        @Query("end") end: String?,
        @Query("cursor") cursor: String?,
        @Query("only_valid") onlyValid: Boolean?,
        @Query("q") phq: String?,
    ): Response<ApiMitaTixResponse> {
        return service.loadMitaTix(workplaceId, start, end, cursor, onlyValid, phq)
    }

    @POST("workplace/{workplace_id}/phone-permits/")
    override suspend fun saveNewPhonePermit(
        @Path("workplace_id") workplaceId: String,
        @Body body: NewPhonePermitRequestBody,
    ): Response<Unit> {
        return service.saveNewPhonePermit(workplaceId, body)
    }

    /**
     * Posts with no body to the set-status endpoint and returns the single permit as the server
     * reports it after the call.
     */
    @POST("workplace/{workplace_id}/phone-permits/{permit_id}/set-status/")
    override suspend fun openPhonePermitBox(
        @Path("workplace_id") workplaceId: String,
        @Path("permit_id") permitId: String,
    ): Response<ApiMitaTixResponse.ApiPhonePermit> {
        return service.openPhonePermitBox(workplaceId, permitId)
    }

    @DELETE("workplace/{workplace_id}/phone-permits/{permit_id}/")
    override suspend fun deletePhonePermit(@Path("workplace_id") workplaceId: String, @Path("permit_id") permitId: String): Response<Unit> {
        return service.deletePhonePermit(workplaceId, permitId)
    }

    @POST("workplace/{workplace_id}/phone-permits/{permit_id}/send-sms/")
    override suspend fun sendSmsForPhonePermit(@Path("workplace_id") workplaceId: String, @Path("permit_id") permitId: String): Response<Unit> {
        return service.sendSmsForPhonePermit(workplaceId, permitId)
    }

    /**
     * The body is posted to the same lpr-permits path that loadLicensePlatesPermits reads with
     * GET.
     */
    @POST("workplace/{workplace_id}/lpr-permits/")
    override suspend fun saveNewLicensePlatePermit(
        @Path("workplace_id") workplaceId: String,
        @Body body: NewLicensePlatePermitBody,
    ): Response<Unit> {
        return service.saveNewLicensePlatePermit(workplaceId, body)
    }
}
