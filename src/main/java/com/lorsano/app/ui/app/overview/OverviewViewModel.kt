/*
 * Loads the data for an overview screen (attendance options, the latest vehicle trip with its
 * assigned vehicle, top events, workplaces and restaurants) and publishes each result through its
 * own LiveData or SingleLiveEvent field. loadData starts four async jobs on dispatchers.network,
 * waits for them, and only then hides loading and sets isLoaded to true. Paging depends on state
 * that earlier calls leave behind: searchQuery is stored by loadDataWithQuery and reused for later
 * workplace pages, and nextPageToken is stored by each top-events load for the next one.
 * workplaceIds and topEventIds grow across pages by copying their current value and appending the
 * new ids. Failed results go to networkResult, either inside a job or from its completion handler.
 */
package com.lorsano.app.ui.app.overview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.attendance.AttendanceApiManager
import com.lorsano.app.managers.events.EventsApiManager
import com.lorsano.app.managers.food.FoodApiManager
import com.lorsano.app.managers.persons.PersonsApiManager
import com.lorsano.app.managers.vehicles.VehiclesApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import app.network.ServerApi
import app.overview.adapters.OverviewItemsData
import app.overview.items.AttendanceOptionsState
import app.overview.items.CountHeaderItem
import app.events.EventListItem
import app.overview.items.OverviewItem
import app.overview.items.OverviewNullItem
import app.overview.items.OverviewRestaurantsTitle
import app.overview.items.OverviewTitleItem
import app.overview.items.TopEventsListItem
import app.profile.overview.ProfileOverviewAttendanceButtonItem
import app.profile.overview.ProfileOverviewAttendanceEmptySpaceItem
import app.secure.storage.GartaTixStore
import com.lorsano.app.services.profile.model.AttendanceType
import app.trip.PersonBridaZaData
import app.trip.VehicleLatestTrip
import app.person.api.PersonAssignedVehicle
import app.ui.common.BaseViewModel
import com.lorsano.app.utils.SingleLiveEvent
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.api.dto.OverviewWorkplace
import app.api.dto.OverviewWorkplacesResponse
import app.events.api.ApiEvent
import app.events.api.EventActionResponse
import app.events.api.EventsPage
import api.food.ApiOverviewRestaurant
import logging.ErrorLog
import mappers.toOverviewWorkplaceItem
import utils.ListUtils
import java.util.UUID
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class OverviewViewModel(
    val dispatchers: AppModule.AppCoroutineDispatchers,
    private val workplacesApiManager: WorkplacesApiManager,
    private val foodApiManager: FoodApiManager,
    private val eventsApiManager: EventsApiManager,
    private val vehiclesApiManager: VehiclesApiManager,
    private val attendanceApiManager: AttendanceApiManager,
    private val personApiManager: PersonsApiManager,
    private val secureDataSource: GartaTixStore,
    private val server: ServerApi
) : BaseViewModel() {

    /**
     * Holds the total event count. It is set by the counts-only load in loadEventCounts and again
     * by unsetEventAsTop.
     */
    val eventCount: SingleLiveEvent<Long> = SingleLiveEvent()

    /**
     * Collects eventId values in list order, keeping duplicates. An empty list gives an empty
     * ArrayList.
     */
    private fun List<ApiEvent>.toEventIds(): ArrayList<String> {
        val ids = ArrayList<String>()
        forEach {
            ids.add(it.eventId)
        }
        return ids
    }

    /**
     * Same as toEventIds, but collects the id of each workplace.
     */
    private fun List<OverviewWorkplace>.toWorkplaceIds(): ArrayList<String> {
        val ids = ArrayList<String>()
        forEach {
            ids.add(it.id)
        }
        return ids
    }

    /**
     * res starts as Loading. If loadEvents throws before assigning it, the completion handler
     * posts that Loading result. loadTopEventsAsync calls this on both success and failure.
     */
    private fun loadEventCounts() {
        var res: NetworkResult<EventsPage> = NetworkResult(ResourceStatus.Loading)
        viewModelScope.async(dispatchers.network) {
            res = eventsApiManager.loadEvents(onlyCounts = true)
            if (res.dataState == ResourceStatus.Success) {
                eventCount.postValue(res.data?.total)
            }
        }.invokeOnCompletion {
            // The completion handler runs once the job ends normally, with an exception or by
            // cancellation. The result is posted whatever its status, so networkResult observers
            // also see successes.
            ErrorLog.log(it)
            networkResult.postValue(res)
        }
    }

    /**
     * workplaceItems replaces the list after a query, and nextWorkplaceItems carries only the rows
     * of a page to append.
     */
    val workplaceItems = SingleLiveEvent<OverviewItemsData>()
    val nextWorkplaceItems = SingleLiveEvent<OverviewItemsData>()
    val workplacesHasMore: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val topEventsEmpty:  SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Cursor for the next top-events page. It is overwritten by every successful top-events load,
     * including with null.
     */
    var nextPageToken: String? = null

    /**
     * Filter remembered so that loadNextPageWorkplacesResults requests later pages with the same
     * query.
     */
    private var searchQuery: String? = null

    val eventTopUpdate: SingleLiveEvent<Pair<String, Long>> = SingleLiveEvent()

    val topEventsCount: SingleLiveEvent<Long> = SingleLiveEvent()
    val workplacesCount: SingleLiveEvent<Long> = SingleLiveEvent()

    val workplaceIds:  SingleLiveEvent<List<String>> = SingleLiveEvent()
    /**
     * Unlike workplaceIds, this is a plain MutableLiveData. Both are read through value when the
     * next page is appended.
     */
    val topEventIds:  MutableLiveData<List<String>> = MutableLiveData()

    val attendanceItem = MutableLiveData<OverviewItem>()
    val latestVehicleTrip = MutableLiveData<PersonBridaZaData>()
    val refreshedVehicleTrip = MutableLiveData<PersonBridaZaData>()
    val topEventsItem = MutableLiveData<OverviewItem>()
    val workplacesItems = MutableLiveData<List<OverviewItem>>()

    val isLoaded = MutableLiveData(false)

    val topEventsList: MutableLiveData<List<EventListItem>> = MutableLiveData()

    val hasMoreTopEvents: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val restaurantItems: SingleLiveEvent<List<OverviewTitleItem>> = SingleLiveEvent()

    /**
     * Unlike loadWorkplacesAsync, this adds no CountHeaderItem and publishes the count separately.
     */
    fun loadDataWithQuery(query: String?) {
        searchQuery = query
        var res: NetworkResult<OverviewWorkplacesResponse> = NetworkResult(ResourceStatus.Loading)
        ListUtils.showLoading(networkResult)
        viewModelScope.async(dispatchers.network) {
            res = workplacesApiManager.loadWorkplacesPage(query = query)
            if (res.dataState == ResourceStatus.Success) {
                // A null or blank nextUrl means the last page, so hasMore is false.
                val hasMore = res.data?.nextUrl?.isNotBlank() == true
                workplacesHasMore.postValue(hasMore)

                // A null or empty query uses the unfiltered total. For example, query "ab" with
                // count 40 and countFiltered 3 posts 3. A missing count posts 0.
                val count = if (query.isNullOrEmpty()) res.data?.count else res.data?.countFiltered
                workplacesCount.postValue(count ?: 0L)

                val items = res.data?.results ?: listOf()
                val workplaceList = ArrayList<OverviewItem>()
                items.forEach {
                    workplaceList.add(it.toOverviewWorkplaceItem())
                }

                workplaceItems.postValue(OverviewItemsData(items = workplaceList))
                workplaceIds.postValue(items.toWorkplaceIds())
            }
        }.invokeOnCompletion {
            ErrorLog.log(it)
            networkResult.postValue(res)
        }
    }

    /**
     * updatedData only chooses the target field: false posts to latestVehicleTrip and true posts
     * to refreshedVehicleTrip.
     */
    private fun loadLatestTripAsync(
        updatedData: Boolean
    ): Deferred<Unit> {
        return viewModelScope.async(dispatchers.network) {
            val res = vehiclesApiManager.loadVehicleLatestTrip()
            var latestTrip: VehicleLatestTrip? = null
            var assignedVehicle: PersonAssignedVehicle? = null

            if (res.dataState == ResourceStatus.Success) {
                latestTrip = res.data?.toVehicleLatestTrip()
                // The assigned vehicle is requested only after the trip load succeeds, using the
                // supervisor name from secureDataSource as the person id.
                val assignedVehRes = personApiManager.loadAssignedVehicle(secureDataSource.getSupervisorName())
                if (assignedVehRes.dataState == ResourceStatus.Success) {
                    assignedVehicle = assignedVehRes.data?.toAssignedVehicle()
                } else {
                    networkResult.postValue(assignedVehRes)
                }
            } else if (res.dataState != ResourceStatus.Failure2) {
                networkResult.postValue(res)
            }

            // This is posted in every case that reaches it, even with both parts null, so
            // observers always get an object to render.
            val personOverview = PersonBridaZaData(
                latestTrip = latestTrip,
                assignedVehicle = assignedVehicle
            )

            if (!updatedData) {
                latestVehicleTrip.postValue(personOverview)
            } else {
                refreshedVehicleTrip.postValue(personOverview)
            }

        }
    }

    private fun loadAttendanceOptionsAsync(): Deferred<Unit> {
        return viewModelScope.async(dispatchers.network) {
            val res = attendanceApiManager.loadAttendanceOptions()
            if (res.dataState == ResourceStatus.Success) {
                // Keeps only options whose type matches an AttendanceType value. An option with a
                // null type is dropped, and a null data list becomes empty.
                val optionsList = res.data?.filter { option ->
                    option.type?.let { optionType ->
                        AttendanceType.values().any { it.value == optionType.value }
                    } ?: false
                }?.map { option ->
                    option.toDomain()
                } ?: emptyList()

                if (optionsList.isNotEmpty()) {
                    val attendanceItems = ArrayList<OverviewItem>()
                    optionsList.forEach { option ->
                        attendanceItems.add(
                            ProfileOverviewAttendanceButtonItem(
                                UUID.randomUUID().toString(),
                                option
                            )
                        )
                    }
                    // The spacer goes first, so the inner list is the spacer followed by one
                    // button per option. Each item gets a fresh random UUID on every load.
                    val spaceUnderTitle =
                        ProfileOverviewAttendanceEmptySpaceItem(UUID.randomUUID().toString())

                    val finalAttendanceList = ArrayList<OverviewItem>()
                    finalAttendanceList.add(spaceUnderTitle)
                    finalAttendanceList.addAll(attendanceItems)

                    attendanceItem.postValue(
                        AttendanceOptionsState(
                            id = UUID.randomUUID().toString(),
                            innerList = finalAttendanceList,
                        )
                    )
                } else {
                    // If no options are left after filtering, a placeholder item is posted instead
                    // of an empty AttendanceOptionsState.
                    attendanceItem.postValue(OverviewNullItem(UUID.randomUUID().toString()))
                }
            } else {
                networkResult.postValue(res)
            }
        }
    }

    private fun loadTopEventsAsync() = viewModelScope.async(dispatchers.network) {
        val res = eventsApiManager.loadTopEvents(onlyTop = true)
        if (res.dataState == ResourceStatus.Success) {
            val events = res.data?.events ?: arrayListOf()
            val backIds = events.toEventIds()
            // These are the first-page ids, and loadNextPageTopEvents appends later pages to them.
            topEventIds.postValue(backIds)

            // Whether more pages exist depends on nextPage being non-null, while the cursor for
            // the next request comes from nextPageToken.
            hasMoreTopEvents.postValue(res.data?.nextPage != null)
            nextPageToken = res.data?.nextPageToken

            val topEvents: ArrayList<ApiEvent> = ArrayList(events)
            topEventsItem.postValue(
                if (topEvents.isNotEmpty()) {
                    val mapped = topEvents.map { it.toEventSummary(server) }.toMutableList()
                    TopEventsListItem(UUID.randomUUID().toString(), mapped)
                } else {
                    OverviewNullItem(UUID.randomUUID().toString())
                }
            )

            // The counts-only request starts after the top events are posted, as its own job, so
            // loadData does not wait for it.
            loadEventCounts()
        } else {
            networkResult.postValue(res)
            loadEventCounts()
        }
    }

    /**
     * Loads the first workplace page with no query, so the header shows the unfiltered count.
     */
    private fun loadWorkplacesAsync() = viewModelScope.async(dispatchers.network) {
        ListUtils.showLoading(networkResult)
        val res = workplacesApiManager.loadWorkplacesPage()
        if (res.dataState == ResourceStatus.Success) {
            val count = res.data?.count ?: 0L
            val hasMore = res.data?.nextUrl?.isNotBlank() == true
            workplacesHasMore.postValue(hasMore)

            val items = res.data?.results ?: listOf()

            // The header is always the first row. For example, three results give four items: the
            // header and three workplaces.
            val workplaceList = arrayListOf<OverviewItem>(
                CountHeaderItem(
                    id = UUID.randomUUID().toString(),
                    count = count
                )
            )

            items.forEach {
                workplaceList.add(
                    it.toOverviewWorkplaceItem()
                )
            }

            // This replaces any ids accumulated from earlier pages.
            workplaceIds.postValue(items.toWorkplaceIds())

            if (workplaceList.isNotEmpty()) {
                workplacesItems.postValue(workplaceList)
            } else {
                workplacesItems.postValue(
                    listOf(OverviewNullItem(UUID.randomUUID().toString()))
                )
            }
        } else {
            networkResult.postValue(res)
        }
    }

    /**
     * The restaurant title row carries the number of restaurants. For example, 4 restaurants post
     * a 5-item list with a title count of 4.
     */
    fun loadOverviewRestaurants() {
        var result: NetworkResult<List<ApiOverviewRestaurant>> = NetworkResult(ResourceStatus.Loading)
        viewModelScope.async(dispatchers.network) {
            result = foodApiManager.getOverviewRestaurants()
            if (result.dataState == ResourceStatus.Success) {
                val overviewRestaurants = result.data ?: emptyList()
                val restaurantItems = overviewRestaurants.map(ApiOverviewRestaurant::toOverviewRestaurant)
                val list = ArrayList<OverviewTitleItem>()

                list.add(
                    0,
                    OverviewRestaurantsTitle(
                        id = UUID.randomUUID().toString(),
                        count = restaurantItems.size.toLong()
                    )
                )
                list.addAll(restaurantItems)

                // The qualified name is needed because the local restaurantItems shadows the field
                // with the same name.
                this@OverviewViewModel.restaurantItems.postValue(list)
            }
        }.invokeOnCompletion {
            ErrorLog.log(it)
            networkResult.postValue(result)
        }
    }

    /**
     * unsetFinished is called only on success, and it runs inside the coroutine on
     * dispatchers.network.
     */
    fun unsetEventAsTop(
        eventId: String,
        unsetFinished: () -> Unit
    ) {
        var res: NetworkResult<EventActionResponse> = NetworkResult(ResourceStatus.Loading)
        viewModelScope.async(dispatchers.network) {
            res = eventsApiManager.unsetEventAsTop(eventId, null)
            if (res.dataState == ResourceStatus.Success) {
                // A missing workplace id becomes an empty string. That workplace's count is then
                // looked up in counts.workplaces, with 0 if no entry matches.
                val workplaceId = res.data?.event?.workplace?.id ?: ""
                val workplaceEventsCount = res.data?.counts?.workplaces?.find {
                    it.id == workplaceId
                }?.count ?: 0L
                val totalEventCount = res.data?.counts?.total ?: 0L

                eventTopUpdate.postValue(Pair(workplaceId, workplaceEventsCount))
                // The same total goes to both topEventsCount and eventCount.
                topEventsCount.postValue(totalEventCount)
                eventCount.postValue(totalEventCount)

                // topEventsEmpty is only ever posted as true, and only when the total reaches 0.
                if (totalEventCount == 0L) {
                    topEventsEmpty.postValue(true)
                }

                unsetFinished()
            }
        }.invokeOnCompletion {
            ErrorLog.log(it)
            networkResult.postValue(res)
        }
    }

    /**
     * nextUrl comes from the caller, and the query comes from the last loadDataWithQuery call.
     */
    fun loadNextPageWorkplacesResults(nextUrl: String?) {
        var res: NetworkResult<OverviewWorkplacesResponse> = NetworkResult(ResourceStatus.Loading)
        viewModelScope.async(dispatchers.network) {
            res = workplacesApiManager.loadWorkplacesPage(url = nextUrl, query = searchQuery)
            if (res.dataState == ResourceStatus.Success) {
                val hasMore = res.data?.nextUrl?.isNotBlank() == true
                // hasMore is updated even when the page is empty. An empty page posts no items and
                // leaves the ids unchanged.
                workplacesHasMore.postValue(hasMore)
                if (res.data?.results?.isNotEmpty() == true) {
                    val items = res.data?.results ?: listOf()

                    val workplaceItemsList = arrayListOf<OverviewItem>()
                    items.forEach {
                        workplaceItemsList.add(it.toOverviewWorkplaceItem())
                    }

                    nextWorkplaceItems.postValue(OverviewItemsData(items = workplaceItemsList))

                    val loadedWorkplaceIds: List<String> = items.toWorkplaceIds()
                    val lastIds = ArrayList<String>()
                    // Previous ids come from value, which holds only posts already delivered to
                    // the main thread. For example, [a, b] plus a page with [c] posts [a, b, c].
                    workplaceIds.value?.let {
                        lastIds.addAll(it)
                    }
                    lastIds.addAll(loadedWorkplaceIds)
                    workplaceIds.postValue(lastIds)
                }
            }
        }.invokeOnCompletion {
            ErrorLog.log(it)
            networkResult.postValue(res)
        }
    }

    fun loadNextPageTopEvents() {
        var res: NetworkResult<EventsPage> = NetworkResult(ResourceStatus.Loading)
        viewModelScope.async(dispatchers.network) {
            // The stored nextPageToken is sent as nextEventId, then replaced by the token from
            // this response.
            res = eventsApiManager.loadTopEvents(onlyTop = true, nextEventId = nextPageToken)
            if (res.dataState == ResourceStatus.Success) {
                val events: ArrayList<ApiEvent> = ArrayList(res.data?.events ?: arrayListOf())
                val loadedTopEventIds: List<String> = events.toEventIds()
                val lastIds = ArrayList<String>()
                // Ids build up across pages the same way as workplaceIds.
                topEventIds.value?.let {
                    lastIds.addAll(it)
                }
                lastIds.addAll(loadedTopEventIds)
                topEventIds.postValue(lastIds)

                hasMoreTopEvents.postValue(res.data?.nextPage != null)
                nextPageToken = res.data?.nextPageToken

                if (events.isNotEmpty()) {
                    val toEvents = events.map { it.toEventSummary(server) }.toMutableList()
                    // topEventsList receives only this page's events, not the accumulated list.
                    topEventsList.postValue(toEvents)
                }
            }
        }.invokeOnCompletion {
            ErrorLog.log(it)
            networkResult.postValue(res)
        }
    }

    /**
     * All four jobs start when the list is built, so they run at the same time. The loop then
     * awaits them in list order.
     */
    fun loadData() = viewModelScope.launch {
        isLoaded.postValue(false)
        ListUtils.showLoading(networkResult)

        val loadData: List<Deferred<*>> = listOf(
            loadAttendanceOptionsAsync(),
            loadLatestTripAsync(false),
            loadTopEventsAsync(),
            loadWorkplacesAsync()
        )

        loadData.forEach {
            it.invokeOnCompletion { throwable ->
                ErrorLog.log(throwable)
            }
            // If a job failed, await rethrows its exception. That ends this coroutine before
            // hideLoading and before isLoaded becomes true.
            it.await()
        }

        ListUtils.hideLoading(networkResult)

        isLoaded.postValue(true)
    }

    fun refreshJalteRenData() = viewModelScope.launch {
        // Passing false sends the result to latestVehicleTrip, not refreshedVehicleTrip. join
        // waits without rethrowing a failure.
        loadLatestTripAsync(false).join()
    }

    /**
     * Runs in viewModelScope's default context, not dispatchers.network. Both callbacks run before
     * networkResult is posted.
     */
    fun removeVehicleAssignment(
        onSuccessBack: () -> Unit,
        onErrorBack: () -> Unit
    ) = viewModelScope.launch {
        // Posts loading to the existing networkResult, so current observers see this result.
        ListUtils.showLoading(networkResult)

        val supervisorName = secureDataSource.getSupervisorName()

        // The registration number is read from the currently loaded latestVehicleTrip. This
        // requires an earlier trip load to have set a non-null assigned vehicle.
        val res = personApiManager.removeAssignedVehicle(
            personId = supervisorName,
            registrationNumber = latestVehicleTrip.value!!.assignedVehicle!!.vehicle
        )

        if (res.dataState == ResourceStatus.Success) {
            onSuccessBack()

            // The loaded trip is kept and only the assigned vehicle is cleared, so the screen
            // updates without reloading.
            latestVehicleTrip.postValue(latestVehicleTrip.value?.let { latestTrip ->
                PersonBridaZaData(
                    latestTrip = latestTrip.latestTrip,
                    assignedVehicle = null
                )
            })
        } else {
            onErrorBack()
        }

        // The result is posted on both success and failure.
        networkResult.postValue(res)
    }
}
