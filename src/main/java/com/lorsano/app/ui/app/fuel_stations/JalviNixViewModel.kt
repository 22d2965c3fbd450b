/*
 * Loads fuel stations and filters them by text. loadData fetches the full list, keeps it in
 * allStations and then calls search, which posts the matching subset to stations. Loading state
 * goes through loadingResult, which BaseViewModel supplies.
 */
package com.lorsano.app.ui.app.fuel_stations

import androidx.lifecycle.MutableLiveData
import app.fuelstation.api.FuelStation
import app.secure.storage.GartaTixStore
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.events.JalviNixApiManager
import java.util.Locale
import androidx.lifecycle.viewModelScope
import app.common.resource.ResourceStatus
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import loading.setIdle
import loading.setLoading
import logging.ErrorLog

class JalviNixViewModel(
  private val dispatchers: AppModule.AppCoroutineDispatchers,
  private val jalviNixApiManager: JalviNixApiManager,
  val secureDataSource: GartaTixStore,
) : BaseViewModel() {

  val stations = MutableLiveData<List<FuelStation>>()

  private var allStations: List<FuelStation> = listOf()

  fun search(searchedStation: String) {
    val locale = Locale.getDefault()
    val searchedTerm = searchedStation.uppercase(locale)
    val filteredList = mutableListOf<FuelStation>()

    // Both sides are uppercased with the default locale. when stops at the first match, so a
    // station that matches on both fields is added only once. An empty term matches every station,
    // because every string contains "".
    allStations.forEach { station ->
      when {
        station.description.uppercase(locale).contains(searchedTerm) -> {
          filteredList.add(station)
        }

        station.workplace.uppercase(locale).contains(searchedTerm) -> {
          filteredList.add(station)
        }
      }
    }
    stations.postValue(filteredList)
  }

    fun loadData(query: String) = viewModelScope.launch(dispatchers.io) {

        loadingResult.setLoading()

        listOf(
            loadJalviNixAsync()
        )
            .forEach { deffereds ->
                deffereds.join()
                // The deferred has already finished after join, so this handler runs at once with
                // its failure, or with null.
                deffereds.invokeOnCompletion { throwable ->
                    ErrorLog.d(throwable)
                }
            }

        loadingResult.setIdle()

        // On failure allStations keeps its earlier contents, so the search still posts the last
        // good list.
        search(query)
    }

    private fun loadJalviNixAsync() = viewModelScope.async(dispatchers.io) {
        val result = jalviNixApiManager.loadStations()
        if (result.dataState == ResourceStatus.Success) {
            stations.postValue(result.data?.map { it.toFuelStation() })
            allStations = result.data?.map { it.toFuelStation() }?.toMutableList() ?: mutableListOf()
        } else {
            loadingResult.postValue(result)
        }
    }
}
