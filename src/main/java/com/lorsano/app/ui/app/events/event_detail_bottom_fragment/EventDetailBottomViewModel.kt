/*
 * Drives an event detail bottom sheet: it loads one event, runs actions on it (hiding it,
 * subscribing, commenting, approving absences, movements and person roles) and collects the ids of
 * the events that follow it. Each action starts a coroutine in viewModelScope on dispatchers.io
 * and keeps its outcome in a local result that begins as Loading. A completion handler then posts
 * that result to the inherited resultLiveData, whether the coroutine succeeded, failed or was
 * cancelled. The eventId property is the shared state, so loadEventDetail should run before the
 * eventId-based actions, or they send an empty id.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

import androidx.lifecycle.viewModelScope
import app.events.api.ApiEvent
import app.events.api.EventActionResponse
import app.events.api.EventFilterItem
import app.events.api.EventsPage
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.events.EventsApiManager
import com.lorsano.app.managers.persons.PersonsApiManager
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.utils.SingleLiveEvent
import app.events.detail.EventDetail
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loading.setLoading
import logging.logError
import app.network.ServerApi
import profile.api.ApprovePlannedAbsenceResponse
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore

class EventDetailBottomViewModel(
    override val dispatchers: AppCoroutineDispatchers,
    val eventsApiManager: EventsApiManager,
    val server: ServerApi,
    val secureDataSource: GartaTixStore,
    val personsApiManager: PersonsApiManager,
) : BaseDateSelectViewModel() {
    /**
     * Set only by loadEventDetail. While it is blank, the reload steps in the approval and
     * movement methods are skipped.
     */
    var eventId: String = ""
    val eventDetailLiveData = SingleLiveEvent<EventDetail>()
    val deletedEventLiveData = SingleLiveEvent<Pair<String, String>>()
    val navigateBackLiveData = SingleLiveEvent<Unit>()

    var lastLoadTime: Long = 0L
    var isFiltered: Boolean = false
    var searchQuery: String? = null
    var currentPage = 0
    var totalPages = 0
    /**
     * Passed as personId to the item movement calls and may still be null at that point.
     */
    var currentPersonId: String? = null

    /**
     * Filled by loadNextEventsIds in arrival order without duplicates, and never cleared in this
     * class.
     */
    var nextEventIds = mutableListOf<String>()
    val commentLoadingLiveData = SingleLiveEvent<Boolean>()
    /**
     * Emits the refreshed event's id with ADDED or DELETED after a comment call succeeds.
     */
    val commentToggleLiveData =
        SingleLiveEvent<Pair<String, EventCommentToggleState>>()

    /**
     * onSuccess is invoked on the io dispatcher, and only when the server reports Success, even if
     * data is null.
     */
    fun approvePlannedAbsence(
        absenceId: String,
        approved: Boolean,
        approveNote: String,
        onSuccess: () -> Unit,
    ) {
        // Starting as Loading means a cancellation before the call returns posts Loading rather
        // than a stale value.
        var result = NetworkResult<ApprovePlannedAbsenceResponse>(ResourceStatus.Loading)
        resultLiveData.setLoading()
        val asyncResult = viewModelScope.async(dispatchers.io) {
            result = eventsApiManager.approvePlannedAbsence(
                plannedAbsenceId = absenceId,
                combineReason = approveNote,
                action = approved
            )
            if (result.dataState == ResourceStatus.Success) {
                if (result.data != null && eventId.isNotBlank()) {
                    // loadEventDetail starts its own coroutine and posts its own result, so
                    // resultLiveData receives two values for one approval.
                    loadEventDetail(eventId)
                }
                onSuccess.invoke()
            }
        }
        // Called on success and on failure: logs the cause, if any, and publishes the last result
        asyncResult.invokeOnCompletion {
            it.logError()
            resultLiveData.postValue(result)
        }
    }

    fun loadEventDetail(eventId: String) {
        // Stored before the request, so later actions target this id even if loading fails.
        this@EventDetailBottomViewModel.eventId = eventId
        var result = NetworkResult<ApiEvent>(ResourceStatus.Loading)
        resultLiveData.setLoading()
        val asyncResult = viewModelScope.async(dispatchers.io) {
            result = eventsApiManager.loadEventDetail(eventId)
            if (result.dataState == ResourceStatus.Success) {
                // If toEventModel returns null, nothing reaches eventDetailLiveData, though the
                // Success result is still posted.
                result.data?.toEventModel(server)?.let { model ->
                    eventDetailLiveData.postValue(model)
                }
            }
        }
        asyncResult.invokeOnCompletion {
            it.logError()
            resultLiveData.postValue(result)
        }
    }

    /**
     * Hides the current event and, on Success, emits its id together with the server message, or
     * an empty string when there is none.
     */
    fun deleteEvent() {
        var result = NetworkResult<EventActionResponse>(ResourceStatus.Loading)
        // Unlike the loading methods, resultLiveData is not switched to loading first.
        val asyncResult = viewModelScope.launch(dispatchers.io) {
            result = eventsApiManager.hideEvent(eventId)
            if (result.dataState == ResourceStatus.Success) {
                deletedEventLiveData.postValue(Pair(eventId, result.data?.message.orEmpty()))
            }
        }
        asyncResult.invokeOnCompletion {
            it.logError()
            resultLiveData.postValue(result)
        }
    }

    fun subscribeEventType() {
        var result = NetworkResult<EventActionResponse>(ResourceStatus.Loading)
        val asyncResult = viewModelScope.launch(dispatchers.io) {
            result = eventsApiManager.subscribe(eventId = eventId)
            if (result.dataState == ResourceStatus.Success) {
                result.data?.event?.toEventModel(server)?.also {
                    eventDetailLiveData.postValue(it)
                }
            }
        }
        asyncResult.invokeOnCompletion {
            it.logError()
            resultLiveData.postValue(result)
        }
    }

    fun unsubscribeEventType() {
        var result = NetworkResult<EventActionResponse>(ResourceStatus.Loading)
        val asyncResult = viewModelScope.launch(dispatchers.io) {
            result = eventsApiManager.unsubscribe(eventId)
            if (result.dataState == ResourceStatus.Success) {
                result.data?.event?.toEventModel(server)?.also {
                    eventDetailLiveData.postValue(it)
                }
            }
        }
        asyncResult.invokeOnCompletion {
            it.logError()
            resultLiveData.postValue(result)
        }
    }

    /**
     * On Success the toggle state is posted before the refreshed detail; deleteEventComment posts
     * them in the opposite order.
     */
    fun addEventComment(text: String, commentFlag: Boolean) {
        var result = NetworkResult<EventActionResponse>(ResourceStatus.Loading)
        val asyncResult = viewModelScope.launch(dispatchers.io) {
            result = eventsApiManager.comment(eventId, text, commentFlag)
            if (result.dataState == ResourceStatus.Success) {
                result.data?.event?.toEventModel(server)?.let {
                    commentToggleLiveData.postValue(
                        Pair(it.id, EventCommentToggleState.ADDED)
                    )
                    eventDetailLiveData.postValue(it)
                }
            }
        }
        asyncResult.invokeOnCompletion {
            it.logError()
            resultLiveData.postValue(result)
        }
    }

    fun deleteEventComment() {
        var result = NetworkResult<EventActionResponse>(ResourceStatus.Loading)
        val asyncResult = viewModelScope.launch(dispatchers.io) {
            result = eventsApiManager.deleteComment(eventId)
            if (result.dataState == ResourceStatus.Success) {
                result.data?.event?.toEventModel(server)?.also {
                    eventDetailLiveData.postValue(it)
                    commentToggleLiveData.postValue(
                        Pair(it.id, EventCommentToggleState.DELETED)
                    )
                }
            }
        }
        asyncResult.invokeOnCompletion {
            it.logError()
            resultLiveData.postValue(result)
        }
    }

    /**
     * The eventId parameter shadows the property, so both the request cursor and the "only the
     * current event" check use the caller's id.
     */
    fun loadNextEventsIds(
        isFiltered: Boolean,
        eventId: String,
        type: EventFilterItem?,
        startDate: String,
        endDate: String,
        isPersonal: Boolean,
    ) {
        var result = NetworkResult<EventsPage>(ResourceStatus.Loading)
        val asyncResult = viewModelScope.launch(dispatchers.io) {
            // The list's filters, with the current event as the page cursor.
            result = eventsApiManager.loadEvents(
                onlyTop = isFiltered,
                nextEventId = eventId,
                type = type?.id,
                start = startDate,
                end = endDate,
                onlyData = true,
                onlyWithoutWorkplace = isPersonal
            )
            if (result.dataState == ResourceStatus.Success) {
                // Events with no data yield an empty list rather than failing.
                val ids = result.data?.events.orEmpty().map { it.eventId }
                // Only the current event (or none) came back: signal navigateBackLiveData on the main thread
                when (ids.isEmpty() || (ids.size == 1 && ids[0] == eventId)) {
                    true -> withContext(dispatchers.main) {
                        // setValue must run on the main thread, hence the withContext; null serves
                        // as the Unit signal.
                        navigateBackLiveData.value = null
                    }

                    // Each id is checked with contains before it is added, so ids already
                    // collected keep their earlier position.
                    false -> ids.forEach {
                        if (!nextEventIds.contains(it)) {
                            nextEventIds.add(it)
                        }
                    }
                }
            }
        }
        asyncResult.invokeOnCompletion {
            it.logError()
            resultLiveData.postValue(result)
        }
    }

    /**
     * A confirmed value of false declines the movement and true confirms it.
     */
    fun sendMovementConfirmation(movementId: String, confirmed: Boolean) {
        var result = NetworkResult<Unit>(ResourceStatus.Loading)
        val asyncResult = viewModelScope.launch(dispatchers.io) {
            result = if (!confirmed) {
                eventsApiManager.declineItemMovement(
                    movementId = movementId,
                    personId = currentPersonId
                )
            } else {
                eventsApiManager.confirmItemMovement(
                    movementId = movementId,
                    personId = currentPersonId
                )
            }
            // The detail is reloaded whatever status the confirmation returned, provided an event
            // is loaded.
            if (eventId.isNotBlank()) {
                loadEventDetail(eventId)
            }
        }
        asyncResult.invokeOnCompletion {
            it.logError()
            resultLiveData.postValue(result)
        }
    }

    /**
     * The role id is passed under the personId parameter name of both calls.
     */
    fun sendPersonRoleApproval(personRoleId: String, confirmed: Boolean) {
        var result = NetworkResult<Unit>(ResourceStatus.Loading)
        val asyncResult = viewModelScope.launch(dispatchers.io) {
            result = if (!confirmed) {
                // A confirmed value of false declines the role; otherwise it is approved.
                personsApiManager.declinePersonRole(personId = personRoleId)
            } else {
                personsApiManager.approvePersonRole(personId = personRoleId)
            }
            // The reload happens even after a failed approval, so the sheet shows the server's
            // current state.
            if (eventId.isNotBlank()) {
                loadEventDetail(eventId)
            }
        }
        asyncResult.invokeOnCompletion {
            it.logError()
            resultLiveData.postValue(result)
        }
    }

    /**
     * Asks the server to set the movement's return date for currentPersonId, then refreshes the
     * loaded event.
     */
    fun setMovementReturnDate(movementId: String) {
        var result = NetworkResult<Unit>(ResourceStatus.Loading)
        val asyncResult = viewModelScope.launch(dispatchers.io) {
            result = eventsApiManager.setItemMovementReturnDate(
                movementId = movementId,
                personId = currentPersonId
            )
            // Reloading publishes a second result after this one, so observers of resultLiveData
            // see both.
            if (eventId.isNotBlank()) {
                loadEventDetail(eventId)
            }
        }
        asyncResult.invokeOnCompletion {
            it.logError()
            resultLiveData.postValue(result)
        }
    }
}
