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
import app.ui.binding.OhsDocumentBinding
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
import extensions.observe
import app.ui.args.VehicleSharedViewModel
import subscriptions.SubscriptionBag
import tasks.DelayedUiTask

class VehicleGalriTixBottomFragment : BaseDataBottomSheetFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: VehicleGalriTixBottomViewModel
    lateinit var vehicleExpensesSharedViewModel: VehicleSharedViewModel

    /**
     * Holds a value only between onCreateView and onDestroyView; every binding!! outside that
     * window throws.
     */
    private var binding: OhsDocumentBinding? = null
    private val disposables = SubscriptionBag()
    /**
     * Set by the scroll listener just before a next page is requested, and reset when that page
     * arrives.
     */
    var isLoadingNextPage = false

    private var optionsAdapter: WorkplaceOptionsAdapter? = null

    override val headerBinding: ToolbarBinding
        get() = binding!!.headerRootLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val graph = LorsaNoApplication.graph
        logoutManager = graph.logoutManager()
        viewModelFactory = graph.viewModelFactory()
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[VehicleGalriTixBottomViewModel::class.java]

        val permissions = storagePermissions

        // Activity-scoped, so the chosen option stays available to other screens of the same
        // activity after this sheet is dismissed.
        vehicleExpensesSharedViewModel = ViewModelProvider(requireActivity())[VehicleSharedViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OhsDocumentBinding.inflate(inflater, container, false)
        return binding!!.root
    }


    override fun initViews() {
        headerBinding.headerTitle.text = getString(R.string.vehicle_workplace_selector_bottom_sheet_title)

        // Search text changes are bound to the disposables bag, which is cleared in onDestroyView.
        observeSearchInputForChange(::search, binding!!.searchInput, disposables)

        setSearchTouchListener(binding!!.searchInput)

        binding!!.apply {


            optionsRecyclerView.layoutManager = LinearLayoutManager(requireActivity())

            optionsAdapter =
                WorkplaceOptionsAdapter(this@VehicleGalriTixBottomFragment::onOptionClicked)

            optionsRecyclerView.adapter = optionsAdapter
            optionsRecyclerView.addOnScrollListener(
                PaginationScrollListener(
                    this@VehicleGalriTixBottomFragment,
                    optionsRecyclerView.layoutManager
                )

            )

            // Same owner and factory as in onCreate, so this resolves to the same view model
            // instance as viewModel.
            val model = ViewModelProvider(
                this@VehicleGalriTixBottomFragment,
                viewModelFactory
            )[VehicleGalriTixBottomViewModel::class.java]

            observe(
                this@VehicleGalriTixBottomFragment,
                model.loadingResult,
                this@VehicleGalriTixBottomFragment::onLoadingResultChanged
            )

            observe(
                this@VehicleGalriTixBottomFragment,
                model.options,
                this@VehicleGalriTixBottomFragment::onVehiclesWorkplacesLoaded
            )

            observe(
                this@VehicleGalriTixBottomFragment,
                model.optionsResult,
                this@VehicleGalriTixBottomFragment::onNextPageVehiclesWorkplacesLoaded
            )
        }
    }

    private fun search(text: CharSequence) {
        requireActivity().runOnUiThread(EmptyStateUpdater(this, text))
        viewModel.setSearchQuery(text)
    }

    private fun onOptionClicked(option: VehicleWorkplaceOption) {
        // postValue delivers the option asynchronously, so observers receive it after this sheet
        // has been dismissed.
        vehicleExpensesSharedViewModel.selectedOption.postValue(option)
        dismiss()
    }

    private fun onVehiclesWorkplacesLoaded(options: List<VehicleWorkplaceOption>?) {
        // A full result replaces everything in the adapter; a null or empty list leaves it empty
        // and shows the no-results view.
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
        Handler(Looper.getMainLooper()).postDelayed(
            DelayedUiTask(7, this),
            500
        )
    }

    private fun onNextPageVehiclesWorkplacesLoaded(response: List<VehicleWorkplaceOption>?) {
        optionsAdapter?.run {
            // The loading placeholder goes first, so new items are appended after real rows rather
            // than after the spinner.
            removeLoadingItems()
        }
        // Cleared even when the page is empty or null, so a later scroll can request again.
        isLoadingNextPage = false
        if (!response.isNullOrEmpty())
            optionsAdapter?.apply {
                response.forEach {
                    addItem(item = it)
                }
            }
        Handler(Looper.getMainLooper()).postDelayed(
            DelayedUiTask(7, this),
            500
        )
    }

    override fun onDestroyView() {
        // Subscriptions are cleared before the binding is dropped, so search callbacks stop before
        // binding becomes null. The adapter is detached so the RecyclerView no longer references
        // it.
        disposables.clear()
        binding!!.optionsRecyclerView.adapter = null
        optionsAdapter = null
        binding = null
        super.onDestroyView()
    }

    override fun initObservers() {
        viewModel.loadAllData()
    }


}
