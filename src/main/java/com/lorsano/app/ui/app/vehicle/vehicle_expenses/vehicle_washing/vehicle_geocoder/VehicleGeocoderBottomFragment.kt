/*
 * Shows a bottom sheet where the user types a place query and picks one of the geocoded results.
 * Typed text goes to the view model's setSearchQuery, and its geocodedLocations drive both the
 * list and the no-results view. Tapping a row posts that location to an activity-scoped shared
 * view model and dismisses the sheet. The binding is non-null only between onCreateView and
 * onDestroyView, so every binding!! call depends on running inside that window.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_washing.vehicle_geocoder

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import databinding.FragmentVehicleGeocoderBottomSheetBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.hideKeyboard
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.observeSearchInputForChange
import javax.inject.Inject
import app.location.LocationAdapter
import app.ui.args.VehicleSharedViewModel
import io.reactivex.disposables.CompositeDisposable

class VehicleGeocoderBottomFragment : BaseDataBottomSheetFragment() {
    private var binding: FragmentVehicleGeocoderBottomSheetBinding? = null
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: VehicleGeocoderViewModel
    private lateinit var sharedViewModel: VehicleSharedViewModel
    private var adapter: LocationAdapter? = null
    private val disposables = CompositeDisposable()
    override fun getHeaderBinding(): ToolbarBinding = binding!!.headerRootLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.graph.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(VehicleGeocoderViewModel::class.java)
        // Scoped to the activity, so the chosen location outlives this sheet and reaches whatever
        // else reads this shared view model.
        sharedViewModel = ViewModelProvider(requireActivity()).get(VehicleSharedViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentVehicleGeocoderBottomSheetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Clearing the search subscription first stops text changes from reaching the view model
        // once the views are gone.
        disposables.clear()
        // Detaching the adapter before dropping the binding lets the RecyclerView release it along
        // with the row click handler.
        binding!!.vehicleGeocoderRecyclerView.adapter = null
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun initViews() {
        binding!!.headerRootLayout.headerTitle.text = getString(R.string.map_location_geocoder_search_title)

        binding!!.searchInput.let { searchInput ->
            setSearchTouchListener(this@VehicleGeocoderBottomFragment, searchInput)
            viewModel.run {
                observeSearchInputForChange(this@VehicleGeocoderBottomFragment, { setSearchQuery(it) }, searchInput, disposables)
            }
        }

        binding!!.vehicleGeocoderRecyclerView.run {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = LocationAdapter { location ->
                sharedViewModel.selectedLocation.postValue(location)
                activity?.hideKeyboard(view)
                dismiss()
            }.also { this@VehicleGeocoderBottomFragment.adapter = it }
        }
        // Same owner and class as in onCreate, so the provider returns the existing viewModel
        // instance rather than building a second one.
        viewModelFactory.also { viewModelFactory ->
            ViewModelProvider(this@VehicleGeocoderBottomFragment, viewModelFactory).get(VehicleGeocoderViewModel::class.java).apply {
                loadingResult.observe(this@VehicleGeocoderBottomFragment, { this@VehicleGeocoderBottomFragment.handleResponse(it) })
                geocodedLocations.observe(this@VehicleGeocoderBottomFragment, {
                    adapter?.run {
                        // A null result, such as the one posted for a blank query, clears the list
                        // instead of keeping stale rows.
                        locations = it ?: listOf()
                        notifyDataSetChanged()
                    }
                    if (it == null || it.isEmpty()) {
                        // An empty result only counts as "no results" when a query was typed: for
                        // example, "" hides the message, but "zzz" with no matches shows it.
                        if (viewModel.searchQuery.isNullOrBlank())
                            binding!!.noResultsFoundView.hide()
                        else {
                            binding!!.noResultsFoundView.show()
                            binding!!.noResultsTextView.setText(R.string.map_location_geocoder_no_locations_found)
                        }
                    } else
                        binding!!.noResultsFoundView.hide()
                })
            }
        }
        binding!!.headerRootLayout.closeButton.setOnClickListener { dismiss() }
        // The 200 ms delay defers the focus request until the sheet is showing; the safe calls
        // make it a no-op if the view was destroyed first.
        Handler(Looper.getMainLooper()).postDelayed({ binding?.searchInput?.requestFocus() }, 200)
    }

    override fun initObservers() {
        viewModel.loadAllData()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
