/*
 * Loads events for the current workplace within the base class's date range and the stored type
 * filter, and publishes them to the screen through LiveData. The first page is fetched and grouped
 * into parent items with children. Two count requests follow it. Later pages send the cursor held
 * in selectedEventId and append their ids to selectedEventIds. Setting or clearing top events
 * calls the API, then refreshes the counts or reloads the list. Each launched request keeps its
 * result in a Ref, so the error classes at the end can log the exception and publish that result
 * to listState.
 */
package com.lorsano.app.ui.app.events

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.DateUtils
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import com.lorsano.app.di.module.AppModule
import app.events.EventChildItem
import app.events.EventItem
import app.events.EventListItem
import app.events.EventsTurnOffFilterItem
import app.events.api.ApiEvent
import app.events.api.EventActionResponse
import app.events.api.EventFilterItem
import app.events.api.EventType
import app.events.api.EventsPage
import app.events.counts.EventCounts
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.events.EventsApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import app.network.ServerApi
import app.secure.storage.GartaTixStore
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.SingleLiveEvent
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import logging.ErrorLog
import utils.ListUtils

class WorkplaceEventsViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    val secureDataSource: GartaTixStore,
    val eventsApiManager: EventsApiManager,
    override val workplacesApiManager: WorkplacesApiManager,
    override val datePickerApiManager: DatePickerApiManager,
    val server: ServerApi
) : BaseWorkplaceDetailViewModel() {

    override val preferences: GartaTixStore get() = secureDataSource
    override val settings: ServerApi get() = server

    val eventToggleResult = MutableLiveData<Pair<String, Boolean>>()
    val eventsResult = MutableLiveData<List<EventType>>()
    val eventsWithCounts = MutableLiveData<List<EventListItem>>()
    val nextPageEvents = MutableLiveData<List<EventListItem>>()
    /** True while the server offers a further page. */
    val loadingState = MutableLiveData<Boolean>()
    /**
     * This is the same LiveData object as loadingState, so observing either one sees the same
     * updates.
     */
    val nextPageAvailable: MutableLiveData<Boolean> get() = loadingState
    val initLoadState = MutableLiveData<EventCounts>()
    val nextPageLoadState = MutableLiveData<EventCounts>()
    /** The next page token sent back as the cursor of the following page. */
    var selectedEventId = ""
    val selectedEventIds = MutableLiveData<List<String>>()
    val openEventDetailEvent = SingleLiveEvent<Unit>()
    /** The screen's request result. */
    val listState: MutableLiveData<NetworkResult<Any?>> get() = resultData
    /**
     * listState, topEventsLiveData and the base class's resultData are all one object.
     */
    val topEventsLiveData: MutableLiveData<NetworkResult<Any?>> get() = listState
    /**
     * This value is read from secure storage on every access, so a newly stored sort order applies
     * to the next request that reads it.
     */
    private val filter: EventFilterItem?
        get() = secureDataSource.getSortOrder()
    /**
     * Despite the name, this holds the total count from the last successful counts request.
     */
    var pageIndex = 0L
    var searchQuery: String? = null
    var isGroupingDisabled = false
    var preselectedEventTypeId: String? = null
    var topEventsOnly = false
    val startOfToday get() = dateFrom
    val startOfTomorrow get() = dateTo
    val datePickerUserSelection get() = userSelection

    fun canViewEvents() = secureDataSource.isReadOnly()

    /**
     * Each read of this getter builds new Deferreds, and async starts them at once, so every
     * access triggers a fresh page load and a fresh detail check.
     */
    override val contentLoaders: List<Deferred<Any>>
        get() = listOf(loadInitEventsData(), viewModelScope.async(dispatchers.main) { checkIfOpenEventDetailAsync() })

    override val initialLoaders: List<Deferred<Any>>
        get() {
            // When workplaceId is blank, neither the date picker values nor the event types are
            // loaded.
            if (workplaceId.isNotBlank()) {
                return listOf(
                    loadWorkplaceDatePickerInitValuesAsync(WorkplaceDetailScreenType.EVENTS),
                    viewModelScope.async(dispatchers.main) { loadEventsTypesAsync() }
                )
            }
            return listOf()
        }

    /**
     * The filter and topEventsOnly are read when the coroutine runs, not when the result is
     * awaited.
     */
    fun loadInitEventsData(): Deferred<Unit> = viewModelScope.async(dispatchers.main) {
        loadInitEventsDataResultsAsync(filter, topEventsOnly)
    }

    fun loadInitDataResults() {
        viewModelScope.launch(dispatchers.main) { loadInitDataResultsAsync() }
    }

    fun loadNextPageResults() {
        // The Ref lets the catch block see any result assigned before the exception. If the
        // request itself threw, element stays null and null is published.
        val loadNextPageResult = Ref.ObjectRef<NetworkResult<EventsPage?>>()
        viewModelScope.launch(dispatchers.main) {
            try {
                loadNextPageAsyncResult(loadNextPageResult, filter, topEventsOnly)
            } catch (e: Exception) {
                LoadNextPageResultsOnError(this@WorkplaceEventsViewModel, loadNextPageResult)(e)
            }
        }
    }

    fun setTopEvent(id: String, filterId: List<String>?, isTop: Boolean) {
        val topEvents = Ref.ObjectRef<NetworkResult<EventActionResponse?>>()
        viewModelScope.launch(dispatchers.main) {
            try {
                toggleTopStateAsyncResult(topEvents, isTop, id, filterId)
            } catch (e: Exception) {
                ToggleTopStateForEventsOnError(this@WorkplaceEventsViewModel, topEvents)(e)
            }
        }
    }

    fun unsetAllTopEvents() {
        val unsetAllTopEventsResult = Ref.ObjectRef<NetworkResult<EventsPage?>>()
        viewModelScope.launch(dispatchers.main) {
            try {
                unsetAllTopEventsAsyncResult(unsetAllTopEventsResult)
            } catch (e: Exception) {
                UnsetAllTopEventsOnError(this@WorkplaceEventsViewModel, unsetAllTopEventsResult)(e)
            }
        }
    }

    /**
     * Both coroutines use the filter captured here, so the two count requests agree even if
     * storage changes in between. The first request updates nextPageLoadState, and the second
     * updates initLoadState and pageIndex.
     */
    private fun loadInitEventsCounts(isGroupingDisabled: Boolean) {
        val currentFilter = filter
        viewModelScope.launch(dispatchers.main) { loadTopEventsWithoutWorkplaceCounts(currentFilter) }
        val initEventsCountsResult = Ref.ObjectRef<NetworkResult<EventsPage?>>()
        viewModelScope.launch(dispatchers.main) {
            try {
                loadInitEventsCountsAsyncResult(initEventsCountsResult, currentFilter, isGroupingDisabled)
            } catch (e: Exception) {
                LoadInitEventsCountsResultsOnError(this@WorkplaceEventsViewModel, initEventsCountsResult)(e)
            }
        }
    }

    private fun mapEventsToIds(list: List<ApiEvent>) = list.map { it.eventId }

    /**
     * Consecutive events join one group when four things match the group's first event: day of
     * month, a non-empty workplace name, and the event type name, with grouping also enabled. Each
     * group becomes its first event, with the rest attached as children. For example, A(X,T,day
     * 5), B(X,T,day 5), C(Y,T,day 5) gives A with child B (isLast) and then C with no children.
     * Only adjacent events are compared, and only the day of month.
     */
    fun groupEventsWithChildren(list: List<EventItem>): ArrayList<EventItem> {
        val map = mutableMapOf<Int, MutableList<EventItem>>()
        var index = -1
        var lastSpecialGroupWorkplaceName = ""
        var lastSpecialGroupEventTypeName = ""
        var lastSpecialGroupDate = 0
        list.forEach { event ->
            val eventTypeName = event.eventTypeName
            val workplaceName = event.workplaceName
            // A null date never equals the stored Int, so an undated event always starts a new
            // group, which stores 0 as its date.
            val eventDate = event.date?.dayOfMonth == lastSpecialGroupDate
            if (eventDate &&
                !isGroupingDisabled &&
                workplaceName.isNotEmpty() &&
                workplaceName == lastSpecialGroupWorkplaceName &&
                eventTypeName == lastSpecialGroupEventTypeName
            ) {
                // The first event can never reach this branch, because it would need a non-empty
                // workplace name equal to the initial empty one. So map[index] already exists
                // whenever this line runs.
                map[index] = map[index]?.apply { add(event) } ?: mutableListOf()
            } else {
                index++
                map[index] = mutableListOf(event)
                lastSpecialGroupDate = event.date?.dayOfMonth ?: 0
                lastSpecialGroupEventTypeName = eventTypeName
                lastSpecialGroupWorkplaceName = workplaceName
            }
        }
        // mutableMapOf keeps insertion order, so groups come out in list order.
        val groupedList = arrayListOf<EventItem>()
        map.forEach { (_, u) ->
            val mainEvent = u[0]
            // After the first event is removed, the list holds only the members that become
            // children.
            u.remove(mainEvent)
            // toEventSummary builds groupedEvents as an ArrayList.
            val groupedEvents = mainEvent.groupedEvents as MutableList<EventChildItem>
            val transform = u.map { event ->
                EventChildItem(
                    event.id,
                    event.eventTypeName,
                    event.isTop,
                    event.unitName,
                    event.prettyDateTime,
                    event.myComment,
                    event.comments,
                    event.hasComments,
                    mainEvent.id
                )
            }
            // Children are appended after any entries already in the parent's list.
            groupedEvents.addAll(transform)
            if (groupedEvents.isNotEmpty()) {
                // Only the final child is flagged, and flags on earlier entries are left
                // unchanged.
                groupedEvents.last().isLast = true
            }
            groupedList.add(mainEvent)
        }
        return groupedList
    }

    private fun checkIfOpenEventDetailAsync() {
        // The detail screen is opened only when a search query is set. postValue delivers the
        // event on the main thread.
        if (!searchQuery.isNullOrBlank()) {
            openEventDetailEvent.postValue(null)
        }
    }

    /**
     * Loads every event type with an empty filter and the flag off, then keeps the types.
     */
    private suspend fun loadEventsTypesAsync() {
        val eventsTypesResult = eventsApiManager.loadEventsTypes("", false)

        // On failure, the error result goes to listState and the known types stay unchanged. Null
        // data on success becomes an empty list.
        if (eventsTypesResult.dataState == ResourceStatus.Success) {
            eventsResult.value = eventsTypesResult.data ?: listOf()
        } else {
            listState.value = eventsTypesResult
        }
    }

    private suspend fun loadInitDataResultsAsync() {
        ListUtils.showLoading(listState)
        // load date picker init values only if workplaceId is filled in
        if (workplaceId.isNotBlank()) {
            // The date picker values are awaited first, so the events request starts only after
            // they have loaded.
            loadWorkplaceDatePickerInitValuesAsync(WorkplaceDetailScreenType.EVENTS).await()
        }

        // This returns once the first page is handled. loadInitEventsCounts only launches its
        // requests, so loading can be hidden before the counts arrive.
        loadInitEventsData().await()
        ListUtils.hideLoading(listState)
    }

    private suspend fun loadInitEventsDataResultsAsync(
        it: EventFilterItem?,
        onlyTop: Boolean
    ) {
        val initEventsResult: NetworkResult<EventsPage?>
        var nextPageToken: String? = ""

        val typeFilter = it?.id ?: ""
        val finishedDateFrom = DateUtils.formatIsoDateTime(dateFrom)
        val finishedDateTo = DateUtils.formatIsoDateTime(dateTo)
        initEventsResult = eventsApiManager.loadEvents(
            workplaceId,
            onlyTop,
            false,
            null,
            typeFilter,
            finishedDateFrom,
            finishedDateTo,
            true,
            isGroupingDisabled
        )
        if (initEventsResult.dataState == ResourceStatus.Success) {
            nextPageToken = initEventsResult.data?.nextPageToken ?: ""
            // The cursor is reset from the first page. When there is no further page it becomes
            // "", and loadingState then turns false.
            selectedEventId = nextPageToken
            val dataToProcessing = initEventsResult.data?.events?.toMutableList() ?: mutableListOf()
            val totalEvents = initEventsResult.data?.open ?: 0
            val totalFilteredEvents = initEventsResult.data?.top ?: 0
            val totalWorkplaceEvents = initEventsResult.data?.closed ?: 0
            val eventsWithCountItems = mutableListOf<EventListItem>()
            if (dataToProcessing.isNotEmpty()) {
                if (workplaceId.isBlank()) {
                    // With no workplace, the item shows top minus open. For example, top 12 and
                    // open 5 give 7. The item is added only when a filter id exists and the chosen
                    // total is non-zero, and it sits ahead of the events.
                    if (it?.id != null && totalFilteredEvents != 0L) {
                        eventsWithCountItems.add(
                            EventsTurnOffFilterItem(
                                UUID.randomUUID().toString(), totalFilteredEvents - totalEvents
                            )
                        )
                    }
                } else {
                    // With a workplace, closed is used instead of top. For example, closed 9 and
                    // open 4 give 5.
                    if (it?.id != null && totalWorkplaceEvents != 0L) {
                        eventsWithCountItems.add(
                            EventsTurnOffFilterItem(
                                UUID.randomUUID().toString(), totalWorkplaceEvents - totalEvents
                            )
                        )
                    }
                }
                eventsWithCountItems.addAll(
                    groupEventsWithChildren(
                        dataToProcessing.map {
                            it.toEventSummary(server)
                        }
                    )
                )
            }

            // These ids come from the raw events, before grouping, so child events are included.
            selectedEventIds.value = mapEventsToIds(dataToProcessing)

            loadingState.value = !initEventsResult.data?.nextPageToken.isNullOrBlank()
            eventsWithCounts.value = eventsWithCountItems
        }
        // The counts are reloaded whether or not the page request succeeded. On failure, nothing
        // else from this request is published.
        loadInitEventsCounts(isGroupingDisabled)
    }

    private suspend fun loadInitEventsCountsAsyncResult(
        initEventsCountsResult: Ref.ObjectRef<NetworkResult<EventsPage?>>,
        it: EventFilterItem?,
        isGroupingDisabled: Boolean
    ) {
        val typeFilter = it?.id ?: ""
        val finishedDateFrom = DateUtils.formatIsoDateTime(dateFrom)
        val finishedDateTo = DateUtils.formatIsoDateTime(dateTo)
        initEventsCountsResult.element = eventsApiManager.loadEvents(
            workplaceId,
            false,
            true,
            null,
            typeFilter,
            finishedDateFrom,
            finishedDateTo,
            false,
            isGroupingDisabled
        )
        // Each missing count defaults to 0. A failed request leaves pageIndex and initLoadState as
        // they were.
        if (initEventsCountsResult.element?.dataState == ResourceStatus.Success) {
            val data = initEventsCountsResult.element?.data
            pageIndex = data?.total ?: 0
            initLoadState.value =
                EventCounts(data?.total ?: 0, data?.open ?: 0, data?.top ?: 0, data?.closed ?: 0)
        }
    }

    private suspend fun loadTopEventsWithoutWorkplaceCounts(it: EventFilterItem?) {
        val typeFilter = it?.id ?: ""
        val finishedDateFrom = DateUtils.formatIsoDateTime(dateFrom)
        val finishedDateTo = DateUtils.formatIsoDateTime(dateTo)
        // This uses the same request as the counts load, but the last argument is always false
        // regardless of isGroupingDisabled. It fills nextPageLoadState and leaves pageIndex alone.
        val result = eventsApiManager.loadEvents(
            workplaceId,
            false,
            true,
            null,
            typeFilter,
            finishedDateFrom,
            finishedDateTo,
            false,
            false
        )
        if (result.dataState == ResourceStatus.Success) {
            val data = result.data
            nextPageLoadState.value =
                EventCounts(data?.total ?: 0, data?.open ?: 0, data?.top ?: 0, data?.closed ?: 0)
        }
    }

    private suspend fun loadNextPageAsyncResult(
        loadNextPageResult: Ref.ObjectRef<NetworkResult<EventsPage?>>,
        it: EventFilterItem?,
        onlyTop: Boolean
    ) {
        val finishedDateFrom = DateUtils.formatIsoDateTime(dateFrom)
        val finishedDateTo = DateUtils.formatIsoDateTime(dateTo)
        // The filter id is passed as it is, so it is null with no filter, while the first page
        // sends "". The stored cursor selects the page.
        loadNextPageResult.element = eventsApiManager.loadEvents(
            workplaceId,
            onlyTop,
            false,
            selectedEventId,
            it?.id,
            finishedDateFrom,
            finishedDateTo,
            true,
            isGroupingDisabled
        )
        if (loadNextPageResult.element?.dataState == ResourceStatus.Success) {
            // The cursor advances to the returned token, or to "" on the last page, so the next
            // call continues from here.
            selectedEventId = loadNextPageResult.element?.data?.nextPageToken ?: ""
            val dataToProcessing =
                loadNextPageResult.element?.data?.events?.toMutableList() ?: mutableListOf()
            val eventsWithCountItems = groupEventsWithChildren(
                dataToProcessing.map {
                    it.toEventSummary(server)
                }
            )
            // This page's ids are appended to those already kept.
            val currentEvents = selectedEventIds.value?.toMutableList().apply {
                this?.addAll(mapEventsToIds(dataToProcessing))
            }
            selectedEventIds.value = currentEvents
            loadingState.value = !loadNextPageResult.element?.data?.nextPageToken.isNullOrBlank()
            // Only this page's items are published, and grouping restarts on each page, so a group
            // that spans a page boundary is split.
            nextPageEvents.value = eventsWithCountItems
        }
    }

    private suspend fun toggleTopStateAsyncResult(
        topEvents: Ref.ObjectRef<NetworkResult<EventActionResponse?>>,
        isAdd: Boolean,
        id: String,
        filterId: List<String>?
    ) {
        topEvents.element = if (isAdd) {
            eventsApiManager.setEventAsTop(id, filterId)
        } else {
            eventsApiManager.unsetEventAsTop(id, filterId)
        }
        if (topEvents.element?.dataState == ResourceStatus.Success) {
            // After a successful toggle, the counts are reloaded. The pair takes isTop from the
            // response and is false when the response has no event.
            loadInitEventsCounts(isGroupingDisabled)
            // Pair = itemId + isTop
            eventToggleResult.value = Pair(id, topEvents.element?.data?.event?.isTop == true)
        }
    }

    private suspend fun unsetAllTopEventsAsyncResult(
        unsetAllTopEventsResult: Ref.ObjectRef<NetworkResult<EventsPage?>>
    ) {
        unsetAllTopEventsResult.element = eventsApiManager.unsetAllTopEvents("")
        if (unsetAllTopEventsResult.element?.dataState == ResourceStatus.Success) {
            // On success, the reload runs in a new coroutine on the io dispatcher, so this
            // function returns before the reload finishes. The reload follows the same steps as
            // loadInitDataResultsAsync.
            viewModelScope.launch(dispatchers.io) {
                ListUtils.showLoading(listState)
                // load date picker init values only if workplaceId is filled in
                if (workplaceId.isNotBlank()) {
                    loadWorkplaceDatePickerInitValuesAsync(
                        WorkplaceDetailScreenType.EVENTS
                    ).await()
                }

                loadInitEventsData().await()
                ListUtils.hideLoading(listState)
            }
        }
    }
}

