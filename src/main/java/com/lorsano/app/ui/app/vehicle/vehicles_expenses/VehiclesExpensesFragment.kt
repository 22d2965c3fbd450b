/*
 * Lists the fuel and washing expenses of all vehicles for the selected dates, with a search query,
 * pull-to-refresh, a paging scroll listener and an expandable floating button that opens a new
 * washing or fuel sheet. Views are looked up through root, and only the date filter has a binding.
 * The view model posts a fresh result set on searchExpensesLiveData, which replaces the list, and
 * later pages on expensesLiveData, which are added item by item. After either one, a closing row
 * is added once nextPageToken is blank. Date picks return through the activity-scoped
 * DatePickerSharedViewModel, and reloadEvent on VehicleSharedViewModel triggers a full reload.
 */
package com.lorsano.app.ui.app.vehicle.vehicles_expenses

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.datepicker.result.DatePickerSelectedResult
import app.model.ids.LastListItem
import app.ui.binding.DateFilterBinding
import app.ui.common.BaseDateSelectFragment
import app.vehicle.VehicleExpenses
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.ActionVehiclesExpensesFragmentToDatePickerBottomFragment
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.ActionVehiclesExpensesFragmentToFuelBottomSheetFragment
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.ActionVehiclesExpensesFragmentToWashingBottomSheetFragment
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.components.ExtendableFloatingActionButtonsAdapter
import com.lorsano.app.ui.components.ExtendableFloatingActionButtonsAdapter.FloatingButtonItem
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.show
import com.lorsano.app.utils.toGregorianCalendar
import app.ui.args.VehicleSharedViewModel
import extensions.observe
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import rc.VehicleExpensesAdapter
import java.util.UUID
import javax.inject.Inject

/** The expenses (fuelings and washings) of all vehicles: bottom tab VEHICLES_EXPENSES. */
class VehiclesExpensesFragment : BaseDateSelectFragment() {

    /**
     * Injected in onCreate before viewModel is built from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: VehiclesExpensesViewModel
    private lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel
    private lateinit var sharedViewModel: VehicleSharedViewModel
    /**
     * Built in initViews, and used by toggleFab and openExpense, which both run only after that.
     */
    lateinit var fabAdapter: ExtendableFloatingActionButtonsAdapter
    private var expensesAdapter: VehicleExpensesAdapter? = null
    private var root: View? = null
    private var dateFilter: DateFilterBinding? = null
    /**
     * Public for VehiclesExpensesPaginationListener; onNextPageLoaded sets it back to false when a
     * page arrives.
     */
    var loadingNextPage = false
    /**
     * Holds the search input's subscription and is cleared in onDestroyView.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.appComponent.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(VehiclesExpensesViewModel::class.java)
        sharedDatePickerViewModel = ViewModelProvider(requireActivity()).get(DatePickerSharedViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(VehicleSharedViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a binding class, and root becomes the lookup base for find.
        val view = inflater.inflate(R.layout.fragment_vehicles_expenses, container, false)
        root = view
        dateFilter = DateFilterBinding.bind(view.findViewById(R.id.dateFilterLayout))
        return view
    }

    /**
     * root is non-null only between onCreateView and onDestroyView, so find throws outside that
     * span.
     */
    private fun <T : View> find(id: Int): T = root!!.findViewById(id)

    fun toggleFab() {
        // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch { fabAdapter.hideElements() }
    }

    override fun initViews() {
        find<TextView>(R.id.titleTextView).text = getString(R.string.drawer_item_vehicles_expenses)
        getBinding().dateFilterWrapLayout.show()
        find<View>(R.id.queryFilterLayout).show()

        val fab = find<FloatingActionButton>(R.id.fab)
        fabAdapter = ExtendableFloatingActionButtonsAdapter(
            fab,
            listOf(
                FloatingButtonItem(1, getString(R.string.vehicle_new_wash_data), R.drawable.ic_car_wash_add, {
                    // Collapses the button list before navigating to the sheet for a new washing
                    // record.
                    toggleFab()
                    navigateFromCurrent(ActionVehiclesExpensesFragmentToWashingBottomSheetFragment())
                }),
                FloatingButtonItem(2, getString(R.string.vehicle_new_fuel_data), R.drawable.ic_new_fuel_loading, {
                    toggleFab()
                    navigateFromCurrent(ActionVehiclesExpensesFragmentToFuelBottomSheetFragment())
                }),
            )
        )
        find<RecyclerView>(R.id.fabRecyclerView).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = fabAdapter
            // Turns off item animation while the button list expands and collapses.
            it.itemAnimator = null
        }
        fab.setOnClickListener { toggleFab() }

        // canEdit is set on the row adapter here, so rows can be opened for editing.
        expensesAdapter = VehicleExpensesAdapter(::openExpense).also { it.canEdit = true }
        find<RecyclerView>(R.id.expensesRecyclerView).let {
            it.layoutManager = LinearLayoutManager(requireActivity())
            it.adapter = expensesAdapter
            // Receives the layout manager assigned two lines above, so the !! cannot fail here.
            it.addOnScrollListener(VehiclesExpensesPaginationListener(this, it.layoutManager!!))
        }
        setupRefresh(find(R.id.swipeRefreshLayout))

