/*
 * Turns event, bookmark, item movement and planned absence requests into NetworkResult values for
 * callers. Each public suspend method calls one function on EventsService or AttendanceService,
 * building a request body where one is needed. It then passes the returned Retrofit Response to
 * the private handleResponse extension. Any Exception thrown while calling or mapping is caught
 * and returned as a Failure result carrying that exception, so callers receive a result instead of
 * a thrown error. The only shared state is the injected LogoutManager, which handleResponse uses
 * in a single branch.
 */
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

    suspend fun loadEventsTypes(workplaceId: String, onlyWithoutWorkplace: Boolean) =
        try {
            eventsService.loadEventTypes(workplaceId, onlyWithoutWorkplace).handleResponse()
        } catch (e: Exception) {
            // This Failure carries the caught exception in error and no message, unlike the Error
            // and Failure2 results built in handleResponse, which carry a mapped message instead.
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    /**
     * The defaults leave workplaceId and the type, start and end filters as empty strings rather
     * than null, while nextEventId defaults to null. All nine values are forwarded by position in
     * this same order.
     */
    suspend fun loadEvents(
        workplaceId: String = "",
        onlyTop: Boolean = false,
        onlyCounts: Boolean = false,
        nextEventId: String? = null,
        type: String? = "",
        start: String? = "",
        end: String? = "",
        onlyData: Boolean = false,
        onlyWithoutWorkplace: Boolean = false
    ) =
        try {
            eventsService.loadEvents(
                workplaceId, onlyTop, onlyCounts, nextEventId,
                type, start, end, onlyData, onlyWithoutWorkplace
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

    /**
     * A null or empty categoryIds list is sent as a no-argument SetTopRequest. For example,
     * listOf("a") sends SetTopRequest(listOf("a")), while both emptyList() and null send
     * SetTopRequest().
     */
    suspend fun setEventAsTop(eventId: String, categoryIds: List<String>?) =
        try {
            eventsService.setEventAsTop(
                eventId, if (categoryIds?.isNotEmpty() == true) SetTopRequest(categoryIds) else SetTopRequest()
            ).handleResponse()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    /**
     * Builds the same body as setEventAsTop, so null and empty category lists are treated alike
     * here too, even though the request type is reused for unsetting.
     */
    suspend fun unsetEventAsTop(eventId: String, categoryIds: List<String>?) =
        try {
            eventsService.unsetEventAsTop(
                eventId, if (categoryIds?.isNotEmpty() == true) SetTopRequest(categoryIds) else SetTopRequest()
            ).handleResponse()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    /**
     * Sends a default UnsetAllTopRequest body, so the event id is the only value that varies
     * between calls.
     */
    suspend fun unsetAllTopEvents(eventId: String) =
        try {
            eventsService.unsetAllTopEvents(eventId, UnsetAllTopRequest()).handleResponse()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    /**
     * personId may be null and is passed unchanged inside ItemMovementRequest. The same body shape
     * is also sent by declineItemMovement and setItemMovementReturnDate.
     */
    suspend fun confirmItemMovement(movementId: String, personId: String?) =
        try {
            eventsService.confirmItemMovement(movementId, ItemMovementRequest(personId)).handleResponse()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun declineItemMovement(movementId: String, personId: String?) =
        try {
            eventsService.declineItemMovement(movementId, ItemMovementRequest(personId)).handleResponse()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun setItemMovementReturnDate(movementId: String, personId: String?) =
        try {
            eventsService.setItemMovementReturnDate(movementId, ItemMovementRequest(personId)).handleResponse()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    suspend fun loadTopEvents(
        onlyTop: Boolean = false,
        onlyCounts: Boolean = false,
        nextEventId: String? = null,
        type: String? = "",
        start: String? = "",
        end: String? = "",
        onlyData: Boolean = false
    ) =
        try {
            // Arguments are passed by position; nextEventId, type, start and end are all
            // Strings, so a swap would still compile.
            eventsService.loadTopEvents(
                onlyTop, onlyCounts, nextEventId,
                type, start, end, onlyData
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

    /**
     * Goes through AttendanceService instead of EventsService. The body takes action first and
     * combineReason second, the reverse of this method's parameter order.
     */
    suspend fun approvePlannedAbsence(plannedAbsenceId: String, combineReason: String, action: Boolean) =
        try {
            attendanceService.approvePlannedAbsence(
                plannedAbsenceId,
                ApiApprovePlannedAbsenceBody(action, combineReason)
            ).handleResponse()
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }

    /**
     * Maps a Response to a NetworkResult by testing the j_2 predicates in order and returning on
     * the first one that matches. The branch order therefore decides the status whenever more than
     * one predicate would hold, and a response matching none of them becomes NoConnection.
     */
    private fun <T> Response<T>.handleResponse(): NetworkResult<T> =
        when {
            j_2.i0(this) -> {
                // Only this branch reads body(), so data is set only for Success results.
                // Retrofit's body() can still be null here.
                NetworkResult(ResourceStatus.Success, data = this.body())
            }

            j_2.c0(this) -> {
                // Error and Failure2 both take their message from ErrorMapper.toMessage and differ
                // only in the status they report.
                NetworkResult(ResourceStatus.Error, message = ErrorMapper.toMessage(this))
            }

            j_2.g0(this) -> {
                NetworkResult(ResourceStatus.Failure2, message = ErrorMapper.toMessage(this))
            }

            j_2.o0(this) -> {
                // Logs the user out, passing true, before returning a Loading2 result with no data
                // or message.
                logoutManager.logout(true)
                NetworkResult(ResourceStatus.Loading2)
            }

            j_2.d0(this) -> {
                // Unlike the catch blocks, this Failure carries neither an error nor a message.
                NetworkResult(ResourceStatus.Failure)
            }

            else -> {
                NetworkResult(ResourceStatus.NoConnection)
            }
        }

}
