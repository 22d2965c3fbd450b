/*
 * Shows a bottom sheet listing vehicle workplace options, with search and paged loading, and hands
 * the tapped option to a view model shared across the activity. onCreate builds the view models,
 * onCreateView inflates the binding, initViews wires search, the list, the scroll listener and the
 * LiveData observers, and initObservers starts the first load. The options LiveData replaces the
 * whole list, while optionsResult appends a further page. The isLoadingNextPage flag is shared
 * with PaginationScrollListener: its loadMore sets the flag, and the arrival of the next page
 * clears it.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_workplace_selector

import app.workplaces.adapter.WorkplaceOptionsAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.VehicleWorkplaceSelectorBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.LorsaNoApplication
import app.vehicle.VehicleWorkplaceOption
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.show
import com.lorsano.app.utils.storagePermissions
import app.ui.vehicle2.EmptyStateUpdater
import extensions.observeLiveData
import app.ui.args.VehicleSharedViewModel
import io.reactivex.disposables.CompositeDisposable
// OUT: tasks.DelayedUiTask stands nowhere (index-switched runnable)

class VehicleGalriTixBottomFragment : BaseDataBottomSheetFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to this fragment, so the model fetched again in initViews is this same instance.
     */
    lateinit var viewModel: VehicleGalriTixBottomViewModel
    /**
     * Scoped to the activity, so the chosen option still reaches other screens after this sheet is
     * dismissed.
     */
    lateinit var vehicleExpensesSharedViewModel: VehicleSharedViewModel

    /**
     * Set in onCreateView and cleared in onDestroyView, so each binding!! here assumes the view
     * currently exists.
     */
    var binding: VehicleWorkplaceSelectorBinding? = null
    private val disposables = CompositeDisposable()
    /**
     * Read and written by PaginationScrollListener as well as by
     * onNextPageVehiclesWorkplacesLoaded.
     */
    var isLoadingNextPage = false

    private var optionsAdapter: WorkplaceOptionsAdapter? = null

    override fun getHeaderBinding(): ToolbarBinding = binding!!.headerRootLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val graph = LorsaNoApplication.graph
        // OUT: logoutManager = graph.logoutManager(): the sheet's bases have no logoutManager
        viewModelFactory = graph.viewModelFactory()
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[VehicleGalriTixBottomViewModel::class.java]

        val permissions = storagePermissions

        vehicleExpensesSharedViewModel = ViewModelProvider(requireActivity())[VehicleSharedViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VehicleWorkplaceSelectorBinding.inflate(inflater, container)
        return binding!!.root
    }


    override fun initViews() {
        getHeaderBinding().headerTitle.text = getString(R.string.vehicle_workplace_selector_bottom_sheet_title)

        // Each change to the search text calls search, and the subscription is kept in disposables
        // until onDestroyView.
        observeSearchInputForChange(::search, binding!!.searchInput, disposables)

        setSearchTouchListener(binding!!.searchInput)

        binding!!.apply {


            optionsRecyclerView.layoutManager = LinearLayoutManager(requireActivity())

            optionsAdapter =
                WorkplaceOptionsAdapter(this@VehicleGalriTixBottomFragment::onOptionClicked)

            optionsRecyclerView.adapter = optionsAdapter
            // The listener casts this layoutManager to LinearLayoutManager, so the layout manager
            // must be assigned above before the listener is added.
            optionsRecyclerView.addOnScrollListener(
                PaginationScrollListener(
                    this@VehicleGalriTixBottomFragment,
                    optionsRecyclerView.layoutManager
                )

            )

            val model = ViewModelProvider(
                this@VehicleGalriTixBottomFragment,
                viewModelFactory
            )[VehicleGalriTixBottomViewModel::class.java]

            observeLiveData(
                this@VehicleGalriTixBottomFragment,
                model.resultLiveData,
                this@VehicleGalriTixBottomFragment::onLoadingResultChanged
            )

            // Each emission here replaces the full list, not just a page.
            observeLiveData(
                this@VehicleGalriTixBottomFragment,
                model.options,
                this@VehicleGalriTixBottomFragment::onVehiclesWorkplacesLoaded
            )

            // Each emission here is one further page, which is appended to what is already shown.
            observeLiveData(
                this@VehicleGalriTixBottomFragment,
                model.optionsResult,
                this@VehicleGalriTixBottomFragment::onNextPageVehiclesWorkplacesLoaded
            )
        }
    }

    private fun search(text: CharSequence) {
        // The EmptyStateUpdater runs on the UI thread before the query is passed to the view
        // model.
        requireActivity().runOnUiThread(EmptyStateUpdater(this, text))
        viewModel.setSearchQuery(text)
    }

    private fun onOptionClicked(option: VehicleWorkplaceOption) {
        // postValue delivers the option later on the main thread, so the sheet is dismissed before
        // observers receive it.
        vehicleExpensesSharedViewModel.selectedOption.postValue(option)
        dismiss()
    }

    /**
     * The adapter is cleared first, so a null or empty list leaves no rows and shows the
     * no-results view; a list of 4 options becomes 4 rows.
     */
    private fun onVehiclesWorkplacesLoaded(options: List<VehicleWorkplaceOption>?) {
        optionsAdapter?.clear()
        optionsAdapter?.setLoadingProgress(false)
        if (!options.isNullOrEmpty()) {
            optionsAdapter?.apply {

                items = options.toMutableList()

            }
            binding!!.noResultsFoundView.hide()
        } else {
            binding!!.noResultsFoundView.show()
        }
        // Posted to the main looper with a 500 ms delay, so it runs after the adapter has been
        // refilled.
        // OUT: Handler(Looper.getMainLooper()).postDelayed(DelayedUiTask(7, this), 500): DelayedUiTask stands nowhere
    }

    /**
     * The loading rows are removed and the flag is reset even when the page is empty, so scrolling
     * can ask for more again; 3 options are added in order after the existing rows.
     */
    private fun onNextPageVehiclesWorkplacesLoaded(response: List<VehicleWorkplaceOption>?) {
        optionsAdapter?.run {
            removeLoadingItems()
        }
        isLoadingNextPage = false
        if (!response.isNullOrEmpty())
            optionsAdapter?.apply {
                response.forEach {
                    addItem(item = it)
                }
            }
        // OUT: Handler(Looper.getMainLooper()).postDelayed(DelayedUiTask(7, this), 500): DelayedUiTask stands nowhere
    }

    override fun onDestroyView() {
        disposables.clear()
        // The adapter is detached while the binding is still set; after this, the binding becomes
        // null.
        binding!!.optionsRecyclerView.adapter = null
        optionsAdapter = null
        binding = null
        super.onDestroyView()
    }

    override fun initObservers() {
        // Starts the first load, and its results come back through the LiveData observed in
        // initViews.
        viewModel.loadAllData()
    }


}
