/*
 * Holds one subscription's parameters for a bottom sheet and sends the edited values back.
 * loadData fills state from a coroutine on the main dispatcher. saveParameters reads state and
 * pairs the three picked option lists with the parameter names state lists. It then sends the
 * request on the IO dispatcher, with a completion handler that shares a result reference. Saving
 * does nothing until state holds a value.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.NetworkResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.subscriptions.SubscriptionsApiManager
import com.lorsano.app.services.selector_options.ParametersSelectorOption
import com.lorsano.app.utils.SingleLiveEvent

import api.subscription.ApiSubscriptionParameters
import api.subscription.SubscriptionParameters

import app.ui.common.BaseViewModel

/**
 * workplaceId and subscriptionId start empty and must be set by the caller before use.
 */
class SubscriptionParametersBottomViewModel(
    internal val dispatchers: AppCoroutineDispatchers,
    internal val subscriptionsApiManager: SubscriptionsApiManager
) : BaseViewModel() {

    var workplaceId = ""
    var subscriptionId = ""
    var subscriptionName: String? = null

    /** The screen's request result. */
    val result: MutableLiveData<NetworkResult<Any?>> get() = loadingResult

    init {
        // Instance is created and discarded
        SingleLiveEvent<Any>()
    }

    /**
     * SingleLiveEvent, so each navigation event is handled once rather than replayed to new
     * observers.
     */
    val navigationEvents = SingleLiveEvent<Any>()

    val state = MutableLiveData<SubscriptionParameters>()

    fun loadData() {
        viewModelScope.launch(dispatchers.main) { loadDataAsync() }
    }

    /**
     * The three option lists fill the parameters named by the state's fields, in the order the
     * screen shows them; for a storage movement the first field is the switch and is skipped.
     */
    fun saveParameters(
        onlyMine: Boolean,
        first: List<ParametersSelectorOption>,
        second: List<ParametersSelectorOption>,
        third: List<ParametersSelectorOption>
    ) {
        // With no parameters loaded there is nothing to save, so the call returns without sending
        // anything.
        val current = state.value ?: return
        // The offset shifts which field each list fills. With offset 1, first fills field index 1
        // and third fills index 3; with offset 0, first fills index 0.
        val offset = if (current.typeEvent == SubscriptionsEventTypes.STORAGE_MOVEMENT.nameEn) 1 else 0
        // A list whose field index is past the end, or whose field has no name, is dropped. If two
        // fields share a name, the later list wins, and any name with no list becomes an empty
        // list below.
        val values = listOf(first, second, third).mapIndexedNotNull { index, options ->
            current.parametersFieldsApi.getOrNull(offset + index)?.name?.let { it to options.toOptionItems() }
        }.toMap()
        val parameters = ApiSubscriptionParameters(
            current.subscriptionId,
            ApiSubscriptionParameters.ApiParameters(
                onlyMine = onlyMine,
                sensor = values["sensor"].orEmpty(),
                alarmZone = values["alarm_zone"].orEmpty(),
                person = values["person"].orEmpty(),
                role = values["role"].orEmpty(),
                vehicle = values["vehicle"].orEmpty(),
                vehicleType = values["vehicle_type"].orEmpty(),
                movementType = values["movement_type"].orEmpty(),
                storageItem = values["storage_item"].orEmpty(),
                storage = values["storage"].orEmpty(),
            ),
            current.typeEvent,
            current.helpText,
            current.parametersFieldsApi
        )
        // The reference is shared between the save coroutine and the completion handler, which
        // also receives this view model.
        val resultRef = Ref.ObjectRef<NetworkResult<Any?>>()
        viewModelScope.launch(dispatchers.io) {
            saveParametersAsync(resultRef, this@SubscriptionParametersBottomViewModel, parameters)
        }.invokeOnCompletion(SaveParametersErrorHandler(this, resultRef))
    }

    companion object {
        @JvmStatic
        fun List<ParametersSelectorOption>.toOptionItems(): List<ApiSubscriptionParameters.ApiParameters.ApiParameterValue> {
            // Each option keeps its id and label in order, and an empty list gives an empty list.
            return this.map {
                ApiSubscriptionParameters.ApiParameters.ApiParameterValue(it.id, it.label)
            }.toList()
        }
    }
}
