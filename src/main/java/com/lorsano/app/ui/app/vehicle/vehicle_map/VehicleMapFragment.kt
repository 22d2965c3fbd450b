/*
 * Shows one vehicle on an osmdroid map together with its trips in the selected date range. The
 * view model loads the vehicle, its location and its trips, and the trips fill a horizontal list.
 * Each row can draw its trip as a coloured polyline, which is kept in tripLines by trip id so it
 * can be removed again. The base fragment supplies the header, the screen-type spinner and date
 * selection, and picked dates return through DatePickerSharedViewModel. The map's lifecycle calls
 * are forwarded from onResume, onPause and onDestroyView, and updateZoomButtons keeps both zoom
 * buttons in step with the map's zoom limits.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_map

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.vehicle_map.ActionVehicleMapFragmentToDatePickerBottomFragment
import app.navigation.vehicle_map.ActionVehicleMapFragmentToTripDetailBottomFragment
import app.navigation.vehicle_map.VehicleMapFragmentArgs
import app.navigation.vehicle_map.TaskRunnable
import app.navigation.vehicle_map.VehicleMapListener
import app.click.ClickDispatcher
import app.navigation.centralmap.ClickDispatchListener
import app.ui.binding.DateFilterBinding
import app.ui.binding.VehicleDetailsBinding
import app.vehicle.tripmap.VehicleMapTripsAdapter
import app.vehiclemap.VehicleMapTripItem
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.workplaces.model.detail.VehicleScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.base.BaseVehicleFragment
import com.lorsano.app.ui.base.BaseVehicleViewModel
import com.lorsano.app.utils.setTint
import com.lorsano.app.utils.show
import com.lorsano.app.utils.toGregorianCalendar
import databinding.FragmentVehicleMapBinding
import extensions.observe
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.overlay.CopyrightOverlay
import org.osmdroid.views.overlay.Polyline

/** One vehicle's map: its trips in the chosen dates as a row of buttons, each shown on the map as a line in its colour. */
class VehicleMapFragment : BaseVehicleFragment() {

    companion object {
        /** Enables each zoom button only while the map can still zoom that way (VehicleMapListener calls it). */
        @JvmStatic
        fun updateZoomButtons(fragment: VehicleMapFragment) {
            // Returns without doing anything once onDestroyView has nulled the binding, so a map
            // event that arrives late changes nothing.
            val binding = fragment.binding ?: return
            val context = fragment.requireContext()
            binding.zoomInButton.isEnabled = binding.mapView.canZoomIn()
            // The tint follows the enabled state: black while the map can still zoom in that
            // direction, and gray at the limit.
            binding.zoomInButton.setTint(context.getColor(if (binding.mapView.canZoomIn()) R.color.black else R.color.gray))
            binding.zoomOutButton.isEnabled = binding.mapView.canZoomOut()
            binding.zoomOutButton.setTint(context.getColor(if (binding.mapView.canZoomOut()) R.color.black else R.color.gray))
        }
    }

    /**
     * Public and nullable so the companion can check it; it is non-null only between onCreateView
     * and onDestroyView.
     */
    var binding: FragmentVehicleMapBinding? = null
    lateinit var viewModel: VehicleMapViewModel
    private lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel
    private val args by navArgs<VehicleMapFragmentArgs>()
    private var adapter: VehicleMapTripsAdapter? = null

    /** The line of each trip shown on the map, by trip id. */
    private val tripLines = HashMap<String, Polyline>()

    override val vehicleScreenType = VehicleScreenType.MAP_TRIPS
    override val vehicleViewModel: BaseVehicleViewModel get() = viewModel
    /**
     * Throws if the base fragment reads the header outside the view's lifetime.
     */
    override val headerBinding: VehicleDetailsBinding get() = binding!!.header

