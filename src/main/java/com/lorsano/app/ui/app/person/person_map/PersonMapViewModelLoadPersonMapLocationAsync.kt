/*
 * Fetches the map location for personId in viewModelScope and posts it, converted by toMapUnit, to
 * locationEvent only on success.
 */
package com.lorsano.app.ui.app.person.person_map

import androidx.lifecycle.viewModelScope
import app.common.resource.ResourceStatus
import kotlinx.coroutines.launch

fun PersonMapViewModel.loadPersonMapLocationAsync() {
    viewModelScope.launch {
        personsApiManager.loadPersonMapLocation(personId).run {
            if (dataState == ResourceStatus.Success) {
                locationEvent.postValue(data?.toMapUnit())
            }
        }
    }
}
