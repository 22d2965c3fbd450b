/*
 * Shows a signed-in person's trips as a paged, searchable list with date, type, driver and text
 * filters, plus controls for multi-item editing and the person's assigned vehicle. The
 * fragment-scoped ProfileMyTripsViewModel loads the data. This fragment observes its LiveData and
 * writes the results into a TripsAdapter: search results replace the whole list, while further
 * pages are appended. Activity-scoped shared view models carry saves, attendance changes and
 * picked dates back from other screens. The shared view models and the factory must exist before
 * initViews runs, so they are set up in onCreate. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.lorsano.app.ui.app.profile.my_trips

import app.vehicles.trips.TripsAdapter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.profile.attendance.AttendanceSharedViewModel
import app.click.ClickDispatcher
import com.lorsano.app.LorsaNoApplication
import app.person.api.PersonAssignedVehicle
import app.trip.VehicleTrip
import com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivityContract
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.TypeSelectorCreateNew
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseProfileDetailViewModel
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.getRequiredActivity
import com.lorsano.app.utils.makeGone
import com.lorsano.app.utils.makeVisible
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.showErrorToast
import com.lorsano.app.utils.showToast
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import databinding.FragmentProfileMyTripsBinding
import app.ui.binding.SearchFilterBinding
import app.di.component.AppComponent as AppComponentImpl
import androidx.core.content.ContextCompat as DrawableResources
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment.findNavController
import app.secure.storage.isReady
import kotlinx.coroutines.launch
import extensions.observe
import app.ui.common.ProfileDetailFragment
import app.common.resource.DateUtils
import identifiers.PlaceholderListItem
import mytrips.FragmentEventObserver
import mytrips.ProfileToDatePickerAction
import mytrips.ProfileToPersonVehicleAssignmentAction
import mytrips.ProfileToTripDetailAction
import mytrips.TripSpinnerListener
import profile.ProfileSharedViewModel
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID

class ProfileMyTripsFragment : ProfileDetailFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var _binding: FragmentProfileMyTripsBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView; code that may run late, such as
     * hideProgress, uses _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Reset to false whenever a search result or a page of trips arrives.
     */
    var isLoading = false

    /**
     * Becomes true only through the adapter's edit callback and false only in
     * resetMultipleEditMode; the back handler reads it.
     */
    private var isEditMode = false

    private lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Fragment-scoped, so it lives as long as this fragment rather than its view; myTripsViewModel
     * and the base-class getters all return this instance.
     */
    lateinit var viewModel: ProfileMyTripsViewModel

    private lateinit var profileSharedViewModel: ProfileSharedViewModel

    private lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel

    private lateinit var sharedAttendanceViewModel: AttendanceSharedViewModel

    /**
     * Recreated on each initViews and dropped in onDestroyView so it does not outlive the
     * RecyclerView.
     */
    var adapter: TripsAdapter? = null

    private val fragmentId = R.id.ProfileMyTripsFragment

    /**
     * Cleared rather than disposed in onDestroyView, so a later view can add new search
     * subscriptions to it.
     */
    private val searchDisposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = LorsaNoApplication.graph as AppComponentImpl
        viewModelFactory = component.viewModelFactory.get()
        viewModel = ViewModelProvider(this, viewModelFactory).get(ProfileMyTripsViewModel::class.java)

        // These three are scoped to the activity, so other screens reach the same instances to
        // report saves, attendance changes and picked dates.
        profileSharedViewModel = ViewModelProvider(requireActivity())[ProfileSharedViewModel::class.java]
        sharedDatePickerViewModel = ViewModelProvider(requireActivity())[DatePickerSharedViewModel::class.java]
        sharedAttendanceViewModel = ViewModelProvider(requireActivity())[AttendanceSharedViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_profile_my_trips, container, false)
        _binding = FragmentProfileMyTripsBinding.bind(view)

        // Registered with viewLifecycleOwner, so the callback is removed with the view. While edit
        // mode is on, back only leaves edit mode and does not navigate up.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isEditMode) {
                    resetMultipleEditMode()
                } else {
                    findNavController(this@ProfileMyTripsFragment).navigateUp()
                }
            }
        })

        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is detached while the binding still exists; clearing _binding first would
        // make this line throw.
        binding.myTripsRecyclerView.adapter = null
        adapter = null
        _binding = null
        // Stops the debounced search-input subscriptions so they cannot call loadData after the
        // view is gone.
        searchDisposables.clear()
        super.onDestroyView()
    }

    override fun hideProgress() {
        // Uses safe calls because it also runs 500 ms after a result is posted, and by then the
        // view may have been destroyed.
        _binding?.swipeRefreshLayout?.isRefreshing = false
    }

    override fun initViews() {
        (requireActivity() as AppActivityContract).selectTab(AppActivityContract.ApplicationBottomTabItem.PROFILE)
        binding.header.dateFilterTopLayout.root.makeVisible()
        binding.header.searchInputLayout.makeVisible()
        binding.header.selectSpinnerLayout.makeVisible()
        binding.header.driverSwitchLayout.makeVisible()

        val factory = viewModelFactory
        // ViewModelProvider returns the instance it already cached for this owner and class, so
        // this is the same object as the viewModel field set in onCreate.
        val viewModel = ViewModelProvider(this, factory).get(ProfileMyTripsViewModel::class.java)

        observe(viewModel.singleEvent) { initDateSelect() }
        observe(viewModel.loadingResult) { onLoadingResultChanged(it) }
        observe(viewModel.profileHeaderLiveData) { onProfileHeaderLoaded(it) }
        observe(viewModel.screenTypeItemsLiveData) { onAvailableBookmarksLoaded(it) }

        // A search result replaces the list. Edit mode is reset and the old items are cleared
        // before the new ones are set. A null or empty result shows the no-results text in place
        // of the list.
        observe(viewModel.searchTrips) {
            isLoading = false
            adapter?.paused = false
            resetMultipleEditMode()
            adapter?.run {
                items.clear()
                notifyDataSetChanged()
            }
            if (it.isNullOrEmpty()) {
                binding.noResultsTextView.makeVisible()
                binding.myTripsRecyclerView.makeGone()
            } else {
                adapter?.items = it.toMutableList()
                binding.noResultsTextView.makeGone()
                binding.myTripsRecyclerView.makeVisible()
            }

            Handler(Looper.getMainLooper()).postDelayed({
                hideProgress()
            }, 500)
            addLoadMoreItemIfNeeded()
        }

        // A further page is appended. Loading rows are removed first, and addItemIfAbsent skips
        // trips already shown. When edit mode is on, new trips are marked editable so they match
        // the rows already on screen.
        observe(viewModel.allTrips) {
            adapter?.removeLoadingItems()
            isLoading = false
            if (!it.isNullOrEmpty()) {
                if (isEditMode) {
                    it.forEach { item -> item.isInEditableMode = true }
                }
                adapter?.run {
                    it.forEach { tripItem ->
                        addItemIfAbsent(tripItem)
                    }
                }
            }

            Handler(Looper.getMainLooper()).postDelayed({
                hideProgress()
            }, 500)
            addLoadMoreItemIfNeeded()
        }

        // A null list leaves the spinner as it is. The listener receives the full option list so
        // that a selected position can be mapped back to its option.
        observe(viewModel.tripTypes) { optionTypesList ->
            val labels = optionTypesList?.map { it.label }
            if (labels != null) {
                binding.header.selectSpinner.createSpinnerAdapter(
                    labels,
                    { binding.header.selectSpinner.selectedItemPosition }
                ).also {
                    binding.header.selectSpinner.adapter = it
                }

                binding.header.selectSpinner.onItemSelectedListener = TripSpinnerListener(this, optionTypesList)
            }
        }

        // The distance row is hidden for both null and empty text and shown only when there is
        // text.
        observe(viewModel.searchMessage) { distance: String? ->
            val isDistanceHidden = distance.isNullOrEmpty()
            if (isDistanceHidden) {
                binding.header.distanceLayout.makeGone()
            } else {
                binding.header.distanceLayout.makeVisible()
                binding.header.distanceLabel.text = distance
            }
        }

        // A non-null vehicle shows the disable icon and null shows the check icon; either way the
        // button becomes visible once the first value arrives.
        observe(viewModel.assignedVehicle) { assignedVehicle: PersonAssignedVehicle? ->
            val drawable: Drawable?
            drawable = if (assignedVehicle != null) {
                DrawableResources.getDrawable(requireContext(), R.drawable.car_actions_disable_1)
            } else {
                DrawableResources.getDrawable(requireContext(), R.drawable.car_actions_check_1)
            }
            binding.useVehicleButton.setImageDrawable(drawable)
            binding.useVehicleButton.makeVisible()
        }

        profileSharedViewModel.saveEvent.observe(viewLifecycleOwner, FragmentEventObserver(this, 0))
        // Attendance changes elsewhere reload the first page and drop any selection.
        sharedAttendanceViewModel.dataChanged.observe(viewLifecycleOwner) {
            loadData()
            resetMultipleEditMode()
        }
        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner) { onSuccessDateCheck(it) }

        binding.header.driverSwitch.setOnCheckedChangeListener { _, isChecked ->
            // The view model sends hasNextPage as the trips request's without_driver flag.
            viewModel.hasNextPage = isChecked
            // Passing true reloads from the first page, so switching the driver filter does not
            // mix rows from the old filter with the new ones.
            viewModel.loadData(true)
        }

        binding.cancelEditButton.setOnClickListener { resetMultipleEditMode() }

        binding.editSelectedItemsButton.setOnClickListener(ClickDispatcher(11, this))

        binding.useVehicleButton.setOnClickListener {
            showCancelVehicleAssignmentDialog(this)
        }

        // clicks.NewTripClickListener(this, 14) is the click hub ClickDispatcher3's case 14
        binding.addNewTripFab.setOnClickListener(app.click.ClickDispatcher3(this, 14))

        // Refreshes the assigned vehicle inside a coroutine, and the assignedVehicle observer then
        // updates the button icon.
        sharedAttendanceViewModel.dismissEvent.observe(this) {
            lifecycleScope.launch { viewModel.refreshAssignedVehicle() }
        }

        binding.header.searchInput.setHint(R.string.profile_my_trips_search_hint)

        // Each search change stores the query text in tripDateFilter and calls loadData() without
        // the true flag that the refresh and driver paths pass.
        observeSearchInputForChange({ searchQuery ->
            viewModel.tripDateFilter = searchQuery.toString()
            viewModel.loadData()
        }, binding.header.searchInput, searchDisposables)

        setSearchTouchListener(binding.header.searchInput)

        setupRefresh(binding.swipeRefreshLayout)

        binding.myTripsRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        adapter = TripsAdapter(
            {
                // A trip with no vehicle navigates with an empty vehicle id.
                val vehicleId = it.vehicle?.id.orEmpty()
                val tripId = it.id
                navigateFromCurrent(
                    ProfileToTripDetailAction(vehicleId, tripId)
                )
            },
            { isEditModeOn ->
                if (isEditModeOn) {
                    binding.multipleEditLayout.makeVisible()
                    binding.useVehicleButton.makeGone()
                    binding.addNewTripFab.makeGone()
                    isEditMode = true
                }
            }
        )
        binding.myTripsRecyclerView.adapter = adapter
        // The layout manager was assigned a few lines above, so the non-null assertion holds here.
        binding.myTripsRecyclerView.addOnScrollListener(
            TripsPaginationListener(this, binding.myTripsRecyclerView.layoutManager!!)
        )
    }

    override fun onUnauthorized() {
        // Shows the refresh spinner; hideProgress clears it once a result is observed.
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun onDateFieldClick() {
        // The view model's stored range is converted to calendars for the picker. The picked range
        // comes back through sharedDatePickerViewModel into onSuccessDateCheck.
        val dateFrom = DateUtils.toGregorianCalendar(myTripsViewModel.dateFrom)
        val dateTo = DateUtils.toGregorianCalendar(myTripsViewModel.dateTo)
        navigateFromCurrent(
            ProfileToDatePickerAction(
                dateFrom,
                dateTo,
                myTripsViewModel.datePickerInitValues,
                myTripsViewModel.userSelection
            )
        )
    }

    override fun getScreenType(): ProfileDetailScreenType = ProfileDetailScreenType.MY_TRIPS

    override fun getProfileDetailViewModel(): BaseProfileDetailViewModel = myTripsViewModel

    /**
     * Uses _binding!!, so it throws if the base class reads the header while no view exists.
     */
    override val headerBinding: SearchFilterBinding get() = _binding!!.header

    val myTripsViewModel: ProfileMyTripsViewModel get() = viewModel

    override fun getNavigationId() = fragmentId

    override fun setupRefresh(layout: SwipeRefreshLayout) {
        layout.setOnRefreshListener {
            loadData()
        }
    }

    override fun loadData() {
        // Passes true, like the driver switch, so swipe-to-refresh and attendance changes reload
        // from the first page.
        myTripsViewModel.loadData(true)
    }

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = myTripsViewModel

    /**
     * Uses binding and therefore needs a live view. Only VehicleTrip rows have their edit and
     * selection flags cleared, so placeholder rows are skipped. All rows are then redrawn.
     */
    fun resetMultipleEditMode() {
        isEditMode = false
        binding.multipleEditLayout.makeGone()
        binding.useVehicleButton.makeVisible()
        binding.addNewTripFab.makeVisible()
        adapter?.let { adapter ->
            adapter.items.forEach {
                if (it is VehicleTrip) {
                    it.isInEditableMode = false
                    it.isSelected = false
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    // Appends a placeholder item once there is no next page and the list holds more than six items
    private fun addLoadMoreItemIfNeeded() {
        adapter?.let {
            // The placeholder is also withheld until secureDataSource is ready. For example, with
            // a blank nextPageKey, a ready source and 7 items one is added; with 6 items none is.
            if (myTripsViewModel.nextPageKey.isNullOrBlank() &&
                myTripsViewModel.secureDataSource.isReady()
            ) {
                if (it.itemCount > 6) {
                    // A new random id is generated on each call.
                    it.addItemIfAbsent(PlaceholderListItem(UUID.randomUUID().toString()))
                }
            }
        }
    }

    /**
     * With no assigned vehicle, tapping goes to the assignment screen for any vehicle. Otherwise
     * it asks the user to confirm cancelling the current assignment.
     */
    private fun showCancelVehicleAssignmentDialog(fragment: ProfileMyTripsFragment) {
        if (fragment.myTripsViewModel.assignedVehicle.value == null) {
            fragment.navigateFromCurrent(
                ProfileToPersonVehicleAssignmentAction(
                    typeSelectorCreateNew = TypeSelectorCreateNew.FOR_ANY_VEHICLE
                )
            )
        } else {
            // The message names the vehicle from assignedVehicle. The !! in it relies on the null
            // check above, which reads the same value just before.
            MaterialDialog(fragment.requireContext())
                .title(R.string.overview_trips_assign_vehicle_cancel_title)
                .message(
                    text = fragment.getString(
                        R.string.overview_trips_assign_vehicle_cancel_message,
                        fragment.myTripsViewModel.assignedVehicle.value!!.vehicleName
                    )
                )
                .positiveButton(
                    res = R.string.dialog_yes,
                    click = {
                        fragment.lifecycleScope.launch {
                            fragment.myTripsViewModel.removeVehicleAssignment(
                                { fragment.getRequiredActivity().showToast(R.string.successfully_saved) },
                                { fragment.getRequiredActivity().showErrorToast() }
                            )
                        }
                    }
                )
                .negativeButton(res = R.string.dialog_no)
                .cancelable(true)
                .apply { lifecycleOwner(fragment) }
                .show()
        }
    }
}
