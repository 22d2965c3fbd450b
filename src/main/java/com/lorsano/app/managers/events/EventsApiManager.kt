package com.lorsano.app.managers.events

import androidx.activity.j_2
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.services.attendance.AttendanceService
import com.lorsano.app.services.events.EventsService
import errors.ErrorMapper
import app.events.api.CommentRequest
import app.events.api.ItemMovementRequest
import app.events.api.SetTopRequest
import app.events.api.UnsetAllTopRequest
import profile.api.ApiApprovePlannedAbsenceBody
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import retrofit2.Response

class EventsApiManager(
    private val eventsService: EventsService,
    private val attendanceService: AttendanceService,
    private val logoutManager: LogoutManager
) {

    suspend fun loadEventsTypes(query: String, showOnlyRealized: Boolean) =
        try {
            // Every public call follows the same pattern: any Exception thrown by the service or
            // by handleResponse becomes a Failure result carrying the exception. Because of this,
            // callers never see an exception from these methods. Coroutine cancellation is an
            // Exception too, so it is also caught here rather than propagated.
            eventsService.loadEventTypes(query, showOnlyRealized).handleResponse()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun loadEvents(
        query: String = "",
        showEventSaved: Boolean = false,
        orderByEventDateAsc: Boolean = false,
        selectedCompanyId: String? = null,
        selectedBranchId: String = "",
        selectedEventBoardCategoryId: String? = "",
        selectedEventSeverity: String = "",
        showEventRealized: Boolean = false,
        showOnlyHiddenEvents: Boolean = false
    ) =
        try {
            // Arguments are passed by position, so their order must match EventsService.loadEvents
            // exactly. Several are Strings, so a swap would still compile.
            eventsService.loadEvents(
                query, showEventSaved, orderByEventDateAsc, selectedCompanyId,
                selectedBranchId, selectedEventBoardCategoryId, selectedEventSeverity, showEventRealized, showOnlyHiddenEvents
            ).handleResponse()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun loadEventDetail(eventId: String) =
        try {
            eventsService.loadEventDetail(eventId).handleResponse()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun comment(eventId: String, text: String, showOnBoard: Boolean) =
        try {
            eventsService.comment(eventId, CommentRequest(text, showOnBoard)).handleResponse()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun deleteComment(commentId: String) =
        try {
            eventsService.deleteComment(commentId).handleResponse()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun unsubscribe(eventId: String) =
        try {
            eventsService.unsubscribe(eventId).handleResponse()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun subscribe(eventId: String) =
        try {
            eventsService.subscribe(eventId).handleResponse()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun hideEvent(eventId: String) =
        try {
            eventsService.hideEvent(eventId).handleResponse()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun setEventAsTop(eventId: String, categoryIds: List<String>?) =
        try {
            eventsService.setEventAsTop(
                eventId, if (categoryIds?.isNotEmpty() == true) SetTopRequest(categoryIds) else SetTopRequest()
            ).handleResponse()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun unsetEventAsTop(eventId: String, categoryIds: List<String>?) =
        try {
            eventsService.unsetEventAsTop(
                eventId, if (categoryIds?.isNotEmpty() == true) SetTopRequest(categoryIds) else SetTopRequest()
            ).handleResponse()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun unsetAllTopEvents(eventId: String) =
        try {
            // The request body is always a fresh UnsetAllTopRequest(); only eventId varies.
            eventsService.unsetAllTopEvents(eventId, UnsetAllTopRequest()).handleResponse()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun confirmItemMovement(eventId: String, workplaceId: String) =
        try {
            eventsService.confirmItemMovement(eventId, ItemMovementRequest(workplaceId)).handleResponse()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun declineItemMovement(eventId: String, workplaceId: String) =
        try {
            eventsService.declineItemMovement(eventId, ItemMovementRequest(workplaceId)).handleResponse()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun setItemMovementReturnDate(eventId: String, returnDate: String) =
        try {
            // ItemMovementRequest is built from returnDate here, but from workplaceId in confirm
            // and decline. The same constructor position therefore carries either value.
            eventsService.setItemMovementReturnDate(eventId, ItemMovementRequest(returnDate)).handleResponse()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun loadTopEvents(
        orderByEventDateAsc: Boolean = false,
        showOnlyRealized: Boolean = false,
        query: String? = null,
        categoryIds: String = "",
        companyIds: String = "",
        eventTypeIds: String = "",
        pending: Boolean = false
    ) =
        try {
            // Arguments are passed by position; categoryIds, companyIds and eventTypeIds are all
            // Strings, so a swap would still compile.
            eventsService.loadTopEvents(
                orderByEventDateAsc, showOnlyRealized, query,
                categoryIds, companyIds, eventTypeIds, pending
            ).handleResponse()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun loadBookmarks() =
        try {
            eventsService.loadBookmarks().handleResponse()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun approvePlannedAbsence(eventId: String, approvedNote: String, approved: Boolean) =
        try {
            // This call goes to attendanceService, not eventsService: the event id is sent as the
            // planned-absence id.
            attendanceService.approvePlannedAbsence(
                id = eventId,
                body = ApiApprovePlannedAbsenceBody(approved, approvedNote)
            ).handleResponse()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    /**
     * Maps a Retrofit response to a NetworkResult. The branches are checked top to bottom and the
     * first match wins, so reordering the j_2 checks can change which status a response gets. Any
     * response that matches none of them becomes NoConnection.
     */
    private fun <T> Response<T>.handleResponse(): NetworkResult<T> =
        when {
            j_2.i0(this) -> {
                // body() may be null even on this branch; callers get that null as data.
                NetworkResult(ResourceStatus.Success, data = this.body())
            }

            j_2.c0(this) -> {
                NetworkResult(ResourceStatus.Error, message = ErrorMapper.toMessage(this))
            }

            j_2.g0(this) -> {
                NetworkResult(ResourceStatus.Failure2, message = ErrorMapper.toMessage(this))
            }

            // This is the only branch with a side effect: it calls logoutManager.logout(true)
            // before returning, so every request made through this manager can trigger it. The
            // caller then receives Loading2 with no data and no message.
            j_2.o0(this) -> {
                logoutManager.logout(true)
                NetworkResult(ResourceStatus.Loading2)
            }

            j_2.d0(this) -> {
                NetworkResult(ResourceStatus.Failure)
            }

            else -> {
                NetworkResult(ResourceStatus.NoConnection)
            }
        }

}
