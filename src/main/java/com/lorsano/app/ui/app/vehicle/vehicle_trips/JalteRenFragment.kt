/*
 * Shows one vehicle's trips as a list with a date filter, a search field and paging, and lets the
 * user take or give back the vehicle. onCreate injects dependencies, gets this screen's view model
 * and two activity-scoped shared view models, and hands them the navigation arguments. initViews
 * then wires the list, pagination, refresh, search field and buttons, and subscribes to the view
 * model's LiveData. Full results replace the list in onJalteRenLoaded, while further pages are
 * appended in onNextPageJalteRenLoaded. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_trips

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorsano.app.utils.showErrorToast
import androidx.activity.Z0
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import app.profile.attendance.AttendanceSharedViewModel
import com.lorsano.app.services.workplaces.model.detail.VehicleScreenType
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.TypeSelectorCreateNew
import app.workplace.vehicles2.WorkplaceVehicle
import com.lorsano.app.ui.base.BaseVehicleFragment
import com.lorsano.app.ui.base.BaseVehicleViewModel
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import databinding.FragmentJalteRenBinding
import app.ui.binding.DateFilterBinding
import app.ui.binding.SearchBarBinding
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.ui.binding.VehicleDetailsBinding
import identifiers.PlaceholderListItem
import com.lorsano.app.standalone.R
import app.jalteren.ActionJalteRenFragmentToDatePickerBottomFragment
import app.jalteren.ActionJalteRenFragmentToTripDetailBottomFragment
import app.jalteren.ActionJalteRenFragmentToPersonVehicleAssignmentBottomSheetFragment
import app.jalteren.JalteRenFragmentArgs
import com.lorsano.app.utils.hide
import extensions.observeLiveData
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.show
import com.lorsano.app.utils.toGregorianCalendar
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import java.util.UUID
import javax.inject.Inject
import app.secure.storage.GartaTixStore
import jalteren.JalteRenAdapter
import app.trip.VehicleTrip
import io.reactivex.disposables.CompositeDisposable

class JalteRenFragment : BaseVehicleFragment() {

    /**
     * Scoped to the activity, so date selections made in the date picker destination reach this
     * fragment through it.
     */
    lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel
    lateinit var sharedAttendanceViewModel: AttendanceSharedViewModel

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentJalteRenBinding? = null
    private val binding: FragmentJalteRenBinding
        get() = _binding!!

    @Inject
    lateinit var secureDataSource: GartaTixStore

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: JalteRenViewModel

    private var adapter: JalteRenAdapter? = null
    /**
     * Cleared whenever a full load or a next page arrives.
     */
    var loadingNextPage = false

    private val disposables = CompositeDisposable()

    private val args: JalteRenFragmentArgs by navArgs()
    override fun getNavigationId(): Int = R.id.JalteRenFragment

    override val vehicleViewModel: BaseVehicleViewModel
        get() = viewModel

    override val headerBinding: VehicleDetailsBinding
        get() = _binding!!.header

    override val vehicleScreenType: VehicleScreenType = VehicleScreenType.TRIPS

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before viewModelFactory is used on the next line.
        LorsaNoApplication.graph.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(JalteRenViewModel::class.java)
        sharedDatePickerViewModel = ViewModelProvider(requireActivity()).get(DatePickerSharedViewModel::class.java)
        sharedAttendanceViewModel = ViewModelProvider(requireActivity()).get(AttendanceSharedViewModel::class.java)
        // Copied from the navigation arguments once per fragment instance, before the view and its
        // observers exist.
        viewModel.vehicleId = args.vehicleId
        viewModel.selectedWorkplace = args.workplaceDescriptor
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentJalteRenBinding.bind(inflater.inflate(R.layout.fragment_jalte_ren, container, false))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops the search-input subscription registered in initViews, so it no longer calls into
        // the view model after the view is gone.
        disposables.clear()

        binding.tripsRecyclerView.adapter = null
        adapter = null
        // Cleared last, because the lines above still read binding.
        _binding = null
    }

    override fun hideProgress() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /** Shows or hides the refresh bar's progress; once the view is gone there is no bar left to set. */
    fun setBarProgressVisible(visible: Boolean) {
        // Uses the nullable binding because the delayed callbacks in both load handlers can fire
        // after onDestroyView.
        _binding?.swipeRefreshLayout?.isRefreshing = visible
    }

    override fun initViews() {
        super.initViews()

        (binding.header.dateFilterLayout as DateFilterBinding).dateFilterWrapLayout.show()
        (binding.header.queryFilterLayout as SearchBarBinding).root.show()

        binding.tripsRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // The adapter calls back with a trip id and a vehicle id when a trip is chosen.
        adapter = JalteRenAdapter(false, ::openVehicleTripDetail)
        binding.tripsRecyclerView.adapter = adapter
        binding.tripsRecyclerView.addOnScrollListener(
            JalteRenPaginationListener(
                this,
                binding.tripsRecyclerView.layoutManager
            )
        )

        setupRefresh(binding.swipeRefreshLayout)

        // Runs after setupRefresh, so the swipe layout is already configured when the inherited
        // listeners are set.
        super.setListeners()

        // The same owner and factory as in onCreate, so this resolves to the instance already
        // stored in viewModel.
        ViewModelProvider(this, viewModelFactory).get(JalteRenViewModel::class.java).apply {
            // initDateSelect runs on each singleEvent emission.
            observeLiveData(this@JalteRenFragment, singleEvent) {
                initDateSelect()
            }
            observeLiveData(
                this@JalteRenFragment,
                loadingResult,
                this@JalteRenFragment::onLoadingResultChanged
            )
            observeLiveData(
                this@JalteRenFragment,
                screenTypesLiveData,
                this@JalteRenFragment::setupScreenTypeSpinner
            )
            observeLiveData(
                this@JalteRenFragment,
                vehicleLiveData,
                this@JalteRenFragment::bindVehicleInfo
            )
            // searchResults carries full result sets that replace the list; vehicles below carries
            // further pages that are appended.
            observeLiveData(
                this@JalteRenFragment,
                searchResults,
                this@JalteRenFragment::onJalteRenLoaded
            )
            observeLiveData(
                this@JalteRenFragment,
                vehicles,
                this@JalteRenFragment::onNextPageJalteRenLoaded
            )
        }

        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner, ::onDatePickerResult)

        // Reloads without the extra data that loadData requests with loadExtra = true.
        sharedAttendanceViewModel.refreshLiveData.observe(viewLifecycleOwner) {
            viewModel.loadAllData(loadExtra = false)
        }

        ((binding.header.queryFilterLayout as SearchBarBinding).content as EditText).apply {
            hint = getString(R.string.vehicle_trips_search_placeholder)
            setSearchTouchListener(this@JalteRenFragment, this)
            observeSearchInputForChange(
                this@JalteRenFragment,
                viewModel::setSearchQuery,
                this,
                disposables
            )
        }

        // The add button opens the date picker, the same as the date field.
        binding.addNewTripFab.setOnClickListener { onDateFieldClick() }
        binding.useVehicleButton.setOnClickListener {
            onUseVehicleClick()
        }

        sharedAttendanceViewModel.dismissEvent.observe(this) {
            viewModel.refreshAssignedVehicle()
        }
    }

    override fun onUnauthorized() {
        // Turns the refresh indicator on rather than off for an unauthorized response.
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun onDateFieldClick() {
        // The current range is converted to GregorianCalendar, so the picker opens on the dates
        // already in use.
        navigateFromCurrent(
            ActionJalteRenFragmentToDatePickerBottomFragment(
                viewModel.dateFrom.toGregorianCalendar(),
                viewModel.dateTo.toGregorianCalendar(),
                viewModel.datePickerInitValues,
                viewModel.userSelection
            )
        )
    }

    override fun loadData() {
        viewModel.loadAllData(loadExtra = true)
    }

    /**
     * For a null vehicle only the inherited binding runs, and the button keeps its previous icon
     * and visibility.
     */
    override fun bindVehicleInfo(vehicle: WorkplaceVehicle?) {
        super.bindVehicleInfo(vehicle)
        if (vehicle != null) {
            val actualDriver = vehicle.actualDriver
            val icon = if (actualDriver != null) {
                // The disable icon appears only when the actual driver's id equals
                // getSupervisorName(); a different driver or no driver gets the check icon.
                when (actualDriver.id == secureDataSource.getSupervisorName()) {
                    true -> {
                        ContextCompat.getDrawable(requireContext(), R.drawable.car_actions_disable_1)
                    }
                    false -> {
                        ContextCompat.getDrawable(requireContext(), R.drawable.car_actions_check_1)
                    }
                }
            } else {
                ContextCompat.getDrawable(requireContext(), R.drawable.car_actions_check_1)
            }

            binding.useVehicleButton.setImageDrawable(icon)
            binding.useVehicleButton.show()
        }
    }

    private fun openVehicleTripDetail(tripId: String, vehicleId: String) {
        navigateFromCurrent(
            ActionJalteRenFragmentToTripDetailBottomFragment(vehicleId, tripId, true)
        )
    }

    // Offers to cancel the assignment when the current user already drives the vehicle,
    // otherwise opens the type selector for the selected vehicle.
    private fun onUseVehicleClick() {
        val actualDriver = viewModel.vehicleLiveData.value?.actualDriver
        // Reads vehicleLiveData when invoked, not when the lambda is created.
        val navigateToSelector = {
            navigateFromCurrent(
                ActionJalteRenFragmentToPersonVehicleAssignmentBottomSheetFragment(
                    vehicle = viewModel.vehicleLiveData.value?.vehicleModel,
                    vehicleId = viewModel.vehicleLiveData.value?.id,
                    typeSelectorCreateNew = TypeSelectorCreateNew.FOR_SELECTED_VEHICLE
                )
            )
        }
        // Same test as the icon choice in bindVehicleInfo, so the dialog path matches the disable
        // icon.
        if (actualDriver != null && actualDriver.id == secureDataSource.getSupervisorName()) {
            MaterialDialog(requireContext()).show {
                title(R.string.overview_trips_assign_vehicle_cancel_title)
                message(
                    text = getString(
                        R.string.overview_trips_assign_vehicle_cancel_message,
                        viewModel.vehicleLiveData.value!!.vehicleModel
                    )
                )
                positiveButton(R.string.dialog_yes) {
                    // The first lambda runs on success and the second on failure.
                    viewModel.removeVehicleAssignment(
                        { Z0(requireActivity(), R.string.successfully_saved) },
                        { requireActivity().showErrorToast() }
                    )
                }
                negativeButton(R.string.dialog_no)
                cancelable(true)
                // Binds the dialog to the fragment's lifecycle, so it is dismissed when the
                // fragment is destroyed.
                lifecycleOwner(this@JalteRenFragment)
            }
        } else {
            navigateToSelector()
        }
    }

    private fun onJalteRenLoaded(trips: List<VehicleTrip>?) {
        loadingNextPage = false
        adapter?.isLoading = false
        // The old items are dropped and the adapter is notified before the new list is assigned,
        // so rows are never shown next to stale ones.
        adapter?.apply {
            items.clear()
            notifyDataSetChanged()
        }

        // Null and empty results both hide the list and show the no-results text.
        if (trips?.isNotEmpty() == true) {
            adapter?.items = trips.toMutableList()
            binding.noResultsTextView.hide()
            binding.tripsRecyclerView.show()
        } else {
            binding.tripsRecyclerView.hide()
            binding.noResultsTextView.show()
        }
        // The refresh bar stays visible for 500 ms after the list is updated.
        Handler(Looper.getMainLooper()).postDelayed({
            setBarProgressVisible(false)
        }, 500)
        // The placeholder is appended after every full load and every next page whenever the query
        // is blank; a next page first drops the previous placeholder so only one stays at the end;
        // each gets a fresh random id so items stay distinct.
        addPlaceholderIfEmptyQuery()
    }

    private fun onNextPageJalteRenLoaded(trips: List<VehicleTrip>?) {
        // Paging state is reset even when the page is null or empty, so a later scroll can ask
        // again.
        adapter?.hideLoading()
        loadingNextPage = false
        adapter?.apply {
            // removeAll returns true only if a placeholder was present, so the adapter is notified
            // only then. For example, 3 trips plus a placeholder become 3, then 5 after 2 new
            // trips, then 6 with the new placeholder.
            if (items.removeAll { it is PlaceholderListItem }) notifyDataSetChanged()
        }
        if (trips?.isNotEmpty() == true) {
            adapter?.addItems(trips)
        }
        Handler(Looper.getMainLooper()).postDelayed({
            setBarProgressVisible(false)
        }, 500)
        addPlaceholderIfEmptyQuery()
    }

    private fun addPlaceholderIfEmptyQuery() {
        val query = viewModel.searchQuery
        // Null, empty and whitespace-only queries all count as blank; any other query adds no
        // placeholder.
        if (query.isNullOrBlank()) {
            adapter?.addItem(PlaceholderListItem(UUID.randomUUID().toString()))
        }
    }

}
