/*
 * Exposes the attendance HTTP API as an AttendanceService. The constructor creates one Retrofit
 * proxy for that same interface. Each override passes its arguments, unchanged and in the same
 * order, to the same-named proxy method and returns that method's result. The class keeps no state
 * besides the proxy, so it puts no order on calls, and each call is one suspending request. The
 * routes cover planned absences, shifts with their absences, actions and refunds, option lists and
 * month views.
 */
package com.lorsano.app.services.attendance

import profile.api.ApiApprovePlannedAbsenceBody
import profile.api.ApiSaveAbsenceRequestBody
import profile.api.ApiSaveAttendanceActionRequestBody
import profile.api.ApiSaveRefundRequestBody
import profile.api.ApiSaveShiftAbsenceRequestBody
import profile.api.ApiSaveShiftActionRequestBody
import profile.api.ApiSaveShiftRefundRequestBody
import profile.api.ApiSavePlannedAbsenceRequestBody
import profile.api.ApiUpdateShiftActionRequestBody
import profile.api.ApiAttendanceLocationParams

import api.attendance.ApiAttendanceCopyDateRequest
import api.attendance.ApiAttendanceCreateNewShiftRequestBody

import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Wraps the generated client instead of being it, so code that takes an AttendanceService can get
 * this class or any other implementation.
 */
