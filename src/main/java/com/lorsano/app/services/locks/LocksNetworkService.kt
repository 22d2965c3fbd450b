/*
 * Forwards lock, alarm and guard requests to a Retrofit-generated implementation of LocksService,
 * so callers can hold this class behind the interface. The constructor builds that proxy once from
 * the given Retrofit. Every override then passes its arguments to the proxy unchanged and in the
 * same order, and returns its Response as is. Because the return type is Response, a non-2xx
 * status comes back as an unsuccessful Response rather than an exception, while network failures
 * still throw from the suspend call.
 */
package com.lorsano.app.services.locks

import api.lock.AlarmStateBody
import api.lock.ApiCheckLockResponse
import api.lock.ApiCheckLockResult
import api.lock.ApiLockDetail
import api.lock.ApiLockGateSettings
import api.lock.ApiCyveVio
import api.lock.ApiLockTimeSettings
import api.lock.ApiLockTimeSettingsRequestBody
import api.lock.ApiLockTriggerBody
import api.lock.ApiLocksOverview
import api.lock.ApiLocksZone
import api.lock.ApiUpdateLockGateSettingsBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

class LocksNetworkService(retrofit: Retrofit) : LocksService {

    @JvmField
    val service: LocksService = retrofit.create(LocksService::class.java)

    /**
     * Retrofit puts the alarm id into the path URL-encoded, so a value containing a slash stays a
     * single path segment.
     */
    @PUT("workplace/alarm/{alarm_id}/v2/")
    override suspend fun changeAlarmState(
        @Path("alarm_id") alarmId: String,
        @Body body: AlarmStateBody,
    ): Response<ApiCheckLockResponse> = service.changeAlarmState(
        alarmId,
        body,
    )

    /**
     * Takes the same AlarmStateBody as changeAlarmState, but the path is keyed by the workplace id
     * rather than an alarm id.
     */
    @PUT("workplace/{workplace_id}/guard/v2/")
    override suspend fun changeGuardState(
        @Path("workplace_id") workplaceId: String,
        @Body body: AlarmStateBody,
    ): Response<ApiCheckLockResponse> = service.changeGuardState(
        workplaceId,
        body,
    )

    /**
     * Takes only the request id, with no workplace id, and unlike most paths here this one has no
     * trailing slash.
     */
    @GET("workplace/check-result/{request_id}")
    override suspend fun checkLockResult(
        @Path("request_id") requestId: String,
    ): Response<ApiCheckLockResult> = service.checkLockResult(
        requestId,
    )

    @GET("workplace/alarm/{alarm_id}/v2/")
    override suspend fun getAlarmState(
        @Path("alarm_id") alarmId: String,
    ): Response<@JvmSuppressWildcards Any> = service.getAlarmState(
        alarmId,
    )

    /**
     * This read returns the same ApiCheckLockResponse type that changeGuardState returns.
     */
    @GET("workplace/{workplace_id}/guard/v2/")
    override suspend fun getGuardState(
        @Path("workplace_id") workplaceId: String,
    ): Response<ApiCheckLockResponse> = service.getGuardState(
        workplaceId,
    )

    @GET("workplace/{workplace_id}/locks/{lock_id}")
    override suspend fun loadLockDetail(
        @Path("workplace_id") workplaceId: String,
        @Path("lock_id") lockId: String,
    ): Response<ApiLockDetail> = service.loadLockDetail(
        workplaceId,
        lockId,
    )

    @GET("workplace/{workplace_id}/locks/{lock_id}/gate-settings/")
    override suspend fun loadLockGateSettings(
        @Path("workplace_id") workplaceId: String,
        @Path("lock_id") lockId: String,
    ): Response<ApiLockGateSettings> = service.loadLockGateSettings(
        workplaceId,
        lockId,
    )

    /**
     * A null page is left out of the query, while start and end are non-null and always sent. For
     * example, page = 2 gives ?page=2&start=…&end=…, and page = null gives only ?start=…&end=….
     */
    @GET("workplace/{workplace_id}/locks/{lock_id}/log/")
    override suspend fun loadCyveVio(
        @Path("workplace_id") workplaceId: String,
        @Path("lock_id") lockId: String,
        @Query("page") page: Int?,
        @Query("start") start: String,
        @Query("end") end: String,
    ): Response<ApiCyveVio> = service.loadCyveVio(
        workplaceId,
        lockId,
        page,
        start,
        end,
    )

    @GET("workplace/{workplace_id}/locks/{lock_id}/time-settings/")
    override suspend fun loadLockTimeSettings(
        @Path("workplace_id") workplaceId: String,
        @Path("lock_id") lockId: String,
    ): Response<ApiLockTimeSettings> = service.loadLockTimeSettings(
        workplaceId,
        lockId,
    )

    /**
     * Returns the same ApiLocksOverview type as loadLocksOnOverview. It narrows the result by a
     * camera id in the path instead of by a query flag.
     */
    @GET("workplace/{workplace_id}/locks/camera/{camera_id}/")
    override suspend fun loadLocksForCamera(
        @Path("workplace_id") workplaceId: String,
        @Path("camera_id") cameraId: String,
    ): Response<ApiLocksOverview> = service.loadLocksForCamera(
        workplaceId,
        cameraId,
    )

    /**
     * onlyAlarms is non-null, so only_alarms is always sent, as true or false.
     */
    @GET("workplace/{workplace_id}/locks/overview/")
    override suspend fun loadLocksOnOverview(
        @Path("workplace_id") workplaceId: String,
        @Query("only_alarms") onlyAlarms: Boolean,
    ): Response<ApiLocksOverview> = service.loadLocksOnOverview(
        workplaceId,
        onlyAlarms,
    )

    @GET("workplace/{workplace_id}/locks/zones/")
    override suspend fun loadLocksZones(
        @Path("workplace_id") workplaceId: String,
    ): Response<List<ApiLocksZone>> = service.loadLocksZones(
        workplaceId,
    )

    /**
     * This is the one POST in the service; the trigger details travel in the JSON body, while both
     * ids go in the path.
     */
    @POST("workplace/{workplace_id}/locks/{lock_id}/trigger/v2/")
    override suspend fun lockTrigger(
        @Path("workplace_id") workplaceId: String,
        @Path("lock_id") lockId: String,
        @Body body: ApiLockTriggerBody,
    ): Response<ApiCheckLockResponse> = service.lockTrigger(
        workplaceId,
        lockId,
        body,
    )

    /**
     * Sends the new gate settings with PUT and receives an ApiLockGateSettings in the response
     * body.
     */
    @PUT("workplace/{workplace_id}/locks/{lock_id}/gate-settings/")
    override suspend fun updateLockGateSettings(
        @Path("workplace_id") workplaceId: String,
        @Path("lock_id") lockId: String,
        @Body body: ApiUpdateLockGateSettingsBody,
    ): Response<ApiLockGateSettings> = service.updateLockGateSettings(
        workplaceId,
        lockId,
        body,
    )

    /**
     * The response body is parsed as an untyped List<Any>, so callers must interpret its elements
     * themselves.
     */
    @PUT("workplace/{workplace_id}/locks/{lock_id}/time-settings/")
    override suspend fun updateLockTimeSettings(
        @Path("workplace_id") workplaceId: String,
        @Path("lock_id") lockId: String,
        @Body body: ApiLockTimeSettingsRequestBody,
    ): Response<@JvmSuppressWildcards List<Any>> = service.updateLockTimeSettings(
        workplaceId,
        lockId,
        body,
    )
}