    override fun getNavigationId() = R.id.VehicleMapFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, LorsaNoApplication.appComponent.viewModelFactory())
            .get(VehicleMapViewModel::class.java)
        // Copied from the navigation arguments before the base fragment asks for loadData.
        viewModel.vehicleId = args.vehicleId
        viewModel.selectedWorkplace = args.workplaceDescriptor
        // Scoped to the activity, so the date picker sheet's result reaches this fragment.
        sharedDatePickerViewModel = ViewModelProvider(requireActivity()).get(DatePickerSharedViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVehicleMapBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Detaching the adapter first stops the RecyclerView from holding it, and the polylines
        // are dropped along with the map.
        binding!!.tripsRecyclerView.adapter = null
        adapter = null
        tripLines.clear()
        // Lets the map view release its resources before the binding is dropped.
        binding!!.mapView.onDetach()
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Uses the null-checked binding because these callbacks can run while no view exists.
        binding?.mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding?.mapView?.onPause()
    }

    /**
     * Empty overrides: this screen shows no progress and does nothing on an unauthorized response.
     */
    override fun hideProgress() = Unit

    override fun onUnauthorized() = Unit

    override fun loadData() {
        viewModel.loadAllData(loadExtra = true)
    }

    override fun initViews() {
        super.initViews()
        (binding!!.header.dateFilterLayout as DateFilterBinding).root.show()

        // osmdroid loads its settings from the default shared preferences and sends tile requests
        // with the package name as user agent; both are set before the map view is configured.
        Configuration.getInstance().load(requireActivity().applicationContext, PreferenceManager.getDefaultSharedPreferences(requireActivity().applicationContext))
        Configuration.getInstance().userAgentValue = requireContext().packageName
        binding!!.mapView.apply {
            // The built-in zoom buttons are hidden, and zoomInButton and zoomOutButton take their
            // place.
            zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
            setMultiTouchControls(true)
            setTileSource(TileSourceFactory.MAPNIK)
            addMapListener(VehicleMapListener(this@VehicleMapFragment))
            overlays.add(CopyrightOverlay(requireContext()))
        }
        binding!!.zoomInButton.setOnClickListener(ClickDispatchListener(24, this))
        binding!!.zoomOutButton.setOnClickListener(ClickDispatcher(20, this))

        // The adapter receives the two row callbacks as function references.
        adapter = VehicleMapTripsAdapter(::showTripOnMap, ::openTripDetail)
        binding!!.tripsRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding!!.tripsRecyclerView.adapter = adapter

        super.setListeners()
        // Each singleEvent from the view model sets up date selection again.
        observe(viewModel.singleEvent) { initDateSelect() }
        observe(viewModel.resultLiveData, ::onLoadingResultChanged)
        observe(viewModel.screenTypesLiveData, ::setupScreenTypeSpinner)
        observe(viewModel.vehicleLiveData, ::bindVehicleInfo)
        // The vehicle's marker is drawn once the map has laid out.
        observe(viewModel.locationLiveData) { binding!!.mapView.post(TaskRunnable(0, it, this)) }
        observe(viewModel.tripsLiveData) { trips ->
            // New dates bring new trips: the lines of the old ones go.
            binding!!.mapView.overlays.removeAll(tripLines.values.toSet())
            tripLines.clear()
            // A missing trips list gives an empty adapter, and each item is keyed by its trip id.
            adapter?.trips = trips?.trips.orEmpty().map { VehicleMapTripItem(it.id, it) }
            adapter?.notifyDataSetChanged()
        }
        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner, ::onDatePickerResult)
    }

    override fun onDateFieldClick() {
        // Opens the picker with the current range, its initial values and the user's previous
        // selection.
        navigateFromCurrent(
            ActionVehicleMapFragmentToDatePickerBottomFragment(
                viewModel.dateFrom.toGregorianCalendar(),
                viewModel.dateTo.toGregorianCalendar(),
                viewModel.datePickerInitValues,
                viewModel.userSelection
            )
        )
    }

    /** Draws or removes the trip's line as its row's eye button set it, and zooms to a drawn line. */
    private fun showTripOnMap(item: VehicleMapTripItem) {
        val mapView = binding?.mapView ?: return
        // Removes any existing line for the trip first, so turning a trip on twice never draws two
        // lines and turning it off leaves none.
        tripLines.remove(item.trip.id)?.let { mapView.overlays.remove(it) }
        if (item.trip.displayedOnMap) {
            // Reads each location as an array of [latitude, longitude] and drops entries with
            // fewer than two numbers.
            val points = item.trip.locationsWithSpeed.flatMap { it.locations }
                .filter { it.size > 1 }.map { GeoPoint(it[0], it[1]) }
            val line = Polyline(mapView)
            line.setPoints(points)
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot read.
            line.outlinePaint.color = Color.parseColor(item.trip.color)
            mapView.overlays.add(line)
            tripLines[item.trip.id] = line
            // Zooms only when there are at least two points, because a single point's box has no
            // size; increaseByScale(1.4f) widens the box so the line keeps a margin around it.
            if (points.size > 1) mapView.zoomToBoundingBox(BoundingBox.fromGeoPoints(points).increaseByScale(1.4f), false)
        }
        // Redraws the map so that an added or removed line appears at once.
        mapView.invalidate()
    }

    /** A row's tap shows its trip on the map and opens the trip's detail. */
    private fun openTripDetail(item: VehicleMapTripItem) {
        showTripOnMap(item)
        // Draws the line before leaving, so it is already on the map when the user returns.
        navigateFromCurrent(ActionVehicleMapFragmentToTripDetailBottomFragment(viewModel.vehicleId, item.trip.id, true))
    }
}
