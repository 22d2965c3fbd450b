/*
 * Backs a bottom-sheet picker that loads one list of subcontractors, cargos or deliveries for a
 * workplace and narrows it as the user types. Each load method fills allItems and filteredItems on
 * success, then publishes the raw NetworkResult through the inherited resultLiveData. filterItems
 * always starts again from allItems and rewrites filteredItems. workplaceId must be set before a
 * load, and itemType before filterItems.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery.delivery_parameters_selector

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.delivery.DeliveryApiManager
import com.lorsano.app.services.delivery.model.DeliveryFilterSelectorType
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.common.resource.removeDiacritics
import app.api.dto2.ApiCargo
import app.api.dto2.ApiDelivery
import app.api.dto2.ApiSubcontractor
import app.api.dto2.ParameterSelectItem
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import logging.ErrorLog
import extensions.clear
import app.ui.common.BaseViewModel

class DeliveryParametersSelectorBottomViewModel(
    val dispatchers: AppModule.AppCoroutineDispatchers,
    val deliveryApiManager: DeliveryApiManager,
) : BaseViewModel() {

    /**
     * Unfiltered list from the last successful load; because filterItems reads it on every call,
     * successive queries never narrow each other's results.
     */
    val allItems = MutableLiveData<List<ParameterSelectItem>>()
    val filteredItems = MutableLiveData<List<ParameterSelectItem>>()

    var identifierFilter: String = ""
    /**
     * This and clientFilter are applied only when itemType is DELIVERY, by exact equality; an
     * empty string means no restriction.
     */
    var typeCargoFilter: String = ""
    var clientFilter: String = ""

    var workplaceId = ""
    /**
     * filterItems reads this without a check, so calling it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemType: DeliveryFilterSelectorType

    fun filterItems(query: String) {
        // The query loses its diacritics here but is not lowercased; each comparison below
        // lowercases or ignores case on its own.
        val normalizedQuery = removeDiacritics(query)
        var results: List<ParameterSelectItem>?

        // Deliveries and partners need an exact name match, other types match names by substring
        if (itemType == DeliveryFilterSelectorType.DELIVERY || itemType == DeliveryFilterSelectorType.PARTNER) {
            // Before any load, allItems.value is null, so results stays null and that null is what
            // filteredItems receives.
            results = allItems.value?.filter {
                it.identifier?.let { id -> removeDiacritics(id).lowercase() } == normalizedQuery.lowercase() ||
                        removeDiacritics(it.name).lowercase() == normalizedQuery.lowercase()
            }
        } else {
            results = allItems.value?.filter {
                it.identifier?.let { id -> removeDiacritics(id).lowercase() } == normalizedQuery.lowercase() ||
                        removeDiacritics(it.name).contains(normalizedQuery, ignoreCase = true)
            }
        }

        if (itemType == DeliveryFilterSelectorType.DELIVERY) {
            if (typeCargoFilter.isNotEmpty() ) {
                results = results?.filter { it.typeCargo == typeCargoFilter }
            }
            if (clientFilter.isNotEmpty() ){
                results = results?.filter { it.client == clientFilter  }
            }
            // sortedWith is stable, so items of equal rank keep their load order. With query "12"
            // and identifiers "B3", "A12", "12", the result is "12", "A12", "B3".
            results = results?.sortedWith(
                ContainsMatchComparator(
                    QueryMatchComparator(normalizedQuery),
                    normalizedQuery
                )
            )
        }

        filteredItems.value = results
    }

    // Puts items whose identifier equals the query first
    private class QueryMatchComparator(private val query: String) : Comparator<ParameterSelectItem> {
        override fun compare(o1: ParameterSelectItem, o2: ParameterSelectItem): Int {
            // a1 scores o2 and a2 scores o1. A match in o1 alone gives compareValues(0, 1) = -1,
            // so o1 sorts first. This equality is case-sensitive, unlike the filter.
            val a1 = if (o2.identifier?.let { removeDiacritics(it) } == query) 1 else 0
            val a2 = if (o1.identifier?.let { removeDiacritics(it) } == query) 1 else 0
            return compareValues(a1, a2)
        }
    }

    // Then puts items whose identifier contains the query first
    private class ContainsMatchComparator(
        private val delegate: Comparator<ParameterSelectItem>,
        private val query: String
    ) : Comparator<ParameterSelectItem> {
        override fun compare(o1: ParameterSelectItem, o2: ParameterSelectItem): Int {
            val res = delegate.compare(o1, o2)
            if (res != 0) return res
            val a1 = if (o2.identifier?.let { removeDiacritics(it) }?.contains(query, ignoreCase = true) == true) 1 else 0
            val a2 = if (o1.identifier?.let { removeDiacritics(it) }?.contains(query, ignoreCase = true) == true) 1 else 0
            return compareValues(a1, a2)
        }
    }

    fun loadVehicleOwners() {
        // Starts as Loading; if the request throws, res is never reassigned and observers of
        // resultLiveData get this Loading value.
        var res: NetworkResult<List<ApiSubcontractor>> = NetworkResult(ResourceStatus.Loading)
        resultLiveData.clear()
        // This is the only loader that runs its request on the network dispatcher; LiveData is
        // written with value back on the main thread.
        viewModelScope.async {
            res = withContext(dispatchers.network) { deliveryApiManager.loadListSubcontractors(workplaceId) }
            if (res.dataState == ResourceStatus.Success) {
                val items = res.data?.map { it.toEntity() }
                allItems.value = items
                filteredItems.value = items
            }
        }.invokeOnCompletion {
            // Runs after success, failure or cancellation. The throwable is null on normal
            // completion and is passed to ErrorLog unchanged.
            ErrorLog.log(it)
            resultLiveData.value = res
        }
    }

    fun loadCommodities() {
        var res: NetworkResult<List<ApiCargo>> = NetworkResult(ResourceStatus.Loading)
        resultLiveData.clear()
        viewModelScope.async {
            // Called directly in viewModelScope, so loadListCargos runs on that scope's dispatcher
            // unless it switches threads itself.
            res = deliveryApiManager.loadListCargos(workplaceId)
            if (res.dataState == ResourceStatus.Success) {
                val items = res.data?.map { it.toEntity() }
                allItems.value = items
                filteredItems.value = items
            }
        }.invokeOnCompletion {
            ErrorLog.log(it)
            resultLiveData.value = res
        }
    }

    fun loadDeliveries() {
        var res: NetworkResult<List<ApiDelivery>> = NetworkResult(ResourceStatus.Loading)
        resultLiveData.clear()
        viewModelScope.async {
            res = deliveryApiManager.loadListDeliveries(workplaceId)
            if (res.dataState == ResourceStatus.Success) {
                val items = res.data?.map { it.toEntity() }
                allItems.value = items
                filteredItems.value = items
            }
        }.invokeOnCompletion {
            ErrorLog.log(it)
            resultLiveData.value = res
        }
    }
}
