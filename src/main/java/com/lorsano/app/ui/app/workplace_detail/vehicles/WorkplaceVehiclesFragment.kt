/*
 * Shows a workplace's vehicles as a list of groups that can expand to show their vehicles, with a
 * text search and pull-to-refresh. onCreate builds the view model and gives it the workplace id
 * from the navigation args. initViews then observes the view model, and every vehicles emission
 * rebuilds the adapter's rows in onLoadPersonsItems. Search filters viewModel.vehicles and pushes
 * the result back through updateVehicles, so filtered and full lists reach the same observer, and
 * searchActive tells that observer which one it got. The binding exists only between onCreateView
 * and onDestroyView.
 */
package com.lorsano.app.ui.app.workplace_detail.vehicles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.factory.login.BaseWorkplaceDetailFragment
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import app.workplace.vehicles2.IdentifiedItem
import app.workplace.vehicles2.WorkplaceVehicle
import app.workplace.vehicles2.WorkplaceVehicleGroup
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.TextUtils
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.setMarginsDefault
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.show
import app.ui.binding.DateFilterBinding
import databinding.FragmentWorkplaceVehiclesBinding
import databinding.ToolbarBinding
import extensions.observe
import vehicleslist.VehiclesAdapter
import app.workplace.vehicles.ActionWorkplaceVehiclesFragmentToBridaZaFragment
import app.workplace.vehicles.ActionWorkplaceVehiclesFragmentToGalriTixBottomFragment as ActionWorkplaceVehiclesFragmentToWorkplaceDetail
import app.workplace.vehicles.WorkplaceVehiclesFragmentArgs
import java.util.Locale
import io.reactivex.disposables.CompositeDisposable

class WorkplaceVehiclesFragment : BaseWorkplaceDetailFragment() {
    override val screenType = WorkplaceDetailScreenType.VEHICLES
    override fun getNavigationId(): Int = R.id.WorkplaceVehiclesFragment
    private val args by navArgs<WorkplaceVehiclesFragmentArgs>()
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null there.
     */
    private val binding get(): FragmentWorkplaceVehiclesBinding = _binding!!
    override val appToolbarBinding get(): ToolbarBinding = _binding!!.toolbar
    /**
     * Gives the base class the date filter views taken from the filters section of this layout.
     */
    override fun getBinding(): DateFilterBinding = _binding!!.workplaceFilters.workplaceDateFilter
    override fun getWorkplaceDetailViewModel(): BaseWorkplaceDetailViewModel = viewModel
    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel
    private var _binding: FragmentWorkplaceVehiclesBinding? = null
    lateinit var viewModel: WorkplaceVehiclesViewModel
    private var adapter: VehiclesAdapter? = null
    /**
     * Holds the subscriptions from the search input, and onDestroyView clears them.
     */
    private val disposables = CompositeDisposable()
    /**
     * search sets this and clearSearch resets it. It picks the empty-state message and decides
     * whether groups are forced open.
     */
    private var searchActive = false

    override fun loadData() = viewModel.loadAllData()

