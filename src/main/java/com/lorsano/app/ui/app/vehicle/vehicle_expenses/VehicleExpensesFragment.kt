/*
 * Shows a vehicle's expense list, whose entries open a washing or a fuel bottom sheet, with date
 * filtering, pull-to-refresh, paging and a floating button menu for creating new entries. onCreate
 * injects the factory, gets the view model and seeds it with the vehicle and workplace from the
 * navigation arguments; initViews then wires the list adapter, scroll listener and observers.
 * expensesLiveData replaces the whole list, while appendedExpensesLiveData adds a further page,
 * and both end with ensureDraftEntry. Activity-scoped shared view models bring date picker results
 * and reload requests back into this screen.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses

import rc.VehicleExpensesAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.workplaces.model.detail.VehicleScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseVehicleFragment
import com.lorsano.app.ui.base.BaseVehicleViewModel
import com.lorsano.app.ui.components.ExtendableFloatingActionButtonsAdapter
import com.lorsano.app.ui.components.ExtendableFloatingActionButtonsAdapter.FloatingButtonItem
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import com.lorsano.app.utils.storagePermissions
import databinding.FragmentVehicleExpensesBinding
import extensions.observe
import java.util.GregorianCalendar
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.ids.IdWrapper
import app.model.ids.LastListItem
import app.ui.binding.DateFilterBinding
import com.lorsano.app.utils.toGregorianCalendar
import app.ui.args.ActionToDatePickerBottomFragment
import app.ui.args.ActionToFuelBottomSheetFragment
import app.ui.args.ActionToWashingBottomSheetFragment
import app.ui.args.VehicleExpensesFragmentArgs
import app.ui.args.VehicleSharedViewModel

class VehicleExpensesFragment : BaseVehicleFragment() {
    private var _binding: FragmentVehicleExpensesBinding? = null
    /**
     * Throws if read while _binding is null, so it is only valid between onCreateView and
     * onDestroyView; code that may run later uses _binding directly.
     */
    private val binding get() = _binding!!
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: VehicleExpensesViewModel
    private lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel
    private lateinit var sharedViewModel: VehicleSharedViewModel
    private val navArgs: VehicleExpensesFragmentArgs by navArgs()
    private val fragmentId = R.id.VehicleExpensesFragment
    private val screenType = VehicleScreenType.EXPENSES
    private var expensesAdapter: VehicleExpensesAdapter? = null
    /**
     * Set back to false once an appended page arrives; it is public, and the fragment itself is
     * handed to VehicleExpensesScrollListener.
     */
    var awaitingNextPage = false

    // Appends the closing list item once there is no further page to load
    private fun ensureDraftEntry() {
        // A null, empty or whitespace-only token all count as "no further page".
        if (viewModel.nextPageToken.isNullOrBlank()) {
            // Returns quietly when the adapter is gone, as it is after onDestroyView.
            val adapter = expensesAdapter ?: return
            // A fresh random UUID is used as the item's id on each call.
            adapter.addItemIfAbsent(LastListItem(UUID.randomUUID().toString()))
        }
    }

    lateinit var fabAdapter: ExtendableFloatingActionButtonsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first: the next line reads the lateinit viewModelFactory, which
        // would throw if still unset.
        LorsaNoApplication.appComponent.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(VehicleExpensesViewModel::class.java)
        // The view model gets the workplace and vehicle id before anything loads data with them.
        getViewModel().selectedWorkplace = navArgs.workplaceDescriptor
        getViewModel().vehicleId = navArgs.vehicleId
        storagePermissions
        // Scoped to the activity, so the date picker and this fragment see the same instance.
        sharedDatePickerViewModel = ViewModelProvider(requireActivity()).get(DatePickerSharedViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(VehicleSharedViewModel::class.java)
    }

    // Toggle FAB expansion action
    fun toggleFab() {
        // Runs on the main dispatcher in the fragment's lifecycle scope, so the work is cancelled
        // once the fragment is destroyed; it calls hideElements on the FAB adapter.
        lifecycleScope.launch(Dispatchers.Main) {
            fabAdapter.hideElements()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_vehicle_expenses, container, false)
        _binding = FragmentVehicleExpensesBinding.bind(view)

        // Build FAB items
        val fabItems = listOf(
            FloatingButtonItem(
                title = resources.getString(R.string.vehicle_new_wash_data),
                iconRes = R.drawable.ic_car_wash_add,
            onClick = {
                toggleFab()
                val vehicleId = getViewModel().vehicleId
                val vehicleModel = getViewModel().vehicleLiveData.value?.vehicleModel
                val action = ActionToWashingBottomSheetFragment(
                    null,
                    vehicleId = vehicleId,
                    vehicleModel = vehicleModel,
                    typeSelectorCreateNew = TypeSelectorCreateNew.FOR_SELECTED_VEHICLE
                )
                navigateFromCurrent(action)
            }),
            FloatingButtonItem(
                title = resources.getString(R.string.vehicle_new_fuel_data),
                iconRes = R.drawable.ic_new_fuel_loading,
            onClick = {
                toggleFab()
                val vehicleId = getViewModel().vehicleId
                val vehicleModel = getViewModel().vehicleLiveData.value?.vehicleModel
                val action = ActionToFuelBottomSheetFragment(
                    null,
                    vehicleId = vehicleId,
                    vehicleModel = vehicleModel,
                    typeSelectorCreateNew = TypeSelectorCreateNew.FOR_SELECTED_VEHICLE
                )
                navigateFromCurrent(action)
            })
        )
        // Each menu item collapses the menu and then opens its bottom sheet with null where a list
        // click passes an existing expense, plus the current vehicle id and the model from the
        // latest vehicleLiveData value, which may be null if no vehicle has arrived yet.
        fabAdapter = ExtendableFloatingActionButtonsAdapter(
            mainFab = binding.fab,
            items = fabItems
        )

        // Set up the list of FAB options
        binding.listView.apply {
            layoutManager = LinearLayoutManager(requireContext()) // Set the layout manager
            adapter = fabAdapter
            // Without an item animator, changes to the option list are shown at once instead of
            // animated.
            itemAnimator = null
        }

        // The main FAB expands or collapses the options
        binding.fab.setOnClickListener { toggleFab() }

        return binding.root
    }


    override fun onDestroyView() {
        // Both adapter references are dropped while binding can still be read; after _binding is
        // null the binding getter would throw.
        expensesAdapter = null
        binding.expensesRecyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun hideProgress() {
        _binding?.swipeRefreshLayout?.isRefreshing = false
    }

    override fun initViews() {
        super.initViews()
        (binding.header.dateFilterLayout as DateFilterBinding).root.show()
        // This layout manager is read back below and passed to the scroll listener.
        binding.expensesRecyclerView.layoutManager = LinearLayoutManager(requireActivity())

        // The click only acts when isAvailable is exactly true, so false or null does nothing;
        // isWashing picks the washing sheet, otherwise the fuel sheet, and timeText is passed on
        // as the vehicleModel argument.
        expensesAdapter = VehicleExpensesAdapter { expensesModel, timeText, isAvailable, isWashing ->

            if (isAvailable == true) {
                // Collapse the FABs if they’re in an expanded state
                if (fabAdapter.isExpanded) {
                    toggleFab()
                }

                val destination = if (isWashing) {
                    ActionToWashingBottomSheetFragment(
                        expensesModel,
                        vehicleId = getViewModel().vehicleId,
                        vehicleModel = timeText,
                        typeSelectorCreateNew = TypeSelectorCreateNew.FOR_SELECTED_VEHICLE
                    )
                } else {
                    ActionToFuelBottomSheetFragment(
                        expensesModel,
                        vehicleId = getViewModel().vehicleId,
                        vehicleModel = timeText,
                        typeSelectorCreateNew = TypeSelectorCreateNew.FOR_SELECTED_VEHICLE
                    )
                }

                navigateFromCurrent(destination)
            }
        }

        binding.expensesRecyclerView.adapter = expensesAdapter
        val expensesLayoutManager = binding.expensesRecyclerView.layoutManager
        binding.expensesRecyclerView.addOnScrollListener(
            VehicleExpensesScrollListener(
                this,
                expensesLayoutManager
            )
        )

        // Pull-to-refresh reloads everything through loadData, the same path as a reload event.
        binding.swipeRefreshLayout.setOnRefreshListener { loadData() }

        super.setListeners()

        // Same owner and factory as in onCreate, so the provider hands back the instance already
        // created there.
        val viewModel = ViewModelProvider(this, viewModelFactory).get(VehicleExpensesViewModel::class.java)

        // Each single event re-runs initDateSelect.
        observe(viewModel.singleEvent) { initDateSelect() }
        observe(viewModel.loadingResult) { onLoadingResultChanged(it) }
        observe(viewModel.screenTypesLiveData) { types ->
            setupScreenTypeSpinner(types)
        }
        observe(viewModel.vehicleLiveData) { data ->
            bindVehicleInfo(data)
        }
        // A full result replaces the list: old items are cleared and redrawn first, then the new
        // list is set. For example, an empty or null result hides the list and shows the
        // no-results text instead, and ensureDraftEntry may still add the closing item to the
        // hidden list.
        observe(viewModel.expensesLiveData) { expenses ->
            expensesAdapter?.isLoading = false
            expensesAdapter?.items?.clear()
            expensesAdapter?.notifyDataSetChanged()
            if (!expenses.isNullOrEmpty()) {
                expensesAdapter?.items = expenses.toMutableList<IdWrapper>()
                binding.noResultsTextView.hide()
                binding.expensesRecyclerView.show()
            } else {
                binding.expensesRecyclerView.hide()
                binding.noResultsTextView.show()
            }
            // The refresh spinner is hidden 500 ms later instead of at once. If the view is
            // destroyed before then, hideProgress finds no binding and does nothing.
            Handler(Looper.getMainLooper()).postDelayed({ hideProgress() }, 500)
            // add the closing item if there is no "next page"
            ensureDraftEntry()
        }

        // A further page is merged rather than replacing the list: the loading row is removed,
        // awaitingNextPage is cleared, and each new item goes through addItemIfAbsent.
        observe(viewModel.appendedExpensesLiveData) { moreExpenses ->
            expensesAdapter?.hideLoadingItem()
            awaitingNextPage = false
            moreExpenses?.forEach { expensesAdapter?.addItemIfAbsent(it) }
            Handler(Looper.getMainLooper()).postDelayed({ hideProgress() }, 500)
            ensureDraftEntry()
        }

        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed and added again with the next view.
        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner) { userSelection ->
            onDatePickerResult(userSelection)
        }

        // Any code sharing this activity can trigger a full reload through reloadEvent.
        sharedViewModel.reloadEvent.observe(viewLifecycleOwner) {
            loadData()
        }
    }

    override fun onUnauthorized() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun onDateFieldClick() {
        // The stored range is converted to calendars for the picker; the chosen range comes back
        // through sharedDatePickerViewModel, observed in initViews.
        val calendarFrom: GregorianCalendar = getViewModel().dateFrom.toGregorianCalendar()
        val calendarTo: GregorianCalendar = getViewModel().dateTo.toGregorianCalendar()
        val initValues = getViewModel().datePickerInitValues
        val userSelection = getViewModel().userSelection

        val direction = ActionToDatePickerBottomFragment(
            calendarFrom, calendarTo, initValues, userSelection
        )
        navigateFromCurrent(direction)
    }

    override val vehicleScreenType get() = screenType

    fun getViewModel(): VehicleExpensesViewModel = viewModel

    /**
     * Returns the id of this fragment's own navigation destination.
     */
    override fun getNavigationId() = fragmentId

    override fun loadData() {
        // Every full load asks for extra data too.
        getViewModel().loadAllData(loadExtra = true)
    }

    /**
     * The base-class hooks for the vehicle and date-select view models both return the same
     * VehicleExpensesViewModel.
     */
    override val vehicleViewModel: BaseVehicleViewModel get() = getViewModel()

    override val headerBinding get() = binding.header

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = getViewModel()
}
