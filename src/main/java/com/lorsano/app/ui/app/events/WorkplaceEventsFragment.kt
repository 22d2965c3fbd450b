/*
 * Shows a paged list of events, either for one workplace or for all, with date, event type and
 * top-only filters; it lets the user mark single events or whole groups as top, expand groups and
 * open an event's detail sheet. Loading is done by WorkplaceEventsViewModel, and the fragment
 * reacts to its LiveData: initLoadState feeds the header counts, eventsWithCounts replaces the
 * adapter list, nextPageEvents appends to it and eventToggleResult updates a single row.
 * Activity-scoped shared view models carry state between this screen, the event detail sheet and
 * the date picker. onCreate must run before initViews and initObservers because both use viewModel
 * and the shared view models, and binding is only valid between onCreateView and onDestroyView.
 * While a group is expanded, its child items sit in the same flat adapter list, directly after
 * their parent.
 */
package com.lorsano.app.ui.app.events

import eventlist.EventsAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsano.app.LorsaNoApplication
import app.events.api.EventType
import app.events.api.EventFilterItem
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivityContract
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import app.datepicker.result.DatePickerSelectedResult
import com.lorsano.app.ui.app.events.event_detail_bottom_fragment.EventCommentToggleState
import app.events.EventChildItem as EventsEventChildItem
import app.events.EventItem as EventsEventItem
import app.events.EventListItem as EventsListItem
import app.events.counts.EventCounts
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.gone
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setMargins
import com.lorsano.app.utils.show
import com.lorsano.app.utils.showIf
import com.lorsano.app.utils.toGregorianCalendar
import app.ui.binding.DateFilterBinding
import databinding.FragmentWorkplaceEventsBinding
import databinding.ToolbarBinding
import app.navigation2.EventDetailBottomLiveData
import app.navigation2.WorkplaceEventsFragmentArgs
import events.WorkplaceEventsFragmentDirections
import extensions.observe
import timber.log.Timber
import app.factory.login.BaseWorkplaceDetailFragment
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Open so that subclasses can override the open hooks, such as openEventDetail, initObservers,
 * setupToolbar, resetFilters, updateEventCounts and onViewUnfilteredEvents.
 */
open class WorkplaceEventsFragment : BaseWorkplaceDetailFragment() {

    companion object{
        const val NO_OP_INDEX = 0
        val initialApplicationBottomTabItem = AppActivityContract.ApplicationBottomTabItem.OVERVIEW
    }

    /**
     * Set to true when loadData starts, and back to false when either the first page or a next
     * page arrives.
     */
    var isLoading = false

    private var _binding: FragmentWorkplaceEventsBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * the view's lifetime.
     */
    protected val binding get() = _binding!!

    /**
     * Nothing shown here changes this from false; initViews copies it into the view model, and
     * updateFiltersVisibility then overwrites that value from the navigation args.
     */
    private var topEventsOnly : Boolean = false

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: WorkplaceEventsViewModel

    val args: WorkplaceEventsFragmentArgs by navArgs()

    lateinit var sharedViewModel: EventDetailBottomLiveData

    lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel

    /**
     * The same view model instance serves as both the workplace-detail and the date-select view
     * model for the base fragment.
     */
    final override fun getWorkplaceDetailViewModel(): BaseWorkplaceDetailViewModel = this.viewModel

    final override fun getBinding(): DateFilterBinding = _binding!!.workplaceFilters.workplaceDateFilter

    final override val appToolbarBinding: ToolbarBinding
        get() = _binding!!.eventsWorkplaceToolbar

    final override val screenType: WorkplaceDetailScreenType
        get() = WorkplaceDetailScreenType.EVENTS

    override fun getNavigationId(): Int = R.id.WorkplaceEventsFragment

    var eventsAdapter: EventsAdapter? = null

