package com.lorsano.app.ui.app.central_map

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.map.MapApiManager
import com.lorsano.app.services.map.model.MapUnit
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import extensions.clear
import extensions.flush
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import logging.ErrorLog
import api.map.CentralMapData
import api.map.MapDatetimeInterval
import app.common.resource.DateUtils
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore

class CentralMapViewModel internal constructor(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    val mapApiManager: MapApiManager,
    val datePickerApiManager: DatePickerApiManager,
    val secureDataSource: GartaTixStore,
) : BaseDateSelectViewModel() {

    var searchQuery: String? = null
    var filterFlag = false
    val mapUnitsLiveData = MutableLiveData<List<MapUnit>>()
    var mapUnits: List<MapUnit> = listOf()
    val mapDataLiveData = MutableLiveData<CentralMapData?>()
    val dateIntervalsLiveData = MutableLiveData<List<MapDatetimeInterval>>()
    val selectedIndexLiveData = MutableLiveData<Int?>()
    private var showDateInterval = true
    /** Set when the user picks new dates in the date picker. */
    var dateChanged = false

    /** A new search text reloads the map data. */
    fun search(query: CharSequence) {
        searchQuery = query.toString()
        loadData()
    }

    /** Selects the first interval when none is selected, and clears the selection otherwise. */
    fun toggleDatetimeInterval() {
        selectedIndexLiveData.value = if (selectedIndexLiveData.value == null) 0 else null
    }

    fun selectPreviousInterval() {
        selectedIndexLiveData.value?.takeIf { it > 0 }?.let { selectedIndexLiveData.value = it - 1 }
    }

    fun loadData(loadDatePickerGroup: Boolean = false) {
        // On main: the loaders below set LiveData values (the Retrofit calls suspend off it).
        viewModelScope.launch(dispatchers.main) {
            // Errors from this run are gathered between clear and flush. Each failing load
            // overwrites resultLiveData.value, so only the last failure is kept.
            resultLiveData.clear()

            if (loadDatePickerGroup) {
                // Both loads must finish before the interval and map requests below, which read
                // dateFrom, dateTo and mapUnitsLiveData.
                listOf(
                    viewModelScope.async(dispatchers.main) { loadDatePickerInitValuesAsync() },
                    viewModelScope.async(dispatchers.main) { loadMapUnitTypesAsync() },
                ).map { deferred ->
                    deferred.invokeOnCompletion { ErrorLog.log(it) }
                    // await rethrows a failure, which ends this coroutine before the map data
                    // request.
                    deferred.await()
                }
            }

            if (showDateInterval || dateChanged) { // Inicia y espera la primera vez (showDateInterval = true)
                val job = viewModelScope.async(dispatchers.main) { loadDateIntervalValuesAsync() }
                job.invokeOnCompletion { ErrorLog.log(it) }
                // join does not rethrow a failure from the job, so the map data below is still
                // requested if the interval load throws.
                job.join()
            }

            // Usa el intervalo seleccionado o, si no hay, el rango del selector de fechas.
            val selectedIndex = selectedIndexLiveData.value
            // An index outside the current interval list yields null through getOrNull. Start and
            // end then fall back to the date picker range, each on its own.
            val unformattedDateStart = if (selectedIndex != null)
                dateIntervalsLiveData.value?.getOrNull(selectedIndex)?.start
            else null

            val unformattedDateEnd = if (selectedIndex != null)
                dateIntervalsLiveData.value?.getOrNull(selectedIndex)?.end
            else null

            val dateStart = unformattedDateStart ?: DateUtils.formatIsoDateTime(dateFrom)
            val dateEnd = unformattedDateEnd ?: DateUtils.formatIsoDateTime(dateTo)

            listOf(
                viewModelScope.async(dispatchers.main) { loadMapDataAsync(dateStart, dateEnd) }
            ).map { deferred ->
                deferred.invokeOnCompletion { ErrorLog.log(it) }
                deferred.await()
            }
            resultLiveData.flush()
        }
    }

    private suspend fun loadDatePickerInitValuesAsync() {
        val response = datePickerApiManager.loadGlobalDatePickerInitValues("MAP")
        if (response.dataState == ResourceStatus.Success) {
            val defaultDatePickerValues = response.data?.toDatePickerInitValues()
            if (defaultDatePickerValues == null) {
                setDatePickerInitValues(null)
            } else {
                // The stored last selection is applied over the server defaults.
                val datePickerValues = BaseDateSelectViewModel.applyLastSelection(secureDataSource, defaultDatePickerValues)
                setDatePickerInitValues(datePickerValues)
            }
        } else {
            resultLiveData.value = response
        }
    }

    private suspend fun loadDateIntervalValuesAsync() {
        val response = mapApiManager.loadCentralMapDatetimeIntervals(
            dateFrom = DateUtils.formatIsoDateTime(dateFrom),
            dateTo = DateUtils.formatIsoDateTime(dateTo)
        )

        if (response.dataState == ResourceStatus.Success) {
            // Cleared only after a successful fetch, so a failed interval request is retried on
            // the next loadData call, and later calls skip it once it succeeds until the dates change.
            showDateInterval = false
            dateChanged = false
            // Entries whose toInterval returns null are dropped. A null body gives an empty list.
            dateIntervalsLiveData.value = response.data?.mapNotNull { it.toInterval() } ?: listOf()
        } else {
            resultLiveData.value = response
        }
    }

    private suspend fun loadMapDataAsync(dateStart: String, dateEnd: String) {
        val response = mapApiManager.loadCentralMapData(
            searchQuery = searchQuery,
            filterFlag = filterFlag,
            typeId = mapUnitsLiveData.value?.map { it.id },
            dateStart = dateStart,
            dateEnd = dateEnd
        )

        if (response.dataState == ResourceStatus.Success) {
            mapDataLiveData.value = response.data?.toCentralMap()
        } else {
            resultLiveData.value = response
        }
    }

    private suspend fun loadMapUnitTypesAsync() {
        val response = mapApiManager.loadCentralMapUnitTypes()
        if (response.dataState == ResourceStatus.Success) {
            // mapUnits keeps its own copy of the list alongside the LiveData.
            mapUnits = response.data?.map { it.toMapUnit() } ?: listOf()
            mapUnitsLiveData.value = mapUnits
        } else {
            resultLiveData.value = response
        }
    }
}