/**
 * Logs a failure from the counts request and publishes any counts result stored before the
 * exception to listState. That result is null if the request itself threw.
 */
private class LoadInitEventsCountsResultsOnError(
    private val viewModel: WorkplaceEventsViewModel,
    private val initEventsCountsResult: Ref.ObjectRef<NetworkResult<EventsPage?>>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ErrorLog.log(error)
        viewModel.listState.value = initEventsCountsResult.element
    }
}

/**
 * Logs a failure from a next-page load and publishes any page result already stored to listState,
 * which may be null.
 */
private class LoadNextPageResultsOnError(
    private val viewModel: WorkplaceEventsViewModel,
    private val loadNextPageResult: Ref.ObjectRef<NetworkResult<EventsPage?>>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ErrorLog.log(error)
        viewModel.listState.value = loadNextPageResult.element
    }
}

/**
 * Logs a failure from setting or clearing a top event and publishes any stored action result to
 * listState. It is null when the API call threw.
 */
private class ToggleTopStateForEventsOnError(
    private val viewModel: WorkplaceEventsViewModel,
    private val topEvents: Ref.ObjectRef<NetworkResult<EventActionResponse?>>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ErrorLog.log(error)
        viewModel.listState.value = topEvents.element
    }
}

/**
 * Logs a failure from clearing all top events and publishes any stored result to listState. This
 * result is null if the API call threw before an assignment.
 */
private class UnsetAllTopEventsOnError(
    private val viewModel: WorkplaceEventsViewModel,
    private val unsetAllTopEventsResult: Ref.ObjectRef<NetworkResult<EventsPage?>>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ErrorLog.log(error)
        viewModel.listState.value = unsetAllTopEventsResult.element
    }
}
