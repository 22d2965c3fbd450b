/*
 * Shows a list of vehicle trips with a date-range filter, a search box, pull-to-refresh and paged
 * loading. onCreate resolves the screen's view model and two activity-scoped shared view models,
 * onCreateView binds the layout by hand, and initViews wires the list, the observers and the
 * search input. The view model sends a first page through searchTrips, which replaces the list,
 * and later pages through jalteRen, which are appended. Both result handlers clear the loading
 * state, hide the refresh indicator after a delay and may append a trailing placeholder. The
 * binding and adapter exist only between onCreateView and onDestroyView, and most methods
 * force-unwrap the binding, so calling them outside that window throws.
 */
package com.lorsano.app.ui.app.vehicle.vehicles_trips

import jalteren.JalteRenAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.profile.attendance.AttendanceSharedViewModel
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import app.datepicker.result.DatePickerSelectedResult
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.show
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import databinding.LayoutBinding
import databinding.QueryFilterLayoutBinding
import databinding.ToolbarLayoutBinding
import com.lorsano.app.utils.toGregorianCalendar
import app.nav.vehicles.JalteRenToDatePickerAction
import app.nav.vehicles.VehiclesTripsToTripDetailAction
import app.secure.storage.isReady
import app.trip.VehicleTrip
import io.reactivex.disposables.CompositeDisposable
import app.ui.common.BaseDateSelectFragment
import app.ui.binding.DateFilterBinding
import identifiers.PlaceholderListItem
import extensions.observe
import java.util.UUID
import javax.inject.Inject

class VehiclesTripsFragment : BaseDateSelectFragment() {

    /**
     * Screen-scoped view model created in onCreate from the injected factory; it is lateinit, so
     * reading it before onCreate throws.
     */
    lateinit var viewModel: VehiclesTripsViewModel
    /**
     * Filled by the application component in onCreate, which must happen before the factory is
     * used to build viewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Activity-scoped, so it is the same instance the date picker screen writes its selected range
     * into.
     */
    private lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel
    /**
     * Activity-scoped as well; its refresh events make this screen reload its trips.
     */
    private lateinit var sharedAttendanceViewModel: AttendanceSharedViewModel
    /**
     * Set in initViews and nulled in onDestroyView; calls go through ?. so they do nothing once
     * the view is gone.
     */
    var tripsAdapter: JalteRenAdapter? = null
    /**
     * Non-null only while the view exists; the delayed progress callbacks check it before touching
     * views.
     */
    private var binding: LayoutBinding? = null
    /**
     * Cleared by both page handlers; the scroll listener is handed this fragment.
     */
    var loading = false
    /**
     * Holds the search input subscription; onDestroyView uses clear rather than dispose, so the
     * container can take new subscriptions when the view is recreated.
     */
    val disposables = CompositeDisposable()
    private val navigationId = R.id.VehiclesTripsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes first because the next line needs viewModelFactory.
        LorsaNoApplication.appComponent.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(VehiclesTripsViewModel::class.java)

