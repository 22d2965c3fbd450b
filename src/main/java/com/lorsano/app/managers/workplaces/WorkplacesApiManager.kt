package com.lorsano.app.managers.workplaces

import androidx.activity.isClientError
import androidx.activity.isCreated
import androidx.activity.isForbidden
import androidx.activity.isNoContent
import androidx.activity.isOk
import androidx.activity.isServerError
import androidx.activity.isUnauthorized
import app.api.dto.AlcoholTestSettingsBody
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
 * Wraps WorkplacesService so that every call returns a NetworkResult and never throws. A 401 reply
 * also starts a logout through logoutManager.
 */
internal class WorkplacesApiManager(
    private val workplaceService: WorkplacesService,
    private val logoutManager: LogoutManager
) {

    /**
     * The role filter defaults to "10" and is nullable, so a caller can pass null to send the
     * request without that default. Empty search and module strings are passed through as they
     * are.
     */
    suspend fun loadWorkplaces(
        search: String = "",
        role: String? = "10",
        visibleModule: String = "",
    ) = try {
        workplaceService.loadWorkplaces(
            searchTermQuery = search,
            visibleModuleQuery = visibleModule,
            roleQuery = role,
        ).handleResponse()
    } catch (e: Exception) {
        // Any exception thrown by the call, such as a network or parsing failure, becomes a
        // Failure that carries the exception. HTTP error replies go through handleResponse
        // instead.
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    suspend fun loadWorkplace(
        workplaceId: String,
    ) = try {
        workplaceService.workplace(
            workplaceId = workplaceId,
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
            workplaceId = workplaceId,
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
        workplaceService.updateWorkplaceTags(
            workplaceId = workplaceId,
            workplaceRequest = tagsData,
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
            workplaceId = workplaceId,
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
            workplaceId = workplaceId,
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
            workplaceId = workplaceId,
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
        workplaceService.loadDiaryDayExports(
            workplaceId = workplaceId,
            date = selectedDay.formatIsoDate(),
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
        workplaceService.createDiaryDayExport(
            workplaceId = workplaceId,
            date = selectedDay.formatIsoDate(),
            createDiaryDayExport = postDayDiaryCreateExportBody,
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
            workplaceId = workplaceId,
            date = selectedDay.formatIsoDate(),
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
        workplaceService.loadDiaryMonthDays(
            workplaceId = workplaceId,
            year = year,
            month = month,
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
            workplaceId = workplaceId,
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
        // The same ISO date string is used for the request body, so the body date always matches
        // the day that was selected.
        val date = selectedDay.formatIsoDate()
        workplaceService.createNewDiaryDay(
            workplaceId = workplaceId,
            newDiaryDay = ApiDiaryCreateNewDayBody(
                date = date,
                content = content,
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
        // This date string is used for both the path and the body, so the edited day and the date
        // in the payload cannot differ.
        val date = selectedDay.formatIsoDate()
        workplaceService.editDiaryDay(
            workplaceId = workplaceId,
            date = date,
            editDiaryDay = DiaryEditDayBody(
                date = date,
                content = content,
            ),
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    /**
     * Both ends of the range are sent as ISO date-time strings that keep their zone. An empty
     * plate or note is sent as it is, not left out.
     */
    suspend fun loadLicensePlatePermits(
        workplaceId: String,
        from: ZonedDateTime,
        to: ZonedDateTime,
        licensePlate: String,
        note: String,
    ) = try {
        workplaceService.loadLicensePlatesPermits(
            workplaceId = workplaceId,
            from = from.formatIsoDateTime(),
            to = to.formatIsoDateTime(),
            licencePlate = licensePlate,
            note = note,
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
        // The same ISO date-time formatting as the permit query is used here, so saved ranges and
        // queried ranges are in one format.
        workplaceService.saveNewLicensePlatePermit(
            workplaceId = workplaceId,
            permitInfo = NewLicensePlatePermitBody(
                from = from.formatIsoDateTime(),
                to = to.formatIsoDateTime(),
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
        workplaceService.deleteLicensePlatesPermit(
            workplaceId = workplaceId,
            id = permitId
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
            workplaceId = workplaceId,
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    /**
     * Both settings are always sent together in one body, so updating one means passing the
     * current value of the other.
     */
    suspend fun updateAlcoholTestSettings(
        workplaceId: String,
        roundRobinRecipientId: Int,
        routineAlcoholTestEnabled: Boolean,
    ) = try {
        workplaceService.updateAlcoholTestSettings(
            workplaceId = workplaceId,
            body = AlcoholTestSettingsBody(
                roundRobinRecipientId = roundRobinRecipientId,
                routineAlcoholTestEnabled = routineAlcoholTestEnabled,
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
            workplaceId = workplaceId,
            searchString = searchString,
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    /**
     * The includeExpired flag and the search strings are always sent, even when they are empty or
     * false.
     */
    suspend fun loadMitaTix(
        workplaceId: String,
        from: ZonedDateTime,
        to: ZonedDateTime,
        phoneNumber: String,
        includeExpired: Boolean,
        name: String,
    ) = try {
        workplaceService.loadMitaTix(
            workplaceId = workplaceId,
            from = from.formatIsoDateTime(),
            to = to.formatIsoDateTime(),
            phoneNumberQuery = phoneNumber,
            includeExpiredQuery = includeExpired,
            nameQuery = name,
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    /**
     * The tags are passed on as a single string, unchanged, inside the request body.
     */
    suspend fun saveNewPhonePermit(
        workplaceId: String,
        phoneNumber: String,
        note: String,
        from: ZonedDateTime,
        to: ZonedDateTime,
        username: String,
        tags: String,
    ) = try {
        workplaceService.saveNewPhonePermit(
            workplaceId = workplaceId,
            body = NewPhonePermitRequestBody(
                phoneNumber = phoneNumber,
                from = from.formatIsoDateTime(),
                to = to.formatIsoDateTime(),
                username = username,
                note = note,
                tags = tags,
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
            workplaceId = workplaceId,
            id = permitId,
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    /**
     * The before and from bounds are always sent, but limit is nullable, so a caller can pass null
     * to leave the page size to the service.
     */
    suspend fun loadPhonePermitLogs(
        workplaceId: String,
        permitId: String,
        before: ZonedDateTime,
        from: ZonedDateTime,
        limit: Int?,
    ) = try {
        workplaceService.loadPhonePermitLogs(
            workplaceId = workplaceId,
            id = permitId,
            before = before.formatIsoDateTime(),
            from = from.formatIsoDateTime(),
            limit = limit,
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    /**
     * Any HTTP error reply is mapped by handleResponse, and the caller reads the outcome only from
     * the returned status.
     */
    suspend fun openPhonePermitBox(
        workplaceId: String,
        permitId: String,
    ) = try {
        workplaceService.openPhonePermitBox(
            workplaceId = workplaceId,
            permitId = permitId,
        ).handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    /**
     * This is written as a chained call, but it still goes through the same response mapping and
     * exception wrapping as the other methods.
     */
    suspend fun sendSmsForPhonePermit(
        workplaceId: String,
        permitId: String,
    ) = try {
        workplaceService.sendSmsForPhonePermit(workplaceId = workplaceId, permitId = permitId)
            .handleResponse()
    } catch (e: Exception) {
        NetworkResult(
            dataState = ResourceStatus.Failure,
            error = e,
        )
    }

    /**
     * Maps every Retrofit response onto a NetworkResult status, so callers branch on
     * ResourceStatus instead of HTTP codes.
     */
    private fun <T> Response<T>.handleResponse(): NetworkResult<T> {
        // Branches are checked top to bottom and the first match wins, so reordering them changes
        // which status a response gets.
        return when {
            // A 204 No Content reply is still a Success, and body() is then null, so callers must
            // accept a Success with no value.
            isOk || isCreated || isNoContent -> {
                NetworkResult(
                    dataState = ResourceStatus.Success,
                    value = body()
                )
            }
            isClientError -> {
                NetworkResult(
                    dataState = ResourceStatus.Error,
                    message = ErrorMapper.toMessage(this)
                )
            }
            isUnauthorized -> {
                // The session is no longer valid, so the user gets logged out
                logoutManager.logout(unauthorized = true)
                // The result is Loading rather than an error status, and logout has already been
                // started above, so callers do not show an error here.
                NetworkResult(
                    dataState = ResourceStatus.Loading,
                    message = ErrorMapper.toMessage(this)
                )
            }
            isServerError -> {
                NetworkResult(
                    dataState = ResourceStatus.ServerError,
                    message = ErrorMapper.toMessage(this)
                )
            }
            isForbidden -> {
                NetworkResult(
                    dataState = ResourceStatus.Forbidden,
                    message = ErrorMapper.toMessage(this)
                )
            }
            else -> {
                // Any status not matched above ends up as NoConnection, with the mapped error
                // message attached.
                NetworkResult(
                    dataState = ResourceStatus.NoConnection,
                    message = ErrorMapper.toMessage(this)
                )
            }
        }
    }
}
