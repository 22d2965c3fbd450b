/*
 * Holds the state of the weather screen for one workplace: LiveData fields the screen observes,
 * plus two lists of Deferred loads supplied through overrides of the base view model. Each read of
 * initialLoaders or contentLoaders starts new jobs. Content loads run on dispatchers.network in
 * viewModelScope. Four of them first post null to their LiveData.
 */
package com.lorsano.app.ui.app.workplace_detail.weather

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

import app.common.resource.NetworkResult
import app.models.weather.ActualWeather
import app.models.weather.WeatherChart
import app.models.weather.WeatherDays
import app.models.weather.WorkplaceWeatherForecast
import app.network.ServerApi
import app.secure.storage.GartaTixStore
import com.lorsano.app.utils.SingleLiveEvent

import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.weather.WeatherApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel

import androidx.lifecycle.viewModelScope


/**
 * Adapts the workplace detail base view model to the weather screen, handing the injected server
 * and secureDataSource to the base type as settings and preferences.
 */
class WorkplaceWeatherViewModel(
    val server: ServerApi,
    override val workplacesApiManager: WorkplacesApiManager,
    override val datePickerApiManager: DatePickerApiManager,
    private val secureDataSource: GartaTixStore,
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    val weatherApiManager: WeatherApiManager,
) : BaseWorkplaceDetailViewModel() {

    //region - modelView properties
    var isLoading: Boolean = false
    var date: String? = ""
    //endregion

    //region - data properties
    val forecastData = MutableLiveData<WorkplaceWeatherForecast>()
    val actualWeatherData = MutableLiveData<ActualWeather>()
    val dayListData = MutableLiveData<WeatherDays>()
    val selectedForecast = MutableLiveData<WeatherChart>()
    val selectedDay = MutableLiveData<WeatherChart>()
    val selectedHour = MutableLiveData<WeatherChart>()

    val temperatureChartData = MutableLiveData<NetworkResult<Any>>()
    val rainChartData = MutableLiveData<NetworkResult<Any>>()
    val windChartData = MutableLiveData<NetworkResult<Any>>()
    val weatherDaysData = MutableLiveData<NetworkResult<Any>>()
    /** A message the screen shows as a long toast. */
    val toastEvent = SingleLiveEvent<String>()
    //endregion

    override val settings: ServerApi
        get() = server
    override val preferences: GartaTixStore
        get() = secureDataSource
    /**
     * This is a getter, so each read builds a new list and calls both load functions again; no
     * field caches these jobs.
     */
    override val initialLoaders: List<Deferred<Any>>
        get() = listOf(
            loadWorkplaceDetailAsync(),
            loadWorkplaceDatePickerInitValuesAsync(WorkplaceDetailScreenType.WEATHER)
        )

    override val contentLoaders: List<Deferred<Any>>
        get() {
            // viewModelScope.async starts each job at once, so reading contentLoaders launches all
            // six loads side by side, and they are cancelled with the view model's scope.
            return listOf(
                viewModelScope.async(dispatchers.network) {
                    loadWeatherForecastAsync()
                },
                viewModelScope.async(dispatchers.network) {
                    loadActualWeatherAsync()
                },
                run {
                    // Reset before the loader starts, not inside it
                    isLoading = false
                    // LiveData.postValue keeps only the last pending value, so a result the loader
                    // posts soon after replaces this null rather than being wiped out by it.
                    weatherDaysData.postValue(null)
                    viewModelScope.async(dispatchers.network) {
                        loadWeatherDaysAsync()
                    }
                },
                run {
                    temperatureChartData.postValue(null)
                    viewModelScope.async(dispatchers.network) {
                        loadWeatherTemperatureChartAsync()
                    }
                },
                run {
                    windChartData.postValue(null)
                    viewModelScope.async(dispatchers.network) {
                        loadWeatherWindChartAsync()
                    }
                },
                run {
                    rainChartData.postValue(null)
                    viewModelScope.async(dispatchers.network) {
                        loadWeatherRainChartAsync()
                    }
                },
            )
        }
}