        observe(viewModel.singleEvent) { initDateSelect() }
        observe(viewModel.loadingResult, ::onLoadingResultChanged)
        observe(viewModel.searchExpensesLiveData, ::onExpensesLoaded)
        observe(viewModel.expensesLiveData, ::onNextPageLoaded)
        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner, ::onSuccessDateCheck)
        // A reload request from elsewhere in the activity reloads everything with the current
        // dates.
        sharedViewModel.reloadEvent.observe(viewLifecycleOwner) { loadData() }

        find<EditText>(R.id.searchInput).let {
            setSearchTouchListener(it)
            // Query changes are sent to setSearchQuery, and their subscription is stored in
            // disposables.
            observeSearchInputForChange(viewModel::setSearchQuery, it, disposables)
        }
    }

    /**
     * A row's click (record id, vehicle, editable, washing or fuel) opens its sheet; the empty
     * vehicle id has the sheet take the loaded record's vehicle.
     */
    private fun openExpense(recordId: String, vehicle: String, enabled: Boolean, isWashing: Boolean) {
        if (!enabled) return
        // Collapses the floating button list before a row's sheet opens.
        if (fabAdapter.isExpanded) toggleFab()
        // Both sheets receive an empty string as the middle argument.
        navigateFromCurrent(
            if (isWashing) ActionVehiclesExpensesFragmentToWashingBottomSheetFragment(recordId, "", vehicle)
            else ActionVehiclesExpensesFragmentToFuelBottomSheetFragment(recordId, "", vehicle)
        )
    }

    private fun onExpensesLoaded(expenses: List<VehicleExpenses>?) {
        val adapter = expensesAdapter ?: return
        // Clears the adapter's loading flag when the list is replaced; a null or empty result
        // shows noResultsFoundView instead of the list.
        adapter.isLoading = false
        adapter.items = expenses.orEmpty().toMutableList()
        adapter.notifyDataSetChanged()
        if (expenses.isNullOrEmpty()) {
            find<View>(R.id.expensesRecyclerView).hide()
            find<View>(R.id.noResultsFoundView).show()
        } else {
            find<View>(R.id.noResultsFoundView).hide()
            find<View>(R.id.expensesRecyclerView).show()
        }
        // Hides the refresh indicator half a second later through a main-looper Handler that is
        // not tied to the view, which is why hideProgress null-checks root.
        Handler(Looper.getMainLooper()).postDelayed({ hideProgress() }, 500L)
        addLastItem()
    }

    private fun onNextPageLoaded(expenses: List<VehicleExpenses>?) {
        expensesAdapter?.hideLoadingItem()
        loadingNextPage = false
        // Adds items one at a time through addItemIfAbsent rather than replacing the list.
        expenses?.forEach { expensesAdapter?.addItemIfAbsent(it) }
        Handler(Looper.getMainLooper()).postDelayed({ hideProgress() }, 500L)
        addLastItem()
    }

    /** The closing row, once no further page is left. */
    private fun addLastItem() {
        // A null or blank token means no page is left, and a random id gives the closing row its
        // own identity.
        if (viewModel.nextPageToken.isNullOrBlank()) {
            expensesAdapter?.addItemIfAbsent(LastListItem(UUID.randomUUID().toString()))
        }
    }

    private fun onSuccessDateCheck(result: DatePickerSelectedResult) {
        applyDateResult(result)
        // Applies the new range before the view model reacts to it, so the reload uses the picked
        // dates.
        viewModel.onDateRangeChanged()
    }

    override fun onDateFieldClick() {
        navigateFromCurrent(
            ActionVehiclesExpensesFragmentToDatePickerBottomFragment(
                viewModel.dateFrom.toGregorianCalendar(),
                viewModel.dateTo.toGregorianCalendar(),
                viewModel.datePickerInitValues,
                viewModel.userSelection
            )
        )
    }

    override fun onUnauthorized() {
        // Shows the refresh indicator on an unauthorized response.
        find<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun hideProgress() {
        // Uses root?. instead of find because the delayed call can arrive after onDestroyView.
        root?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
    }

    override fun loadData() {
        viewModel.loadAllData(true)
    }

    override fun onDestroyView() {
        // Detaches the adapter and drops the view references, so nothing keeps the view tree alive
        // once it is destroyed.
        super.onDestroyView()
        disposables.clear()
        find<RecyclerView>(R.id.expensesRecyclerView).adapter = null
        expensesAdapter = null
        dateFilter = null
        root = null
    }

    override fun getNavigationId() = R.id.VehiclesExpensesFragment

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    /**
     * Throws if called outside the view's lifetime, since onDestroyView sets dateFilter to null.
     */
    override fun getBinding() = dateFilter!!
}
