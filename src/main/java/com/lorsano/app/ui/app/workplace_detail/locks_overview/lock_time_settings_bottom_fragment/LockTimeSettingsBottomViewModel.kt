/*
 * Loads and saves one lock's time settings over the network and publishes the outcome as live
 * data. Both calls read workplaceId and lockId, so these must be set first. Loading and error
 * state go through the inherited networkResult. Loaded settings and the save outcome are sent as
 * single-fire events.
 */
package com.lorsano.app.ui.app.workplace_detail.locks_overview.lock_time_settings_bottom_fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.locks.LocksApiManager
import com.lorsano.app.utils.SingleLiveEvent
import extensions.hideLoading
import extensions.showLoading
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import logging.ErrorLog
import api.lock.ApiLockTimeSettingsRequestBody
import api.lock.LockTimeSettings
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.ui.common.BaseViewModel

class LockTimeSettingsBottomViewModel(private val locksApiManager: LocksApiManager, private val dispatchers: AppModule.AppCoroutineDispatchers) : BaseViewModel() {

    var title = ""
    var workplaceId = ""
    var lockId = ""

    val lockTimeSettings = SingleLiveEvent<LockTimeSettings>()
    val updateResult = SingleLiveEvent<Boolean>()

    /**
     * False from the start of loadData until its request has been awaited, then true.
     */
    val isLoaded = MutableLiveData(false)

    fun updateLockTimeSettings(settings: LockTimeSettings) {
        // Shared with the completion handler, which posts whatever this holds once the block ends,
        // including when it ends by an exception.
        var result = NetworkResult<List<Any>>(ResourceStatus.Loading)
        networkResult.showLoading()

        viewModelScope.async(dispatchers.network) {
            val requestBody = ApiLockTimeSettingsRequestBody(
                settings = settings.settings.map { setting ->
                    ApiLockTimeSettingsRequestBody.ApiLockTimeSettingRequest(
                        action = setting.action,
                        days = setting.days,
                        time = setting.time,
                        active = setting.active
                    )
                }.toMutableList()
            )
            result = locksApiManager.updateLockTimeSettings(workplaceId, lockId, requestBody).also {
                // True only when the response status is Success. Any other status sends false.
                updateResult.postValue(it.dataState == ResourceStatus.Success)
            }
        }.invokeOnCompletion { ErrorLog.log(it); networkResult.postValue(result) }
    }

    fun loadData() {
        viewModelScope.launch {
            isLoaded.postValue(false)
            networkResult.showLoading()

            listOf(
                viewModelScope.async(dispatchers.network) {
                    networkResult.showLoading()

                    // On success the model is tagged with this lockId and emitted. Otherwise the
                    // failed result is posted so the error reaches networkResult.
                    locksApiManager.loadLockTimeSettings(workplaceId, lockId).let { result ->
                        if (result.dataState == ResourceStatus.Success) lockTimeSettings.postValue(result.data?.toModel()?.also { it.lockId = lockId })
                        else networkResult.postValue(result)
                    }
                }
            ).map { deferred ->
                deferred.invokeOnCompletion { ErrorLog.log(it) }
                // Suspends until the request ends, so loading is hidden and isLoaded becomes true
                // only afterwards.
                deferred.await()
            }

            networkResult.hideLoading()
            isLoaded.postValue(true)
        }
    }
}
