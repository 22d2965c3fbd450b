/*
 * Loads and publishes lock zones, alcohol test settings and gate settings for the inherited
 * workplaceId, and sends updates for the last two. Each call goes through an API manager, and its
 * NetworkResult status is checked before any data is mapped into a SingleLiveEvent. The async
 * loaders return Deferreds that the base class receives through initialLoaders and contentLoaders.
 * loadLocksZones wraps the zone loader in the shared resultLiveData loading state. The two update
 * methods report their outcome as a Boolean, and exceptions go to ErrorLog.
 */
package com.lorsano.app.ui.app.workplace_detail.locks_overview

import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.locks.LocksApiManager
import com.lorsano.app.managers.login.LoginManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.ui.base.BaseLocksOverviewViewModel
import com.lorsano.app.utils.SingleLiveEvent
import com.lorsano.app.websocket.WebSocketListener
import extensions.hideLoading
import extensions.showLoading
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import api.lock.ApiLockGateSettings
import api.lock.LockDetail
import app.api.dto.ApiWorkplaceAlcoholTestSettings
import app.api.dto.WorkplaceAlcoholTestSettings
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import logging.ErrorLog
import api.lock.LockGateSettings
import api.lock.LocksZone
import app.secure.storage.GartaTixStore
import app.network.ServerApi

class LocksOverviewViewModel(
    private val secureDataSource: GartaTixStore,
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val datePickerApiManager: DatePickerApiManager,
    override val locksApiManager: LocksApiManager,
    override val loginManager: LoginManager,
    override val workplacesApiManager: WorkplacesApiManager,
    private val server: ServerApi,
    private val socketListener: WebSocketListener
) : BaseLocksOverviewViewModel() {

    override val preferences: GartaTixStore get() = secureDataSource
    override val settings: ServerApi get() = server

    override val webSocketListener: WebSocketListener
        get() = socketListener

    val locksZonesLiveData = SingleLiveEvent<List<LocksZone>>()
    val workplaceLiveData = SingleLiveEvent<LockGateSettings>()
    val alcoholTestLiveData = SingleLiveEvent<WorkplaceAlcoholTestSettings?>()
    val isLoadingLiveData = SingleLiveEvent<Boolean>()
    val isRefreshingLiveData = SingleLiveEvent<Boolean>()

    /**
     * async starts at once on viewModelScope. A non-Success status leaves locksZonesLiveData
     * unchanged, and a Success with null data publishes null.
     */
    fun loadLocksZonesAsync() = viewModelScope.async {
        val result = locksApiManager.loadLocksZones(workplaceId)

        if (result.dataState == ResourceStatus.Success) {
            locksZonesLiveData.value = result.data?.map { it.toDomain() }
        }
    }

    /**
     * showLoading runs before the await and hideLoading only after the zone load has finished, so
     * the loading state spans the whole request.
     */
    fun loadLocksZones() {
        viewModelScope.launch {
            resultLiveData.showLoading()
            loadLocksZonesAsync().await()
            resultLiveData.hideLoading()
        }
    }

    /** Reloads the zones without showing the loading state. */
    fun reloadLocksZones() {
        // The completion handler gets the failure cause, or null when the load finished normally,
        // and passes it to ErrorLog.log.
        loadLocksZonesAsync().invokeOnCompletion { ErrorLog.log(it) }
    }

    /**
     * Three outcomes: Success publishes the mapped settings, Forbidden publishes null, and any
     * other status leaves the last published value in place.
     */
    fun loadWorkplaceAlcoholTestSettingAsync() = viewModelScope.async {
        val result = workplacesApiManager.loadAlcoholTestSettings(workplaceId)

        if (result.dataState == ResourceStatus.Success) {
            alcoholTestLiveData.value = result.data?.toSettings()
        } else if (result.dataState == ResourceStatus.Forbidden) {
            alcoholTestLiveData.value = null
        }
    }

    fun updateWorkplaceAlcoholTestSettings(id: Int, value: Boolean) {
        // The holder is created outside the coroutine so the catch block can read whatever the try
        // block last stored in it.
        val resultRef = Ref.ObjectRef<NetworkResult<ApiWorkplaceAlcoholTestSettings>>()
        viewModelScope.launch {
            try {
                resultRef.element =
                    workplacesApiManager.updateAlcoholTestSettings(workplaceId, id, value)

                // isLoadingLiveData carries the update's outcome: true only for Success, false for
                // every other status.
                if (resultRef.element.dataState == ResourceStatus.Success) {
                    isLoadingLiveData.value = true
                } else {
                    isLoadingLiveData.value = false
                }
            } catch (e: Exception) {
                ErrorLog.logError(e)
                // Publishes the last result stored above. If the call threw before assigning it,
                // the ref may still be unset.
                resultLiveData.value = resultRef.element
            }
        }
    }

    fun updateGateSettings(gateId: String, gateType: String) {
        val resultRef = Ref.ObjectRef<NetworkResult<ApiLockGateSettings>>()
        viewModelScope.launch {
            try {
                resultRef.element =
                    locksApiManager.updateLockGateSettings(workplaceId, gateId, gateType)

                // Same pattern as the alcohol test update, but the outcome goes to
                // isRefreshingLiveData.
                if (resultRef.element.dataState == ResourceStatus.Success) {
                    isRefreshingLiveData.value = true
                } else {
                    isRefreshingLiveData.value = false
                }
            } catch (e: Exception) {
                ErrorLog.logError(e)
                resultLiveData.value = resultRef.element
            }
        }
    }

    fun loadLockGateSettings(lockDetail: LockDetail) {
        viewModelScope.launch {
            try {
                val loadGateSettingsResult = locksApiManager.loadGateSettings(workplaceId, lockDetail.id)

                if (loadGateSettingsResult.dataState == ResourceStatus.Success) {
                    // The mapped settings get the requested lock's id stamped on them before they
                    // are published. A null body publishes null, and a non-Success status
                    // publishes nothing.
                    workplaceLiveData.value = loadGateSettingsResult.data?.toModel()?.also {
                        it.lockId = lockDetail.id
                    }
                }
            } catch (e: Exception) {
                LoadLockGateSettingsErrorHandler(e)
            }
        }
    }

    /** Stops the reconnect timer once the screen has closed the socket. */
    fun resetWebSockets() = resetTimer()

    /**
     * The getter builds a new list on each read, so each read calls the loaders again.
     */
    override val initialLoaders get() = listOf(
        loadWorkplaceDetailAsync()
    )

    /**
     * Reading this calls all three loaders. loadWorkplaceAlcoholTestSettingAsync and
     * loadLocksZonesAsync start running as soon as they are called, so the list holds work already
     * in progress.
     */
    override val contentLoaders get() = listOf(
        loadWorkplaceAlcoholTestSettingAsync(),
        loadLocksOverviewAsync(true),
        loadLocksZonesAsync()
    )
}
