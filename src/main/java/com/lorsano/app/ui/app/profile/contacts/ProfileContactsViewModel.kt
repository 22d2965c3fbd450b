package com.lorsano.app.ui.app.profile.contacts

import androidx.lifecycle.viewModelScope
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.profile.ProfileApiManager
import app.network.ServerApi
import profile.api.ProfileContacts
import app.secure.storage.GartaTixStore
import com.lorsano.app.ui.base.BaseProfileDetailViewModel
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class ProfileContactsViewModel(
    private val secureDataSource: GartaTixStore,
    override val dispatchers: AppCoroutineDispatchers,
    override val profileApiManager: ProfileApiManager,
    private val server: ServerApi
) : BaseProfileDetailViewModel() {

    /**
     * Both repositories are exposed through the base class under its own names; here they are
     * backed by the secure store and the server API.
     */
    override val datePickerRepository get() = secureDataSource

    override val profileRepository get() = server

    val contactsLiveData = SingleLiveEvent<ProfileContacts>()
    val saveSuccessLiveData = SingleLiveEvent<Boolean>()

    val showLoadingEvent = SingleLiveEvent<Unit>()
    val hideLoadingEvent = SingleLiveEvent<Unit>()
    val closeEvent = SingleLiveEvent<Unit>()
    val finishEvent = SingleLiveEvent<Unit>()

    /**
     * Profile and header loads are started together as the primary requests.
     */
    override val primaryRequests: List<Deferred<Unit>> get() = listOf(
        loadProfileAsync(),
        loadProfileHeaderAsync()
    )

    /**
     * Contacts load runs on the network dispatcher within the view model scope, so it is cancelled
     * when the view model is cleared.
     */
    override val defaultRequests: List<Deferred<Unit>> get() = listOf(
        viewModelScope.async(dispatchers.network) {
            val result = profileApiManager.loadProfileContacts()

            // A failed load posts nothing; observers keep whatever contacts they last saw.
            if (result.dataState == ResourceStatus.Success) {
                contactsLiveData.value = result.data?.toProfileContacts()
            }
        }
    )
}
