/*
 * Shows a bottom sheet where typed text becomes a geocoding query and the matching locations are
 * listed. Input changes flow to MapGeocoderViewModel.setSearchQuery, and the view model's
 * locations and loadingResult LiveData drive the list, the empty-state message and loading
 * handling. Picking a location posts it to the activity-scoped MapSharedViewModel, hides the
 * keyboard and closes the sheet. The binding exists only between onCreateView and onDestroyView,
 * so every binding!! access relies on running inside that window.
 */
package com.lorsano.app.ui.app.central_map.map_geocoder

import app.ui.holders.LocationAdapter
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
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.hideKeyboard
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.show
import databinding.FragmentMapGeocoderBottomSheetBinding
import extensions.observe
import io.reactivex.disposables.CompositeDisposable
import shared.MapSharedViewModel

/**
 * Fragment representing a bottom sheet to search for addresses.
 */
class MapGeocoderBottomFragment : BaseDataBottomSheetFragment() {

    private lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: MapGeocoderViewModel
    private lateinit var sharedViewModel: MapSharedViewModel

    private var recyclerAdapter: LocationAdapter? = null

    private val disposables = CompositeDisposable()


    // -- Bindings --------------------------------------------------------- //

    private var binding: FragmentMapGeocoderBottomSheetBinding? = null
    /**
     * Throws if called outside the onCreateView to onDestroyView window, since binding is null
     * then.
     */
    override fun getHeaderBinding() = binding!!.headerRootLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = LorsaNoApplication.graph
        logoutManager = component.logoutManagerProvider.get()
        viewModelFactory = component.viewModelFactoryProvider.get()
        // Scoped to this fragment, while sharedViewModel below is scoped to the activity so the
        // chosen location outlives the dismissed sheet.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MapGeocoderViewModel::class.java)

        sharedViewModel =
            ViewModelProvider(requireActivity()).get(MapSharedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val bind = FragmentMapGeocoderBottomSheetBinding.inflate(inflater, container, false)
        binding = bind

        return bind.root
    }

    override fun onDestroyView() {
        // Clearing the search-input subscriptions first stops queries from arriving after the
        // views are gone, and the adapter is detached before binding is cleared.
        disposables.clear()
        binding!!.mapGeocoderRecyclerView.adapter = null
        recyclerAdapter = null
        binding = null
        super.onDestroyView()
    }

    override fun initViews() {
        binding!!.headerRootLayout.headerTitle.text = getString(R.string.map_location_geocoder_search_title)

        setSearchTouchListener(binding!!.searchInput)
        observeSearchInputForChange(
            viewModel::setSearchQuery, binding!!.searchInput, disposables
        )

        binding!!.mapGeocoderRecyclerView.layoutManager = LinearLayoutManager(requireActivity())

        recyclerAdapter = LocationAdapter {
            sharedViewModel.selectedLocation.postValue(it)

            this.activity?.hideKeyboard(view)

            dismiss()
        }
        binding!!.mapGeocoderRecyclerView.adapter = recyclerAdapter

        // Same owner and class as viewModel, so ViewModelProvider hands back that same cached
        // instance.
        val listenersViewModel = ViewModelProvider(this, viewModelFactory).get(MapGeocoderViewModel::class.java)

        observe(listenersViewModel.loadingResult, ::onLoadingResultChanged)

        observe(listenersViewModel.locations) { locations ->

            recyclerAdapter?.locations = locations ?: listOf()
            // The whole list is replaced, so every row is redrawn.
            recyclerAdapter?.notifyDataSetChanged()

            // The message depends on the query: a blank one gives the prompt to type, otherwise it
            // reports that nothing matched.
            if (locations.isNullOrEmpty()) {
                binding!!.noResultsTextView.setText(
                    if ((viewModel.searchQuery).isNullOrBlank()) R.string.map_location_geocoder_write_to_search
                    else R.string.map_location_geocoder_no_locations_found
                )
                binding!!.noResultsFoundView.show()
            } else {
                binding!!.noResultsFoundView.hide()
            }
        }

        binding!!.headerRootLayout.closeButton.setOnClickListener {
            dismiss()
        }

        // Focus is requested after 200 ms, and the safe call skips it if the view was destroyed in
        // the meantime.
        Handler(Looper.getMainLooper()).postDelayed(
            { binding?.searchInput?.requestFocus() }, 200L
        )
    }

    override fun initObservers() {
        viewModel.loadAllData()
    }
}
