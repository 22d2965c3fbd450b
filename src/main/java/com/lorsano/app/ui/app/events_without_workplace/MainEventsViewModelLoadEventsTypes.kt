/*
 * Starts loadEventsTypesAsync in viewModelScope and returns at once, so callers that cannot
 * suspend, such as the destination listener, can trigger a reload.
 */
package com.lorsano.app.ui.app.events_without_workplace

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.events2.MainEventsViewModel

/**
 * Asynchronously loads event types
 */
internal fun MainEventsViewModel.loadEventsTypes() {
    viewModelScope.launch(dispatchers.network) {
        viewModelScope.async(dispatchers.network) {
            loadEventsTypesAsync()
        }.join()
    }
}
