/*
 * Loads a workplace's delivery data (current season, cargo list and vehicles) and derives the
 * vehicle list shown to the user, either from a text search or from recent iBeacon detections.
 * contentLoaders starts three parallel network loads, and loadVehicles fills vehicles, which both
 * search and updateDetectedVehicles filter into filteredVehicles. After saveTripData creates a
 * trip, that trip's vehicle goes on ignoredVehicles so it leaves the detected list for five
 * minutes. setup must be called to start two loops: every 10 seconds it prunes ignores and stale
 * detections and rebuilds the detected list, and every 5 minutes it reloads vehicles.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.delivery.DeliveryApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import app.api.dto2.ApiCargo
import app.api.dto2.ApiCurrentSeason
import app.api.dto2.ApiTripBody
import app.api.dto2.ApiTripCreateBody
import app.api.dto2.ApiTripCreateErrorBodyResponse
import app.api.dto2.ApiVehicle
import app.api.dto2.Cargo
import app.api.dto2.ParameterSelectItem
import app.api.dto2.TripDataErrorResponse
import com.lorsano.app.services.delivery.model.Vehicle
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.SingleLiveEvent
import app.delivery.ui.VehicleBeaconComparator
import app.listeners.IBeacon
import java.util.Locale
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.ServerApi
import org.threeten.bp.ZonedDateTime
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.common.resource.parseIsoDateTimeMicros
import app.secure.storage.GartaTixStore
import utils.ListUtils

class WorkplaceDeliveryViewModel(
    override val dispatchers: AppCoroutineDispatchers,
    val secureDataSource: GartaTixStore,
    private val server: ServerApi,
    override val workplacesApiManager: WorkplacesApiManager,
    override val datePickerApiManager: DatePickerApiManager,
    private val deliveryApiManager: DeliveryApiManager
) : BaseWorkplaceDetailViewModel() {

    private var loadJob: Job? = null
    /**
     * Holds the running search so that a new call to search can cancel the previous one before
     * starting its own.
     */
    var searchJob: Job? = null
    private var cargoJob: Job? = null
    var vehicles: List<Vehicle>? = null
    /**
     * Set while a vehicle request is in flight, so an overlapping refresh or periodic reload
     * returns at once instead of fetching twice.
     */
    private var isLoadingVehicles = false
    var isBusy = false
    val tripCreatedEvent = SingleLiveEvent<ApiTripCreateBody>()
    val tripErrorData = MutableLiveData<TripDataErrorResponse>()
    val tripCreateResult = MutableLiveData<ParameterSelectItem>()
    var cargoSeasons: Cargo? = null
    /**
     * While this is non-empty, filteredVehicles comes from search results, and
     * updateDetectedVehicles returns without changing it.
     */
    var searchQuery: String = ""
    var appliedSearchText: String = ""
    var pendingVehicleId: String = ""
    val currentSeasonId = MutableLiveData<String>()
    /**
     * Vehicles that just had a trip created, which are excluded from the detected list until
     * clearIgnoredVehicles drops them five minutes after lastLoading.
     */
    val ignoredVehicles = arrayListOf<IgnoredVehicle>()
    val filteredVehicles: MutableLiveData<List<Vehicle>> = MutableLiveData()

    val cargos = MutableLiveData<List<Cargo>?>()
    val iBeacons = MutableLiveData<List<IBeacon>>()
    val iBeaconStatistics = MutableLiveData<List<IBeaconStatistic>>()
    val vehicleList = MutableLiveData<List<Vehicle>>()
    /**
     * Raw beacon sightings that updateDetectedVehicles matches against each vehicle's iBeaconTag
     * and that discardExpiredIBeaconDetections prunes.
     */
    val iBeaconDetections = arrayListOf<IBeacon>()


    override val preferences: GartaTixStore get() {
        return secureDataSource
    }

    override val settings: ServerApi get() {
        return server
    }

    /**
     * Each read of this getter starts fresh coroutines. The loading state is shown here and
     * cleared when loadListCargos and loadVehicles finish.
     */
    override val contentLoaders: List<Deferred<Unit>> get() {
        val currentSeasonLoader = viewModelScope.async(dispatchers.network) {
            loadCurrentSeasonList()
        }

        ListUtils.showLoading(resultData)

        val cargosLoader = viewModelScope.async(dispatchers.network) {
            loadListCargos()
        }

        val vehiclesLoader = loadVehicles()
        return listOf(currentSeasonLoader, cargosLoader, vehiclesLoader)
    }

    /**
     * When showLoading is true, the loading state in resultData is left as it is, so callers that
     * show their own indicator keep it visible.
     */
    private fun loadVehicles(showLoading: Boolean = false): Deferred<Unit> =
        viewModelScope.async(dispatchers.network) {
            if (isLoadingVehicles) return@async

            isLoadingVehicles = true

            val response = deliveryApiManager.loadVehicles(workplaceId)
            if (response.dataState == ResourceStatus.Success) {
                val responseData = response.data as List<ApiVehicle>?
                vehicles = responseData?.map { it.toVehicle() }

                // Reapplies the active search or rebuilds the detected list, so filteredVehicles
                // reflects the newly loaded vehicles.
                if (searchQuery.isNotEmpty()) {
                    search(searchQuery)
                } else {
                    updateDetectedVehicles()
                }
            } else {
                // On failure the response is forwarded to resultData and vehicles keeps its
                // previous value.
                resultData.postValue(response)
            }

            if (!showLoading) ListUtils.hideLoading(resultData)
            isLoadingVehicles = false
        }

    fun search(searchedName: String) {
        searchJob?.cancel()
        searchQuery = searchedName
        // Filtering runs on the Default dispatcher. An empty query posts nothing, so the previous
        // list stays shown.
        searchJob = viewModelScope.launch(Dispatchers.Default) {
            if (searchQuery.isNotEmpty()) {
                ListUtils.showLoading(resultData)
                var filtered: List<Vehicle> = ArrayList()
                val locale = Locale.getDefault()
                // Both sides are uppercased with the default locale, so matching ignores case; for
                // example, a query of "ab1" matches the plate "AB123".
                val search = searchQuery.uppercase(locale)
                vehicles?.let { list ->
                    // Match on description, licence plate or vehicle identifier
                    filtered = list.filter {
                        it.description.uppercase(locale).contains(search) ||
                                it.licencePlate.toString().uppercase(locale).contains(search) ||
                                it.vehicleIdentifier.toString().uppercase(locale).contains(search)
                    }.toMutableList()
                }
                ListUtils.hideLoading(resultData)
                // If a newer call has already replaced searchQuery, say "AB" followed by "ABC",
                // the older job's searchedName no longer matches and its result is dropped.
                if (searchedName == searchQuery) {
                    filteredVehicles.postValue(
                        filtered.sortedWith(
                            VehicleBeaconComparator(this@WorkplaceDeliveryViewModel)
                        )
                    )
                }
            }
        }
    }

    /**
     * Keeps vehicles whose tag appears in any current detection, that are not ignored and whose
     * beacon is active, sorted by VehicleBeaconComparator. If vehicles is still null, nothing is
     * posted.
     */
    fun updateDetectedVehicles() {
        if (searchQuery.isNotEmpty()) return

        // Takes a copy so the matching below iterates a fixed snapshot of the detections.
        val iBeaconDetection = iBeaconDetections.toList()
        val filtered = vehicles?.filter {
            iBeaconDetection.any { ib -> ib.tag == it.iBeaconTag } &&
                    ignoredVehicles.all { ish -> ish.vehicleId != it.id }.and(it.iBeaconIsActive)
        }?.sortedWith(VehicleBeaconComparator(this@WorkplaceDeliveryViewModel))?.onEach {
            // This sets the flag on the same Vehicle objects held in vehicles, so it stays set on
            // them afterwards.
            it.iBeaconIsDetected = true
        } ?: return

        filteredVehicles.postValue(filtered)
    }

    private suspend fun loadCurrentSeasonList() {
        val response = deliveryApiManager.loadCurrentSeasonList(workplaceId)

        if (response.dataState == ResourceStatus.Success) {
            val responseData = response.data as List<ApiCurrentSeason>?
            val seasonList = responseData?.map { it.toCurrentSeason() }
            // Only the first season's id is used, and an empty or null list leaves currentSeasonId
            // unchanged.
            if (!seasonList.isNullOrEmpty()) {
                currentSeasonId.postValue(seasonList[0].id)
            }
        } else {
            resultData.postValue(response)
        }
    }

    private suspend fun loadListCargos() {
        val response = deliveryApiManager.loadListCargos(workplaceId)

        if (response.dataState == ResourceStatus.Success) {
            val responseData = response.data as List<ApiCargo>?
            val cargoList = responseData?.map { it.toCargo() }

            cargos.postValue(cargoList)
        } else {
            resultData.postValue(response)
        }
        // Clears the loading state whether the request succeeded or failed, matching the
        // showLoading call in contentLoaders.
        ListUtils.hideLoading(resultData)
    }

    override val initialLoaders: List<Deferred<Unit>> get() {
        return listOf(
            loadWorkplaceDetailAsync(),
            loadWorkplaceDatePickerInitValuesAsync(WorkplaceDetailScreenType.DELIVERY)
        )
    }

    /**
     * Passes true so this load does not clear the loading state.
     */
    fun refreshVehicles() {
        viewModelScope.launch {
            loadVehicles(true).join()
        }
    }


    /**
     * On success, posts the created trip, clears pendingVehicleId and appliedSearchText, ignores
     * the chosen vehicle and removes its tag's detections. The ignore entry already hides the
     * vehicle when updateDetectedVehicles runs, before the detections are removed.
     */
    fun saveTripData(tripData: ApiTripBody) {
        var response:NetworkResult<*>? = null
        viewModelScope.async(dispatchers.network) {
            response = deliveryApiManager.createTrip(workplaceId, tripData)
            if(response!!.dataState == ResourceStatus.Success) {
                withContext(dispatchers.main) {
                    tripCreatedEvent.postValue(response!!.data as ApiTripCreateBody)
                }

                pendingVehicleId = ""
                appliedSearchText = ""

                withContext(dispatchers.main) {
                    vehicles?.firstOrNull { it.id == tripData.getVehicle() }
                        ?.let {
                            ignoredVehicles.add(IgnoredVehicle(it.id, ZonedDateTime.now()))
                            updateDetectedVehicles()
                            iBeaconDetections.removeAll { ib -> ib.tag == it.iBeaconTag }
                        }
                }
            } else if(response!!.dataState == ResourceStatus.Error) {
                    // An Error result carries an error body that is converted and posted for the
                    // form to show.
                    tripErrorData.postValue((response!!.data as ApiTripCreateErrorBodyResponse).toErrorBody())
                    ListUtils.hideLoading(resultData)
            } else {
                resultData.postValue(response)
            }
        }.invokeOnCompletion {
            resultData.postValue(response)
        }
    }


    var setupJob: Job? = null
    var parallelSetupJob: Job? = null

    /**
     * Each loop waits one full period before its first run.
     */
    fun setup() {
        setupJob = viewModelScope.launch {
            delay(10000)
            while (true) {
                clearIgnoredVehicles()
                discardExpiredIBeaconDetections()
                updateDetectedVehicles()

                delay(10000)
            }
        }

        parallelSetupJob = viewModelScope.launch {
            delay(5 * 60 * 1000)

            while (true) {
                // Passes showLoading so the background reload does not clear the loading state.
                loadVehicles(showLoading = true).join()
                delay(5 * 60 * 1000)
            }
        }
    }

    /**
     * For example, a vehicle ignored at time T is removed on the first 10-second tick after T plus
     * 300 seconds.
     */
    private fun clearIgnoredVehicles() {
        val now = ZonedDateTime.now()

        // Remove ignored vehicles (5 minutes)
        ignoredVehicles.removeAll { it.lastLoading.plusSeconds(5 * 60).isBefore(now) }
    }

    /**
     * The first pass drops detections older than 120 seconds. The second drops every detection of
     * any tag whose newest one is more than 30 seconds old, so a tag last seen 40 seconds ago
     * disappears entirely, while a tag with sightings 25 and 90 seconds old keeps both.
     */
    private fun discardExpiredIBeaconDetections() {
        viewModelScope.launch {
            // Drop detections older than 2 minutes
            iBeaconDetections.removeAll {
                it.datetime.parseIsoDateTimeMicros().plusSeconds(120).isBefore(ZonedDateTime.now())
            }
            // Drop tags without any detection from the last 30 seconds
            iBeaconDetections.removeAll { beacon -> iBeaconDetections.none { iBeacon ->
                iBeacon.tag == beacon.tag && iBeacon.datetime.parseIsoDateTimeMicros().plusSeconds(30).isAfter(ZonedDateTime.now())
            } }
        }
    }

    /**
     * lastLoading is the moment the vehicle was ignored and is the start of its five-minute
     * exclusion.
     */
    data class IgnoredVehicle(val vehicleId: String, val lastLoading: ZonedDateTime)
    data class IBeaconStatistic(
        val tag: String? = null,
        val count: Int = 0,
        val firstDetection: String? = null,
        val lastDetection: String? = null
    )
}
