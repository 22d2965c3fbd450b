/*
 * Base view model for profile detail screens. It fetches the profile, its header and the
 * date-picker start values through ProfileApiManager on the IO dispatcher and publishes them in
 * LiveData. Subclasses choose which Deferred fetches make up the primary, default and extra
 * groups. loadData awaits those groups in order between showLoading and hideLoading on
 * resultLiveData. Each fetch posts its mapped data when the response is Success; otherwise it
 * posts the whole response to resultLiveData, so all errors reach the screen through one channel.
 */
package com.lorsano.app.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.managers.profile.ProfileApiManager
import com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import extensions.hideLoading
import extensions.showLoading
import logging.ErrorLog
import app.network.ServerApi
import profile.api.Profile
import profile.api.ProfileHeader
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore

abstract class BaseProfileDetailViewModel : BaseDateSelectViewModel() {

    abstract val profileApiManager: ProfileApiManager
    abstract val profileRepository: ServerApi
    abstract val datePickerRepository: GartaTixStore

    /**
     * Read once per loadData step. The Deferreds built by the async helpers below start at once,
     * so the requests in one list run in parallel and the forEach only waits for each of them.
     */
    abstract val defaultRequests: List<Deferred<Any>>
    open val primaryRequests: List<Deferred<Any>> get() = emptyList()
    open val extraRequests: List<Deferred<Any>> get() = emptyList()

    val profileHeaderLiveData = MutableLiveData<ProfileHeader>()
    val screenTypeItemsLiveData = MutableLiveData<List<ProfileHeader.AvailableBookmark>>()
    val profileLiveData = MutableLiveData<Profile>()
    /**
     * Posted false when loadData starts and true once every awaited group has completed, so true
     * means the data is ready.
     */
    val loadingLiveData = MutableLiveData(false)

    /**
     * Loads the primary requests if asked for, then either the default or the extra requests.
     */
    fun loadData(loadPrimary: Boolean = false, loadSecondary: Boolean = false) {
        viewModelScope.launch(dispatchers.io) {
            loadingLiveData.postValue(false)

            // Show loading state.
            resultLiveData.showLoading()

            // Load primary data.
            if (loadPrimary) {
                primaryRequests.forEach {
                    it.invokeOnCompletion { throwable ->
                        ErrorLog.log(throwable)
                    }
                    // await rethrows a failed request's exception, which ends this coroutine
                    // before the later groups and hideLoading run.
                    it.await()
                }
            }

            // Run Default
            if (!loadSecondary) {
                // Default and extra groups exclude each other. For example, loadData(true, true)
                // runs the primary group and then the extra group, but never the default group.
                defaultRequests.forEach {
                    it.invokeOnCompletion { throwable ->
                        ErrorLog.log(throwable)
                    }
                    it.await()
                }
            } else {
                // Load extra data.
                extraRequests.forEach {
                    it.invokeOnCompletion { throwable ->
                        ErrorLog.log(throwable)
                    }
                    it.await()
                }
            }

            // Finished loading data.
            resultLiveData.hideLoading()
            loadingLiveData.postValue(true)
        }
    }

    /** Reloads everything, as the screen's own pull-to-refresh does (AppObserver's profile cases call it). */
    fun refresh() = loadData(true)

    fun loadProfileAsync(): Deferred<Unit> = viewModelScope.async(dispatchers.io) {
        val response = profileApiManager.loadProfile()
        if (response.dataState == ResourceStatus.Success) {
            // A Success with null data posts null here.
            profileLiveData.postValue(response.data?.toDomain())
        } else {
            resultLiveData.postValue(response)
        }
    }

    fun loadProfileDatePickerInitValuesAsync(type: ProfileDetailScreenType?): Deferred<Unit> = viewModelScope.async(dispatchers.io) {
        // A null screen type sends a null type value with the request.
        val response = profileApiManager.loadProfileDatePickerInitValues(type?.value)
        if (response.dataState == ResourceStatus.Success) {
            setDatePickerInitValues(
                response.data?.let {
                    // The init values go through applyLastSelection with datePickerRepository
                    // before they reach setDatePickerInitValues. If data is null, null is passed
                    // on.
                    BaseDateSelectViewModel.applyLastSelection(datePickerRepository, it.toDatePickerInitValues())
                }
            )
        } else {
            resultLiveData.postValue(response)
        }
    }

    fun loadProfileHeader() {
        viewModelScope.launch(dispatchers.io) {
            resultLiveData.showLoading()

            // join waits for the fetch without rethrowing its failure, so hideLoading still runs
            // after an error response.
            loadProfileHeaderAsync().join()

            // Finished loading profile header.
            resultLiveData.hideLoading()
        }
    }

    fun loadProfileHeaderAsync(): Deferred<Unit> = viewModelScope.async(dispatchers.io) {
        val response = profileApiManager.loadProfileHeader()
        if (response.dataState == ResourceStatus.Success) {
            val header = response.data?.toProfileHeader(profileRepository.baseUrl())

            // Tabs follow the ProfileDetailScreenType declaration order, not the server's order.
            // Each enum value keeps the first bookmark whose tab equals its value and is dropped
            // if none matches, so bookmarks with unknown tabs are left out. A null header posts an
            // empty list.
            screenTypeItemsLiveData.postValue(ProfileDetailScreenType.values().mapNotNull { tab ->
                header?.availableBookmarks?.firstOrNull { it.tab == tab.value }
            })
            // When the data is null, the header LiveData keeps its old value, although the tab
            // list above is still posted.
            header?.let {
                profileHeaderLiveData.postValue(it)
            }
        } else {
            resultLiveData.postValue(response)
        }
    }

}