    override fun initViews() {
        super.initViews()

        binding.workplaceFilters.root.show()

        binding.workplaceFilters.workplaceSearchFilter.apply {
            root.show()
            root.setMarginsDefault(top = 0)
            searchInput.apply {
                setHint(R.string.vehicle_search_input_placeholder)
                observeSearchInputForChange(
                    search = { search(it.toString()) },
                    searchInput = searchInput,
                    disposables = disposables
                )
            }
        }
        // Asking the provider with the same owner and class returns the cached instance made in
        // onCreate, so these observers attach to viewModel.
        with(ViewModelProvider(this, viewModelFactory).get(WorkplaceVehiclesViewModel::class.java)) {
            observe(workplaceDetail, ::onWorkplaceLoaded)
            observe(loadingResult, ::onLoadingResultChanged)
            observe(sections, ::onSpinnerScreenTypesLoaded)
            observe(vehiclesLiveData, ::onLoadPersonsItems)
        }
        setSearchTouchListener(binding.workplaceFilters.workplaceSearchFilter.searchInput)
        // A pull to refresh calls reloadData, which navigates to the workplace detail screen
        // instead of reloading this list in place.
        binding.swipeRefreshLayout.setOnRefreshListener {
            reloadData()
        }
        binding.vehiclesRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = VehiclesAdapter(
                ::onExpandGroupClick,
                ::onItemSelected
            ).also { this@WorkplaceVehiclesFragment.adapter = it }
        }
    }

    override fun reloadData() {
        navigateFromCurrent(
            ActionWorkplaceVehiclesFragmentToWorkplaceDetail(
                viewModel.workplaceId, WorkplaceDetailScreenType.VEHICLES
            )
        )
    }

    override fun hideProgress() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onDestroyView() {
        // The adapter and subscriptions are released before _binding is nulled, because the
        // binding getter throws once it is null.
        binding.vehiclesRecyclerView.adapter = null
        adapter = null
        disposables.clear()
        _binding = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelFactory = LorsaNoApplication.appComponent.viewModelFactory()
        viewModel = ViewModelProvider(this, viewModelFactory).get(WorkplaceVehiclesViewModel::class.java)
        // viewModel stores the workplace id from args, and reloadData later reads it back for its
        // navigation.
        viewModel.workplaceId = args.workplaceId
    }

    override fun showProgress() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    /**
     * An unauthorized result only turns on the refresh spinner.
     */
    override fun onUnauthorized() = showProgress()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWorkplaceVehiclesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Every resume empties the search box and republishes the full vehicles list, so the
        // screen comes back unfiltered.
        clearSearch()
    }

    private fun clearSearch() {
        searchActive = false
        binding.workplaceFilters.workplaceSearchFilter.searchInput.text.clear()
        viewModel.updateVehicles(viewModel.vehicles)
    }

    private fun onLoadPersonsItems(vehicles: List<IdentifiedItem>?) {
        // The old rows are cleared first, so nothing from the previous emission stays on screen.
        adapter?.items?.also {
            it.clear()
            adapter?.notifyDataSetChanged()
        }
        if (vehicles.isNullOrEmpty()) {
            // For a null or empty list, the message depends on searchActive: a search with no
            // matches gets the filter text, otherwise the no-vehicles text.
            binding.noResultsTextView.text = if (searchActive) getString(R.string.vehicles_no_records_found_filter) else getString(R.string.vehicles_no_detected)
            binding.noResultsFoundView.show()
            return
        }
        // This is a mutable copy, because the search branch inserts vehicle rows into it while it
        // loops over the original list.
        val newVehicles = vehicles.toMutableList()
        // While searching, every group is shown expanded with its vehicles listed right after it
        if (searchActive)
            vehicles.forEach {
                if (it is WorkplaceVehicleGroup) {
                    it.expanded = true
                    // indexOf runs on the growing copy, so it accounts for rows already inserted.
                    // Take group A with two vehicles at 0 and group B at 1: A's vehicles go to 1
                    // and 2, so B moves to 3 and its vehicles start at 4.
                    val itemPosition = newVehicles.indexOf(it)
                    newVehicles.addAll(itemPosition + 1, it.vehicles)
                }
            }

        adapter?.also { vehiclesAdapter ->
            newVehicles.forEach {
                // Rows are appended only when no row with the same id is present, so repeated ids
                // are skipped. Each added row is reported as a single insert at the end.
                if (vehiclesAdapter.items.none { e -> e.id == it.id }) {
                    vehiclesAdapter.items.add(it)
                    vehiclesAdapter.notifyItemInserted(vehiclesAdapter.items.size - 1)
                }
            }
        }
        // Outside search, every group goes through onExpandGroupClick with its current flag.
        // Expanded groups get their vehicles inserted after them, and collapsed ones have matching
        // rows removed.
        vehicles.forEach {
            if (it is WorkplaceVehicleGroup && !searchActive)
                onExpandGroupClick(it)
        }
        binding.noResultsFoundView.hide()
    }

    private fun search(text: String) {
        searchActive = true
        val groups = ArrayList<WorkplaceVehicleGroup>()
        val locale = Locale.getDefault()
        // The query and every field go through the same default-locale uppercase and
        // removeDiacritics steps, so the comparison ignores case and uses the same normalised form
        // on both sides.
        val searchText = TextUtils.removeDiacritics(text.uppercase(locale))
        viewModel.vehicles.forEach {
            // A vehicle matches when any of the four fields contains the normalised query.
            val vehicles = it.vehicles.filter { e ->
                sequenceOf(
                    e.vehicleModel,
                    e.licencePlate,
                    e.vehicleIdentifier,
                    e.company
                ).any { x ->
                    TextUtils.removeDiacritics("$x".uppercase(locale)).contains(searchText)
                }
            }.toMutableList()
            // Every group is kept, even one with no matches. It keeps its id, label and expanded
            // flag, and its count becomes the number of matching vehicles.
            groups.add(WorkplaceVehicleGroup(it.id, it.label, vehicles.size, vehicles, it.expanded))
        }
        viewModel.updateVehicles(groups)
    }

    private fun onItemSelected(item: WorkplaceVehicle) {
        // Tapping a vehicle without the detail right does nothing.
        if (item.hasRightForDetail) {
            navigateFromCurrent(ActionWorkplaceVehiclesFragmentToBridaZaFragment(viewModel.workplaceDescriptor, item.id))
        }
    }

    private fun onExpandGroupClick(group: WorkplaceVehicleGroup) {
        with(group) {
            if (expanded && vehicles.isNotEmpty()) {
                adapter?.also {
                    // If the group sits at index 3 and has two vehicles, they go to 4 and 5 and
                    // the range (4, 2) is notified. If the group is not in the list, indexOf gives
                    // -1 and the insert starts at 0.
                    val position = it.items.indexOf(this) + 1
                    it.items.addAll(position, vehicles)
                    it.notifyItemRangeInserted(position, vehicles.size)
                }
            } else {
                // This branch covers collapsed groups and also expanded groups that have no
                // vehicles.
                adapter?.also {
                    val position = it.items.indexOf(this) + 1
                    val vehicleIds = vehicles.map { vehicle -> vehicle.id }
                    // Rows are removed by vehicle id, anywhere in the list. The range that is
                    // notified assumes they sat right after the group, as many as were removed.
                    val removed = it.items.filter { e -> e.id in vehicleIds }
                    it.items.removeAll(removed)
                    if (removed.isNotEmpty()) it.notifyItemRangeRemoved(position, removed.size)
                }
            }
        }
    }
}
