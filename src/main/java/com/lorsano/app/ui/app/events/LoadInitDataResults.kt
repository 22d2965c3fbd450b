package com.lorsano.app.ui.app.events

import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import utils.ListUtils

/**
 * Shows loading, awaits the optional date picker values and then the events, and only then hides
 * loading, so the events query runs with the date range already set.
 */
private suspend fun WorkplaceEventsViewModel.loadInitDataResults() {
        ListUtils.showLoading(listState)
        // load date picker init values only if workplaceId is filled in
        if (workplaceId.isNotBlank()) {
            loadWorkplaceDatePickerInitValuesAsync(WorkplaceDetailScreenType.EVENTS).await()
        }

        loadInitEventsData().await()
        ListUtils.hideLoading(listState)
    }
