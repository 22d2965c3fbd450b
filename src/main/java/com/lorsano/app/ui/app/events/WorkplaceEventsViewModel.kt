package com.lorsano.app.ui.app.events

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import com.lorsano.app.common.state.LoadState
import com.lorsano.app.di.module.AppModule
import app.events.EventChildItem
import app.events.EventItem
import app.events.EventListItem
import app.events.api.ApiEvent
import app.events.api.EventFilterItem
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.events.EventsApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import app.network.ServerApi
import app.secure.storage.GartaTixStore
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class WorkplaceEventsViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val secureDataSource: GartaTixStore,
    private val eventsApiManager: EventsApiManager,
    override val workplacesApiManager: WorkplacesApiManager,
    override val datePickerApiManager: DatePickerApiManager,
    override val server: ServerApi
) : BaseWorkplaceDetailViewModel() {

    val eventToggleResult = MutableLiveData<Pair<String, Boolean>>()
    val eventsResult = MutableLiveData<List<EventFilterItem>>()
    val eventsWithCounts = MutableLiveData<List<EventListItem>>()
    val topEventsLiveData = MutableLiveData<List<EventListItem>>()
    val loadingState = MutableLiveData<Boolean>()
    val initLoadState = MutableLiveData<LoadState>()
    val nextPageLoadState = MutableLiveData<LoadState>()
    var selectedEventId = ""
    val selectedEventIds = MutableLiveData<List<String>>()
    val openEventDetailEvent = SingleLiveEvent<Unit>()
    private val filter
        get() = secureDataSource.sortOrder
    private var pageIndex = 0L
    var searchQuery: String? = null
    var groupingDisabled = false

    private fun canViewEvents() = secureDataSource.isReadOnly

    override fun getContentLoaders(): List<Deferred<Any>> =
        listOf(loadInitEventsDataResultsAsync(), checkIfOpenEventDetailAsync())

    override fun getInitialLoaders(): List<Deferred<Unit>> {
        if (workplaceId.isNotBlank()) {
            return listOf(
                loadWorkplaceDatePickerInitValuesAsync(WorkplaceDetailScreenType.EVENTS),
                loadEventsTypesAsync()
            )
        }
        return listOf()
    }

    private fun checkIfOpenEventDetailAsync() = viewModelScope.async(dispatchers.main) {
        if (selectedEventId.isNotEmpty()) {
            openEventDetailEvent.value = Unit
        }
    }

    private fun loadEventsTypesAsync() = viewModelScope.async(dispatchers.network) {
        eventsResult.postValue(eventsApiManager.loadEventsTypes())
    }

    private fun mapEventsToIds(list: ArrayList<ApiEvent>) = list.map { it.eventId } as ArrayList<String>

    private fun loadInitEventsCounts(forceFilterFromServer: Boolean) {
        loadTopEventsWithoutWorkplaceCounts()
        loadInitEventsCountsResults(forceFilterFromServer)
    }

    private fun loadTopEventsWithoutWorkplaceCounts() {
        val currentFilter = filter
        viewModelScope.launch(dispatchers.network) {
            topEventsLiveData.postValue(eventsApiManager.loadTopEventsWithoutWorkplaceCounts(currentFilter))
        }
    }

    private fun loadInitEventsCountsResults(forceFilterFromServer: Boolean) {
        // Stays Loading if the request fails, so the completion handler then posts null data.
        var result: NetworkResult<List<EventListItem>> = NetworkResult(ResourceStatus.Loading)
        // Reads the sort order once, before the coroutine starts, so the request uses the order in
        // effect at call time.
        val currentFilter = filter
        val asyncResult = viewModelScope.async(dispatchers.network) {
            result = eventsApiManager.loadEventsCounts(currentFilter, forceFilterFromServer)
        }
        // Runs on success, failure or cancellation alike; the counts-loaded state is posted in
        // every case.
        asyncResult.invokeOnCompletion {
            eventsWithCounts.postValue(result.data)
            initLoadState.postValue(LoadState.WITH_COUNTS_LOADED)
        }
    }

    /**
     * Merges consecutive events that share day of month, non-empty workplace name and event type
     * into one parent item, unless grouping is disabled. Only neighbouring events merge.
     */
    fun groupEventsWithChildren(list: ArrayList<EventItem>): ArrayList<EventItem> {
        val map = mutableMapOf<Int, MutableList<EventItem>>()
        var index = -1
        var lastSpecialGroupWorkplaceName = ""
        var lastSpecialGroupEventTypeName = ""
        var lastSpecialGroupDate = 0
        list.forEach { event ->
            val eventTypeName = event.eventTypeName
            val workplaceName = event.workplaceName
            // Compares only the day of month. Events on the 3rd of two different months count as
            // the same day.
            val eventDate = event.date?.dayOfMonth == lastSpecialGroupDate
            if (eventDate &&
                !groupingDisabled &&
                workplaceName.isNotEmpty() &&
                workplaceName == lastSpecialGroupWorkplaceName &&
                eventTypeName == lastSpecialGroupEventTypeName
            ) {
                map[index] = map[index]?.apply { add(event) } ?: mutableListOf()
            } else {
                index++
                map[index] = mutableListOf(event)
                // A missing date is stored as 0, and dayOfMonth is never 0. An event after one
                // without a date therefore always starts a new group.
                lastSpecialGroupDate = event.date?.dayOfMonth ?: 0
                lastSpecialGroupEventTypeName = eventTypeName
                lastSpecialGroupWorkplaceName = workplaceName
            }
        }
        val groupedList = arrayListOf<EventItem>()
        // Groups are visited in index order, so parents keep the order of the input list.
        map.forEach { (_, u) ->
            val mainEvent = u[0]
            // The first event of a group becomes the parent. The rest become children that point
            // back to its eventId.
            u.remove(mainEvent)
            val groupedEvents = mainEvent.groupedEvents
            val transform = u.map { event ->
                EventChildItem(
                    event.eventId,
                    event.eventTypeName,
                    event.isTop,
                    event.unitName,
                    event.prettyDateTime,
                    event.myComment,
                    event.comments,
                    event.hasComments,
                    mainEvent.eventId
                )
            }
            groupedEvents.addAll(transform)
            // Marks only the last child so the list can end the group, for example children A, B,
            // C leave C marked.
            if (groupedEvents.isNotEmpty()) {
                groupedEvents.last().isLast = true
            }
            groupedList.add(mainEvent)
        }
        return groupedList
    }

    /**
     * Capability and sort order are read on the calling thread before the network coroutine
     * starts.
     */
    fun loadInitEventsDataResultsAsync(): Deferred<Unit> {
        val canView = canViewEvents()
        val currentFilter = filter
        return viewModelScope.async(dispatchers.network) {
            eventsApiManager.loadEvents(currentFilter, pageIndex, searchQuery, canView)
            // Counts load only after loadEvents returns, and with the same flag passed as
            // forceFilterFromServer.
            loadInitEventsCounts(canView)
        }
    }

    fun loadNextPageResults() {
        var result: NetworkResult<List<EventListItem>> = NetworkResult(ResourceStatus.Loading)
        val currentFilter = filter
        val canView = canViewEvents()
        val asyncResult = viewModelScope.async(dispatchers.network) {
            // Requests pageIndex + 1 without changing pageIndex yet. From page 0 the request is
            // for page 1.
            result = eventsApiManager.loadEvents(currentFilter, pageIndex + 1, searchQuery, canView)
        }
        asyncResult.invokeOnCompletion {
            // Advances the index even when the request fails, so a failed page is not requested
            // again. Data is posted only when present.
            pageIndex++
            result.data?.let { eventsWithCounts.postValue(it) }
        }
    }

    fun toggleTopStateForEvents(singleEventId: String, selectedEventIds: MutableList<String>?, isTop: Boolean) {
        // Add the single event only to a non-empty selection that does not contain it yet
        if (!selectedEventIds.isNullOrEmpty() && !selectedEventIds.contains(singleEventId)) {
            selectedEventIds.add(singleEventId)
        }
        var result: NetworkResult<Pair<String, Boolean>> = NetworkResult(ResourceStatus.Loading)
        val asyncResult = viewModelScope.async(dispatchers.network) {
            result = eventsApiManager.toggleTopState(isTop, singleEventId, selectedEventIds)
        }
        // Posts null data when the toggle fails, because the result is still Loading.
        asyncResult.invokeOnCompletion {
            eventToggleResult.postValue(result.data)
        }
    }
}
