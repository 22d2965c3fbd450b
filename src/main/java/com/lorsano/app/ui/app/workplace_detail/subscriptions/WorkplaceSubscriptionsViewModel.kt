/*
 * Loads a workplace's subscriptions on the network dispatcher and posts them, mapped to domain
 * objects, to workplaceSubscriptions. Failed responses go to the inherited resultLiveData instead.
 * Workplace detail and subscriptions are exposed to the base view model as separate loader lists,
 * and loadSubscriptions reruns the content step.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.subscriptions.SubscriptionsApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import app.common.resource.ResourceStatus
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import app.model.subscription.SubscriptionIdBase
import app.network.ServerApi
import app.secure.storage.GartaTixStore

class WorkplaceSubscriptionsViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    private val subscriptionsApiManager: SubscriptionsApiManager,
    override val workplacesApiManager: WorkplacesApiManager,
    override val datePickerApiManager: DatePickerApiManager,
    override val preferences: GartaTixStore,
    override val settings: ServerApi
) : BaseWorkplaceDetailViewModel() {

    /**
     * Null when a successful response carries no data, because the mapping uses data?.map. A
     * failed load leaves the previous value in place.
     */
    val workplaceSubscriptions = MutableLiveData<List<SubscriptionIdBase>?>()


    /**
     * Declared with get(), so each read builds a new list and starts a new async request in
     * viewModelScope.
     */
    override val contentLoaders: List<Deferred<Any>> get() = listOf(
        viewModelScope.async(dispatchers.network) {
            val apiResponse = subscriptionsApiManager.loadSubscriptions(workplaceId)
            if (apiResponse.dataState == ResourceStatus.Success) {
                workplaceSubscriptions.postValue(apiResponse.data?.map { it.toDomain() })
            } else {
                resultLiveData.postValue(apiResponse)
            }
        }
    )

    override val initialLoaders: List<Deferred<Any>> get() = listOf(
        loadWorkplaceDetailAsync()
    )

    /** Reloads only the subscriptions, for the current workplaceId. */
    fun loadSubscriptions() = loadContentData()


}
