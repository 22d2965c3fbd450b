/*
 * Bottom sheet that lists trip locations for one vehicle and date, filtered by a search query, and
 * hands the tapped location to an activity-scoped shared view model before closing. onCreate
 * builds both view models and copies the navigation arguments into the fragment-scoped one.
 * initViews wires the observers, search input and list adapter, and initObservers starts the load.
 * The binding and adapter are released in onDestroyView.
 */
package com.lorsano.app.ui.app.vehicle.trip_locations_selector

import android.os.Bundle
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
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.setSearchTouchListener
import extensions.observeLiveData
import io.reactivex.disposables.CompositeDisposable
import app.ralmeRia.ui.TripLocationAdapter
import app.vehicle.trips.RalmeRiaSelectorBottomFragmentArgs
import app.ui.binding.ToolbarBinding
import app.ui.binding.GalriTixBinding

class RalmeRiaSelectorBottomFragment : BaseDataBottomSheetFragment() {
    
    private val navArgs: RalmeRiaSelectorBottomFragmentArgs by navArgs()
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: RalmeRiaSelectorBottomViewModel
    lateinit var sharedViewModel: AttendanceSharedViewModel
    private val disposables = CompositeDisposable()
    
    private var binding: GalriTixBinding? = null
    private var locationsAdapter: TripLocationAdapter? = null
    
    companion object {
        private const val initialPosition = 0
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        val graph = LorsaNoApplication.graph()
        // OUT: preferenceStore = graph.logoutManager() (no preferenceStore in this version; nothing reads it)
        viewModelFactory = graph.viewModelFactory()
        
        viewModel = ViewModelProvider(this, viewModelFactory).get(RalmeRiaSelectorBottomViewModel::class.java)
        // Scoped to the activity, so other fragments of the same activity can read the location
        // chosen here through workplaceLiveData.
        sharedViewModel = ViewModelProvider(requireActivity()).get(AttendanceSharedViewModel::class.java)
        
        // Reassigned in every onCreate; after recreation the provider returns the same view model,
        // so the values are simply set again from the same nav arguments.
        viewModel.vehicleId = navArgs.vehicleId
        viewModel.dateTime = navArgs.dateTime
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = GalriTixBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }
    
    override fun onDestroyView() {
        // clear rather than dispose keeps the container usable when the view is created again, and
        // it stops search-input subscriptions before the view goes.
        disposables.clear()
        // Detached before binding is nulled, because binding!! would throw afterwards.
        binding!!.recyclerView.adapter = null
        locationsAdapter = null
        binding = null
        super.onDestroyView()
    }
    
    /**
     * Valid only while the view exists; after onDestroyView the !! throws.
     */
    override fun getHeaderBinding(): ToolbarBinding = binding!!.header
    
    override fun initViews() {
        // Set header title
        binding!!.header.headerTitle.text = getString(R.string.vehicles_trip_locations_select_title)
        
        // Same instance as viewModel, because the owner and factory are the same; both names reach
        // one object.
        val vm = ViewModelProvider(this, viewModelFactory).get(RalmeRiaSelectorBottomViewModel::class.java)
        
        // Observe loading result
        observeLiveData(this, vm.loadingResult) { result ->
            onLoadingResultChanged(result)
        }
        
        // Observe trip locations items
        observeLiveData(this, vm.tripLocationItems) { items ->
            // Update adapter
            locationsAdapter?.items = items ?: emptyList()
            // The whole list is redrawn on each emission, and a null list shows as empty.
            locationsAdapter?.notifyDataSetChanged()
        }
        
        // Setup search input
        observeSearchInputForChange(this, viewModel::setSearchQuery, binding!!.searchInput, disposables)
        
        setSearchTouchListener(this, binding!!.searchInput)
        
        // Setup RecyclerView
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // The tap handler tags the location with the nav argument's locationType and sets the
        // shared value synchronously, which requires the main thread where clicks arrive. It then
        // closes the sheet.
        locationsAdapter = TripLocationAdapter { location ->
            location.locationType = navArgs.locationType
            
            sharedViewModel.workplaceLiveData.value = location
            dismiss()
        }
        binding!!.recyclerView.adapter = locationsAdapter
    }
    
    override fun initObservers() {
        // Starts the load, whose output reaches loadingResult and tripLocationItems, both observed
        // in initViews.
        viewModel.loadAllData()
    }
}
