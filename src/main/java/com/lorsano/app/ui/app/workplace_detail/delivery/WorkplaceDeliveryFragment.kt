/*
 * Runs a workplace's delivery screen: a searchable vehicle list, a header card for the current
 * trip and its cargo, and a pending vehicle choice that is kept until the trip is saved. onCreate
 * builds the view model from the application graph and copies the workplace id from the navigation
 * arguments, onCreateView binds the layout, and initViews wires view-model observers, click
 * listeners and the vehicle adapter. updateHeader is the shared path that rebuilds the card
 * whenever the workplace, trip result or chosen cargo changes, and it pushes the same data into
 * the view model's secureDataSource. onResume starts setup and, after a delay, registers a
 * detection listener on the activity, onPause undoes both and clears the search, and onDestroyView
 * drops the binding that every binding!! access relies on.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.delivery.model.DeliveryFilterSelectorType
import com.lorsano.app.services.delivery.model.Vehicle
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.getRequiredActivity
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.hideKeyboardFromContent
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.setMarginsDefault
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.show
import app.ui.binding.DateFilterBinding
import databinding.FragmentWorkplaceDeliveryBinding
import android.widget.TextView
import databinding.ToolbarBinding
import app.delivery.ui.ActionDeliveryToParametersSelector
import app.delivery.ui.ActionDeliveryToGalriTix
import app.delivery.ui.DeliveryFragmentArgs
import app.delivery.ui.DeliveryLogClickListener
import app.delivery.ui.DeliveryNavClickListener
import app.delivery.ui.DeliverySearchEmptyWatcher
import app.delivery.ui.DeliveryValueTextWatcher
import app.delivery.ui.SharedDeliveryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import extensions.observe
import vehicles.VehicleAdapter
import app.factory.login.BaseWorkplaceDetailFragment
import app.vehicle.Workplace
import io.reactivex.disposables.CompositeDisposable

class WorkplaceDeliveryFragment : BaseWorkplaceDetailFragment() {

    companion object {
        const val defaultIndex = 0
    }



    /**
     * Read lazily from the fragment arguments; onCreate is the only place it is used, to take the
     * workplace id.
     */
    private val navArgs: DeliveryFragmentArgs by navArgs()
    private val fragmentId: Int = R.id.WorkplaceDeliveryFragment
    
    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below throws
     * NullPointerException if it runs outside that window.
     */
    var binding: FragmentWorkplaceDeliveryBinding? = null
    
    private lateinit var sharedViewModel: SharedDeliveryViewModel
    
    /**
     * Created in initViews after the observers are registered, so the list observer uses safe
     * calls and an update that arrives while it is null leaves the list untouched.
     */
    var deliveryAdapter: VehicleAdapter? = null


    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: WorkplaceDeliveryViewModel
    
    /**
     * Becomes null when the loaded workplace is null; setupCard writes it into one of the card's
     * two value views.
     */
    private var vehicleName: String? = ""

    /**
     * Holds the delayed launch from onResume so that onPause can cancel it.
     */
    private var detectionListenerJob: Job? = null

    /**
     * Stores the workplace name first, because updateHeader reads vehicleName when it fills the
     * card.
     */
    override fun onWorkplaceLoaded(workplace: Workplace?) {
        super.onWorkplaceLoaded(workplace)
        vehicleName = workplace?.name
        updateHeader()
    }

    /**
     * Reloading navigates to ActionDeliveryToGalriTix with the same workplace id and the DELIVERY
     * type instead of refreshing in place.
     */
    override fun reloadData() {
        navigateFromCurrent(
            ActionDeliveryToGalriTix(
                viewModel.workplaceId,
                WorkplaceDetailScreenType.DELIVERY
            )
        )
    }

 

    /**
     * Collects the search input subscriptions made in initViews; onDestroyView clears it so a
     * recreated view starts without the old ones.
     */
    private val searchDebouncer: CompositeDisposable = CompositeDisposable()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory must be set before the provider call below, and initViews reuses it with the
        // same owner so that it gets this same view model instance.
        viewModelFactory =
            LorsaNoApplication.graph.viewModelFactory.get()

        // Инициализируем viewModel и передаем параметры
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[WorkplaceDeliveryViewModel::class.java]
        
        // Инициализация SharedViewModel на уровне активности
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedDeliveryViewModel::class.java)
        
        // Assigned on every onCreate, so a recreated fragment writes the argument's id into the
        // view model again.
        viewModel.workplaceId = navArgs.workplaceId
        
    }


    /**
     * Does nothing while tripCreateResult holds no value, and it is rerun by the workplace, trip
     * result and commodity selection updates.
     */
    fun updateHeader() {

        viewModel.tripCreateResult.value?.let {
            // Writes the shortened name back into the trip result object, so "Depot A (north)"
            // becomes "Depot A" for later readers too.
            if (it.name.contains("(")) {
                it.name = it.name.substringBefore("(").trim()
            }

            val identifier = it.identifier
            // Example: identifier "T7", name "Depot A", client identifier "C2" and client name
            // "Client" give "T7 - Depot A, C2 - Client"; with no client identifier the result is
            // "T7 - Depot A, Client".
            var header = if (identifier.isNullOrEmpty()) "" else "$identifier - "
            header += it.name
            val clientIdentifier = it.clientIdentifier
            if (clientIdentifier != null && clientIdentifier.isNotEmpty()) header += ", $clientIdentifier - "
            val clientName = it.clientName
            if (clientName != null && clientName.isNotEmpty()) {
                if (clientIdentifier == null || clientIdentifier.isEmpty()) header += ", "
                header += clientName
            }

            // Picks the cargo whose id equals typeCargo, and the last match wins. If nothing
            // matches, cargoSeasons keeps its earlier value, which may come from a commodity
            // selection.
            if (!viewModel.cargos.value.isNullOrEmpty() && viewModel.tripCreateResult.value != null) {
                for (i in viewModel.cargos.value!!) {
                    if (i.id == viewModel.tripCreateResult.value!!.typeCargo) {
                        viewModel.cargoSeasons = i
                    }
                }
            }

            (viewModel.cargoSeasons)?.let { cargo ->
                binding!!.apply {
                    // The card is filled and shown only when a cargo is known; otherwise
                    // rootLayout keeps its current visibility.
                    setupCard(cargo.description, fromValueText, toValueText, headerTitleText, cargo.direction, header)
                    rootLayout.show()
                }
                viewModel.apply {
                    // The secure data source receives the workplace id, the trip result and the
                    // cargo on each header rebuild that has a cargo.
                    secureDataSource.setUserId(workplaceId)
                    secureDataSource.setLocationInfo(tripCreateResult.value)
                    secureDataSource.setTourState(cargoSeasons)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_workplace_delivery, container, false)

        binding = FragmentWorkplaceDeliveryBinding.bind(view)
        return view
    }

    /**
     * Called with fromValueText as hintTxt, toValueText as countTxt and headerTitleText as
     * showTxt. Direction 0 (unloading) puts the header in the "to" view and the vehicle name in
     * the "from" view, 1 (loading) swaps them, and any other value leaves all three views
     * unchanged.
     */
    private fun setupCard(text: String, hintTxt: TextView, countTxt: TextView, showTxt: TextView, cargoDirection: Int, header: String) {
        when (cargoDirection) {
            0 -> {
                showTxt.text = getString(R.string.delivery_unloading, text)
                countTxt.text = header
                hintTxt.text = vehicleName
            }
            1 -> {
                showTxt.text = getString(R.string.delivery_loading, text)
                countTxt.text = vehicleName
                hintTxt.text = header
            }
        }
    }

    /**
     * Also runs from onPause and from setupRefresh during initViews, so it needs a live binding.
     * Cancelling searchJob stops a query that is still pending from overwriting the reset list.
     */
    fun clearSearch() {
        val bind = binding!!
        bind.workplaceFilters.workplaceSearchFilter.searchInput.text.clear()
        viewModel.searchQuery = ""
        viewModel.searchJob?.cancel()
        viewModel.updateDetectedVehicles()
        // OUT: refresh(viewModel.currentSeasonId): liveevents.refresh stands nowhere
    }

    /**
     * Passes the trip id to the parameter selector, or an empty string when no trip result is
     * loaded yet.
     */
    fun openNorvoTia() {
        navigateFromCurrent(
            ActionDeliveryToParametersSelector(
                viewModel.workplaceId,
                DeliveryFilterSelectorType.DELIVERY, viewModel.tripCreateResult.value?.id ?: ""
            )
        )
    }

    override fun initViews() {
        super.initViews()

        binding!!.apply {
            workplaceFilters.root.show()
            // Restored before DeliveryValueTextWatcher is attached further down, so writing the
            // saved text does not reach that watcher.
            DeliveryNote.setText(viewModel.appliedSearchText)
            
            // The same owner and factory return the instance created in onCreate, so these
            // observers watch viewModel itself.
            ViewModelProvider(this@WorkplaceDeliveryFragment, viewModelFactory)[WorkplaceDeliveryViewModel::class.java].apply {
                
                // МВВМ - наблюдаем за изменениями списков и статусов
                observe(currentSeasonId) {
                    // The select layout is shown only while a season id is set; a null or empty id
                    // hides it.
                    if (it.isNullOrEmpty()) selectLayout.hide() else selectLayout.show()
                }
                observe(workplaceDetail, WorkplaceLoadedHandler(this@WorkplaceDeliveryFragment))
                observe(sections, ScreenTypesLoadedHandler(this@WorkplaceDeliveryFragment))
                // A null list is treated as empty, which shows the no-results view and gives the
                // adapter an empty list.
                observe(filteredVehicles) { value ->
                    val filtered = value ?: ArrayList<Vehicle>()
                    deliveryAdapter?.vehicles = filtered
                    deliveryAdapter?.notifyDataSetChanged()
                    if (filtered.isEmpty()) noResultsFoundView.show() else noResultsFoundView.hide()
                }
                observe(cargos, CargosLoadedListener(this@WorkplaceDeliveryFragment))
                // Each detection update recomputes the detected vehicles and also forwards the raw
                // data to the activity-scoped shared model for other screens.
                // OUT: iBeaconDetectionsData, iBeaconStatisticsData, beaconVehicles and the shared model's senders stand
                // nowhere and nothing reads them; IBeaconListener updates the detected vehicles itself.
                // observe(iBeaconDetectionsData) {
                //     viewModel.updateDetectedVehicles()
                //     sharedViewModel.sendIBeaconDetectionsList(it)
                // }
                // observe(iBeaconStatisticsData) {
                //     sharedViewModel.sendIBeaconStatisticsList(it)
                // }
                // observe(beaconVehicles) {
                //     sharedViewModel.sendBeaconVehicles(it)
                // }

                observe(tripCreateResult, DeliverySelectedListener(this@WorkplaceDeliveryFragment))

                // Success and failure of trip creation go to separate handlers.
                observe(tripCreatedEvent, TripCreatedHandler(this@WorkplaceDeliveryFragment))
                observe(tripErrorData, TripNotCreatedHandler(this@WorkplaceDeliveryFragment))
            }
            
            // Настройка поискового поля
            setSearchTouchListener(workplaceFilters.workplaceSearchFilter.searchInput)
            
            // OUT: SPDS and onPreCreateTripReport stand nowhere, and nothing sends such an event.
            // sharedViewModel.SPDS.observe(viewLifecycleOwner, Observer { event ->
            //     viewModel.updateDetectedVehicles()
            //     viewModel.onPreCreateTripReport(event)
            // })
            
            // Setup search watchers
            workplaceFilters.workplaceSearchFilter.searchInput.addTextChangedListener(
                DeliverySearchEmptyWatcher(this@WorkplaceDeliveryFragment)
            )
            // Attached after DeliveryNote.setText above, so only edits made after the restore
            // reach this watcher.
            DeliveryNote.addTextChangedListener(
                DeliveryValueTextWatcher(this@WorkplaceDeliveryFragment)
            )
            createVehicleButton.setOnClickListener(DeliveryNavClickListener(this@WorkplaceDeliveryFragment, 0))
            selectDeliveryButton.setOnClickListener(DeliveryLogClickListener(this@WorkplaceDeliveryFragment, 0))
            selectDeliveryBtn.setOnClickListener(app.click.ClickDispatcher3(this@WorkplaceDeliveryFragment, 24))
            // Forwards to createDeliveryButton, whose listener is looked up at click time, so the
            // assignment made further down still applies.
            createDeliveryBtn.setOnClickListener {
                createDeliveryButton.performClick()
            }
            clearSelectedVehicleButton.setOnClickListener(app.navigation.centralmap.ClickDispatchListener(28, this@WorkplaceDeliveryFragment))
            createDeliveryButton.setOnClickListener(DeliveryNavClickListener(this@WorkplaceDeliveryFragment, 1))
            // Debounced so that rapid taps do not save the same trip more than once.
            saveButton.setOnDebouncedClick(SaveTripClickListener(this@WorkplaceDeliveryFragment))
            DeliveryIBeaconLogDialogClose.setOnClickListener(DeliveryLogClickListener(this@WorkplaceDeliveryFragment, 1))

            // The delivery picked in the selector sheet becomes the trip's target
            sharedViewModel.deliverySelection.observe(viewLifecycleOwner, Observer(ParameterSelectedListener(this@WorkplaceDeliveryFragment)))
            // Observe parameter selection
            sharedViewModel.commoditySelection.observe(viewLifecycleOwner, Observer { event ->
                viewModel.cargos.value?.find { it.id == event?.id }?.let {
                    // Commodity events whose id matches no loaded cargo, or that arrive before
                    // cargos load, are ignored.
                    viewModel.cargoSeasons = it
                    updateHeader()
                }
            })
            
            workplaceFilters.workplaceSearchFilter.apply {
                root.show()
                root.setMarginsDefault(top = 0)
                searchInput.setHint(R.string.vehicle_search_input_placeholder_deliveries)
                // Each debounced query creates a new OnSearchTextChanged and calls it with the
                // query as a string; the subscription is kept in searchDebouncer.
                observeSearchInputForChange({ query ->
                    OnSearchTextChanged(this@WorkplaceDeliveryFragment)(query.toString())
                }, searchInput, searchDebouncer)
            }
            // The override clears the search before the base class sets up the layout.
            setupRefresh(swipeRefreshLayout)
            
            // Setup RecyclerView
            
            vehiclesRecyclerView.apply {

                layoutManager = LinearLayoutManager(requireContext())
                // Row taps and edit taps are routed to separate handlers.
                deliveryAdapter = VehicleAdapter(
                    onItemClick = VehicleSelectedListener(this@WorkplaceDeliveryFragment),
                    onEditClick = OnVehicleEditClick(this@WorkplaceDeliveryFragment)
                )
                adapter = deliveryAdapter
            }
            
        }
    }

    /**
     * Unlike onVehicleSelected, this also ticks clearedByDispatcherCheckBox, and choosing a
     * vehicle later leaves that tick in place.
     */
    fun clearSelectedVehicle() {
        viewModel.pendingVehicleId = ""
        binding!!.selectedVehicleValue.text = ""
        binding!!
            .selectedVehicleLayoutInner
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray))
        binding!!.clearSelectedVehicleButton.hide()
        binding!!.clearedByDispatcherCheckBox.isChecked = true
    }


    /**
     * Hides the keyboard first, then keeps the vehicle's id as pending and marks the choice in
     * green with a clear button.
     */
    fun onVehicleSelected(vehicle: Vehicle) {
        hideKeyboardFromContent(requireActivity())
        viewModel.pendingVehicleId = vehicle.id
        binding!!.selectedVehicleValue.text = vehicle.label
        binding!!.selectedVehicleLayoutInner.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green_icon))
        binding!!.clearSelectedVehicleButton.show()
    }

    override fun onResume() {
        super.onResume()
        
        // Runs on every resume, so returning to the screen repeats setup; onPause cancels the jobs
        // it stores.
        viewModel.setup()

        // The detection listener is attached with a delay after the screen resumes
        detectionListenerJob = lifecycleScope.launch(Dispatchers.Main) {
            // The detection listener is attached only after a 2000 ms delay; the launch is tied to
            // the fragment's lifecycleScope and is cancelled in onPause, so a pause before the
            // delay ends stops it and onResume starts it again.
            delay(2000)
            (getRequiredActivity() as AppActivity).let {
                // One listener instance serves both the activity's location listener and, when
                // present, the location service's detection listener.
                val iBeaconDetectionListener = IBeaconListener(this@WorkplaceDeliveryFragment)
                it.locationService?.let { loc ->
                    loc.detectionListener = iBeaconDetectionListener
                }
                it.locationListener = iBeaconDetectionListener
            }
        }
    }

    /**
     * Detaches the same two listener slots that onResume fills, and cancels the delayed job in
     * case it has not run yet.
     */
    override fun onPause() {
        super.onPause()
        clearSearch()
        (requireActivity() as AppActivity).locationListener = null
        (requireActivity() as AppActivity).locationService?.let { loc ->
            loc.detectionListener = null
        }
        viewModel.setupJob?.cancel()
        viewModel.parallelSetupJob?.cancel()
        detectionListenerJob?.cancel()
    }


    override fun onDestroyView() {

        // Detached before the binding is dropped so the RecyclerView no longer holds the adapter.
        binding!!.vehiclesRecyclerView.adapter = null
        
        // Clears the values kept in the shared view model
        sharedViewModel.resetState()

        deliveryAdapter = null
        
        // clear() disposes the held subscriptions but leaves the container usable for a recreated
        // view.
        searchDebouncer.clear()
        
        // Nulled before super.onDestroyView, so later binding!! calls throw instead of reaching a
        // dead view.
        binding = null
        super.onDestroyView()
    }

    override fun hideProgress() {
        // Also used by showErrorDialog, so an error ends the refresh spinner.
        binding!!.swipeRefreshLayout.setRefreshing(false)
    }

    override fun setupRefresh(layout: SwipeRefreshLayout) {
        clearSearch()
        super.setupRefresh(layout)
    }

    override fun onUnauthorized() {

        // Shows the refresh spinner while the user is unauthorized.
        binding!!.swipeRefreshLayout.isRefreshing = true
    }

    override val appToolbarBinding: ToolbarBinding get() {

        return binding!!.toolbar
    }

    override fun getBinding(): DateFilterBinding {
        // The date filter sits inside the workplace filter block.
        return binding!!.workplaceFilters.workplaceDateFilter
    }

    override fun getDateSelectViewModel(): BaseDateSelectViewModel {
        // The same view model serves as both the date-select and the workplace-detail view model.
        return viewModel
    }

    override fun getWorkplaceDetailViewModel(): BaseWorkplaceDetailViewModel {
        return viewModel
    }

    override val screenType: WorkplaceDetailScreenType get() {
        return WorkplaceDetailScreenType.DELIVERY
    }

    override fun getNavigationId(): Int {
        return fragmentId
    }

    override fun loadData() {
        // Loading is delegated to loadAllData in the view model.
        viewModel.loadAllData()
    }

    override fun showErrorDialog(errorMessage: String?) {
        hideProgress()
    }
}
