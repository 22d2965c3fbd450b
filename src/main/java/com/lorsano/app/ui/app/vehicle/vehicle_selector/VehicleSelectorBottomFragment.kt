/*
 * Shows a bottom sheet of vehicle options that the user can search and page through, and hands the
 * tapped vehicle to an activity-scoped shared view model. The mode from the navigation arguments
 * is copied into the view model at creation. It decides which endpoint is queried and which shared
 * view model receives the pick. Full-list results replace the adapter contents, and appended
 * results go after the existing rows.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_selector

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.profile.attendance.AttendanceSharedViewModel
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.show
import app.ui.binding.ToolbarBinding
import databinding.FragmentVehicleSelectorBottomSheetBinding
import extensions.observe
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.ui.args.VehicleSharedViewModel
import app.workplaces.ui.VehicleOptionsAdapter
import app.vehicle.selector.EmptyRecordsTextUpdater
import app.vehicle.selector.VehicleSelectorBottomFragmentArgs

class VehicleSelectorBottomFragment : BaseDataBottomSheetFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: VehicleSelectorBottomViewModel
    private var adapter: VehicleOptionsAdapter? = null
    private val disposables = CompositeDisposable()
    /**
     * Cleared 500 ms after each delivered result, and also at once when an appended page arrives.
     */
    var isLoadingNextPage = false
    /**
     * Non-null only between onCreateView and onDestroyView; every !! below depends on being called
     * inside that window.
     */
    var binding: FragmentVehicleSelectorBottomSheetBinding? = null
    private lateinit var sharedViewModel: AttendanceSharedViewModel
    private lateinit var vehicleExpensesSharedViewModel: VehicleSharedViewModel
    private val navArgs by navArgs<VehicleSelectorBottomFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.component.inject(this)
        // Scoped to this fragment, while the two shared view models below are scoped to the
        // activity, so a value set on a tap outlives the dismissed sheet.
        viewModel = ViewModelProvider(this, viewModelFactory).get(VehicleSelectorBottomViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(AttendanceSharedViewModel::class.java)
        vehicleExpensesSharedViewModel = ViewModelProvider(requireActivity()).get(VehicleSharedViewModel::class.java)
        // Every load reads this to pick the endpoint, and the tap handler reads it to pick the
        // receiver.
        viewModel.selectedOption = navArgs.vehicleSelectorDataOption
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVehicleSelectorBottomSheetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Disposes the search-input subscription added in initViews, and detaches the adapter from
        // the RecyclerView before the binding is dropped.
        disposables.dispose()
        binding!!.vehiclesRecyclerView.adapter = null
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun getHeaderBinding(): ToolbarBinding {
        return binding!!.headerRootLayout
    }

    override fun initViews() {
        binding!!.headerRootLayout.headerTitle.text = getString(R.string.vehicle_selector_bottom_sheet_title)
        // search
        binding!!.apply {
            // Each change first runs EmptyRecordsTextUpdater on the UI thread with the new text,
            // then forwards the text to the view model.
            observeSearchInputForChange(this@VehicleSelectorBottomFragment, {
                requireActivity().runOnUiThread(
                    EmptyRecordsTextUpdater(
                        this@VehicleSelectorBottomFragment,
                        it
                    )
                )
                viewModel.setSearchQuery(it)
            }, searchInput, disposables)

            setSearchTouchListener(
                this@VehicleSelectorBottomFragment,
                searchInput
            )
            vehiclesRecyclerView.apply {
                layoutManager = LinearLayoutManager(requireActivity())
                // In expense mode the vehicle goes to the vehicle shared view model; in every
                // other mode it is set on the attendance trips LiveData. The sheet then closes.
                adapter = VehicleOptionsAdapter { vehicle ->
                    if (viewModel.selectedOption == VehicleSelectorDataOption.FOR_VEHICLE_EXPENSES) {
                        vehicleExpensesSharedViewModel.setSelectedVehicle(vehicle)
                    } else {
                        sharedViewModel.tripsLiveData.value = vehicle
                    }
                    dismiss()
                }.also { this@VehicleSelectorBottomFragment.adapter = it }
                addOnScrollListener(VehicleSelectorPaginationListener(this@VehicleSelectorBottomFragment, layoutManager))
            }

            // Returns the same instance as viewModel, since owner and class match.
            ViewModelProvider(this@VehicleSelectorBottomFragment, viewModelFactory)
                .get(VehicleSelectorBottomViewModel::class.java)
                .apply {
                    observe(resultLiveData) {
                        onLoadingResultChanged(it)
                    }

                    // On a full-list delivery, old items are wiped and the spinner flag is cleared
                    // before the new list is set. An empty or null list shows the no-results view
                    // instead.
                    observe(optionsLiveData) {
                        adapter?.let {
                            it.items.clear()
                            it.notifyDataSetChanged()
                        }
                        adapter?.spinnerVisible = false

                        if (!it.isNullOrEmpty()) {
                            adapter?.items = it.toMutableList()
                            binding!!.noResultsFoundView.hide()
                        } else {
                            binding!!.noResultsFoundView.show()
                        }

                        // The ?. calls skip the update if the view was destroyed during the 500 ms
                        // delay, since binding is then null.
                        Handler(Looper.getMainLooper()).postDelayed({
                            isLoadingNextPage = false
                            binding?.vehiclesRecyclerView?.show()
                        }, 500)
                    }

                    // On an appended delivery, spinner rows are removed and each option is added
                    // after the existing items. An empty page adds nothing but still clears the
                    // flag.
                    observe(optionsEvent) {
                        adapter?.removeLoadingSpinners()
                        isLoadingNextPage = false
                        if (!it.isNullOrEmpty()) {
                            adapter?.let { adapter ->
                                it.forEach { option ->
                                    adapter.addItem(option)
                                }
                            }
                        }
                        Handler(Looper.getMainLooper()).postDelayed({
                            isLoadingNextPage = false
                            binding?.vehiclesRecyclerView?.show()
                        }, 500)
                    }
                }
        }
    }

    override fun initObservers() {
        // Delegates to the base loadAllData; the view model's dataSources supply a blank-cursor
        // load, whose result arrives through optionsLiveData.
        viewModel.loadOptions()
    }

}
