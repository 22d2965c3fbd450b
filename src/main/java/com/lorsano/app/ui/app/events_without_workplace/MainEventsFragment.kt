/*
 * Hosts a nested NavHostFragment with the events screens and keeps the header spinner, the type
 * filter and the top-only checkbox in step with it. Loaded tabs fill the header spinner with the
 * tab of the shown nested destination selected; picking another tab leads to openEventTypeScreen,
 * which swaps the nested destination. Date picks from DatePickerSharedViewModel are applied here
 * and republished through EventsState, as is the chosen type filter. A reset signal from
 * EventsState clears the checkbox and the type selection.
 */
package com.lorsano.app.ui.app.events_without_workplace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Spinner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import adapters.CountedLabelSpinnerAdapter
import app.datepicker.result.DatePickerSelectedResult
import app.events.api.EventFilterItem
import app.events2.ActionMainEventsFragmentToDatePickerBottomFragment
import app.events2.EventsCheckedChangeListener
import app.events2.EventsSpinnerSelectionListener
import app.events2.EventsState
import app.events2.MainEventsViewModel
import app.model3.CountedLabel
import app.ui.binding.DateFilterBinding
import app.ui.common.BaseDateSelectFragment
import com.jaredrummler.materialspinner.MaterialSpinner
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.events.model.EventsDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivityContract
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.showIf
import com.lorsano.app.utils.toGregorianCalendar
import extensions.observe
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The EVENTS tab: the header spinner switches the nested host between all events, events without a
 * workplace and subscriptions; the date, type and top-only filters reach the lists through [EventsState].
 */
class MainEventsFragment : BaseDateSelectFragment() {

