/*
 * Declares the Retrofit HTTP endpoints for attendance: monthly overviews, shifts with their
 * actions, absences and refunds, planned absences, workplaces and the option lists that fill
 * forms. Each method follows Kotlin's suspend-function form: the trailing Continuation receives a
 * Response wrapping the parsed body, and the returned Object is the coroutine result. Paths are
 * relative, so Retrofit resolves them against the base URL the client was built with. Calls are
 * independent; none needs another to run first.
 */
package com.lorsano.app.services.attendance;

import java.util.List;

import profile.api.ApiApprovePlannedAbsenceBody;
import profile.api.ApprovePlannedAbsenceResponse;
import profile.api.ApiAttendanceInitFormData;
import profile.api.ApiAttendanceWorkplace;
import profile.api.ApiPlannedAbsence;
import profile.api.ApiProfileAbsenceOption;
import profile.api.ApiProfileAttendanceAction;
import profile.api.ApiProfileAttendanceActivityTypeOption;
import profile.api.ApiProfileAttendanceOption;
import profile.api.ApiProfilePlannedAbsenceOption;
import profile.api.ApiProfileRefundOption;
import profile.api.ApiProfileShiftDaysOptionsResponse;
import profile.api.ApiProfileShiftOption;
import profile.api.ApiProfileWorkplace;
import profile.api.ApiRefundInitFormData;
import profile.api.ApiSaveAbsenceRequestBody;
import profile.api.ApiSaveAttendanceActionRequestBody;
import profile.api.ApiSavePlannedAbsenceRequestBody;
import profile.api.ApiSaveRefundRequestBody;
import profile.api.ApiSaveShiftAbsenceRequestBody;
import profile.api.ApiSaveShiftActionRequestBody;
import profile.api.ApiSaveShiftRefundRequestBody;
import profile.api.ApiUpdateShiftActionRequestBody;
import profile.api.ApiAttendanceLocationParams;
import profile.api.ApiBelsaTra;

