package com.lorsano.app.ui.app.events

import app.events.api.EventFilterItem
import app.events.api.EventsPage
import kotlin.jvm.internal.Ref
import app.common.resource.DateUtils
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus

private suspend fun WorkplaceEventsViewModel.loadNextPageAsyncResult(
    loadNextPageResult: Ref.ObjectRef<NetworkResult<EventsPage?>>,
    it: EventFilterItem?,
    onlyTop: Boolean
) {
    val finishedDateFrom = DateUtils.formatIsoDateTime(dateFrom)
    val finishedDateTo = DateUtils.formatIsoDateTime(dateTo)
    // Unlike the first page, the type filter may be passed as null rather than an empty string,
    // and selectedEventId is sent as the page cursor.
    loadNextPageResult.element = eventsApiManager.loadEvents(
        workplaceId,
        onlyTop,
        false,
        selectedEventId,
        it?.value,
        finishedDateFrom,
        finishedDateTo,
        true,
        isGroupingDisabled
    )
    if (loadNextPageResult.element?.dataState == ResourceStatus.Success) {
        // Stores the next cursor; an empty string marks the last page.
        selectedEventId = loadNextPageResult.element?.data?.nextPageToken ?: ""
        val dataToProcessing =
            loadNextPageResult.element?.data?.events?.toMutableList() ?: mutableListOf()
        val eventsWithCountItems = groupEventsWithChildren(
            dataToProcessing.map {
                it.toEventSummary(server)
            }
        )
        // Appends to the existing ids; if selectedEventIds holds null, it stays null and nothing
        // is added.
        val currentEvents = selectedEventIds.value?.toMutableList().apply {
            this?.addAll(mapEventsToIds(dataToProcessing))
        }
        selectedEventIds.value = currentEvents
        loadingState.value = !loadNextPageResult.element?.data?.nextPageToken.isNullOrBlank()
        // Only the new page's grouped items are emitted, so observers must append them.
        topEventsLiveData.value = eventsWithCountItems
    }
}
