/*
 * Retrofit API for a workplace's alarms, guard mode and locks, each method a Kotlin suspend call
 * whose trailing Continuation Retrofit supplies and whose Object return carries the coroutine
 * result. Paths are relative, so they resolve against the Retrofit base URL, and each
 * {placeholder} is filled from the matching @Path argument, URL-encoded. Reads are GETs, settings
 * changes are PUTs and the lock trigger is a POST. Alarm, guard and trigger changes all answer
 * with ApiCheckLockResponse, and a separate call fetches an ApiCheckLockResult by request id.
 */
package com.lorsano.app.services.locks;

import api.lock.AlarmStateBody;
import api.lock.ApiCheckLockResponse;
import api.lock.ApiCheckLockResult;
import api.lock.ApiLockDetail;
import api.lock.ApiLockGateSettings;
import api.lock.ApiCyveVio;
import api.lock.ApiLockTimeSettings;
import api.lock.ApiLockTimeSettingsRequestBody;
import api.lock.ApiLockTriggerBody;
import api.lock.ApiLocksOverview;
import api.lock.ApiLocksZone;
import api.lock.ApiUpdateLockGateSettingsBody;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LocksService {
    /**
     * The alarm is addressed by its own id rather than by workplace, and the body comes back typed
     * only as Object, so callers must inspect it themselves.
     */
    @GET("workplace/alarm/{alarm_id}/v2/")
    Object getAlarmState(@Path("alarm_id") String alarmId,
                         Continuation<? super Response<Object>> continuation);

    /**
     * Same URL as getAlarmState; the PUT with an AlarmStateBody changes the state and the reply is
     * typed as ApiCheckLockResponse.
     */
    @PUT("workplace/alarm/{alarm_id}/v2/")
    Object changeAlarmState(@Path("alarm_id") String alarmId,
                            @Body AlarmStateBody body,
                            Continuation<? super Response<ApiCheckLockResponse>> continuation);

    /**
     * Guard state is keyed by workplace id, unlike alarm state, which is keyed by alarm id.
     */
    @GET("workplace/{workplace_id}/guard/v2/")
    Object getGuardState(@Path("workplace_id") String workplaceId,
                         Continuation<? super Response<ApiCheckLockResponse>> continuation);

    /**
     * Reuses AlarmStateBody, so guard and alarm changes send the same body shape.
     */
    @PUT("workplace/{workplace_id}/guard/v2/")
    Object changeGuardState(@Path("workplace_id") String workplaceId,
                            @Body AlarmStateBody body,
                            Continuation<? super Response<ApiCheckLockResponse>> continuation);

    /**
     * Looks up a result by request id alone, with no workplace in the path.
     */
    @GET("workplace/check-result/{request_id}")
    Object checkLockResult(@Path("request_id") String requestId,
                           Continuation<? super Response<ApiCheckLockResult>> continuation);

    /**
     * isNavAlarm is a primitive boolean, so only_alarms is always sent as true or false and can
     * never be left out.
     */
    @GET("workplace/{workplace_id}/locks/overview/")
    Object loadLocksOnOverview(@Path("workplace_id") String workplaceId,
                               @Query("only_alarms") boolean isNavAlarm,
                               Continuation<? super Response<ApiLocksOverview>> continuation);

    @GET("workplace/{workplace_id}/locks/zones/")
    Object loadLocksZones(@Path("workplace_id") String workplaceId,
                          Continuation<? super Response<List<ApiLocksZone>>> continuation);

    /**
     * Returns the same ApiLocksOverview type as loadLocksOnOverview, narrowed by a camera id in
     * the path.
     */
    @GET("workplace/{workplace_id}/locks/camera/{camera_id}/")
    Object loadLocksForCamera(@Path("workplace_id") String workplaceId,
                              @Path("camera_id") String cameraId,
                              Continuation<? super Response<ApiLocksOverview>> continuation);

    @GET("workplace/{workplace_id}/locks/{lock_id}")
    Object loadLockDetail(@Path("workplace_id") String workplaceId,
                          @Path("lock_id") String lockId,
                          Continuation<? super Response<ApiLockDetail>> continuation);

    /**
     * GET and the PUT below share one URL and both read an ApiLockGateSettings from the reply.
     */
    @GET("workplace/{workplace_id}/locks/{lock_id}/gate-settings/")
    Object loadLockGateSettings(@Path("workplace_id") String workplaceId,
                                @Path("lock_id") String lockId,
                                Continuation<? super Response<ApiLockGateSettings>> continuation);

    @PUT("workplace/{workplace_id}/locks/{lock_id}/gate-settings/")
    Object updateLockGateSettings(@Path("workplace_id") String workplaceId,
                                  @Path("lock_id") String lockId,
                                  @Body ApiUpdateLockGateSettingsBody body,
                                  Continuation<? super Response<ApiLockGateSettings>> continuation);

    /**
     * page is a boxed Integer and start and end are Strings, so passing null omits that query
     * parameter, because Retrofit skips null query values; the format of start and end is up to
     * the caller.
     */
    @GET("workplace/{workplace_id}/locks/{lock_id}/log/")
    Object loadCyveVio(@Path("workplace_id") String workplaceId,
                        @Path("lock_id") String lockId,
                        @Query("page") Integer page,
                        @Query("start") String start,
                        @Query("end") String end,
                        Continuation<? super Response<ApiCyveVio>> continuation);

    /**
     * A POST rather than a PUT, with the trigger described by ApiLockTriggerBody; the reply is the
     * same ApiCheckLockResponse that the alarm and guard changes use.
     */
    @POST("workplace/{workplace_id}/locks/{lock_id}/trigger/v2/")
    Object lockTrigger(@Path("workplace_id") String workplaceId,
                       @Path("lock_id") String lockId,
                       @Body ApiLockTriggerBody body,
                       Continuation<? super Response<ApiCheckLockResponse>> continuation);

    @GET("workplace/{workplace_id}/locks/{lock_id}/time-settings/")
    Object loadLockTimeSettings(@Path("workplace_id") String workplaceId,
                                @Path("lock_id") String lockId,
                                Continuation<? super Response<ApiLockTimeSettings>> continuation);

    /**
     * The reply body is read as a list of untyped elements, unlike loadLockTimeSettings, which
     * reads ApiLockTimeSettings.
     */
    @PUT("workplace/{workplace_id}/locks/{lock_id}/time-settings/")
    Object updateLockTimeSettings(@Path("workplace_id") String workplaceId,
                             @Path("lock_id")String lockId,
                             @Body ApiLockTimeSettingsRequestBody body,
                             Continuation<? super Response<List<Object>>> continuation);
}