import api.attendance.ApiMonthAttendance;
import api.attendance.ApiMonthOption;
import api.attendance.ApiShiftOverview;
import api.attendance.ApiAttendanceCopyDateRequest;
import api.attendance.ApiAttendanceCreateNewShiftRequestBody;
import api.attendance.ApiAttendanceCreateNewShiftResponseBody;
import api.attendance.InitCopyDateRequestBody;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AttendanceService {
    /**
     * The PATCH sends only the approval body for the absence with this id. The path is under
     * planned-absences, not the my-planned-absences paths used for loading, saving and deleting.
     */
    @PATCH("attendance/planned-absences/{absence_id}/")
    Object approvePlannedAbsence(@Path("absence_id") String absenceId, @Body ApiApprovePlannedAbsenceBody apiApprovePlannedAbsenceBody, Continuation<? super Response<ApprovePlannedAbsenceResponse>> continuation);

    /**
     * date_to in the path is the day being copied to, and the copy details travel in the body. A
     * GET on the same path (loadInitialDateForCopy) fetches the form's starting data.
     */
    @POST("attendance/copy/{date_to}/")
    Object copyAttendanceDay(@Path("date_to") String dateTo, @Body ApiAttendanceCopyDateRequest copyDateRequest, Continuation<? super Response<Object>> continuation);

    @POST("attendance/shifts/new/")
    Object createNewShift(@Body ApiAttendanceCreateNewShiftRequestBody createNewShiftRequestBody, Continuation<? super Response<ApiAttendanceCreateNewShiftResponseBody>> continuation);

    /**
     * Retrofit sends the path exactly as written, here without a trailing slash.
     */
    @DELETE("attendance/my-planned-absences/{absence_id}")
    Object deleteExistingPlannedAbsence(@Path("absence_id") String absenceId, Continuation<? super Response<Object>> continuation);

    @DELETE("attendance/shifts/{shift_id}/delete-absence/{absence_id}/")
    Object deleteShiftAbsence(@Path("shift_id") String shiftId, @Path("absence_id") String absenceId, Continuation<? super Response<Object>> continuation);

    /**
     * This path is shared with updateShiftAction's PUT; only the HTTP method decides whether the
     * action is deleted or updated.
     */
    @DELETE("attendance/shifts/{shift_id}/update-action/{action_id}/")
    Object deleteShiftAction(@Path("shift_id") String shiftId, @Path("action_id") String actionId, Continuation<? super Response<Object>> continuation);

    @DELETE("attendance/shifts/{shift_id}/delete-refund/{refund_id}/")
    Object deleteShiftRefund(@Path("shift_id") String shiftId, @Path("refund_id") String refundId, Continuation<? super Response<Object>> continuation);

    /**
     * A PUT with no body: marking an invalid shift as ignored needs only the shift id.
     */
    @PUT("attendance/invalid-shifts/{shift_id}/ignore")
    Object ignoreInvalidShift(@Path("shift_id") String shiftId, Continuation<? super Response<Object>> continuation);

    /**
     * Loads the form data for a new attendance action. saveAttendanceAction later POSTs to the
     * same path with the same event_id query.
     */
    @GET("attendance/add/action/")
    Object loadAttendanceInitData(@Query("event_id") String eventId, @Query("person_id") String personId, Continuation<? super Response<ApiAttendanceInitFormData>> continuation);

    @GET("attendance/options/months/")
    Object loadAttendanceMonthsOptions(@Query("person_id") String personId, Continuation<? super Response<List<ApiMonthOption>>> continuation);

    @GET("attendance/copy/{date_to}/")
    Object loadInitialDateForCopy(@Path("date_to") String dateTo, @Query("person_id") String personId, Continuation<? super Response<InitCopyDateRequestBody>> continuation);

    /**
     * year and month are strings placed into the path as given, so the caller decides their
     * formatting.
     */
    @GET("attendance/month/{year}/{month}/")
    Object loadMonthAttendance(@Path("year") String year, @Path("month") String month, @Query("person_id") String personId, Continuation<? super Response<ApiMonthAttendance>> continuation);

    @GET("attendance/my-planned-absences/{absence_id}/")
    Object loadPlannedAbsence(@Path("absence_id") String absenceId, Continuation<? super Response<ApiPlannedAbsence>> continuation);

    /**
     * Pages through planned absences with a cursor and an optional start/end range. Null values
     * are left out of the query, so a first page can pass a null cursor.
     */
    @GET("attendance/my-planned-absences/")
    Object loadBelsaTra(@Query("cursor") String cursor, @Query("start") String start, @Query("end") String end, Continuation<? super Response<ApiBelsaTra>> continuation);

    @GET("attendance/options/absence/")
    Object loadProfileAbsenceOptions(@Query("person_id") String personId, Continuation<? super Response<List<ApiProfileAbsenceOption>>> continuation);

    @GET("attendance/options/actions/")
    Object loadProfileAttendanceActions(@Query("person_id") String personId, Continuation<? super Response<List<ApiProfileAttendanceAction>>> continuation);

    @GET("attendance/options/type-activity/")
    Object loadProfileAttendanceActivityTypeOptions(@Query("person_id") String personId, @Query("workplace_id") String workplaceId, Continuation<? super Response<List<ApiProfileAttendanceActivityTypeOption>>> continuation);

    /**
     * Takes no parameters; this is the v2 quick-add options list.
     */
    @GET("attendance/options/quick-add/v2/")
    Object loadProfileAttendanceOptions(Continuation<? super Response<List<ApiProfileAttendanceOption>>> continuation);

    @GET("attendance/options/planned-absence/")
    Object loadProfilePlannedAbsenceOptions(Continuation<? super Response<List<ApiProfilePlannedAbsenceOption>>> continuation);

    @GET("attendance/options/refunds/")
    Object loadProfileRefundOptions(@Query("person_id") String personId, Continuation<? super Response<List<ApiProfileRefundOption>>> continuation);

    /**
     * The day goes in the path and the time in the query, so the server can return the shifts
     * relevant to that moment.
     */
    @GET("attendance/options/shift-days/{date}/")
    Object loadProfileShiftDaysOptions(@Path("date") String date, @Query("time") String time, @Query("person_id") String personId, Continuation<? super Response<ApiProfileShiftDaysOptionsResponse>> continuation);

    @GET("attendance/options/shifts/")
    Object loadProfileShiftOptions(@Query("person_id") String personId, Continuation<? super Response<List<ApiProfileShiftOption>>> continuation);

    @GET("attendance/add/refund/")
    Object loadRefundInitData(@Query("person_id") String personId, Continuation<? super Response<ApiRefundInitFormData>> continuation);

    @GET("attendance/shifts/{shiftId}/")
    Object loadShiftOverview(@Path("shiftId") String shiftId, Continuation<? super Response<ApiShiftOverview>> continuation);

    /**
     * Sends location parameters as a POST body and gets back the workplaces that match that
     * location.
     */
    @POST("attendance/workplaces-from-location/")
    Object loadWorkplaceLocations(@Body ApiAttendanceLocationParams apiWorkplaceLocationsRequestBody, Continuation<? super Response<List<ApiAttendanceWorkplace>>> continuation);

    @GET("attendance/options/workplace/")
    Object loadWorkplaces(@Query("person_id") String personId, Continuation<? super Response<List<ApiProfileWorkplace>>> continuation);

    @POST("attendance/add/absence/")
    Object saveAbsence(@Body ApiSaveAbsenceRequestBody apiSaveAbsenceRequestBody, Continuation<? super Response<Object>> continuation);

    @POST("attendance/add/action/")
    Object saveAttendanceAction(@Body ApiSaveAttendanceActionRequestBody apiSaveAttendanceActionRequestBody, @Query("event_id") String eventId, Continuation<? super Response<Object>> continuation);

    @PUT("attendance/my-planned-absences/{absence_id}")
    Object saveExistingPlannedAbsence(@Path("absence_id") String absenceId, @Body ApiSavePlannedAbsenceRequestBody apiSavePlannedAbsenceRequestBody, Continuation<? super Response<Object>> continuation);

    @POST("attendance/add/planned-absence/")
    Object savePlannedAbsence(@Body ApiSavePlannedAbsenceRequestBody apiSavePlannedAbsenceRequestBody, Continuation<? super Response<Object>> continuation);

    @POST("attendance/add/refund/")
    Object saveRefund(@Body ApiSaveRefundRequestBody apiSaveRefundRequestBody, Continuation<? super Response<Object>> continuation);

    /**
     * Returns the updated shift overview, as saveShiftAction does, so the caller can refresh the
     * shift without another load.
     */
    @POST("attendance/shifts/{shift_id}/add-absence/")
    Object saveShiftAbsence(@Path("shift_id") String shiftId, @Body ApiSaveShiftAbsenceRequestBody apiSaveShiftAbsenceRequestBody, Continuation<? super Response<ApiShiftOverview>> continuation);

    @POST("attendance/shifts/{shift_id}/add-action/")
    Object saveShiftAction(@Body ApiSaveShiftActionRequestBody apiSaveShiftActionRequestBody, @Path("shift_id") String shiftId, Continuation<? super Response<ApiShiftOverview>> continuation);

    /**
     * With a Unit body type, Retrofit discards the response body, so success has to be read from
     * the Response status.
     */
    @POST("attendance/shifts/{shift_id}/add-refund/")
    Object saveShiftRefund(@Path("shift_id") String shiftId, @Body ApiSaveShiftRefundRequestBody apiSaveShiftRefundRequestBody, Continuation<? super Response<Unit>> continuation);

    /**
     * Updates an action in place with a PUT. It shares its path with deleteShiftAction.
     */
    @PUT("attendance/shifts/{shift_id}/update-action/{action_id}/")
    Object updateShiftAction(@Path("shift_id") String shiftId, @Path("action_id") String actionId, @Body ApiUpdateShiftActionRequestBody apiUpdateShiftActionRequestBody, Continuation<? super Response<Object>> continuation);
}
