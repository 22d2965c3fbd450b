/*
 * Wraps each workplace call of WorkplacesService in a suspend function that returns a
 * NetworkResult instead of a raw Retrofit Response or a thrown exception. Each public method
 * converts its arguments, builds any request body from plain parameters, calls the service and
 * passes the Response to the private handleResponse. Dates go through formatIsoDate and date-times
 * through formatIsoDateTime. handleResponse picks a ResourceStatus from the response's status
 * checks. Any Exception raised while calling or mapping is caught and returned as a Failure result
 * carrying that exception. The LogoutManager is the only shared collaborator with side effects, so
 * any method here can end the session when the server answers unauthorized.
 */
package com.lorsano.app.managers.workplaces

import androidx.activity.isClientError
import androidx.activity.isCreated
import androidx.activity.isForbidden
import androidx.activity.isNoContent
import androidx.activity.isOk
import androidx.activity.isServerError
import androidx.activity.isUnauthorized
import app.api.dto.ApiWorkplaceUpdateAlcoholTestSettingsBody
import app.api.dto.ApiDiaryCreateNewDayBody
import app.api.dto.DiaryDayExportBody
import app.api.dto.DiaryEditDayBody
import app.api.dto.NewLicensePlatePermitBody
import app.api.dto.NewPhonePermitRequestBody
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.common.resource.formatIsoDate
import app.common.resource.formatIsoDateTime
import app.vehicle.UpdateApiWorkplaceTagsRequest
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.services.workplaces.WorkplacesService
import errors.ErrorMapper
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import retrofit2.Response

/**
 * Holds no mutable state of its own; both dependencies come in through the constructor, the
 * service for every request and the logout manager only from handleResponse.
 */
