/*
 * Backs a profile screen that lists trips. It hands three lists of loads that start at once to
 * BaseProfileDetailViewModel: primary loads profile data, date picker values and trip types;
 * default loads the assigned vehicle and the first trip page; extra reloads the first page. Each
 * load calls an API manager, maps a successful payload into app types and posts it to LiveData,
 * while failures go to resultLiveData. Trip loads share nextPageKey, tripDateFilter, tripSortOrder
 * and hasNextPage, and each successful response replaces nextPageKey with its cursor.
 */
package com.lorsano.app.ui.app.profile.my_trips

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.persons.PersonsApiManager
import com.lorsano.app.managers.profile.ProfileApiManager
import com.lorsano.app.managers.vehicles.VehiclesApiManager
import app.network.ServerApi
import app.person.api.PersonAssignedVehicle
import app.secure.storage.GartaTixStore
import com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType
import app.trip.ApiVehicleDetailTrips
import app.trip.ApiVehicleOptionsTripType
import app.trip.VehicleOptionsTripType
import app.trip.VehicleTrip
import com.lorsano.app.ui.base.BaseProfileDetailViewModel
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class ProfileMyTripsViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val profileApiManager: ProfileApiManager,
    private val vehiclesApiManager: VehiclesApiManager,
    val secureDataSource: GartaTixStore,
    private val server: ServerApi,
    private val personsApiManager: PersonsApiManager
) : BaseProfileDetailViewModel() {

    val tripTypes = SingleLiveEvent<List<VehicleOptionsTripType>?>()
    val searchTrips = MutableLiveData<List<VehicleTrip>?>()
    val allTrips = MutableLiveData<List<VehicleTrip>?>()
    val assignedVehicle = MutableLiveData<PersonAssignedVehicle?>()
    val searchMessage = MutableLiveData<String?>()
    /**
     * Cursor for the next trip page; starts empty, takes the response cursor after each successful
     * load and becomes null after a failed one.
     */
    var nextPageKey: String? = ""
    var hasNextPage = false
    /**
     * Both filters are read on every trip request, so changes apply to the next load.
     */
    var tripDateFilter: String? = ""
    var tripSortOrder: String? = ""

    /**
     * async starts the load at once on the network dispatcher; the returned Deferred only lets
     * callers wait for it.
     */
    fun loadJalteRen(query: String?) = viewModelScope.async(dispatchers.network) { loadVehiclesTripsAsync(query) }

    override val datePickerRepository: GartaTixStore get() = secureDataSource

    override val profileRepository: ServerApi get() = server


    /**
     * A getter, so each read builds and starts four new coroutines; trip types are requested with
     * an empty query.
     */
    override val primaryRequests: List<Deferred<Unit>> get() = listOf(
        loadProfileAsync(),
        loadProfileHeaderAsync(),
        loadProfileDatePickerInitValuesAsync(ProfileDetailScreenType.MY_TRIPS),
        viewModelScope.async(dispatchers.network) { loadVehiclesOptionsTripTypesAsync("") }
    )

    override val defaultRequests: List<Deferred<Unit>> get() = listOf(
        viewModelScope.async(dispatchers.network) { loadAssignedVehicle() },
        loadJalteRen(null)
    )

    override val extraRequests: List<Deferred<Unit>> get() = listOf(
        loadJalteRen(null)
    )


    suspend fun loadAssignedVehicle() {
        val result = personsApiManager.loadAssignedVehicle(secureDataSource.getSupervisorName())
        if (result.dataState == ResourceStatus.Success) {
            assignedVehicle.postValue(result.data?.toAssignedVehicle())
        }
    }

    suspend fun loadNextVehiclesTrips() {
        loadJalteRen(nextPageKey).join()
    }

    suspend fun loadVehiclesOptionsTripTypesAsync(query: String?) {
        val result = vehiclesApiManager.loadVehiclesOptionsTripTypes(query)
        if (result.dataState == ResourceStatus.Success) {
            val vehicleTripTypes = (result.data as List<ApiVehicleOptionsTripType>?)?.map { it.toVehicleOptionsTripType() }
            tripTypes.postValue(vehicleTripTypes)
        } else resultLiveData.postValue(result)
    }

    suspend fun loadVehiclesTripsAsync(query: String?) {
        // dateFrom and dateTo come from the base class and are passed with the filters on every
        // page request.
        val result = vehiclesApiManager.loadVehicleMyTrips(query, tripDateFilter, tripSortOrder, dateFrom, dateTo, hasNextPage)
        if (result.dataState == ResourceStatus.Success) {
            val apiVehicleDetailTrips = (result.data as ApiVehicleDetailTrips?)
            nextPageKey = apiVehicleDetailTrips?.nextCursor
            val trips = apiVehicleDetailTrips?.results?.map { it.toVehicleTrip(server.baseUrl()) }
            // Without a page key this is the first page, which also carries the summary
            if (query.isNullOrBlank()) {
                searchTrips.postValue(trips)
                searchMessage.postValue(apiVehicleDetailTrips?.summary?.distance)
            } else allTrips.postValue(trips)
        } else {
            // Clearing the cursor makes TripsPaginationListener.isLoading report true until a
            // later successful load sets a cursor again.
            nextPageKey = null
            resultLiveData.postValue(result)
        }
    }

    suspend fun refreshAssignedVehicle() {
        viewModelScope.async(dispatchers.network) { loadAssignedVehicle() }.join()
    }

    /**
     * Uses setValue, so it must run on the main thread, and assignedVehicle must already hold a
     * vehicle or the !! throws; onRemoved runs before the vehicle is cleared, and the final result
     * is posted in both branches.
     */
    suspend fun removeVehicleAssignment(onRemoved: () -> Unit, onError: () -> Unit) {
        // Sets the existing LiveData to Loading state so current observers see it.
        resultLiveData.value = NetworkResult(ResourceStatus.Loading)
        val result = personsApiManager.removeAssignedVehicle(secureDataSource.getSupervisorName(), assignedVehicle.value!!.vehicle)
        if (result.dataState == ResourceStatus.Success) {
            onRemoved()
            assignedVehicle.value = null
        } else onError()
        resultLiveData.value = result
    }
}
