/*
 * Wraps each attendance call of AttendanceService in a suspend method that builds the request body
 * from app values, sends it and turns the Retrofit Response into a NetworkResult. Most methods
 * hand the response to toResult. The two action saves use toResultWithErrors, which also splits
 * field errors out of the error body. The planned-absence save and delete map some statuses
 * themselves and attach the body parsed by parseError. Any exception thrown while calling or
 * converting becomes a Failure result carrying that exception. Most methods that write data send a
 * local broadcast through notifyAttendanceChanged once the server answers, and buildLocation adds
 * position and battery data to action requests.
 */
package com.lorsano.app.managers.attendance

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.BatteryManager
import androidx.activity.j_2
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.common.resource.DateUtils
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore
import logging.ErrorLog
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.services.attendance.AttendanceService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import errors.ErrorMapper
import base.BaseApiManager
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import profile.api.ApiAttendanceInitFormData
import profile.api.ApiAttendanceWorkplace
import profile.api.ApiPlannedAbsence
import profile.api.ApiProfileAbsenceOption
import profile.api.ApiProfileAttendanceAction
import profile.api.ApiProfileAttendanceActivityTypeOption
import profile.api.ApiProfileAttendanceOption
import profile.api.ApiProfilePlannedAbsenceOption
import profile.api.ApiProfileRefundOption
import profile.api.ApiProfileShiftDaysOptionsResponse
import profile.api.ApiProfileShiftOption
import profile.api.ApiProfileWorkplace
import profile.api.ApiRefundInitFormData
import profile.api.ApiSaveAbsenceRequestBody
import profile.api.ApiSaveAttendanceActionRequestBody
import profile.api.ApiSavePlannedAbsenceRequestBody
import profile.api.ApiSaveRefundRequestBody
import profile.api.ApiSaveShiftAbsenceRequestBody
import profile.api.ApiSaveShiftActionRequestBody
import profile.api.ApiSaveShiftRefundRequestBody
import profile.api.ApiUpdateShiftActionRequestBody
import profile.api.ApiAttendanceLocationParams
import profile.api.AttendanceLocation
import com.lorsano.app.services.profile.model.ApiSaveOrDeletePlannedAbsenceErrorResponse
import profile.api.ApiBelsaTra
import api.attendance.ApiMonthAttendance
import api.attendance.ApiMonthOption
import api.attendance.ApiShiftOverview
import api.attendance.ApiAttendanceCopyDateRequest
import api.attendance.ApiAttendanceCreateNewShiftRequestBody
import api.attendance.ApiAttendanceCreateNewShiftResponseBody
import api.attendance.InitCopyDateRequestBody
import retrofit2.Response
import utils.appendValue
import java.util.Locale

/**
 * Holds the service, the logout manager, the store and the Android context for the life of the
 * manager, and passes the context and store on to BaseApiManager. The context is used both to send
 * the local broadcast and to read the battery level. logoutManager is called from the result
 * mapping whenever a response lands in the unauthorized branch.
 */
