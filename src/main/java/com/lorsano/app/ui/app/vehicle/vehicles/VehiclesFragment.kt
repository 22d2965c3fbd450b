/*
 * Shows the workplace vehicle list with search, pull-to-refresh and paging, all driven by
 * VehiclesViewModel. Two observers feed the adapter. searchVehiclesLiveData replaces the whole
 * list, and vehiclesEvent appends the next page. After either one, a trailing LastListItem may be
 * added. The binding and adapter exist only between onCreateView and onDestroyView. Delayed
 * callbacks therefore check _binding before touching views.
 */
package com.lorsano.app.ui.app.vehicle.vehicles

import vehicles2.WorkplaceVehiclesAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import databinding.FragmentVehiclesBinding
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.show
import app.ui.common.BaseResultFragment
import ui.vehicles.ActionVehiclesToVehicleMap
import ui.vehicles.ActionVehiclesToBridaZa
import io.reactivex.disposables.CompositeDisposable
import app.workplace.vehicles2.LastListItem
import java.util.UUID.randomUUID
import extensions.observe
import app.secure.storage.isReady

class VehiclesFragment : BaseResultFragment() {

    private lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: VehiclesViewModel
    private var adapter: WorkplaceVehiclesAdapter?=null
    /**
     * Public, and reset to false by both page observers whenever a page arrives.
     */
    var loadingNextPage: Boolean = false

    private val disposables = CompositeDisposable()
    private var _binding: FragmentVehiclesBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView. Posted callbacks must check
     * _binding instead.
     */
    private val binding get() = _binding!!

    fun getViewModel(): VehiclesViewModel = viewModel

    override fun getNavigationId(): Int = R.id.VehiclesFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory is kept so initViews can ask the same fragment-scoped provider again. That
        // call returns this same VehiclesViewModel instance.
        LorsaNoApplication.graph
            .viewModelFactory.get()
            .also {
                viewModelFactory = it
            }.let {
                viewModel = ViewModelProvider(this, it).get(VehiclesViewModel::class.java)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentVehiclesBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Subscriptions are cleared and the adapter is detached before the binding is dropped, so
     * nothing keeps working against a destroyed view.
     */
    override fun onDestroyView() {
        disposables.clear()
        binding.apply {
            vehiclesRecyclerView.adapter = null
        }
        adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun hideProgress() {
        binding.apply {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun initViews() {
        binding.apply {
            (toolbar.toolbarTitle as TextView).text = getString(R.string.drawer_item_vehicles)
            // The search subscriptions are disposed before the input is cleared and attached again
            // afterwards. This way the clear is not sent as a search through the old subscription.
            // The query is then reset directly and the first page is reloaded.
            swipeRefreshLayout.setOnRefreshListener {
                // Reset the search and reload from the first page
                adapter?.loadingMore = false
                disposables.clear()
                binding.searchInput.text.clear()
                getViewModel().searchQuery = ""
                observeSearchInputForChange(
                    this@VehiclesFragment::search, binding.searchInput, disposables
                )
                loadData()
            }
            searchInput.setHint(R.string.vehicle_search_input_placeholder)
            observeSearchInputForChange(
                this@VehiclesFragment::search, searchInput, disposables
            )
            setSearchTouchListener(searchInput)

            //RecyclerView Setup
            LinearLayoutManager(requireContext()).also {
                vehiclesRecyclerView.layoutManager = it
                adapter = WorkplaceVehiclesAdapter(
                    onVehicleClick = { vehicleId ->
                        navigateFromCurrent(ActionVehiclesToBridaZa(null, vehicleId))
                    },
                    onTripClick = { vehicleId ->
                        navigateFromCurrent(ActionVehiclesToVehicleMap(null, vehicleId))
                    }
                )
                vehiclesRecyclerView.adapter = adapter
            }

            // This is the LinearLayoutManager assigned just above, read back for the pagination
            // listener.
            val layoutManager = vehiclesRecyclerView.layoutManager
            vehiclesRecyclerView.addOnScrollListener(VehiclesPaginationListener(this@VehiclesFragment, layoutManager))

            ViewModelProvider(this@VehiclesFragment, viewModelFactory).get(VehiclesViewModel::class.java).apply {
                observe(loadingResult) { onLoadingResultChanged(it) }
                // A first page replaces everything. Paging flags and old items are cleared before
                // the empty or filled state is shown.
                observe(searchVehiclesLiveData) {
                    loadingNextPage = false
                    adapter?.loadingMore = false
                    adapter?.items?.clear()
                    adapter?.notifyDataSetChanged()

                    // The empty message depends on the query. Example: query "" shows the plain
                    // no-records text, while query "abc" shows the no-records-for-filter text.
                    if (it.isNullOrEmpty()) {
                        if (getViewModel().searchQuery.isNullOrEmpty()) {
                            binding.noResultsTextView.text = getString(R.string.vehicles_no_records_found)
                        } else {
                            binding.noResultsTextView.text = getString(R.string.vehicles_no_records_found_filter)
                        }
                        binding.vehiclesRecyclerView.hide()
                        binding.noResultsFoundView.show()
                    } else {
                        adapter?.items = it.toMutableList()
                        binding.vehiclesRecyclerView.show()
                        binding.noResultsFoundView.hide()
                    }
                    // The spinner is hidden 500 ms later. The view may be destroyed by then, hence
                    // the _binding check.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (_binding != null) hideProgress()
                    }, 500L)
                    loadNextPageIfNeeded()
                }
                // A following page first removes the adapter's loading items, then appends each
                // new item in order.
                observe(vehiclesEvent) {
                    adapter?.removeLoadingItems()
                    loadingNextPage = false
                    if (!it.isNullOrEmpty()) {
                        adapter?.apply {
                            it.forEach { item ->
                                addItem(item)
                            }
                        }
                    }
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (_binding != null) hideProgress()
                    }, 500L)
                    loadNextPageIfNeeded()
                }
            }
        }
    }

    override fun showProgress() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    /**
     * An unauthorized response leaves the refresh spinner showing.
     */
    override fun onUnauthorized() = showProgress()

    private fun search(query: CharSequence) {
        getViewModel().setSearchQuery(query)
    }

    /**
     * LastListItem is added only when there is no next-page token, the secure data source is ready
     * and more than 6 items are shown. Example: with 7 items and a blank token, one is appended.
     * With 6 items, none is.
     */
    private fun loadNextPageIfNeeded() {
        // Append a loading item to the end of a longer list
        adapter?.let {
            if (getViewModel().nextPageToken.isNullOrBlank() && getViewModel().secureDataSource.isReady() && it.itemCount > 6) {
                adapter?.addItem(LastListItem(randomUUID().toString()))
            }
        }
    }

    /**
     * Pull-to-refresh calls this too, after it has reset the query.
     */
    override fun loadData() {
        getViewModel().loadAllData()
    }

}