    companion object {
        val EVENTS_TAB_ITEM = AppActivityContract.ApplicationBottomTabItem.EVENTS
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: MainEventsViewModel

    lateinit var sharedViewModel: EventsState

    private lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel

    private lateinit var dateFilterBinding: DateFilterBinding

    /** The header tabs (bookmarks) the spinner shows. */
    var eventTypes: List<CountedLabel> = emptyList()

    /** The nested destination shown last; 0 before the first. */
    var selectedSpinnerPosition = 0

    val hasOptionsMenu = true

    /**
     * Looked up on every read, so it works only once the view holding event_nav_host exists.
     */
    private val eventsNavController: NavController
        get() = (childFragmentManager.findFragmentById(R.id.event_nav_host) as NavHostFragment).navController

    override fun getNavigationId() = R.id.MainEventsFragment

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    override fun getBinding(): DateFilterBinding = dateFilterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.graph.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[MainEventsViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[EventsState::class.java]
        sharedDatePickerViewModel = ViewModelProvider(requireActivity())[DatePickerSharedViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_main_events, container, false)

    override fun initViews() {
        (requireActivity() as AppActivityContract).selectTab(EVENTS_TAB_ITEM)
        dateFilterBinding = DateFilterBinding.bind(requireView().findViewById(R.id.mainEventsDateFilter))
        requireView().findViewById<CheckBox>(R.id.mainEventsTopOnlyCheckbox)
            .setOnCheckedChangeListener(EventsCheckedChangeListener(this))
        eventsNavController.addOnDestinationChangedListener(MainEventsDestinationListener(this))

        observe(viewModel.eventsLiveData) { items ->
            eventTypes = items.orEmpty()
            // Before the nested host has a destination, the spinner is left as it is until the
            // next update.
            eventsNavController.currentDestination?.let {
                // The labels follow eventTypes by position, and the adapter gets both, so index i
                // is the same tab in each.
                setSpinnerAdapter(resolveStartTabIndex(it.id), eventTypes.map { type -> type.label }.toMutableList())
            }
        }
        observe(viewModel.filtersLiveData, ::onEventFiltersLoaded)
        observe(viewModel.requestStatus, ::onLoadingResultChanged)
        observe(viewModel.singleEvent) { initDateSelect() }
        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner) { result: DatePickerSelectedResult ->
            applyDateResult(result)
            // Applied here first, then republished to EventsState so the nested lists get the same
            // dates.
            sharedViewModel.detailState.value = result
        }
        sharedViewModel.booleanEvent.observe(viewLifecycleOwner) {
            // Clears the top-only checkbox and moves the type spinner to the all-types entry; when
            // that changes the selection, Android calls the type listener with position 0, which
            // maps to no filter.
            requireView().findViewById<CheckBox>(R.id.mainEventsTopOnlyCheckbox).isChecked = false
            requireView().findViewById<Spinner>(R.id.mainEventsTypeSpinner).setSelection(0)
        }
    }

    override fun loadData() {
        // Launched on the view model's scope with the main dispatcher, so loading is tied to the
        // view model rather than this view.
        viewModel.viewModelScope.launch(viewModel.dispatchers.main) { viewModel.loadAllData() }
    }

    override fun hideProgress() = Unit

    override fun onUnauthorized() = Unit

    override fun onDateFieldClick() {
        // Hands the picker the current range, its initial values and the previous user selection;
        // the result comes back through DatePickerSharedViewModel.
        navigateFromCurrent(
            ActionMainEventsFragmentToDatePickerBottomFragment(
                viewModel.dateFrom.toGregorianCalendar(),
                viewModel.dateTo.toGregorianCalendar(),
                viewModel.datePickerInitValues,
                viewModel.userSelection
            )
        )
    }

    /** The tab whose screen key belongs to [destinationId]; the first tab when none does. */
    fun resolveStartTabIndex(destinationId: Int): Int {
        val screenType = when (destinationId) {
            R.id.EventsWithoutWorkplaceFragment -> EventsDetailScreenType.WITHOUT_WORKPLACE
            R.id.SubscriptionsWithoutWorkplaceFragment -> EventsDetailScreenType.SUBSCRIBES
            else -> EventsDetailScreenType.ALL_EVENTS
        }
        // Matches tab titles against the screen type's key; any other destination counts as
        // ALL_EVENTS, and a key missing from the tabs gives -1, which is raised to 0.
        return eventTypes.indexOfFirst { it.title == screenType.value }.coerceAtLeast(0)
    }

    fun setSpinnerAdapter(selectedIndex: Int, labels: MutableList<String?>) {
        val spinner = requireView().findViewById<MaterialSpinner>(R.id.mainEventsSpinner)
        spinner.setAdapter(CountedLabelSpinnerAdapter(context, labels, eventTypes, selectedIndex))
        // these tabs have no leading blank entry, so the spinner selects (and its list leaves out) the shown one
        spinner.selectedIndex = selectedIndex
        spinner.setOnItemSelectedListener(EventsSpinnerSelectionListener(this, 1))
    }

    /** Shows the nested screen of the tab at [index]. */
    fun openEventTypeScreen(index: Int, types: List<CountedLabel>) {
        // An index past the tabs, or a title that is no screen type, returns without any change.
        val screenType = EventsDetailScreenType.values().firstOrNull { it.value == types.getOrNull(index)?.title }
            ?: return
        viewModel.screenType = screenType
        val destination = when (screenType) {
            EventsDetailScreenType.ALL_EVENTS -> R.id.AllEventsFragment
            EventsDetailScreenType.WITHOUT_WORKPLACE -> R.id.EventsWithoutWorkplaceFragment
            EventsDetailScreenType.SUBSCRIBES -> R.id.SubscriptionsWithoutWorkplaceFragment
        }
        // When the target is already shown, nothing navigates, so reselecting the same tab keeps
        // its state.
        if (eventsNavController.currentDestination?.id != destination) {
            // Pops the current screen first, so tab screens replace each other instead of stacking
            // up.
            eventsNavController.popBackStack()
            eventsNavController.navigate(destination)
        }
    }

    fun updateOnlyTopCheckbox(count: Long?) {
        val label = getString(R.string.events_top_only_switch)
        requireView().findViewById<CheckBox>(R.id.mainEventsTopOnlyCheckbox).text =
            if (count != null) "$label ($count)" else label
    }

    /** The date, type and top-only filters apply to the event lists only, not to subscriptions. */
    fun updateWorkplaceFiltersVisibility() {
        requireView().findViewById<View>(R.id.mainEventsFilters)
            .showIf(viewModel.screenType != EventsDetailScreenType.SUBSCRIBES)
    }

    private fun onEventFiltersLoaded(filters: List<EventFilterItem>?) {
        val items = filters.orEmpty()
        val spinner = requireView().findViewById<Spinner>(R.id.mainEventsTypeSpinner)
        // Position 0 is the all-types entry, so filter item i sits at position i + 1.
        val names = listOf(getString(R.string.events4_all_types)) + items.map { it.name }
        spinner.adapter = createSpinnerAdapter(spinner, names, { 0 })
        spinner.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 gives getOrNull(-1), which is null, meaning no type filter.
                val item = items.getOrNull(position - 1)
                if (item != viewModel.secureDataSource.getSortOrder()) sharedViewModel.dataState.value = item
            }

            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) = Unit
        }
    }
}
