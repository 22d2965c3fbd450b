/*
 * Fetches a person's map location for a person-detail screen. The initial loader requests the
 * location on the network dispatcher and, on success, posts the converted location to
 * locationEvent. The content loader loads the person itself, and the store and server reach the
 * base class through overrides.
 */
package com.lorsano.app.ui.app.person.person_map

import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.persons.PersonsApiManager
import com.lorsano.app.ui.base.BasePersonDetailViewModel
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import app.network.ServerApi
import app.person.api.PersonMapLocation
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore

class PersonMapViewModel(
    private val secureDataSource: GartaTixStore,
    override val dispatchers: AppCoroutineDispatchers,
    override val personsApiManager: PersonsApiManager,
    private val server: ServerApi,
) : BasePersonDetailViewModel() {
    val locationEvent = SingleLiveEvent<PersonMapLocation>()

    /**
     * This is a getter, so every read builds a fresh list and starts a new async job in
     * viewModelScope.
     */
    override val initialLoaders: List<Deferred<Unit>>
        get() = listOf(
            viewModelScope.async(dispatchers.network) {
                val locationResult = personsApiManager.loadPersonMapLocation(personId)
                // Any status other than Success posts nothing, so observers get no event when the
                // request fails.
                if (locationResult.dataState == ResourceStatus.Success) {
                    locationEvent.postValue(locationResult.data?.toMapUnit())
                }
            }
        )

    override val contentLoaders: List<Deferred<Any>>
        get() = listOf(loadPersonAsync())

    override val preferences: GartaTixStore
        get() = secureDataSource

    override val settings: ServerApi
        get() = server
}
