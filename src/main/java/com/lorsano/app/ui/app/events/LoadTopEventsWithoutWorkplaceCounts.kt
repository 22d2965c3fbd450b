package com.lorsano.app.ui.app.events

import app.events.api.EventFilterItem
import model.EventCounts
import app.common.resource.DateUtils
import app.common.resource.ResourceStatus

/**
 * Counts request with grouping always off, independent of isGroupingDisabled; results go to
 * nextPageLoadState rather than initLoadState.
 */
private suspend fun WorkplaceEventsViewModel.loadTopEventsWithoutWorkplaceCounts(it: EventFilterItem?) {
    val typeFilter = it?.value ?: ""
    val finishedDateFrom = DateUtils.formatIsoDateTime(dateFrom)
    val finishedDateTo = DateUtils.formatIsoDateTime(dateTo)
    val result = eventsApiManager.loadEvents(
        workplaceId,
        false,
        true,
        null,
        typeFilter,
        finishedDateFrom,
        finishedDateTo,
        false,
        false
    )
    if (result.dataState == ResourceStatus.Success) {
        val data = result.data
        nextPageLoadState.value =
            EventCounts(
                total = data?.total ?: 0,
                open = data?.open ?: 0,
                top = data?.top ?: 0,
                closed = data?.closed ?: 0
            )
    }
}
