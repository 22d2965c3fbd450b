package com.lorsano.app.ui.app.workplace_detail.locks_overview

import alcoholtest.AlcoholTestSettings
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.locks.LocksApiManager
import com.lorsano.app.managers.login.LoginManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.ui.base.BaseLocksOverviewViewModel
import com.lorsano.app.utils.SingleLiveEvent
import com.lorsano.app.websocket.WebSocketListener
import kotlinx.coroutines.async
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

    /**
     * Single events are used so that each result goes to one observer and is not replayed after a
     * configuration change.
     */
    val locksZonesLiveData = SingleLiveEvent<List<LocksZone>>()
    val workplaceLiveData = SingleLiveEvent<LockGateSettings>()
    val alcoholTestLiveData = SingleLiveEvent<AlcoholTestSettings>()
    val isLoadingLiveData = SingleLiveEvent<Boolean>()
    val isRefreshingLiveData = SingleLiveEvent<Boolean>()

    /**
     * Only success updates the live data; a failed request leaves the last zones in place and
     * posts nothing.
     */
    fun loadLocksZonesAsync() = viewModelScope.async(dispatchers.network) {
        val result = locksApiManager.getLocksZones()
        result.onSuccess {
            // postValue is used because this runs on the network dispatcher rather than the main
            // thread.
            locksZonesLiveData.postValue(it)
        }
    }

    fun loadWorkplaceAlcoholTestSettingAsync() = viewModelScope.async(dispatchers.network) {
        val result = workplacesApiManager.getWorkplaceAlcoholTestSetting()
        result.onSuccess {
            alcoholTestLiveData.postValue(it)
        }
    }

    /**
     * A getter rather than a stored list, so every read starts new requests instead of reusing
     * finished Deferreds.
     */
    override val initialLoaders get() = listOf(
        loadWorkplaceDetailAsync()
    )

    /**
     * These three requests start together with no ordering between them; each result reaches its
     * own live data.
     */
    override val contentLoaders get() = listOf(
        loadWorkplaceAlcoholTestSettingAsync(),
        loadLocksOverviewAsync(true),
        loadLocksZonesAsync()
    )
}