class AttendanceApiManager(
    private val attendanceService: AttendanceService,
    private val logoutManager: LogoutManager,
    private val secureDataSource: GartaTixStore,
    private val context: Context
) : BaseApiManager(context, secureDataSource)  {

    /**
     * Gives the base class the same store that was passed to the constructor; getContext below
     * does the same for the context.
     */
    override fun getSecureDataSource(): GartaTixStore {
        return secureDataSource
    }

    override fun getContext(): Context {
        return context
    }

    companion object {
        @JvmStatic
        fun parseError(response: Response<*>): ApiSaveOrDeletePlannedAbsenceErrorResponse? {
            var result: ApiSaveOrDeletePlannedAbsenceErrorResponse? = null
            try {
                val err = response.errorBody()?.source()?.buffer?.readByteString()?.utf8()
                result = Gson().fromJson(err, ApiSaveOrDeletePlannedAbsenceErrorResponse::class.java)
                // Debug-log the parsed error body
                if (ErrorLog.loggerCount() > 0) {
                    ErrorLog.logger.d(result!!.toString())
                }
            } catch (e: Exception) {
                ErrorLog.log(e)
            }
            return result
        }
    }


    /**
     * Like every loader below, returns whatever toResult maps the response to. Any exception
     * thrown by the call, such as a network error, becomes a Failure that carries the exception,
     * so it never reaches the caller.
     */
    suspend fun loadShiftOverview(id: String): NetworkResult<ApiShiftOverview> {
        return try {
            toResult(attendanceService.loadShiftOverview(id))
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    /**
     * The whole params object goes to the service as one argument, and the list in the response
     * body is returned as is.
     */
    suspend fun loadWorkplaceLocations(request: ApiAttendanceLocationParams): NetworkResult<List<ApiAttendanceWorkplace>> {
        return try {
            toResult(attendanceService.loadWorkplaceLocations(request))
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    /**
     * day is nullable and is handed on unchanged.
     */
    suspend fun loadWorkplaces(day: String?): NetworkResult<List<ApiProfileWorkplace>> {
        return try {
            toResult(attendanceService.loadWorkplaces(day))
        } catch (e: Exception) {
            NetworkResult(dataState = ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Tries the status checks in a fixed order and returns on the first that matches. One of three
     * checks gives Success with the response body, which may be null. The next gives Error with a
     * message built by ErrorMapper, and after it come Unauthorized, Failure and NotFound. A
     * response that matches none of these is reported as NoConnection. A response that passed two
     * checks would take the earlier branch, so reordering them changes the results.
     */
    fun <T> toResult(response: Response<T>): NetworkResult<T> {
        return when {
            j_2.i0(response) || j_2.j0(response) || j_2.k0(response) -> {
                NetworkResult(ResourceStatus.Success, response.body())
            }

            j_2.c0(response) -> {
                NetworkResult(ResourceStatus.Error, message = ErrorMapper.toMessage(response))
            }

            j_2.o0(response) -> {
                // Logging out is a side effect of mapping, so logout(true) runs before the caller
                // even sees the Unauthorized result.
                logoutManager.logout(true)
                NetworkResult(ResourceStatus.Unauthorized)
            }

            j_2.d0(response) -> {
                NetworkResult(ResourceStatus.Failure)
            }

            j_2.g0(response) -> {
                NetworkResult(ResourceStatus.NotFound)
            }

            else -> {
                NetworkResult(ResourceStatus.NoConnection)
            }
        }
    }

    /**
     * Uses the same order as toResult, but the error branch reads the body as a JSON object. There
     * is no NotFound check, so a response that toResult reports as NotFound comes out here as
     * NoConnection.
     */
    fun <T> toResultWithErrors(response: Response<T>): NetworkResult<T> {
        return when {
            j_2.i0(response) || j_2.j0(response) || j_2.k0(response) -> {
                NetworkResult(ResourceStatus.Success, response.body())
            }

            j_2.c0(response) -> {
                // Collects the messages of all field errors into one string through appendValue.
                val buffer = StringBuffer()
                // If the body is absent, Gson yields null; if parsing fails, the exception is
                // logged and map is null. Either way the result is Error with an empty message.
                val map: Map<String, Any?>? = try {
                    Gson().fromJson(
                        response.errorBody()?.string(),
                        object : TypeToken<Map<String, Any?>>() {}.type
                    )
                } catch (e: Exception) {
                    ErrorLog.log(e)
                    null
                }
                // Each value is read as a list. The required_ohs_documents list goes to
                // saveRequiredDocuments in the base manager. For every other key, the entries are
                // read as strings and appended in map order, so {"time": ["A", "B"]} appends A and
                // then B.
                map?.forEach {
                    // Required OHS documents go to the base manager instead of the message
                    if (it.key == "required_ohs_documents") {
                        saveRequiredDocuments(it.value as List<*>)

                    } else {
                        (it.value as List<String>).forEach { string ->
                            buffer.appendValue(string)
                        }
                    }
                }
                NetworkResult(ResourceStatus.Error, message = buffer.toString())
            }

            j_2.o0(response) -> {
                logoutManager.logout(true)
                NetworkResult(ResourceStatus.Unauthorized)
            }

            j_2.d0(response) -> {
                NetworkResult(ResourceStatus.Failure)
            }

            else -> {
                NetworkResult(ResourceStatus.NoConnection)
            }
        }
    }

    /**
     * Formats the date with DateUtils.formatIsoDate and passes the other fields through as
     * strings.
     */
    suspend fun saveAbsence(
        date: LocalDate,
        hours: String,
        typeAbsence: String,
        typeShift: String,
        person: String
    ): NetworkResult<Any?> {
        return try {
            val response = attendanceService.saveAbsence(
                ApiSaveAbsenceRequestBody(
                    date = DateUtils.formatIsoDate(date),
                    hours = hours,
                    typeAbsence = typeAbsence,
                    typeShift = typeShift,
                    person = person
                )
            )
            // The broadcast is sent as soon as the service returns, before the status is mapped,
            // so listeners are notified for error responses too; only a thrown exception skips it.
            // The other save and delete methods follow the same order.
            notifyAttendanceChanged()
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Sends one clock action. The time goes out with its zone offset via
     * formatIsoDateTimeZoneOffset and the shift date as an ISO date, while dayId travels as a
     * separate service argument rather than in the body. A null location gives a null location
     * field in the body.
     */
    suspend fun saveAttendanceAction(
        workplace: String,
        time: ZonedDateTime,
        action: String,
        dayId: String,
        person: String,
        typeShift: String,
        date: LocalDate,
        typeActivity: String,
        location: Location?,
        vehicle: String
    ): NetworkResult<Any?> {
        return try {
            val attendanceLocation = buildLocation(location)
            val response = attendanceService.saveAttendanceAction(
                ApiSaveAttendanceActionRequestBody(
                    workplace = workplace,
                    datetime = DateUtils.formatIsoDateTimeZoneOffset(time),
                    action = action,
                    person = person,
                    typeShift = typeShift,
                    dateShift = DateUtils.formatIsoDate(date),
                    typeActivity = typeActivity,
                    location = attendanceLocation,
                    vehicle = vehicle
                ),
                dayId
            )
            notifyAttendanceChanged()
            // toResultWithErrors splits field messages and required OHS documents out of the error
            // body instead of using ErrorMapper.
            toResultWithErrors(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * The date strings are sent exactly as given, with no formatting here. A non-blank id updates
     * that absence, while a null, empty or whitespace-only id creates a new one, so the caller
     * picks update or create through the id alone.
     */
    suspend fun savePlannedAbsence(
        id: String?,
        dateFrom: String,
        dateTo: String,
        typeAbsence: String,
        note: String
    ): NetworkResult<Any?> {
        return try {
            val body = ApiSavePlannedAbsenceRequestBody(
                dateFrom = dateFrom,
                dateTo = dateTo,
                note = note,
                typeAbsence = typeAbsence
            )
            val response = if (!id.isNullOrBlank()) {
                attendanceService.saveExistingPlannedAbsence(id, body)
            } else {
                attendanceService.savePlannedAbsence(body)
            }
            notifyAttendanceChanged()
            // Differs from toResult: Error carries the parsed error object in data instead of a
            // message, and the case toResult calls Failure becomes Forbidden with the parsed
            // error. Two of the three success checks give Success without the body. Everything
            // else, including the third success check, falls through to toResult.
            if (j_2.c0(response))
                NetworkResult(ResourceStatus.Error, data = parseError(response))
            else if(j_2.d0(response))
                NetworkResult(ResourceStatus.Forbidden, data = parseError(response))
            else if(j_2.i0(response) || j_2.j0(response)){
                NetworkResult(ResourceStatus.Success)

            }else toResult(response)

        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * amount is nullable and is sent as is; the date is ISO-formatted into the body's day field.
     */
    suspend fun saveRefund(
        amount: Double?,
        construction: String,
        type: String,
        person: String,
        date: LocalDate
    ): NetworkResult<Any?> {
        return try {
            val response = attendanceService.saveRefund(
                ApiSaveRefundRequestBody(
                    day = DateUtils.formatIsoDate(date),
                    construction = construction,
                    type = type,
                    amount = amount,
                    person = person
                )
            )
            notifyAttendanceChanged()
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }


    /**
     * id names the shift and goes to the service apart from the body; totalHours fills the body's
     * totalTime field.
     */
    suspend fun saveShiftAbsence(
        totalHours: String,
        typeAbsence: String,
        id: String
    ): NetworkResult<ApiShiftOverview> {
        return try {
            val response = attendanceService.saveShiftAbsence(
                id,
                ApiSaveShiftAbsenceRequestBody(
                    totalTime = totalHours,
                    typeAbsence = typeAbsence
                )
            )
            notifyAttendanceChanged()
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Unlike saveAttendanceAction, the date and time go out as separate strings from
     * formatDateDotted and formatTime. The parameters formatIsoShortDateTime and formatHourMinutes
     * are a LocalDate and a LocalTime. id is passed after the body, and vehicle fills vehicleId.
     */
    suspend fun saveShiftAction(
        action: String,
        formatIsoShortDateTime: LocalDate,
        formatHourMinutes: LocalTime,
        typeActivity: String,
        workplace: String,
        id: String,
        location: Location?,
        vehicle: String
    ): NetworkResult<ApiShiftOverview> {
        return try {
            val attendanceLocation = buildLocation(location)
            val response = attendanceService.saveShiftAction(
                ApiSaveShiftActionRequestBody(
                    action = action,
                    date = DateUtils.formatDateDotted(formatIsoShortDateTime),
                    time = DateUtils.formatTime(formatHourMinutes),
                    typeActivity = typeActivity,
                    workplace = workplace,
                    location = attendanceLocation,
                    vehicleId = vehicle
                ),
                id
            )
            notifyAttendanceChanged()
            toResultWithErrors(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * person is the first service argument, outside the body. The body is built by position, so
     * date, construction, typeRefund and amount must stay in the order of
     * ApiSaveShiftRefundRequestBody's constructor.
     */
    suspend fun saveShiftRefund(
        amount: Double?,
        person: String,
        typeRefund: String,
        construction: String,
        date: LocalDate
    ): NetworkResult<Unit> {
        return try {
            val response = attendanceService.saveShiftRefund(
                person,
                ApiSaveShiftRefundRequestBody(
                    DateUtils.formatIsoDate(date),
                    construction,
                    typeRefund,
                    amount
                )
            )
            notifyAttendanceChanged()
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Sends an Intent that carries only this action, with no extras, through
     * LocalBroadcastManager, which delivers it within this app process. Receivers registered for
     * exactly this action string learn only that attendance data changed, not what changed.
     */
    fun notifyAttendanceChanged() {
        Intent().also { intent ->
            intent.action = "com.lorsano.broadcast.ATTENDANCE_CHANGE_ACTION"
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    /**
     * Sends a new date and time for an existing action. personId and id come before the body, and
     * the date and time use formatDateDotted and formatTime, as in saveShiftAction, rather than
     * the ISO format.
     */
    suspend fun updateAttendanceDayAction(
        personId: String,
        id: String,
        time: LocalTime,
        date: LocalDate,
        location: Location?
    ): NetworkResult<Any?> {
        return try {
            val response = attendanceService.updateShiftAction(
                personId,
                id,
                ApiUpdateShiftActionRequestBody(
                    date = DateUtils.formatDateDotted(date),
                    time = DateUtils.formatTime(time),
                    location = buildLocation(location)
                )
            )
            notifyAttendanceChanged()
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * The target day dateTo is the first service argument and the source day dateFrom travels in
     * the body, both ISO-formatted. No broadcast follows a copy, unlike the save and delete
     * methods.
     */
    suspend fun copyDate(
        dateFrom: LocalDate,
        dateTo: LocalDate,
        person: String
    ): NetworkResult<Any?> {
        return try {
            val response = attendanceService.copyAttendanceDay(
                DateUtils.formatIsoDate(dateTo),
                ApiAttendanceCopyDateRequest(
                    dayFrom = DateUtils.formatIsoDate(dateFrom),
                    person = person
                )
            )
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Returns null for a null location, so callers can pass an optional fix straight in. Otherwise
     * it packs latitude, longitude, the battery level and the fix's accuracy widened from Float to
     * Double. The battery level comes from BatteryManager's capacity property as a percentage, for
     * example 57 for 57 percent. It is read at call time, not when the fix was taken.
     */
    fun buildLocation(location: Location?): AttendanceLocation? {
        if (location == null) return null
        val latitude = location.latitude
        val longitude = location.longitude
        val batteryManager =
            context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val batteryLevel =
            batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        val horizontalAccuracy = location.accuracy.toDouble()
        return AttendanceLocation(
            latitude,
            longitude,
            batteryLevel,
            horizontalAccuracy
        )
    }

    /**
     * The day is formatted with formatDateDotted here, while saveAbsence and copyDate use ISO; no
     * broadcast follows.
     */
    suspend fun createNewShift(
        type: String,
        person: String,
        date: LocalDate
    ): NetworkResult<ApiAttendanceCreateNewShiftResponseBody> {
        return try {
            val response = attendanceService.createNewShift(
                ApiAttendanceCreateNewShiftRequestBody(
                    day = DateUtils.formatDateDotted(date),
                    shiftType = type,
                    person = person
                )
            )
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Uses the same Error and Forbidden handling as savePlannedAbsence, with parsed error data.
     * Any other outcome, success included, goes through toResult, so a success carries the
     * response body.
     */
    suspend fun deletePlannedAbsence(absenceId: String): NetworkResult<Any?> {
        return try {
            val response = attendanceService.deleteExistingPlannedAbsence(absenceId)
            notifyAttendanceChanged()
            if (j_2.c0(response))
                NetworkResult(ResourceStatus.Error, data = parseError(response))
            else if(j_2.d0(response))
                NetworkResult(ResourceStatus.Forbidden, data = parseError(response))
            else
                toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Parameters arrive as absence then shift, but the service takes shiftId first;
     * deleteShiftAction and deleteShiftRefund below swap their arguments the same way.
     */
    suspend fun deleteShiftAbsence(
        absenceId: String,
        shiftId: String
    ): NetworkResult<Any?> {
        return try {
            val response = attendanceService.deleteShiftAbsence(
                shiftId,
                absenceId
            )
            notifyAttendanceChanged()
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    suspend fun deleteShiftAction(
        actionId: String,
        shiftId: String
    ): NetworkResult<Any?> {
        return try {
            val response = attendanceService.deleteShiftAction(
                shiftId,
                actionId
            )
            notifyAttendanceChanged()
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    suspend fun deleteShiftRefund(
        refundId: String,
        shiftId: String
    ): NetworkResult<Any?> {
        return try {
            val response = attendanceService.deleteShiftRefund(
                shiftId,
                refundId
            )
            notifyAttendanceChanged()
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Sends only the shift id, and no broadcast follows.
     */
    suspend fun ignoreInvalidShift(shiftId: String): NetworkResult<Any?> {
        return try {
            val response = attendanceService.ignoreInvalidShift(shiftId)
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * The day-based option loaders take the day as a ready-made string and forward it untouched.
     */
    suspend fun loadAbsenceOptions(day: String): NetworkResult<List<ApiProfileAbsenceOption>> {
        return try {
            val response = attendanceService.loadProfileAbsenceOptions(day)
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadAttendanceActions(day: String): NetworkResult<List<ApiProfileAttendanceAction>> {
        return try {
            val response = attendanceService.loadProfileAttendanceActions(day)
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * action is passed before day, in the order the service takes them.
     */
    suspend fun loadAttendanceActivityTypeOptions(
        action: String,
        day: String
    ): NetworkResult<List<ApiProfileAttendanceActivityTypeOption>> {
        return try {
            val response = attendanceService.loadProfileAttendanceActivityTypeOptions(
                action,
                day
            )
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Both person and date may be null and are forwarded as they are.
     */
    suspend fun loadAttendanceInitData(
        person: String?,
        date: String?
    ): NetworkResult<ApiAttendanceInitFormData> {
        return try {
            val response = attendanceService.loadAttendanceInitData(
                person,
                date
            )
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadAttendanceMonthsOptions(day: String?): NetworkResult<List<ApiMonthOption>> {
        return try {
            val response = attendanceService.loadAttendanceMonthsOptions(day)
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadAttendanceOptions(): NetworkResult<List<ApiProfileAttendanceOption>> {
        return try {
            val response = attendanceService.loadProfileAttendanceOptions()
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Unlike the plain loaders, this one ISO-formats the LocalDate itself and passes it before
     * person.
     */
    suspend fun loadInitialDateForCopy(
        person: String,
        date: LocalDate
    ): NetworkResult<InitCopyDateRequestBody> {
        return try {
            val day = DateUtils.formatIsoDate(date)
            val response = attendanceService.loadInitialDateForCopy(
                day,
                person
            )
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * dateFrom is required and dateTo optional; both are forwarded unformatted.
     */
    suspend fun loadMonthAttendance(
        person: String,
        dateFrom: String,
        dateTo: String?
    ): NetworkResult<ApiMonthAttendance> {
        return try {
            val response = attendanceService.loadMonthAttendance(
                person,
                dateFrom,
                dateTo
            )
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadPlannedAbsence(absenceId: String): NetworkResult<ApiPlannedAbsence> {
        return try {
            val response = attendanceService.loadPlannedAbsence(absenceId)
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadPlannedAbsenceOptions(): NetworkResult<List<ApiProfilePlannedAbsenceOption>> {
        return try {
            val response = attendanceService.loadProfilePlannedAbsenceOptions()
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * cursor may be null and is forwarded first, followed by person and kind.
     */
    suspend fun loadBelsaTra(
        cursor: String?,
        person: String,
        kind: String
    ): NetworkResult<ApiBelsaTra> {
        return try {
            val response = attendanceService.loadBelsaTra(
                cursor,
                person,
                kind
            )
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadRefundInitData(person: String): NetworkResult<ApiRefundInitFormData> {
        return try {
            val response = attendanceService.loadRefundInitData(person)
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadRefundOptions(day: String): NetworkResult<List<ApiProfileRefundOption>> {
        return try {
            val response = attendanceService.loadProfileRefundOptions(day)
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Splits selectedDate into a yyyy-MM-dd day string and an HH:mm time string using Locale.US
     * formatters, so a value at 7:05 in the morning gives hours "07:05". A LocalDateTime has no
     * zone, so withZone(systemDefault) does not shift it, and both strings are the local fields as
     * given. arrivalHour may be null and is forwarded as is.
     */
    suspend fun loadShiftDaysOptions(
        selectedDate: LocalDateTime,
        arrivalHour: String?
    ): NetworkResult<ApiProfileShiftDaysOptionsResponse> {
        return try {
            val day = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)
                .withZone(ZoneId.systemDefault())
                .format(selectedDate)
            val hours = DateTimeFormatter.ofPattern("HH:mm", Locale.US)
                .withZone(ZoneId.systemDefault())
                .format(selectedDate)
            val response = attendanceService.loadProfileShiftDaysOptions(
                day,
                hours,
                arrivalHour
            )
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadShiftOptions(day: String): NetworkResult<List<ApiProfileShiftOption>> {
        return try {
            val response = attendanceService.loadProfileShiftOptions(day)
            toResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }
}
