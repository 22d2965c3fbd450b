package com.lorsano.app.ui.app.events

import app.events.api.EventFilterItem
import app.events.api.EventsPage
import app.events.EventListItem
import app.events.EventsTurnOffFilterItem
import java.util.UUID
import app.common.resource.DateUtils
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus

private suspend fun WorkplaceEventsViewModel.loadInitEventsDataResultsAsync(
    it: EventFilterItem?,
    onlyTop: Boolean
) {
    val initEventsResult: NetworkResult<EventsPage?>
    // Starts empty so a failed request leaves no page token.
    var nextPageToken: String? = ""

    val typeFilter = it?.value ?: ""
    val finishedDateFrom = DateUtils.formatIsoDateTime(dateFrom)
    val finishedDateTo = DateUtils.formatIsoDateTime(dateTo)
    initEventsResult = eventsApiManager.loadEvents(
        workplaceId,
        onlyTop,
        false,
        null,
        typeFilter,
        finishedDateFrom,
        finishedDateTo,
        true,
        isGroupingDisabled
    )
    if (initEventsResult.dataState == ResourceStatus.Success) {
        nextPageToken = initEventsResult.data?.nextPageToken ?: ""
        // selectedEventId carries the next page token, which loadNextPageAsyncResult sends back as
        // the cursor.
        selectedEventId = nextPageToken
        val dataToProcessing = initEventsResult.data?.events?.toMutableList() ?: mutableListOf()
        val totalEvents = initEventsResult.data?.open ?: 0
        val totalFilteredEvents = initEventsResult.data?.top ?: 0
        val totalWorkplaceEvents = initEventsResult.data?.closed ?: 0
        val eventsWithCountItems = mutableListOf<EventListItem>()
        if (dataToProcessing.isNotEmpty()) {
            // With no workplace the top count is used; with a workplace the closed count is used.
            if (workplaceId.isBlank()) {
                // The turn-off-filter row is only added when a type filter is set and the relevant
                // count is nonzero, e.g. top 12 and open 5 gives 7.
                if (it?.value != null && totalFilteredEvents != 0L) {
                    eventsWithCountItems.add(
                        EventsTurnOffFilterItem(
                            UUID.randomUUID().toString(), totalFilteredEvents - totalEvents
                        )
                    )
                }
            } else {
                if (it?.value != null && totalWorkplaceEvents != 0L) {
                    eventsWithCountItems.add(
                        EventsTurnOffFilterItem(
                            UUID.randomUUID().toString(), totalWorkplaceEvents - totalEvents
                        )
                    )
                }
            }
            eventsWithCountItems.addAll(
                groupEventsWithChildren(
                    dataToProcessing.map {
                        it.toEventSummary(server)
                    }
                )
            )
        }

        // Replaces, not appends, the ids, because this is the first page.
        selectedEventIds.value = mapEventsToIds(dataToProcessing)

        // Paging continues only while the server returns a non-blank next token.
        loadingState.value = !initEventsResult.data?.nextPageToken.isNullOrBlank()
        eventsWithCounts.value = eventsWithCountItems
    }
    // Counts are refreshed even if this page request failed.
    loadInitEventsCounts(isGroupingDisabled)
}
