/*
 * Backs the profile contacts screen by checking and sending contact and password changes and by
 * loading the contacts for display. Input is checked on the caller's thread before any request
 * starts, so rejected input never sets the loading state. Requests run in viewModelScope on the
 * network dispatcher. Outcomes reach the screen as status-only results on the inherited
 * resultLiveData, plus one-shot events.
 */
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
import kotlinx.coroutines.launch
import logging.ErrorLog

class ProfileContactsViewModel(
    private val secureDataSource: GartaTixStore,
    override val dispatchers: AppCoroutineDispatchers,
    override val profileApiManager: ProfileApiManager,
    private val server: ServerApi
) : BaseProfileDetailViewModel() {

    override val datePickerRepository get() = secureDataSource

    override val profileRepository get() = server

    /**
     * Filled only by defaultRequests, and only after a successful load.
     */
    val contactsLiveData = SingleLiveEvent<ProfileContacts>()
    val saveSuccessLiveData = SingleLiveEvent<Boolean>()

    val showLoadingEvent = SingleLiveEvent<Unit>()
    val hideLoadingEvent = SingleLiveEvent<Unit>()
    val closeEvent = SingleLiveEvent<Unit>()
    val finishEvent = SingleLiveEvent<Unit>()

    /**
     * Set to Loading just before a save or password request starts. Completion is reported through
     * resultLiveData, not here.
     */
    val loadingState = SingleLiveEvent<NetworkResult<*>>()
    val nameToEmptyEvent = SingleLiveEvent<Unit>()
    val emailToEmptyEvent = SingleLiveEvent<Unit>()
    val changePasswordEvent = SingleLiveEvent<Unit>()

    /** Saves the second phone, the e-mail and the permanent location sharing; an empty e-mail is refused. */
    fun saveProfileContacts(phone2: String, email: String, locationPermanent: Boolean) {
        finishEvent.value = null
        // A blank e-mail, either empty or only whitespace such as "  ", fires nameToEmptyEvent and
        // returns without any request.
        if (email.isBlank()) {
            nameToEmptyEvent.value = null
            return
        }
        loadingState.value = NetworkResult<Any>(dataState = ResourceStatus.Loading)
        // Results are posted rather than set because this block runs on dispatchers.network.
        viewModelScope.launch(dispatchers.network) {
            try {
                val result = profileApiManager.saveProfileContacts(phone2, email, locationPermanent)
                // Any status other than Success counts as failure. saveSuccessLiveData mirrors the
                // outcome as a plain true or false.
                if (result.dataState == ResourceStatus.Success) {
                    resultLiveData.postValue(NetworkResult(dataState = ResourceStatus.Success))
                    saveSuccessLiveData.postValue(true)
                } else {
                    resultLiveData.postValue(NetworkResult(dataState = ResourceStatus.Error, message = result.message))
                    saveSuccessLiveData.postValue(false)
                }
            } catch (exception: Exception) {
                ErrorLog.log(exception)
                resultLiveData.postValue(NetworkResult(dataState = ResourceStatus.Error))
                saveSuccessLiveData.postValue(false)
            }
        }
    }

    /** Changes my password; both fields must be filled. */
    fun changeProfilePassword(password: String, passwordAgain: String) {
        finishEvent.value = null
        // The password is checked before the confirmation. When both are blank, only
        // emailToEmptyEvent fires.
        if (password.isBlank()) {
            emailToEmptyEvent.value = null
            return
        }
        if (passwordAgain.isBlank()) {
            changePasswordEvent.value = null
            return
        }
        loadingState.value = NetworkResult<Any>(dataState = ResourceStatus.Loading)
        viewModelScope.launch(dispatchers.network) {
            try {
                // The fields are passed in order, so password is the first argument and
                // passwordAgain the second.
                val result = profileApiManager.changeProfilePassword(password, passwordAgain)
                if (result.dataState == ResourceStatus.Success) {
                    resultLiveData.postValue(NetworkResult(dataState = ResourceStatus.Success))
                } else {
                    resultLiveData.postValue(NetworkResult(dataState = ResourceStatus.Error, message = result.message))
                }
            } catch (exception: Exception) {
                ErrorLog.log(exception)
                resultLiveData.postValue(NetworkResult(dataState = ResourceStatus.Error))
            }
        }
    }

    /**
     * Because this is a getter, each read builds a new list and calls both loaders again.
     */
    override val primaryRequests: List<Deferred<Unit>> get() = listOf(
        loadProfileAsync(),
        loadProfileHeaderAsync()
    )

    /**
     * Each read of this getter launches a new contacts request, since async starts at once by
     * default. A non-success status leaves contactsLiveData unchanged.
     */
    override val defaultRequests: List<Deferred<Unit>> get() = listOf(
        viewModelScope.async(dispatchers.network) {
            val result = profileApiManager.loadProfileContacts()

            if (result.dataState == ResourceStatus.Success) {
                contactsLiveData.postValue(result.data?.toProfileContacts())
            }
        }
    )
}
