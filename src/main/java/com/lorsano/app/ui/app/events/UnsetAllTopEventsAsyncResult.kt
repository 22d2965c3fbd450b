package com.lorsano.app.ui.app.events

import androidx.lifecycle.viewModelScope
import app.events.api.EventsPage
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import utils.ListUtils

private suspend fun WorkplaceEventsViewModel.unsetAllTopEventsAsyncResult(
    unsetAllTopEventsResult: Ref.ObjectRef<NetworkResult<EventsPage?>>
) {
    // Unsets top events with an empty argument; the list reloads only on success.
    unsetAllTopEventsResult.element = eventsApiManager.unsetAllTopEvents("")
    if (unsetAllTopEventsResult.element?.dataState == ResourceStatus.Success) {
        // The reload runs in a new coroutine on the IO dispatcher, so this function returns before
        // the list is refreshed.
        viewModelScope.launch(dispatchers.io) {
            ListUtils.showLoading(listState)
            // load date picker init values only if workplaceId is filled in
            if (workplaceId.isNotBlank()) {
                loadWorkplaceDatePickerInitValuesAsync(
                    WorkplaceDetailScreenType.EVENTS
                ).await()
            }

            loadInitEventsData().await()
            ListUtils.hideLoading(listState)
        }
    }
}
