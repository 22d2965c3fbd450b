/*
 * Loads the global date picker init values for events and applies the last stored selection to
 * them before passing them to the view model.
 */
package com.lorsano.app.ui.app.events_without_workplace

import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import app.common.resource.ResourceStatus
import app.events2.MainEventsViewModel

internal suspend fun MainEventsViewModel.loadGlobalEventsDatePickerInitValuesAsync() {
    val response = datePickerApiManager.loadGlobalDatePickerInitValues("EVENTS")
    if (response.dataState == ResourceStatus.Success) {
        var datePickerInitValues: DatePickerInitValues? = null
        response.data?.let {
            datePickerInitValues = BaseDateSelectViewModel.applyLastSelection(secureDataSource, it.toDatePickerInitValues())
        }
        // A successful response with null data still calls setDatePickerInitValues, passing null.
        setDatePickerInitValues(datePickerInitValues)
    } else {
        requestStatus.postValue(response)
    }
}
