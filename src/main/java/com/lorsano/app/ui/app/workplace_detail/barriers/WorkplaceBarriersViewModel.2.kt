package com.lorsano.app.ui.app.workplace_detail.barriers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.barrier.WorkplaceBarrier
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.barriers.BarriersApiManager
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.locks.LocksApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import api.lock.LockGateSettings
import app.secure.storage.GartaTixStore
import app.network.ServerApi

/**
 * Supplies the barriers screen with its server, storage, dispatchers and managers through the base
 * workplace detail view model overrides.
 */
class WorkplaceBarriersViewModel(
    private val server: ServerApi,
    private val secureDataSource: GartaTixStore,
    private val dispatchers: AppModule.AppCoroutineDispatchers,

    private val workplacesApiManager: WorkplacesApiManager,
    private val datePickerApiManager: DatePickerApiManager,
    private val barriersApiManager: BarriersApiManager,
    private val locksApiManager: LocksApiManager
) : BaseWorkplaceDetailViewModel() {

    /**
     * Starts empty, so nothing is filtered until a value is assigned.
     */
    var barrierFilter = ""

    val barriersData = MutableLiveData<List<WorkplaceBarrier>>()
    val selectedBarrierData = MutableLiveData<WorkplaceBarrier>()

    /**
     * Single-shot event, so gate settings are delivered once and not replayed after a
     * configuration change.
     */
    val barrierEvents = SingleLiveEvent<LockGateSettings>()

    val loadingEvents = SingleLiveEvent<Boolean>()

    override fun getSettings() = server

    override fun getDispatchers() = dispatchers

    override fun getPreferences() = secureDataSource

    override fun getWorkplacesApiManager() = workplacesApiManager

    override fun getDatePickerApiManager() = datePickerApiManager

    /**
     * All three loaders are started together; the barrier load runs on the network dispatcher so
     * it does not block the caller.
     */
    override fun getInitialLoaders(): List<Deferred<Any>> = listOf(
        loadWorkplaceDetailAsync(),
        loadWorkplaceDatePickerInitValuesAsync(
            WorkplaceDetailScreenType.BARRIERS
        ),
        viewModelScope.async(dispatchers.network) {
            loadBarriersAsync()
        }
    )

    /**
     * Only the barrier data is reloaded here; workplace detail and date picker values come from
     * the initial loaders.
     */
    override fun getContentLoaders(): List<Deferred<Any>> = listOf(
        viewModelScope.async(dispatchers.network) {
            loadAllBarrierDataAsync()
        }
    )
}
