/*
 * Shows a vehicle's records as a paged list that can be refreshed by swiping and is filtered by a
 * date range. onCreate injects dependencies, gets the view model and gives it the vehicle id and
 * workplace from the navigation arguments. onCreateView checks and binds the layout views by hand,
 * and initViews wires the listeners and observers. The first page arrives through
 * unfilteredJallaTro and replaces the list; later pages arrive through filteredJallaTro and are
 * appended. Dates chosen in the picker come back through an activity-scoped shared view model.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_records_duties

import app.records.duties.JallaTroAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.workplaces.model.detail.VehicleScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.base.BaseVehicleFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.storagePermissions
import com.lorsano.app.utils.visible
import com.google.android.material.floatingactionbutton.FloatingActionButton
import databinding.FragmentVehicleJallaTroBinding
import app.ui.binding.DateFilterBinding
import com.lorsano.app.ui.base.BaseVehicleViewModel
import app.ui.binding.VehicleDetailsBinding
import app.common.resource.DateUtils
import io.reactivex.disposables.CompositeDisposable
import extensions.observe
import java.util.UUID
import javax.inject.Inject
import app.session.JallaTroRequest
import app.jallatro.nav.ActionJallaTroToDatePicker
import app.jallatro.nav.ActionJallaTroToJallaTroDetail
import app.jallatro.nav.JallaTroFragmentArgs
import app.selector.SelectorViewModel

class VehicleJallaTroFragment : BaseVehicleFragment() {

    override val vehicleScreenType: VehicleScreenType = VehicleScreenType.UNIT_RECORDS

    lateinit var viewModel: VehicleJallaTroViewModel

    /**
     * Returns the same instance as viewModel, so the base class works on this screen's view model;
     * viewModel is assigned in onCreate, before the base class needs it.
     */
    override val vehicleViewModel: BaseVehicleViewModel get() = viewModel

    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    override val headerBinding: VehicleDetailsBinding
        get() = _binding!!.header

    override fun getNavigationId(): Int = R.id.VehicleJallaTroFragment

    /**
     * Called by the swipe-refresh listener, by onDataRefresh and by every selection event from the
     * shared selector view model.
     */
    override fun loadData() {
        viewModel.loadAllData(true)
    }

    /** AppObserver's case 5: reloads the records. */
    fun onDataRefresh() = loadData()

    private val disposables = CompositeDisposable()
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Holds the views only between onCreateView and onDestroyView; the binding getter below throws
     * outside that window.
     */
    private var _binding: FragmentVehicleJallaTroBinding? = null
    private val binding get() = _binding!!
    private val navArgs: JallaTroFragmentArgs by navArgs()
    private lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel
    private lateinit var sharedViewModel: SelectorViewModel

    /**
     * Set back to false when the next page arrives in the filteredJallaTro observer; it is public,
     * so code outside this class can read or set it.
     */
    var isLoadingMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because viewModelFactory is lateinit and the
        // ViewModelProvider call below reads it.
        LorsaNoApplication.graph.inject(this)
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[VehicleJallaTroViewModel::class.java]
        // Set on every onCreate, including when the fragment is recreated, so the view model
        // always carries the current arguments.
        viewModel.vehicleId = navArgs.unitId
        viewModel.selectedWorkplace = navArgs.workplaceDescriptor
        storagePermissions
        // Both shared view models are scoped to the activity, so the date picker and selector
        // screens reach the same instances.
        sharedDatePickerViewModel = ViewModelProvider(requireActivity())[DatePickerSharedViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[SelectorViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_vehicle_records_duties, container, false)
        // Each required view is looked up in turn, and missingViewId tracks the id being checked.
        // If the header is found but noResultsTextView is absent, missingViewId is
        // R.id.noResultsTextView, and that name goes into the exception below.
        var missingViewId = R.id.addNewDutyFab
        val addNewDutyFab = rootView.findViewById<FloatingActionButton>(R.id.addNewDutyFab)
        if (addNewDutyFab != null) {
            missingViewId = R.id.header
            val header = rootView.findViewById<View>(R.id.header)
            if (header != null) {
                val headerViewBinding = VehicleDetailsBinding.bind(header)
                missingViewId = R.id.noResultsTextView
                val noResultsTextView = rootView.findViewById<TextView>(R.id.noResultsTextView)
                if (noResultsTextView != null) {
                    missingViewId = R.id.jallaTroRecyclerView
                    val jallaTroRecyclerView = rootView.findViewById<RecyclerView>(R.id.jallaTroRecyclerView)
                    if (jallaTroRecyclerView != null) {
                        missingViewId = R.id.swipeRefreshLayout
                        val swipeRefreshLayout = rootView.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                        if (swipeRefreshLayout != null) {
                            // The root view must be a CoordinatorLayout, or this cast throws
                            // ClassCastException.
                            _binding = FragmentVehicleJallaTroBinding(rootView as CoordinatorLayout, addNewDutyFab, headerViewBinding, noResultsTextView, jallaTroRecyclerView, swipeRefreshLayout)
                            return binding.root
                        }
                    }
                }
            }
        }
        val missingId = rootView.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    private var adapter: JallaTroAdapter? = null

    override fun onDestroyView() {
        // The adapter is detached from the RecyclerView before the binding is cleared, because
        // that step still reads the binding.
        super.onDestroyView()
        disposables.dispose()
        binding.jallaTroRecyclerView.adapter = null
        adapter = null
        _binding = null
    }

    override fun hideProgress() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun initViews() {
        super.initViews()
        (binding.header.dateFilterLayout as DateFilterBinding).dateFilterWrapLayout.visible()
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadData()
        }
        binding.jallaTroRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // A tapped day string opens its detail screen for the current vehicleId.
        adapter = JallaTroAdapter(
            { jallaTroDay: String ->
                val vehicleId = viewModel.vehicleId
                val action = ActionJallaTroToJallaTroDetail(vehicleId, jallaTroDay)
                navigateFromCurrent(action)
            }, false
        )
        binding.jallaTroRecyclerView.adapter = adapter
        binding.jallaTroRecyclerView.addOnScrollListener(
            JallaTroPaginationListener(this, binding.jallaTroRecyclerView.layoutManager)
        )
        super.setListeners()

        // This lookup uses the same owner and factory as onCreate, so it returns the cached
        // viewModel instance.
        with(ViewModelProvider(this, viewModelFactory)[VehicleJallaTroViewModel::class.java]) {
            observe(singleEvent) {
                initDateSelect()
            }
            observe(loadingResult) { result -> onLoadingResultChanged(result) }
            observe(vehicleLiveData) { bindVehicleInfo(it) }
            observe(screenTypesLiveData) { setupScreenTypeSpinner(it) }

            // Each first page clears the adapter and replaces its items; a null or empty page
            // hides the list and shows the no-results text.
            observe(unfilteredJallaTro) {
                adapter?.isLoading = false
                adapter?.items?.clear()
                adapter?.notifyDataSetChanged()

                if (!it.isNullOrEmpty()) {
                    adapter?.items = it.toMutableList()
                    binding.noResultsTextView.hide()
                    binding.jallaTroRecyclerView.visible()
                } else {
                    binding.jallaTroRecyclerView.hide()
                    binding.noResultsTextView.visible()
                }

                // The loading footer is added 500 ms later on the main thread, while
                // ensureRequestId runs at once. Any request item is therefore added before the
                // footer, and adapter?. skips both once onDestroyView has nulled the adapter.
                Handler(Looper.getMainLooper()).postDelayed({
                    adapter?.addLoadingItem()
                }, 500)
                ensureRequestId()
            }

            // Each next page removes the loading footer, appends any non-null items and schedules
            // a new footer after 500 ms.
            observe(filteredJallaTro) {
                adapter?.removeLoadingItem()
                isLoadingMore = false
                it?.let { nextPage ->
                    adapter?.addItems(nextPage)
                }

                Handler(Looper.getMainLooper()).postDelayed({
                    adapter?.addLoadingItem()
                }, 500)
                ensureRequestId()
            }
        }

        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner) {
            onDatePickerResult(it)
        }

        // Opens the same date picker as onDateFieldClick.
        binding.addNewDutyFab.setOnClickListener {
            navigateFromCurrent(
                ActionJallaTroToDatePicker(
                    DateUtils.toGregorianCalendar(viewModel.dateFrom),
                    DateUtils.toGregorianCalendar(viewModel.dateTo),
                    viewModel.datePickerInitValues,
                    viewModel.userSelection
                )
            )
        }

        // A record saved in the record sheet (its selection event, always null) reloads the list.
        sharedViewModel.selectionEvent.observe(viewLifecycleOwner, Observer {
            loadData()
        })
    }

    /**
     * Adds a request item when there is no next page cursor.
     */
    private fun ensureRequestId() {
        // A null, empty or whitespace-only cursor, such as " ", counts as no next page. Each call
        // builds a request with a new random UUID.
        val cursor = viewModel.nextCursor
        if (cursor.isNullOrBlank()) {
            adapter?.addItemIfAbsent(JallaTroRequest(UUID.randomUUID().toString()))
        }
    }

    override fun onUnauthorized() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    /**
     * Passes the current dateFrom and dateTo as GregorianCalendar values, along with the picker's
     * initial values and the user's selection, so the picker opens on the current filter.
     */
    override fun onDateFieldClick() {
        navigateFromCurrent(
            ActionJallaTroToDatePicker(
                DateUtils.toGregorianCalendar(viewModel.dateFrom),
                DateUtils.toGregorianCalendar(viewModel.dateTo),
                viewModel.datePickerInitValues,
                viewModel.userSelection
            )
        )
    }

}