class WorkplacesApiManager(
    private val workplaceService: WorkplacesService,
    private val logoutManager: LogoutManager
) {

    /**
     * The page size defaults to "10" and is nullable, so a caller can pass null to send the
     * request without that default. url is the next page's cursor (sent as last_id).
     */
    suspend fun loadWorkplacesPage(
        query: String? = "",
        url: String? = "",
        limit: String? = "10",
    ) = try {
        // Arguments are passed by position as query, cursor and limit, so the service method's
        // parameter order must match this order.
        workplaceService.loadWorkplaces(
            query,
            url,
            limit,
        ).handleResponse()
    } catch (e: Exception) {
        // Reached for anything thrown inside the try, including exceptions from handleResponse
        // itself, so the result carries the exception in error but no message, unlike the
        // status-based results.
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun loadWorkplace(
        workplaceId: String,
    ) = try {
        // Same shape as every method in the class: the value of the try expression, whether mapped
        // or caught, is the method's return value, and its type is inferred from handleResponse.
        workplaceService.workplace(
            workplaceId,
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun loadWorkplaceTags(
        workplaceId: String,
    ) = try {
        workplaceService.workplaceTags(
            workplaceId,
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun updateWorkplaceTags(
        workplaceId: String,
        tagsData: UpdateApiWorkplaceTagsRequest,
    ) = try {
        // tagsData is forwarded unchanged, so the caller builds the whole
        // UpdateApiWorkplaceTagsRequest.
        workplaceService.updateWorkplaceTags(
            workplaceId,
            tagsData,
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun loadWorkplaceCamerasGroups(
        workplaceId: String,
    ) = try {
        workplaceService.workplaceCamerasGroups(
            workplaceId,
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun loadWorkplacePersons(
        workplaceId: String,
    ) = try {
        workplaceService.workplacePersons(
            workplaceId,
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun loadWorkplaceVehicles(
        workplaceId: String,
    ) = try {
        workplaceService.workplaceVehicles(
            workplaceId,
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun loadDiaryDayExports(
        workplaceId: String,
        selectedDay: LocalDate,
    ) = try {
        // The LocalDate becomes a string through formatIsoDate before the call, the same
        // conversion every diary-day method here uses, so all of them address a day by the same
        // kind of key.
        workplaceService.loadDiaryDayExports(
            workplaceId,
            selectedDay.formatIsoDate(),
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun createDiaryDayExport(
        workplaceId: String,
        selectedDay: LocalDate,
        postDayDiaryCreateExportBody: DiaryDayExportBody,
    ) = try {
        // The day in the path comes from selectedDay, while the body is supplied by the caller, so
        // nothing here checks that the two refer to the same day.
        workplaceService.createDiaryDayExport(
            workplaceId,
            selectedDay.formatIsoDate(),
            postDayDiaryCreateExportBody,
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun loadDiaryDay(
        workplaceId: String,
        selectedDay: LocalDate,
    ) = try {
        workplaceService.loadDiaryDay(
            workplaceId,
            selectedDay.formatIsoDate(),
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun loadDiaryMonthDays(
        workplaceId: String,
        year: Int,
        month: Int,
    ) = try {
        // year and month are sent as plain Ints with no range check, so an out-of-range month
        // reaches the server and returns whatever status it answers with.
        workplaceService.loadDiaryMonthDays(
            workplaceId,
            year,
            month,
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun loadDiaryMonthOptions(
        workplaceId: String,
    ) = try {
        workplaceService.loadDiaryMonthOptions(
            workplaceId,
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun createDiaryDay(
        workplaceId: String,
        content: String,
        selectedDay: LocalDate,
    ) = try {
        val date = selectedDay.formatIsoDate()
        workplaceService.createNewDiaryDay(
            workplaceId,
            ApiDiaryCreateNewDayBody(
                day = date,
                note = content,
            ),
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun editDiaryDay(
        workplaceId: String,
        content: String,
        selectedDay: LocalDate,
    ) = try {
        // Formatting once and using date both as the path argument and as the body's day field
        // keeps the day that addresses the entry identical to the day written into it.
        val date = selectedDay.formatIsoDate()
        workplaceService.editDiaryDay(
            workplaceId,
            date,
            DiaryEditDayBody(
                day = date,
                note = content,
            ),
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun loadLicensePlatePermits(
        workplaceId: String,
        from: ZonedDateTime,
        to: ZonedDateTime,
        licensePlate: String?,
        note: String,
    ) = try {
        // licensePlate may be null and is forwarded as is, while note is required; from is
        // formatted and passed before to.
        workplaceService.loadLicensePlatesPermits(
            workplaceId,
            from.formatIsoDateTime(),
            to.formatIsoDateTime(),
            licensePlate,
            note,
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun saveNewLicensePlatePermit(
        workplaceId: String,
        from: ZonedDateTime,
        to: ZonedDateTime,
        licensePlate: String,
        note: String,
    ) = try {
        // The body is built here from separate parameters, with both date-times formatted, so
        // callers never build NewLicensePlatePermitBody themselves.
        workplaceService.saveNewLicensePlatePermit(
            workplaceId,
            NewLicensePlatePermitBody(
                datetimeFrom = from.formatIsoDateTime(),
                datetimeTo = to.formatIsoDateTime(),
                licensePlate = licensePlate,
                note = note,
            )
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun deleteLicensePlatePermit(
        workplaceId: String,
        permitId: String,
    ) = try {
        // A delete answered with no content still maps to Success through the isNoContent check,
        // with null data.
        workplaceService.deleteLicensePlatesPermit(
            workplaceId,
            permitId
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun loadAlcoholTestSettings(
        workplaceId: String,
    ) = try {
        workplaceService.loadAlcoholTestSettings(
            workplaceId,
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun updateAlcoholTestSettings(
        workplaceId: String,
        roundRobinRecipientId: Int,
        routineAlcoholTestEnabled: Boolean,
    ) = try {
        // The body is built by position, so the two values must follow the constructor's parameter
        // order. The order cannot silently swap, because one value is an Int and the other a
        // Boolean.
        workplaceService.updateAlcoholTestSettings(
            workplaceId,
            ApiWorkplaceUpdateAlcoholTestSettingsBody(
                roundRobinRecipientId,
                routineAlcoholTestEnabled,
            )
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun loadGalriTixItems(
        workplaceId: String,
        searchString: String,
    ) = try {
        workplaceService.loadGalriTixItems(
            workplaceId,
            searchString,
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun loadMitaTix(
        workplaceId: String,
        from: ZonedDateTime,
        to: ZonedDateTime,
        phoneNumber: String?,
        includeExpired: Boolean,
        name: String,
    ) = try {
        // phoneNumber may be null and is forwarded unchanged; includeExpired and name follow the
        // two formatted date-times in exactly this order.
        workplaceService.loadMitaTix(
            workplaceId,
            from.formatIsoDateTime(),
            to.formatIsoDateTime(),
            phoneNumber,
            includeExpired,
            name,
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun saveNewPhonePermit(
        workplaceId: String,
        phoneNumber: String,
        note: String,
        from: ZonedDateTime,
        to: ZonedDateTime,
        username: String,
        tags: String,
    ) = try {
        // The body's field names differ from the parameter names: username becomes name and tags
        // becomes roleId. The signature's order (phone, note, from, to) also differs from the
        // body's, which is why named arguments keep the mapping explicit.
        workplaceService.saveNewPhonePermit(
            workplaceId,
            NewPhonePermitRequestBody(
                contactPhoneNumber = phoneNumber,
                datetimeFrom = from.formatIsoDateTime(),
                datetimeTo = to.formatIsoDateTime(),
                name = username,
                note = note,
                roleId = tags,
            ),
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun deletePhonePermit(
        workplaceId: String,
        permitId: String,
    ) = try {
        workplaceService.deletePhonePermit(
            workplaceId,
            permitId,
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun loadPhonePermitLogs(
        workplaceId: String,
        permitId: String,
        before: ZonedDateTime,
        from: ZonedDateTime,
        limit: Int?,
    ) = try {
        // before is passed ahead of from, the reverse of the from-then-to order used elsewhere in
        // this class, and limit may be null.
        workplaceService.loadPhonePermitLogs(
            workplaceId,
            permitId,
            before.formatIsoDateTime(),
            from.formatIsoDateTime(),
            limit,
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun openPhonePermitBox(
        workplaceId: String,
        permitId: String,
    ) = try {
        // An action call like this still returns Success with possibly null data when the server
        // answers with no content.
        workplaceService.openPhonePermitBox(
            workplaceId,
            permitId,
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun sendSmsForPhonePermit(
        workplaceId: String,
        permitId: String,
    ) = try {
        // Mapped like the other permit actions, so a server error here yields Failure2, while a
        // thrown exception yields Failure.
        workplaceService.sendSmsForPhonePermit(workplaceId, permitId)
            .handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    /**
     * Tests status predicates in a fixed order, and the first matching branch wins. Success
     * results carry body() and no message. Every other branch carries a message from
     * ErrorMapper.toMessage and no data.
     */
    private fun <T> Response<T>.handleResponse(): NetworkResult<T> {
        return when {
            // body() is read even for isNoContent, where Retrofit yields null, so callers must
            // accept Success with null data.
            isOk || isCreated || isNoContent -> {
                NetworkResult(
                    dataState = ResourceStatus.Success,
                    data = body()
                )
            }
            // Unauthorized and forbidden are excluded so they reach their own branches; without
            // these exclusions this branch would match them first and the logout below would never
            // run.
            isClientError && !isUnauthorized && !isForbidden -> {
                NetworkResult(
                    dataState = ResourceStatus.Error,
                    message = ErrorMapper.toMessage(this)
                )
            }
            // The logout runs before the result is built, and the result uses Loading rather than
            // an error status, so a caller that checks only for Error or Failure will not treat
            // this as a failure.
            isUnauthorized -> {
                // The session is no longer valid, so the user gets logged out
                logoutManager.logout(true)
                NetworkResult(
                    dataState = ResourceStatus.Loading,
                    message = ErrorMapper.toMessage(this)
                )
            }
            // Failure2 keeps server errors apart from the exception-based Failure returned by the
            // catch blocks.
            isServerError -> {
                NetworkResult(
                    dataState = ResourceStatus.Failure2,
                    message = ErrorMapper.toMessage(this)
                )
            }
            // Only forbidden responses get here, because the client-error branch excludes them and
            // the unauthorized branch comes first.
            isForbidden -> {
                NetworkResult(
                    dataState = ResourceStatus.Forbidden,
                    message = ErrorMapper.toMessage(this)
                )
            }
            else -> {
                // Any response that matches none of the predicates ends here, so this NoConnection
                // comes from a response that was actually received. Transport errors are thrown by
                // Retrofit instead and end in the Failure catch blocks.
                NetworkResult(
                    dataState = ResourceStatus.NoConnection,
                    message = ErrorMapper.toMessage(this)
                )
            }
        }
    }
}
