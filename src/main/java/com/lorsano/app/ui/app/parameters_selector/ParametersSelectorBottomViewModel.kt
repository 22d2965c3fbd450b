/*
 * Loads one page of selector options from one of two API managers, chosen by optionType, and
 * publishes the mapped list. A first page, requested with a blank cursor, goes to searchOptions;
 * later pages go to options. The nextCursor from each response drives the next page request.
 * Callers must set optionType, parentId and subTypeId before a load starts. A failed state clears
 * nextCursor and is handed to resultLiveData.
 */
package com.lorsano.app.ui.app.parameters_selector

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.records_duties.JallaTroApiManager
import com.lorsano.app.managers.subscriptions.SubscriptionsApiManager
import com.lorsano.app.services.selector_options.ParametersSelectorOption
import com.lorsano.app.ui.base.BaseSearchViewModel
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.common.resource.ResourceStatus
import selectoroptions.ApiParametersSelectorOptions

class ParametersSelectorBottomViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    private val subscriptionsApiManager: SubscriptionsApiManager,
    private val jallaTroApiManager: JallaTroApiManager
) : BaseSearchViewModel() {
    /**
     * Each read of this getter builds a new Deferred, and async starts at once by default, so
     * every read starts a fresh first-page load with a blank cursor.
     */
    override val dataSources: List<Deferred<Unit>>
        get() = listOf(
            loadParametersOptionsAsync("")
        )

    /**
     * Most option types load nothing while this is null, because the branch's let block is
     * skipped.
     */
    var parentId: String? = ""
    /**
     * Only RECORD_DUTY_TYPE reads this, together with parentId.
     */
    var subTypeId: String? = ""
    /**
     * Matched case-insensitively against the branch names below, so "person" selects the PERSON
     * branch.
     */
    var optionType: String = ""
    /**
     * Starts blank, so the scroll listener reports the last page until a response sets a real
     * cursor; it is also nulled on failure, which stops paging.
     */
    var nextCursor: String? = ""

    /**
     * Receives the first page, which replaces the current result list.
     */
    val searchOptions = MutableLiveData<List<ParametersSelectorOption>>()
    /**
     * Receives later pages only, kept apart from the first-page list.
     */
    val options = SingleLiveEvent<List<ParametersSelectorOption>>()

    /**
     * Requests the page after the one last loaded, using the cursor stored by the previous
     * response.
     */
    fun loadNextOptions() {
        viewModelScope.launch(dispatchers.network) {
            loadParametersOptionsAsync(nextCursor).await()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun loadParametersOptionsAsync(cursor: String?): Deferred<Unit> = viewModelScope.async(dispatchers.network) {
        // An option type not listed here returns early, so nothing is posted and nextCursor is
        // left unchanged.
        val state = when (optionType.uppercase()) {
            "PERSON" -> {
                parentId?.let {
                    subscriptionsApiManager.loadParametersOptionsPerson(
                        parentId = it,
                        cursor = cursor,
                        q = searchQuery
                    )
                }
            }
            "SENSOR" -> {
                parentId?.let {
                    subscriptionsApiManager.loadParametersOptionsSensor(parentId = it,
                        cursor = cursor, q = searchQuery)
                }
            }
            "RECORD_DUTY_PERSON" -> {
                // This manager takes a non-null token, so a null cursor is sent as an empty
                // string.
                jallaTroApiManager.loadOptionsForPerson(token = cursor.orEmpty(), query = searchQuery)
            }
            "RECORD_DUTY_TYPE" -> {
                // Both ids must be non-null; if either is null, state is null and the load does
                // nothing.
                parentId?.let { personId ->
                    subTypeId?.let { typeId ->
                        jallaTroApiManager.loadOptionsForType(personId, typeId, cursor.orEmpty(), searchQuery)
                    }
                }
            }
            "STORAGE" -> {
                parentId?.let {
                    subscriptionsApiManager.loadParametersOptionsStorage(
                        parentId = it,
                        cursor = cursor,
                        q = searchQuery
                    )
                }
            }
            "STORAGE_ITEM" -> {
                parentId?.let {
                    subscriptionsApiManager.loadParametersOptionsStorageItem(
                        parentId = it,
                        cursor = cursor,
                        q = searchQuery
                    )
                }
            }
            "ALARM_ZONE" -> {
                parentId?.let {
                    subscriptionsApiManager.loadParametersOptionsAlarmZone(
                        parentId = it,
                        cursor = cursor,
                        q = searchQuery
                    )
                }
            }
            "ROLE" -> {
                parentId?.let {
                    subscriptionsApiManager.loadParametersOptionsRole(
                        parentId = it,
                        cursor = cursor,
                        q = searchQuery
                    )
                }
            }
            "VEHICLE_TYPE" -> {
                parentId?.let {
                    subscriptionsApiManager.loadParametersOptionsVehicleType(parentId = it, cursor = cursor, q = searchQuery)
                }
            }
            "DOCUMENT_UNITS" -> {
                jallaTroApiManager.loadOptionsForDocumentUnits(token = cursor.orEmpty(), query = searchQuery)
            }
            "VEHICLE" -> {
                parentId?.let { subscriptionsApiManager.loadParametersOptionsVehicle(parentId = it, cursor = cursor, q = searchQuery) }
            }
            "MOVEMENT_TYPE" -> {
                parentId?.let {
                    subscriptionsApiManager.loadParametersOptionsMovementType(
                        parentId = it,
                        cursor = cursor,
                        q = searchQuery
                    )
                }
            }
            else -> return@async
        }
        // A null state means a required id was missing, so neither the lists nor nextCursor are
        // touched.
        if (state != null) {
            if (state.dataState == ResourceStatus.Success) {
                // Null data gives a null list and a null nextCursor, which ends paging.
                val data = state.data as ApiParametersSelectorOptions?
                nextCursor = data?.nextCursor
                val list = data?.results?.map { it.toSelectorOption() }

                // A blank cursor means the first page was loaded
                if (cursor.isNullOrBlank()) {
                    // dispatchers.network is an IO thread, so the values are posted.
                    searchOptions.postValue(list)
                } else {
                    options.postValue(list)
                }
            } else {
                // Clearing the cursor makes isLastPage true, so scrolling stops asking for pages
                // after an error.
                nextCursor = null
                resultLiveData.postValue(state)
            }
        }
    }
}
