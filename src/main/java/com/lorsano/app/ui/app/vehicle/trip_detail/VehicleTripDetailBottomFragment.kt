/*
 * Shows one vehicle trip in a bottom sheet with an overview tab, a checks tab that lists
 * validation problems, and an osmdroid map. onCreate gets the view model from the app component's
 * factory and copies the vehicle id, trip id and map flag from the navigation arguments into it.
 * initViews then wires the observers, click listeners, adapter and map. Data loads through
 * initObservers, which runs again each time the activity-scoped header or split-trip state emits.
 * Start and end points are read from the latest uiEvents value, and the binding exists only
 * between onCreateView and onDestroyView.
 */
package com.lorsano.app.ui.app.vehicle.trip_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.j_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setTint
import com.lorsano.app.utils.show
import app.ui.binding.ToolbarBinding
import databinding.VehicleTripDetailLayoutBinding
import app.di.component.AppComponent as DaggerAppComponent
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.osmdroid.events.DelayedMapListener
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapController
import org.osmdroid.views.overlay.CopyrightOverlay
import app.profile.attendance.AttendanceSharedViewModel
import tripdetail.VehicleTripDetailBottomFragmentArgs
import tripdetail.TripDetailViewModel
import tripdetail.TripDetailActionClickListener
import tripdetail.TripDetailClickListener
import tripdetail.TripDetailEventListener
import tripdetail.TripDetailTabClickListener
import app.tripdetail.validation.ValidationProblemAdapter

class VehicleTripDetailBottomFragment : BaseDataBottomSheetFragment() {

    private lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: TripDetailViewModel
    private lateinit var sharedViewModel: AttendanceSharedViewModel

    private val navArgs by navArgs<VehicleTripDetailBottomFragmentArgs>()

    private var _binding: VehicleTripDetailLayoutBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView; updateZoomButtons goes through
     * _binding instead, so it does nothing once the view is gone.
     */
    val binding get() = _binding!!

    var tripAdapter: ValidationProblemAdapter? = null
    var mapReady = false

    /**
     * Any job held here is cancelled in onDestroyView, so map work does not outlive the view.
     */
    var mapJob: kotlinx.coroutines.Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = LorsaNoApplication.getAppComponent() as DaggerAppComponent