class AttendanceNetworkService(
    retrofit: Retrofit
): AttendanceService {

    /**
     * Retrofit.create needs an interface type. The proxy parses each method's annotations when
     * that method is first called, or at create time if the Retrofit instance validates eagerly,
     * so a wrongly declared endpoint fails at that point.
     */
    private val attendanceService = retrofit.create(AttendanceService::class.java)

    @PATCH("attendance/planned-absences/{absence_id}/")
    override suspend fun approvePlannedAbsence(@Path("absence_id") absenceId: String?, @Body body: ApiApprovePlannedAbsenceBody?) =
        attendanceService.approvePlannedAbsence(absenceId, body)

    /**
     * Shares the attendance/copy/{date_to}/ path with loadInitialDateForCopy. This POST sends the
     * copy request for the target date_to as its body.
     */
    @POST("attendance/copy/{date_to}/")
    override suspend fun copyAttendanceDay(@Path("date_to") date_to: String?, @Body body: ApiAttendanceCopyDateRequest?) =
        attendanceService.copyAttendanceDay(date_to, body)

    @POST("attendance/shifts/new/")
    override suspend fun createNewShift(@Body body: ApiAttendanceCreateNewShiftRequestBody?) =
        attendanceService.createNewShift(body)

    /**
     * Addresses the my-planned-absences collection, like loadPlannedAbsence, loadBelsaTra and
     * saveExistingPlannedAbsence, whereas approvePlannedAbsence uses planned-absences.
     */
    @DELETE("attendance/my-planned-absences/{absence_id}")
    override suspend fun deleteExistingPlannedAbsence(@Path("absence_id") absenceId: String?) =
        attendanceService.deleteExistingPlannedAbsence(absenceId)

    /**
     * Both IDs are String?, so swapping shiftId and absenceId still compiles but requests a
     * different URL.
     */
    @DELETE("attendance/shifts/{shift_id}/delete-absence/{absence_id}/")
    override suspend fun deleteShiftAbsence(@Path("shift_id") shiftId: String?, @Path("absence_id") absenceId: String?) =
        attendanceService.deleteShiftAbsence(shiftId, absenceId)

    /**
     * Uses the same update-action path as updateShiftAction, and only the DELETE method sets
     * removal apart from the PUT update.
     */
    @DELETE("attendance/shifts/{shift_id}/update-action/{action_id}/")
    override suspend fun deleteShiftAction(@Path("shift_id") shiftId: String?, @Path("action_id") actionId: String?) =
        attendanceService.deleteShiftAction(shiftId, actionId)

    @DELETE("attendance/shifts/{shift_id}/delete-refund/{refund_id}/")
    override suspend fun deleteShiftRefund(@Path("shift_id") shiftId: String?, @Path("refund_id") refundId: String?) =
        attendanceService.deleteShiftRefund(shiftId, refundId)

    /**
     * A PUT with no body, so the shift ID in the path is the only input.
     */
    @PUT("attendance/invalid-shifts/{shift_id}/ignore")
    override suspend fun ignoreInvalidShift(@Path("shift_id") shiftId: String?) =
        attendanceService.ignoreInvalidShift(shiftId)

    /**
     * Under Retrofit a null query value drops that parameter from the URL. For example, eventId =
     * null and personId = "7" give attendance/add/action/?person_id=7.
     */
    @GET("attendance/add/action/")
    override suspend fun loadAttendanceInitData(@Query("event_id") eventId: String?, @Query("person_id") personId: String?) =
        attendanceService.loadAttendanceInitData(eventId, personId)

    @GET("attendance/options/months/")
    override suspend fun loadAttendanceMonthsOptions(@Query("person_id") personId: String?) =
        attendanceService.loadAttendanceMonthsOptions(personId)

    /**
     * GET on the same path that copyAttendanceDay posts to, with the person passed as a query
     * parameter instead of a body.
     */
    @GET("attendance/copy/{date_to}/")
    override suspend fun loadInitialDateForCopy(@Path("date_to") date_to: String?, @Query("person_id") personId: String?) =
        attendanceService.loadInitialDateForCopy(date_to, personId)

    /**
     * year and month are substituted into the path as given, so the caller decides their
     * formatting, such as zero-padding the month.
     */
    @GET("attendance/month/{year}/{month}/")
    override suspend fun loadMonthAttendance(@Path("year") year: String?, @Path("month") month: String?, @Query("person_id") personId: String?) =
        attendanceService.loadMonthAttendance(year, month, personId)

    @GET("attendance/my-planned-absences/{absence_id}/")
    override suspend fun loadPlannedAbsence(@Path("absence_id") absenceId: String?) =
        attendanceService.loadPlannedAbsence(absenceId)

    /**
     * Cursor-paged listing of the my-planned-absences collection, narrowed by start and end. Each
     * of the three query values is left out when null.
     */
    @GET("attendance/my-planned-absences/")
    override suspend fun loadBelsaTra(@Query("cursor") cursor: String?, @Query("start") start: String?, @Query("end") end: String?) =
        attendanceService.loadBelsaTra(cursor, start, end)

    @GET("attendance/options/absence/")
    override suspend fun loadProfileAbsenceOptions(@Query("person_id") personId: String?) =
        attendanceService.loadProfileAbsenceOptions(personId)

    @GET("attendance/options/actions/")
    override suspend fun loadProfileAttendanceActions(@Query("person_id") personId: String?) =
        attendanceService.loadProfileAttendanceActions(personId)

    /**
     * The only endpoint here filtered by workplace_id as well as person_id.
     */
    @GET("attendance/options/type-activity/")
    override suspend fun loadProfileAttendanceActivityTypeOptions(@Query("person_id") personId: String?, @Query("workplace_id") workplaceId: String?) =
        attendanceService.loadProfileAttendanceActivityTypeOptions(personId, workplaceId)

    /**
     * Together with loadProfilePlannedAbsenceOptions, the only option lookup here without a
     * person_id parameter.
     */
    @GET("attendance/options/quick-add/v2/")
    override suspend fun loadProfileAttendanceOptions() =
        attendanceService.loadProfileAttendanceOptions()

    @GET("attendance/options/planned-absence/")
    override suspend fun loadProfilePlannedAbsenceOptions() =
        attendanceService.loadProfilePlannedAbsenceOptions()

    @GET("attendance/options/refunds/")
    override suspend fun loadProfileRefundOptions(@Query("person_id") personId: String?) =
        attendanceService.loadProfileRefundOptions(personId)

    /**
     * Mixes a path date with query time and person_id. date must be non-null under Retrofit's path
     * rule, while a null time or personId is simply omitted.
     */
    @GET("attendance/options/shift-days/{date}/")
    override suspend fun loadProfileShiftDaysOptions(@Path("date") date: String?, @Query("time") time: String?, @Query("person_id") personId: String?) =
        attendanceService.loadProfileShiftDaysOptions(date, time, personId)

    @GET("attendance/options/shifts/")
    override suspend fun loadProfileShiftOptions(@Query("person_id") personId: String?) =
        attendanceService.loadProfileShiftOptions(personId)

    @GET("attendance/add/refund/")
    override suspend fun loadRefundInitData(@Query("person_id") personId: String?) =
        attendanceService.loadRefundInitData(personId)

    @GET("attendance/shifts/{shiftId}/")
    override suspend fun loadShiftOverview(@Path("shiftId") shiftId: String?) =
        attendanceService.loadShiftOverview(shiftId)

    /**
     * The location parameters travel in a request body, so this lookup is a POST.
     */
    @POST("attendance/workplaces-from-location/")
    override suspend fun loadWorkplaceLocations(@Body body: ApiAttendanceLocationParams?) =
        attendanceService.loadWorkplaceLocations(body)

    @GET("attendance/options/workplace/")
    override suspend fun loadWorkplaces(@Query("person_id") personId: String?) =
        attendanceService.loadWorkplaces(personId)

    @POST("attendance/add/absence/")
    override suspend fun saveAbsence(@Body body: ApiSaveAbsenceRequestBody?) =
        attendanceService.saveAbsence(body)

    /**
     * Posts to the same path that loadAttendanceInitData reads, and also sends event_id as a query
     * parameter, which is omitted when null.
     */
    @POST("attendance/add/action/")
    override suspend fun saveAttendanceAction(@Body body: ApiSaveAttendanceActionRequestBody?, @Query("event_id") eventId: String?) =
        attendanceService.saveAttendanceAction(body, eventId)

    /**
     * Replaces one existing planned absence with PUT. It reuses the
     * ApiSavePlannedAbsenceRequestBody type that savePlannedAbsence posts for new ones.
     */
    @PUT("attendance/my-planned-absences/{absence_id}")
    override suspend fun saveExistingPlannedAbsence(@Path("absence_id") absenceId: String?, @Body body: ApiSavePlannedAbsenceRequestBody?) =
        attendanceService.saveExistingPlannedAbsence(absenceId, body)

    @POST("attendance/add/planned-absence/")
    override suspend fun savePlannedAbsence(@Body body: ApiSavePlannedAbsenceRequestBody?) =
        attendanceService.savePlannedAbsence(body)

    /**
     * Pairs with loadRefundInitData, which reads the same add/refund/ path with GET.
     */
    @POST("attendance/add/refund/")
    override suspend fun saveRefund(@Body body: ApiSaveRefundRequestBody?) =
        attendanceService.saveRefund(body)

    @POST("attendance/shifts/{shift_id}/add-absence/")
    override suspend fun saveShiftAbsence(@Path("shift_id") shiftId: String?, @Body body: ApiSaveShiftAbsenceRequestBody?) =
        attendanceService.saveShiftAbsence(shiftId, body)

    /**
     * The body comes before the shift ID here, the reverse of saveShiftAbsence and
     * saveShiftRefund, so positional callers must follow this order.
     */
    @POST("attendance/shifts/{shift_id}/add-action/")
    override suspend fun saveShiftAction(@Body body: ApiSaveShiftActionRequestBody?, @Path("shift_id") shiftId: String?) =
        attendanceService.saveShiftAction(body, shiftId)

    @POST("attendance/shifts/{shift_id}/add-refund/")
    override suspend fun saveShiftRefund(@Path("shift_id") shiftId: String?, @Body body: ApiSaveShiftRefundRequestBody?) =
        attendanceService.saveShiftRefund(shiftId, body)

    /**
     * Same path as deleteShiftAction: the path picks which action of which shift changes, and the
     * body carries the new values.
     */
    @PUT("attendance/shifts/{shift_id}/update-action/{action_id}/")
    override suspend fun updateShiftAction(@Path("shift_id") shiftId: String?, @Path("action_id") actionId: String?, @Body body: ApiUpdateShiftActionRequestBody?) =
        attendanceService.updateShiftAction(shiftId, actionId, body)
}
