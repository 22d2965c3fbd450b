package com.lorsano.app.ui.app.events

/**
 * Posts a null detail event only when a search query is present; a blank or null query leaves the
 * current detail state untouched.
 */
private fun WorkplaceEventsViewModel.checkIfOpenEventDetailAsync() {
        if (!searchQuery.isNullOrBlank()) {
            openEventDetailEvent.postValue(null)
        }
    }