    final override fun getDateSelectViewModel(): BaseDateSelectViewModel = this.viewModel

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Injection has to come first: viewModelFactory is lateinit, and reading it before inject
        // throws.
        LorsaNoApplication.graph.inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory)[WorkplaceEventsViewModel::class.java]

        // A null workplaceId argument leaves the view model's own default in place.
        args.workplaceId?.let { viewModel.workplaceId = it }

        // Scoped to the activity, so other fragments of the same activity get the same instances;
        // this is how detail-sheet and date-picker results reach this screen.
        sharedViewModel = ViewModelProvider(requireActivity())[EventDetailBottomLiveData::class.java]
        sharedDatePickerViewModel = ViewModelProvider(requireActivity())[DatePickerSharedViewModel::class.java]
    }


    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWorkplaceEventsBinding.inflate(inflater, container, false)
        return binding.root
    }

    final override fun onDestroyView() {
        // Adapters and the spinner listener are detached before the binding is dropped, so the old
        // views no longer reference an adapter whose callbacks point at this fragment.
        binding.eventsContent.eventsRecyclerView.adapter = null
        binding.workplaceFilters.itemTypeFilter.spinnerView.adapter = null
        binding.workplaceFilters.itemTypeFilter.spinnerView.onItemSelectedListener = null
        eventsAdapter = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * When events can be viewed, the count is the workplace top total if a workplace is set and
     * the global top total otherwise; it falls back to 0 while initLoadState has no value. For
     * example, workplaceId "w1" with topEventsCountTotalWorkplace 7 gives 7. Without view rights,
     * the view model's pageIndex is returned instead.
     */
    fun getActiveEventCount(): Long {
        var count = 0L

        if(viewModel.canViewEvents()){

            count = if (viewModel.workplaceId.isNotBlank())
                viewModel.initLoadState.value?.topEventsCountTotalWorkplace
                    ?: 0L else viewModel.initLoadState.value?.topEventsCountTotal ?: 0L

        }
        else{
            count = viewModel.pageIndex
        }
        return count
    }

    override fun hideProgress() {
        binding.eventsContent.swipeRefreshLayout.isRefreshing = false
    }

    override fun onUnauthorized() {
        binding.eventsContent.swipeRefreshLayout.isRefreshing = true
    }

    /**
     * Navigates to a bottom fragment with the workplace id and the EVENTS screen type, instead of
     * loading anything itself.
     */
    final override fun reloadData() {
        navigateFromCurrent(
            WorkplaceEventsFragmentDirections.actionEventsFragmentToGalriTixBottomFragment(
                viewModel.workplaceId, WorkplaceDetailScreenType.EVENTS
            )
        )
    }

    /**
     * The results arrive later through the initLoadState and eventsWithCounts observers, which
     * clear isLoading again.
     */
    final override fun loadData() {
        isLoading = true
        viewModel.loadInitEventsData()
    }

    /**
     * The picker gets today's and tomorrow's boundaries plus the initial values and the user's
     * current selection; its result comes back through sharedDatePickerViewModel, which initViews
     * observes.
     */
    final override fun onDateFieldClick() {
        navigateFromCurrent(
            WorkplaceEventsFragmentDirections.actionEventsFragmentToDatePickerBottomFragment(
                viewModel.startOfToday.toGregorianCalendar(),
                viewModel.startOfTomorrow.toGregorianCalendar(),
                viewModel.datePickerInitValues,
                viewModel.datePickerUserSelection
            )
        )
    }

    final override fun initViews() {

        // The preselected type and the top flag are set on the view model before the filters and
        // observers are set up below.
        viewModel.preselectedEventTypeId = args.eventTypeId
        viewModel.topEventsOnly = topEventsOnly
        viewModel.topEventsOnly = topEventsOnly

        // super.initViews and the workplace detail load only run when a non-blank workplace id was
        // passed in.
        if (args.workplaceId?.isNotBlank() == true) {
            super.initViews()
            viewModel.apply {
                workplaceId = args.workplaceId!!
                loadWorkplaceDetail()
            }
        }

        setupToolbar()

        // Clears the saved sort order and sets the top-only flag from args, so any earlier type
        // choice is dropped on each view creation.
        updateFiltersVisibility()

        binding.eventsContent.apply {

            // Pull-to-refresh only stops the spinner; it does not reload data.
            swipeRefreshLayout.setOnRefreshListener {
                hideProgress()
            }

            eventsRecyclerView.layoutManager = LinearLayoutManager(requireActivity())

            // The callbacks are passed as function references in the order the adapter constructor
            // takes them.
            eventsAdapter = EventsAdapter(
                ::onSingleEventSetTopClick,
                ::onEventParentSetTopClick,
                ::onEventChildSetTopClick,
                ::onEventParentClick,
                ::onExpandEventParentClick,
                ::onEventChildClick,
                ::onViewUnfilteredEvents
            )

            binding.eventsContent.eventsRecyclerView.adapter = eventsAdapter

            val paginationListener = WorkplaceEventsPaginationListener(
                this@WorkplaceEventsFragment,
                binding.eventsContent.eventsRecyclerView.layoutManager
            )

            binding.eventsContent.eventsRecyclerView.addOnScrollListener(paginationListener)
        }

        // Observers are registered after the adapter exists, so list callbacks always find
        // eventsAdapter set.
        initObservers()

        // Date-picker results are only observed on the workplace-scoped screen.
        if(viewModel.workplaceId.isNotEmpty()) {
            sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner) {

                onSuccessDateCheck(it)
            }
        }

        // Any toggle, on or off, clears all top events. Because unsetAllTopEvents sets the switch
        // back to false, switching it on fires this listener once more; the second call finds the
        // switch already off and stops there.
        binding.workplaceFilters.switchLayout.appBarSwitch.setOnCheckedChangeListener { _, _ ->
            unsetAllTopEvents()
        }

        binding.eventsContent.eventsCountLayout.unsetAllTopLayout.setOnClickListener {
            unsetAllTopEvents()
        }
    }

    /**
     * The top-only state is cleared in three places: on the view model, on the switch, and in the
     * shared view model so the detail sheet sees the filter as off.
     */
    fun unsetAllTopEvents(){

        viewModel.unsetAllTopEvents()

        binding.workplaceFilters.switchLayout.appBarSwitch.isChecked = false
        viewModel.topEventsOnly = false
        sharedViewModel.topEventsFilterEnabled.value = false
    }

    /**
     * A single event has no grouped children, so no child ids are sent.
     */
    private fun onSingleEventSetTopClick(item: EventsEventItem, isTop: Boolean) {
        viewModel.setTopEvent(item.id, null, isTop)
    }

    /**
     * The children are marked locally first, and only their rows are redrawn. For example, a
     * parent at index 3 with 2 children refreshes rows 4 and 5. The parent's own row is left to
     * updateEventStatus when eventToggleResult reports back.
     */
    private fun onEventParentSetTopClick(item: EventsEventItem, isTop: Boolean) {
        eventsAdapter?.let { adapter ->
            // The grouped children follow the parent directly in the list
            val index = adapter.items.indexOf(item)
            item.groupedEvents.forEach { it.isTop = isTop }
            adapter.notifyItemRangeChanged(index + 1, item.groupedEvents.size)
        }
        val childEventIds = item.groupedEvents.map { it.id }
        val payload = ArrayList<String>(childEventIds)
        // The request carries the parent id together with every child id of the group.
        viewModel.setTopEvent(item.id, payload, isTop)
    }

    private fun onEventChildSetTopClick(childId: String, parentId: String, isTop: Boolean) {
        // The parent must be in the adapter list; the cast fails if no item has parentId.
        val parent = eventsAdapter?.items?.firstOrNull { it.id == parentId } as EventsEventItem
        val siblingIds = parent.groupedEvents.map { it.id }.toMutableList()

        // True when every other child of the parent is already marked as top
        val allOtherChildrenTop = eventsAdapter?.let { adapter ->
            siblingIds.remove(childId)
            // Each sibling is looked up in the adapter list and cast to a child item, so the
            // siblings must be present there as child items.
            val siblings = siblingIds.map { id -> adapter.items.firstOrNull { id == it.id } }
            siblings.firstOrNull { !(it as EventsEventChildItem).isTop } == null
        } ?: false

        val parentEventId = parent.id
        // The parent follows its children: unset with the first child, set with the last one
        val payload = if (!isTop && parent.isTop || isTop && !parent.isTop && allOtherChildrenTop) {
            arrayListOf(parentEventId)
        } else {
            arrayListOf()
        }

        if (payload.isNotEmpty()) {
            // The parent row is updated locally at once, only in the cases where the payload names
            // it.
            eventsAdapter?.updateEventStatus(parentEventId, isTop)
        }

        viewModel.setTopEvent(childId, payload, isTop)
    }

    private fun onEventParentClick(item: EventsEventItem) {
        openEventDetail(item.id)
    }

    private fun onEventChildClick(item: EventsEventChildItem) {
        openEventDetail(item.id)
    }

    /**
     * item.expanded holds the state to show: true inserts the children, false removes them. For
     * example, a parent at index 2 with 3 children gets them inserted at positions 3 to 5.
     */
    private fun onExpandEventParentClick(item: EventsEventItem) {
        if (item.expanded && item.groupedEvents.size > 0) {
            // Insert the grouped child items right below the parent
            eventsAdapter?.let { adapter ->
                val index = adapter.items.indexOf(item)
                val endIndex = index + 1
                adapter.items.addAll(endIndex, item.groupedEvents)
                adapter.notifyItemRangeInserted(endIndex, item.groupedEvents.size)
            }
        } else {
            // Remove child items from the list
            eventsAdapter?.let { adapter ->
                val index = adapter.items.indexOf(item)
                val ids = item.groupedEvents.map { it.id }
                // Children are matched by id anywhere in the list, while the removal notice covers
                // the groupedEvents.size rows right after the parent.
                val toRem = adapter.items.filter { ids.contains(it.id) }
                adapter.items.removeAll(toRem)
                val afterIndex = index + 1
                adapter.notifyItemRangeRemoved(
                    afterIndex,
                    item.groupedEvents.size
                )
            }
        }
    }

    /**
     * The detail sheet gets the event id, the selected ids (an empty array if none), the active
     * count from getActiveEventCount, the workplace and the current day range.
     */
    open fun openEventDetail(eventId: String) {

        val args = WorkplaceEventsFragmentDirections.actionEventsFragmentToEventsDetailBottomFragment(
            eventId, viewModel.selectedEventIds.value?.toTypedArray() ?: arrayOf(),
            getActiveEventCount(),
            viewModel.workplaceId,
            viewModel.startOfToday,
            viewModel.startOfTomorrow
        )
        navigateFromCurrent(args)
    }

    open fun initObservers() {

        // Asked from the same owner and factory as in onCreate, so ViewModelProvider returns the
        // same instance as viewModel.
        val vm = ViewModelProvider(this, viewModelFactory)[WorkplaceEventsViewModel::class.java]

        // Workplace loading and event-type spinner data are only observed when a workplace is set.
        if (viewModel.workplaceId.isNotEmpty()) {
            observe(vm.loadingState) {
                viewModel.loadWorkplaceDetail()
            }

            observe(vm.eventsResult, ::onSpinnerEventTypesLoaded)
        }

        observe(vm.initLoadState, ::onEventCountsLoaded)

        observe(vm.nextPageLoadState, ::onEventWithoutWorkplaceCountsLoaded)

        observe(vm.eventToggleResult, ::onUpdateEventTopStateAfterResponse)

        observe(vm.eventsWithCounts, ::onFirstLoadEventsItems)

        observe(vm.nextPageEvents, ::onUpdateListWithNextPageEventsItems)

        observe(vm.topEventsLiveData, ::onLoadingResultChanged)

        observe(vm.sections, ::onSpinnerScreenTypesLoaded)

        observe(vm.workplaceDetail, ::onWorkplaceLoaded)

        observe(vm.openEventDetailEvent) {
            // After one second on the main looper, the activity is asked to refresh, but only if
            // the fragment is still attached and the activity shows event_nav_host; the cast
            // expects that activity to implement AppActivityContract.
            Handler(Looper.getMainLooper()).postDelayed({
                val host = activity ?: return@postDelayed
                if (host.findViewById<View>(R.id.event_nav_host) != null) {
                    (host as AppActivityContract).refreshData()
                }
            }, 1000L)
        }

        sharedViewModel.run {

            // Any selection coming from the detail sheet clears the list and reloads it.
            selectedEventId.observe(viewLifecycleOwner) {

                reloadEvents()
            }

            // The pair holds an event id and the wanted top state; it is forwarded with no child
            // ids.
            selectedEventIds.observe(viewLifecycleOwner) {

                if (it != null)
                    viewModel.setTopEvent(it.first, null, it.second)
            }

            // Updates the comment flag of one row: ADDED gives true, and every other toggle state
            // gives false.
            eventIdWithState.observe(viewLifecycleOwner) {
                if (it == null) return@observe
                val adapter = eventsAdapter ?: return@observe
                val eventToUpdate = adapter.items.find { item -> item.id == it.first }
                val position = adapter.items.indexOf(eventToUpdate)
                val hasComments = it.second == EventCommentToggleState.ADDED
                when (eventToUpdate) {
                    is EventsEventItem -> {
                        eventToUpdate.hasComments = hasComments
                    }

                    is EventsEventChildItem -> {
                        eventToUpdate.hasComments = hasComments
                    }

                    else -> {}
                }
                adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * The list is emptied at once and the header falls back to its preloaded title; the view
     * model's results then arrive through the observers.
     */
    fun reloadEvents() {
        eventsAdapter?.apply {
            this.items.clear()
            notifyDataSetChanged()
        }
        updateCountsText(null)
        viewModel.loadInitDataResults()
    }

    /**
     * The header text, the empty-state text and the shared total are updated in this order from
     * the same counts.
     */
    private fun bindHeader(countsWorkplace: EventCounts?) {
        updateCountsText(countsWorkplace)
        updateEventCounts(countsWorkplace)
        sharedViewModel.totalEventCount.value = getActiveEventCount()
    }

    open fun updateEventCounts(counts: EventCounts?) {

        // By default the empty-state text uses the workplace top total; subclasses can choose
        // another count.
        updateNoResultsText(counts?.topEventsCountTotalWorkplace)
    }

    fun updateNoResultsText(unreadTopCount: Long?) {
        // A positive count shows a message with that count plus the show-results button; null or 0
        // shows the generic text and removes the button.
        if (unreadTopCount != null && unreadTopCount > 0L) {
            binding.eventsContent.noResultsTextView.text =
                getString(R.string.events_no_results_unread_top_events_count_text,
                unreadTopCount.toString()
            )

            binding.eventsContent.noResultsShowResultsButton.show()

        } else {
            binding.eventsContent.noResultsTextView.text = getString(R.string.events_no_records_found)
            binding.eventsContent.noResultsShowResultsButton.gone()
        }
    }

    fun updateCountsText(
        counts: EventCounts?,
    ) {
        // The unset-all link is hidden first and shown again only in the first case, when
        // topEventsCount is above 0. The title has four cases: counts with view rights (for
        // example, topEventsCountTotal 12 gives the important title with "12"), counts without
        // view rights, and the two preloaded titles while counts is null.
        binding.eventsContent.eventsCountLayout.unsetAllTopLayout.hide()
        binding.eventsContent.eventsCountLayout.eventsTitle.text =
            if (counts != null && viewModel.canViewEvents()) {
                binding.eventsContent.eventsCountLayout.unsetAllTopLayout.showIf(counts.topEventsCount > 0L)
                getString(
                    R.string.events_list_important_title,
                    counts.topEventsCountTotal.toString()
                )
            } else if (counts != null && !viewModel.canViewEvents()) {
                getString(R.string.events_list_title, counts.eventsCount.toString())
            } else if (counts == null && viewModel.canViewEvents()) {
                getString(R.string.events_list_important_title_preloaded)
            } else
                getString(R.string.events_list_title_preloaded)
    }

    private fun onUpdateEventTopStateAfterResponse(eventTopResult: Pair<String, Boolean>?) {
        if (eventTopResult != null) {
            eventsAdapter?.updateEventStatus(eventTopResult.first, eventTopResult.second)
        }
    }

    /**
     * Replaces the whole list. On an empty result the list stays cleared and the no-results view
     * gets a button that resets the filters.
     */
    private fun onFirstLoadEventsItems(items: List<EventsListItem>?) {

        isLoading = false

        eventsAdapter?.apply {
            this.items.clear()
            notifyDataSetChanged()
        }

        if (!items.isNullOrEmpty()) {
            eventsAdapter?.items = items.toMutableList()
            binding.eventsContent.noResultsFoundView.hide()
        } else {
            binding.eventsContent.noResultsFoundView.show()
            binding.eventsContent.noResultsShowResultsButton.setOnClickListener {
                onViewUnfilteredEvents()
            }
        }

        val nextPageAvailable = viewModel.nextPageAvailable.value ?: false

        // After 500 ms, and only if more pages exist, every parent that has children is flagged as
        // expanded and its row redrawn. This path only sets the flag; onExpandEventParentClick,
        // which inserts the children, is not called here. nextPageAvailable is read when the task
        // is posted, not when it runs.
        val eventsExpand = Runnable {
            if (nextPageAvailable && !items.isNullOrEmpty()) {
                eventsAdapter?.items?.forEachIndexed { index, item ->
                    if (item is EventsEventItem && item.groupedEvents.isNotEmpty()) {
                        item.expanded = true
                        eventsAdapter?.notifyItemChanged(index)
                    }
                }
            }
        }

        Handler().postDelayed(eventsExpand, 500L)

        // The debug message is only formatted when a Timber tree is planted.
        if (Timber.treeCount > 0) {
            Timber.d("FIRST PAGE LOADED, nextPageAvailable: $nextPageAvailable,isLoading: $isLoading ")
        }
    }

    private fun onUpdateListWithNextPageEventsItems(
        items: List<EventsListItem>?
    ) {

        // The loading row is removed before the new page is appended. After 500 ms the whole list
        // is redrawn, only if more pages exist and the list is not empty.
        eventsAdapter?.hideLoading()
        isLoading = false

        if (!items.isNullOrEmpty()) {
            eventsAdapter?.addItems(items)
        }

        val nextPageAvailable = viewModel.nextPageAvailable.value ?: false
        Handler(Looper.getMainLooper()).postDelayed(
            {
                if (nextPageAvailable && eventsAdapter?.items?.any() == true) {
                    eventsAdapter?.notifyDataSetChanged()
                }
            }, 500L
        )
        if (Timber.treeCount > 0) {
            Timber.d("NEXT PAGE LOADED, nextPageAvailable: $nextPageAvailable,isLoading: $isLoading ")
        }
    }

    /**
     * The spinner is built from the type names in list order, so position i maps to eventTypes[i].
     * The saved sort order is reselected by name, and getPosition returns -1 when the name is
     * absent, which leaves the selection unchanged.
     */
    private fun onSpinnerEventTypesLoaded(eventTypes: List<EventType>?) {

        val spinnerTypeNames = eventTypes?.map { it.name }
        binding.workplaceFilters.itemTypeFilter.apply {

            if (spinnerTypeNames != null) {
                spinnerView.run {
                    val spinnerAdapter = createSpinnerAdapter(
                        this,
                        spinnerTypeNames, { spinnerView.selectedItemPosition }
                    )
                    adapter = spinnerAdapter

                    val position = spinnerAdapter.getPosition(viewModel.secureDataSource.getSortOrder()?.name)
                    if (position >= 0) binding.workplaceFilters.itemTypeFilter.spinnerView.setSelection(position)

                    // The listener holds the lists through weak references only.
                    onItemSelectedListener = EventTypeSelectionListener(
                        WeakReference(spinnerTypeNames),
                        WeakReference(eventTypes),
                        ::refreshDataWithEventsTYpes
                    )
                }
            }
        }
    }

    /**
     * Saves the chosen type as the sort order (null clears it), then reloads from the start.
     */
    private fun refreshDataWithEventsTYpes(eventType: EventType?) {
        viewModel.secureDataSource.setSortOrder(eventType?.let { EventFilterItem(it.id, it.name) })
        reloadEvents()
    }

    private fun onEventCountsLoaded(counts: EventCounts?) {
        bindHeader(counts)
    }

    /**
     * The counts are not used; the activity only refreshes when it shows event_nav_host.
     */
    private fun onEventWithoutWorkplaceCountsLoaded(counts: EventCounts?) {
        if (requireActivity().findViewById<View>(R.id.event_nav_host) != null) {
           (requireActivity() as AppActivityContract).refreshData()
        }
    }

    open fun setupToolbar() {
        // Without a workplace, the workplace toolbar is removed and the generic titled toolbar
        // shown, with the date filter's top margin dropped to 0; with a workplace, the generic
        // toolbar is removed instead.
        if (args.workplaceId.isNullOrBlank()) {

            binding.run {
                appBarLayout.removeView(eventsWorkplaceToolbar.root)
                eventsToolbar.toolbar.show()
                eventsToolbar.title.text = getString(R.string.events_title)
            }
            binding.workplaceFilters.workplaceDateFilter.dateFilterWrapLayout.setMargins(top = 0)
        } else {

            binding.run {
                appBarLayout.removeView(eventsToolbar.toolbar)
                eventsWorkplaceToolbar.root.show()
            }
        }
    }

    /**
     * Restores the defaults: the sort order is cleared, the spinner goes to its first entry, and
     * the date range returns to the picker's initial range, with null as the third value.
     */
    open fun resetFilters() {

        updateFiltersVisibility()
        binding.workplaceFilters.itemTypeFilter.spinnerView.setSelection(0, true)
        onSuccessDateCheck(viewModel.run {
            DatePickerSelectedResult(
                datePickerInitValues.range.from,
                datePickerInitValues.range.to,
                null
            )
        })
    }

    fun updateFiltersVisibility() {

        binding.workplaceFilters.workplaceFilters.show()

        binding.workplaceFilters.workplaceDateFilter.dateFilterWrapLayout.show()
        binding.workplaceFilters.itemTypeFilter.spinnerLayout.show()
        // Every call clears the saved event-type sort order.
        viewModel.secureDataSource.setSortOrder(null)
        binding.workplaceFilters.switchLayout.appBarSwitchLayout.show()

        // The top-only filter follows the passed count: 3 turns it on, while null or 0 turns it
        // off. The title is set to the matching preloaded text.
        val top = args.localTopEventCount?.toLong() ?: 0L
        val topFiltered = top > 0
        viewModel.topEventsOnly = topFiltered
        binding.workplaceFilters.switchLayout.appBarSwitch.isChecked = topFiltered

        if (topFiltered) {
            binding.eventsContent.eventsCountLayout.eventsTitle.setText(R.string.events_list_important_title_preloaded)
        } else
            binding.eventsContent.eventsCountLayout.eventsTitle.setText(R.string.events_list_title_preloaded)
    }

    /**
     * Reached from the no-results button: the filters are reset first, so the reload runs without
     * them.
     */
    open fun onViewUnfilteredEvents() {
        resetFilters()
        reloadEvents()
    }

    class EventTypeSelectionListener(
        typeNamesRef: WeakReference<List<String>?>,
        private val eventTypesRef: WeakReference<List<EventType>?>,
        private val onTypeSelected: (EventType?) -> Unit
    ) : AdapterView.OnItemSelectedListener {

        /**
         * The selected position indexes the event type list directly. If that list has been
         * collected, null is passed on, which clears the sort order.
         */
        override fun onItemSelected(arg0: AdapterView<*>, view: View?, i: Int, l: Long) {
            val eventTypes = eventTypesRef.get()
            val item = eventTypes?.get(i)
            onTypeSelected.invoke(item)
        }

        /**
         * Nothing happens when the selection is cleared.
         */
        override fun onNothingSelected(arg0: AdapterView<*>) {
        }
    }
}
