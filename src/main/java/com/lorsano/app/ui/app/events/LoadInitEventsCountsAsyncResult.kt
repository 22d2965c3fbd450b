package com.lorsano.app.ui.app.events

import app.events.api.EventFilterItem
import app.events.api.EventsPage
import kotlin.jvm.internal.Ref
import model.EventCounts
import app.common.resource.DateUtils
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus

/**
 * Fetches counts only for the current filter and date range; the third flag is true and the
 * event-list flag false, unlike the page loads.
 */
private suspend fun WorkplaceEventsViewModel.loadInitEventsCountsAsyncResult(
    initEventsCountsResult: Ref.ObjectRef<NetworkResult<EventsPage?>>,
    it: EventFilterItem?,
    isGroupingDisabled: Boolean
) {
    val typeFilter = it?.value ?: ""
    val finishedDateFrom = DateUtils.formatIsoDateTime(dateFrom)
    val finishedDateTo = DateUtils.formatIsoDateTime(dateTo)
    initEventsCountsResult.element = eventsApiManager.loadEvents(
        workplaceId,
        false,
        true,
        null,
        typeFilter,
        finishedDateFrom,
        finishedDateTo,
        false,
        isGroupingDisabled
    )
    if (initEventsCountsResult.element?.dataState == ResourceStatus.Success) {
        val data = initEventsCountsResult.element?.data
        // pageIndex takes the total count, not a page number; it is 0 when the data or total is
        // missing.
        pageIndex = data?.total ?: 0
        initLoadState.value =
            EventCounts(
                total = data?.total ?: 0,
                open = data?.open ?: 0,
                top = data?.top ?: 0,
                closed = data?.closed ?: 0
            )
    }
}