        // Scoping to requireActivity makes the provider return the instance shared with other
        // screens of this activity.
        sharedDatePickerViewModel = ViewModelProvider(requireActivity()).get(DatePickerSharedViewModel::class.java)
        sharedAttendanceViewModel = ViewModelProvider(requireActivity()).get(AttendanceSharedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_vehicles_trips, container, false)
        // missingId is set to each view's id just before that view is looked up, so when a lookup
        // fails the exception names the first missing view; for example, a missing appBarLayout
        // leaves missingId equal to R.id.appBarLayout.
        var missingId = R.id.addNewTrip
        val addNewTrip = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.addNewTrip)
        if (addNewTrip != null) {
            missingId = R.id.appBarLayout
            val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBarLayout)
            if (appBarLayout != null) {
                missingId = R.id.dateFilterLayout
                val dateFilterView = ViewBindings.findChildViewById<View>(view, R.id.dateFilterLayout)
                if (dateFilterView != null) {
                    val dateFilterLayout = DateFilterBinding.bind(dateFilterView)
                    missingId = R.id.noResultsFoundView
                    val noResultsFoundView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.noResultsFoundView)
                    if (noResultsFoundView != null) {
                        missingId = R.id.noResultsTextView
                        val noResultsTextView = ViewBindings.findChildViewById<TextView>(view, R.id.noResultsTextView)
                        if (noResultsTextView != null) {
                            missingId = R.id.queryFilterLayout
                            val queryFilterView = ViewBindings.findChildViewById<View>(view, R.id.queryFilterLayout)
                            if (queryFilterView != null) {
                                val queryFilterLayout = QueryFilterLayoutBinding.bind(queryFilterView)
                                missingId = R.id.swipeRefreshLayout
                                val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipeRefreshLayout)
                                if (swipeRefreshLayout != null) {
                                    missingId = R.id.toolbarLayout
                                    val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbarLayout)
                                    if (toolbarView != null) {
                                        val toolbarLayout = ToolbarLayoutBinding.bind(toolbarView)
                                        missingId = R.id.tripsRecyclerView
                                        val tripsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.tripsRecyclerView)
                                        if (tripsRecyclerView != null) {
                                            // The cast assumes the inflated root is a
                                            // CoordinatorLayout; any other root type throws
                                            // ClassCastException here.
                                            val binding = LayoutBinding(
                                                view as CoordinatorLayout, addNewTrip, appBarLayout, dateFilterLayout,
                                                noResultsFoundView, noResultsTextView, queryFilterLayout,
                                                swipeRefreshLayout, toolbarLayout, tripsRecyclerView
                                            )
                                            this.binding = binding
                                            return binding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        ((binding!!.toolbarLayout as ToolbarLayoutBinding).titleTextView as TextView).text =
            getString(R.string.vehicles_trips_title)
        // getBinding force-unwraps the binding and casts the date filter binding.
        getBinding().dateFilterWrapLayout.show()
        ((binding!!.filterLayout as QueryFilterLayoutBinding).queryFilterWrapLayout as LinearLayout).show()

        (binding!!.tripsRecyclerView as RecyclerView).let {
            it.layoutManager = LinearLayoutManager(requireActivity())
            // The adapter calls openVehicleTripDetail with a trip id and a vehicle id; also stores
            // the same instance in tripsAdapter.
            it.adapter = JalteRenAdapter(true, ::openVehicleTripDetail).also { adapter -> tripsAdapter = adapter }
            // The scroll listener receives the fragment and the list's layout manager.
            it.addOnScrollListener(PaginationScrollListener(this, it.layoutManager))
        }
        setupRefresh(binding!!.swipeRefreshLayout as SwipeRefreshLayout)

        // With the same owner and factory, ViewModelProvider returns the existing instance, so
        // this is the same object as viewModel.
        val vehiclesTripsViewModel = ViewModelProvider(this, viewModelFactory).get(VehiclesTripsViewModel::class.java)
        // Each singleEvent emission sets up the date selection UI.
        observe(vehiclesTripsViewModel.singleEvent) {
            initDateSelect()
        }
        observe(vehiclesTripsViewModel.loadingResult, ::onLoadingResultChanged)
        observe(vehiclesTripsViewModel.searchTrips, ::onVehiclesTripsLoaded)
        observe(vehiclesTripsViewModel.jalteRen, ::onNextPageJalteRenLoaded)

        // A range chosen in the date picker arrives here and triggers a reload.
        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner, ::onSuccessDateCheck)
        sharedAttendanceViewModel.refreshLiveData.observe(viewLifecycleOwner) {
            // Reloads with false, while loadData passes true.
            viewModel.loadAllData(false)
        }

        val queryFilterLayout = binding!!.filterLayout as QueryFilterLayoutBinding
        (queryFilterLayout.searchInput as EditText).let {
            it.hint = getString(R.string.vehicle_trips_search_placeholder)
            setSearchTouchListener(it)
            // Text changes are forwarded to setSearchQuery, and the subscription is added to
            // disposables.
            observeSearchInputForChange(viewModel::setSearchQuery, it, disposables)
        }

        (binding!!.addNewTrip as FloatingActionButton).setOnClickListener {
        }
    }

    /**
     * The action takes vehicleId before tripId, the reverse of this method's parameter order.
     */
    private fun openVehicleTripDetail(tripId: String, vehicleId: String) {
        navigateFromCurrent(VehiclesTripsToTripDetailAction(vehicleId, tripId, true))
    }

    /**
     * Handles the first page: it replaces the list, and a null or empty result hides the list and
     * shows the no-results view.
     */
    private fun onVehiclesTripsLoaded(trips: List<VehicleTrip>?) {
        loading = false
        tripsAdapter?.isLoading = false
        tripsAdapter?.clearItems()
        if (!trips.isNullOrEmpty()) {
            tripsAdapter?.addItems(trips)
            (binding!!.noResultsFoundView as ConstraintLayout).hide()
            (binding!!.tripsRecyclerView as RecyclerView).show()
        } else {
            (binding!!.tripsRecyclerView as RecyclerView).hide()
            (binding!!.noResultsFoundView as ConstraintLayout).show()
        }
        // Hiding the refresh indicator is delayed by 500 ms. If the view is destroyed within that
        // window, the binding is null and the indicator is left alone.
        Handler(Looper.getMainLooper()).postDelayed({
            if (binding != null) hideProgress()
        }, 500L)
        // Runs after the list has been replaced, so the placeholder check sees the new item count.
        loadNextPage()
    }

    /**
     * Handles later pages: it appends to the list, and a null or empty page leaves the list and
     * the no-results view as they are.
     */
    private fun onNextPageJalteRenLoaded(trips: List<VehicleTrip>?) {
        tripsAdapter?.hideLoading()
        loading = false
        if (!trips.isNullOrEmpty()) {
            tripsAdapter?.addItems(trips)
        }
        Handler(Looper.getMainLooper()).postDelayed({
            if (binding != null) hideProgress()
        }, 500L)
        loadNextPage()
    }

    private fun onSuccessDateCheck(result: DatePickerSelectedResult) {
        // The base class applies the selected range first, then the view model reacts to the
        // changed dates.
        applyDateResult(result)
        viewModel.onDateRangeChanged()
    }

    // Appends a placeholder item once no further page is left to load
    fun loadNextPage() {
        // All three conditions must hold: no next-page token (null or blank), a ready data source,
        // and more than 6 items. For example, 7 items on the last page add one placeholder, while
        // 6 add none.
        if (tripsAdapter != null) {
            if (viewModel.nextPageToken.isNullOrBlank() && viewModel.dataSource.isReady() && tripsAdapter!!.itemCount > 6) {
                // A random UUID gives each placeholder its own id.
                tripsAdapter?.addItem(PlaceholderListItem(UUID.randomUUID().toString()))
            }
        }
    }


    /**
     * Turns the refresh indicator on when the base class reports an unauthorized state.
     */
    override fun onUnauthorized() {
        (binding!!.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the subscriptions stops search changes from reaching the view model after the
        // view is gone.
        disposables.clear()
        (binding!!.tripsRecyclerView as RecyclerView).adapter = null
        tripsAdapter = null
        // Nulling the binding makes pending delayed hideProgress callbacks skip their work.
        binding = null
    }

    override fun onDateFieldClick() {
        // Opens the date picker seeded with the current range, its initial values and the user's
        // earlier selection.
        navigateFromCurrent(
            JalteRenToDatePickerAction(
                viewModel.dateFrom.toGregorianCalendar(),
                viewModel.dateTo.toGregorianCalendar(),
                viewModel.datePickerInitValues,
                viewModel.userSelection
            )
        )
    }

    override fun getNavigationId() = navigationId

    /**
     * Lets the base class drive date selection through this screen's view model.
     */
    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    override fun getBinding() = binding!!.dateFilterLayout as DateFilterBinding

    override fun loadData() {
        // The base class calls this for a load, passing true, unlike the attendance refresh path.
        viewModel.loadAllData(true)
    }

    override fun hideProgress() {
        (binding!!.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false
    }
}