        viewModelFactory = appComponent.viewModelFactoryProvider.get()
        // Scoped to this fragment, while sharedViewModel below is scoped to the activity, so its
        // header and split-trip states are shared with other screens.
        viewModel = ViewModelProvider(this@VehicleTripDetailBottomFragment, viewModelFactory)[TripDetailViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[AttendanceSharedViewModel::class.java]

        viewModel.vehicleId = navArgs.vehicleId
        viewModel.tripId = navArgs.tripId
        // The showMap argument is stored as the view model's firstLoad flag.
        viewModel.firstLoad = navArgs.showMap
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_vehicle_trip_detail, container, false)
        _binding = VehicleTripDetailLayoutBinding.bind(rootView)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding is dropped, so the RecyclerView no longer
        // holds the adapter once the view is destroyed.
        binding.validationProblemsRecyclerView.adapter = null
        mapJob?.cancel("Cancelled adding trip to map")
        tripAdapter = null
        _binding = null
    }

    override fun getHeaderBinding(): ToolbarBinding = binding.headerRootLayout

    override fun initViews() {
        with(binding.headerRootLayout) {
            headerTitle.text = getString(R.string.vehicles_trip_detail_title)

            splitButton.show()
            editButton.show()
        }

        // The same owner, factory and class return the viewModel instance created in onCreate, not
        // a new one.
        with(ViewModelProvider(this, viewModelFactory)[TripDetailViewModel::class.java]) {
            extensions.observeLiveData(this@VehicleTripDetailBottomFragment, loading) { isLoading ->
                if (isLoading == false) {
                    hideLoading()
                }
            }
            extensions.observeLiveData(this@VehicleTripDetailBottomFragment, errorState) { message ->
                onMessage(message)
            }
            // When the trip detail arrives, its fields fill the overview and its route is drawn on the map.
            extensions.observeLiveData(this@VehicleTripDetailBottomFragment, uiEvents, TripDetailLoadedListener(this@VehicleTripDetailBottomFragment))
        }

        // LiveData hands a new observer its current value, so if headerState already holds one,
        // this reloads right away and again on every later change.
        sharedViewModel.headerState.observe(viewLifecycleOwner) {
            initObservers()
        }

        binding.headerRootLayout.closeButton.setOnClickListener(TripDetailActionClickListener(this, 1))

        binding.headerRootLayout.editButton.setOnClickListener(TripDetailActionClickListener(this, 0))
        binding.overviewTabTitleLayout.setOnClickListener(TripDetailClickListener(this, 0))
        binding.checksTabTitleLayout.setOnClickListener(TripDetailTabClickListener(this, 0))
        binding.headerRootLayout.splitButton.setOnClickListener {
            // The observer is registered when the button is tapped, so a later splitTripState
            // change reloads this trip.
            sharedViewModel.splitTripState.observe(viewLifecycleOwner) {
                initObservers()
            }
            // The split screen receives the current trip id and opens only if this sheet is still
            // the current destination.
            navigateSafely(VehicleTripDetailBottomFragmentDirections.actionTripDetailToSplitTrip(viewModel.tripId))
        }

        tripAdapter = ValidationProblemAdapter()
        binding.validationProblemsRecyclerView.adapter = tripAdapter
        binding.validationProblemsRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        // The sheet always opens on the overview tab.
        showOverviewTab()

        inflateAndLoadMap()

        binding.zoomInButton.setOnClickListener(TripDetailClickListener(this, 1))
        binding.zoomOutButton.setOnClickListener(TripDetailTabClickListener(this, 1))
        binding.headerRootLayout.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    fun showOverviewTab() {
        with(binding) {
            overviewContent.show()
            overviewTabUnderline.show()

            checksContent.hide()
            checksTabUnderline.hide()
            // The inactive tab's title turns gray and the active one turns red.
            checksTabTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_gray))

            overviewTabTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
        }
    }

    private fun inflateAndLoadMap() {
        // The osmdroid configuration is loaded from the default shared preferences before the map
        // is set up, and its user agent is set to the app's package name.
        org.osmdroid.config.Configuration.getInstance().load(
            requireActivity().applicationContext,
            PreferenceManager.getDefaultSharedPreferences(requireActivity().applicationContext)
        )
        org.osmdroid.config.Configuration.getInstance().userAgentValue = context?.packageName

        with(binding.mapView) {
            zoomController.setVisibility(CustomZoomButtonsController.Visibility.ALWAYS)
            setMultiTouchControls(true)
            setUseDataConnection(true)
            setMaxZoomLevel(29.0)
            setMinZoomLevel(2.0)

            setTileSource(TileSourceFactory.MAPNIK)

            // This overrides the ALWAYS set above, so the built-in zoom controls stay hidden and
            // the layout's zoom buttons are used instead.
            zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)

            // Stops the parent from intercepting touches so drags pan the map instead of moving
            // the sheet, and returning false lets the map handle the event itself.
            setOnTouchListener { view, _ ->
                view.parent.requestDisallowInterceptTouchEvent(true)
                false
            }

            // DelayedMapListener batches scroll and zoom events before passing them to the
            // fragment's listener.
            addMapListener(DelayedMapListener(TripDetailEventListener(this@VehicleTripDetailBottomFragment)))

            // Adds the tile source's attribution text on top of the map.
            overlays?.add(CopyrightOverlay(this.context))
        }
    }

    fun updateZoomButtons() {
        // Each button is enabled and tinted black only while the map can still zoom that way, and
        // it turns gray at the limits of 29 and 2 set in inflateAndLoadMap.
        _binding?.zoomInButton?.isEnabled = _binding?.mapView?.canZoomIn() == true
        _binding?.apply {
            zoomInButton?.setTint(if (mapView?.canZoomIn() == true) requireContext().getColor(R.color.black) else requireContext().getColor(R.color.gray))
        }
        _binding?.zoomOutButton?.isEnabled = _binding?.mapView?.canZoomOut() == true
        _binding?.apply {
            zoomOutButton?.setTint(if (mapView?.canZoomOut() == true) requireContext().getColor(R.color.black) else requireContext().getColor(R.color.gray))
        }
    }

    /**
     * Sets zoom 18 at once, then pans to the point with an animation launched in lifecycleScope.
     */
    fun zoomToPoint(point: GeoPoint) {
        (binding.mapView.controller as MapController).setZoom(18.0)
        lifecycleScope.launch {
            (binding.mapView.controller as MapController).animateTo(point)
        }
    }

    override fun initObservers() {
        viewModel.loadData()
    }

    override fun onMessage(message: String?) {
        // A null or blank message falls back to the trip-not-found string, so the user always sees
        // some text.
        hideLoading()

        j_2.S0(
            requireActivity(),
            message.takeIf { !it.isNullOrBlank() } ?: getString(R.string.vehicles_trip_detail_not_found)
        )
    }

    // Navigates only while this sheet is the current destination.
    fun navigateSafely(directions: NavDirections) {
        // The check stops a second tap from navigating again once the destination has changed,
        // since navigate would then run from the wrong destination.
        if (findNavController().currentDestination?.id == R.id.TripDetailBottomFragment) {
            findNavController().navigate(directions)
        }
    }

    /**
     * Returns null unless both latitude and longitude are present, so a start with latitude 50.1
     * and no longitude gives null.
     */
    fun getStartGeoPoint(): GeoPoint? {
        var startPoint: GeoPoint? = null
        val startLat = viewModel.uiEvents.value?.startLocation?.latitude
        val startLon = viewModel.uiEvents.value?.startLocation?.longitude

        if (startLat != null && startLon != null) {
            startPoint = GeoPoint(startLat, startLon)
        }

        return startPoint
    }

    /**
     * Works the same way as getStartGeoPoint, using the end location.
     */
    fun getEndGeoPoint(): GeoPoint? {
        var endPoint: GeoPoint? = null
        val endLat = viewModel.uiEvents.value?.endLocation?.latitude
        val endLon = viewModel.uiEvents.value?.endLocation?.longitude

        if (endLat != null && endLon != null) {
            endPoint = GeoPoint(endLat, endLon)
        }

        return endPoint
    }

    /**
     * One route point with its speed and a display time, defaulting to 0.0 speed, empty text and
     * no point.
     */
    data class RoadGeoPoint(
        val speed: Double = 0.0,
        val datetimePretty: String = "",
        val geoPoint: GeoPoint? = null,
    )

    companion object {
        val DEFAULT_POINT = GeoPoint(49.7417517, 15.3350758)
    }
}
