/*
 * Displays units on an osmdroid map as clustered markers and perimeter polygons, filtered by a
 * date range, an optional datetime interval, a set of unit types and a search text. Filter changes
 * reach CentralMapViewModel through clicks and three activity-scoped shared view models (date
 * picker, unit selection, geocoded location). The view model's LiveData are observed in initViews,
 * and every new map data set rebuilds the overlays and then auto-zooms to their combined bounds.
 * State kept across callbacks is the binding, valid only between onCreateView and onDestroyView,
 * plus flags for first load and pending unit-selection reloads, and the running zoom coroutine.
 */
package com.lorsano.app.ui.app.central_map

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.j_2
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.preference.PreferenceManager
import app.ui.common.BaseDateSelectFragment
import app.navigation.centralmap.CentralMapToDatePickerAction
import app.navigation.centralmap.CentralMapToPersonOverviewAction
import app.navigation.centralmap.CentralMapToToolDetailAction
import app.navigation.centralmap.CentralMapSearchClickListener
import app.navigation.centralmap.CentralMapToggleClickListener
import app.navigation.centralmap.FragmentCheckedChangeListener
import app.navigation.centralmap.MapTouchParentListener
import app.navigation.centralmap.CentralMapToBridaZaAction
import app.navigation.centralmap.CentralMapToWorkplaceOverviewAction
import app.navigation.centralmap.ClusterMarkerOverlay
import com.lorsano.app.LorsaNoApplication
import api.map.CentralMapData
import com.lorsano.app.services.map.model.MapUnit
import com.lorsano.app.services.persons.model.MapUnitType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import app.datepicker.result.DatePickerSelectedResult
import com.lorsano.app.utils.hide
import extensions.observe
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.setTint
import com.lorsano.app.utils.setVisible
import com.lorsano.app.utils.show
import com.lorsano.app.utils.toGregorianCalendar
import app.ui.binding.DateFilterBinding
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import databinding.FragmentCentralMapBinding
import shared.MapSharedViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.map.MapInfoWindow
import selrifen.MapUnitsSharedViewModel
import org.osmdroid.bonuspack.clustering.MarkerClusterer
import org.osmdroid.config.Configuration
import org.osmdroid.events.DelayedMapListener
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.BoundingBox
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.overlay.CopyrightOverlay
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon
import io.reactivex.disposables.CompositeDisposable

class CentralMapFragment : BaseDateSelectFragment() {

    override fun getNavigationId(): Int = R.id.CentralMapFragment

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: CentralMapViewModel

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    /**
     * Uses _binding!! directly, so the base class must only call this while the view exists, or it
     * throws.
     */
    override fun getBinding(): DateFilterBinding = _binding!!.dateFilterLayout

    /**
     * Holds the search-input subscription from initSearch; it is cleared in onDestroyView so no
     * emission reaches a destroyed view.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Wraps the listener in DelayedMapListener, so bursts of scroll and zoom events end in one
     * delayed zoom-button refresh rather than one per event. Returning false leaves the events
     * unconsumed.
     */
    private val mapListener = DelayedMapListener(object : MapListener {
        override fun onScroll(e: ScrollEvent): Boolean {
            updateZoomButtons()
            return false
        }

        override fun onZoom(event: ZoomEvent?): Boolean {
            updateZoomButtons()
            return false
        }
    })

    private var _binding: FragmentCentralMapBinding? = null
    /**
     * Throws if read after onDestroyView, which is why the async paths below use _binding?
     * instead.
     */
    internal val binding get() = _binding!!

    private lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel
    private lateinit var sharedMapUnitsViewModel: MapUnitsSharedViewModel
    private lateinit var sharedGeocoderViewModel: MapSharedViewModel

    /**
     * Set when the shared unit selection differs from the current one, and consumed by
     * onUnitTypesSelected so that only a real change triggers a reload.
     */
    private var unitSelectionChanged = false
    /**
     * Kept so onDestroyView can cancel a pending auto-zoom before the map view is torn down.
     */
    private var zoomJob: Job? = null

    /**
     * The first auto-zoom leaves the header as it is; every later one collapses it.
     */
    private var isFirstLoad: Boolean = true

    private fun onDatetimeIntervalsLoaded(intervals: List<*>?) {
        // A null list counts as empty, so the interval controls show only when at least one
        // interval exists.
        binding.intervalActionLayout.setVisible((intervals?.size ?: 0) > 0)
    }

    /**
     * A null selection means no interval is chosen. The controls are hidden and the clock icon is
     * shown.
     */
    private fun onIntervalUpdated(selection: Int?) {
        // Index 0 is the first interval, so "previous" is disabled and tinted gray there.
        binding.previousIntervalButton.isEnabled = selection != 0
        binding.previousIntervalButton.setTint(requireContext().getColor(selection.takeIf { it == 0 }?.let { R.color.gray } ?: R.color.black))

        // Example: with 5 intervals and selection 4, 4 < 4 is false, so "next" is disabled at the
        // last interval. With no intervals loaded the bound is -1, so it is always disabled.
        val nextEnabled = (selection ?: 0) < (viewModel.dateIntervalsLiveData.value?.size ?: 0) - 1
        binding.nextIntervalButton.isEnabled = nextEnabled
        binding.nextIntervalButton.setTint(requireContext().getColor(nextEnabled.takeIf { it }?.let { R.color.black } ?: R.color.gray))

        binding.dateIntervalButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), selection.takeIf { it != null }?.let { R.drawable.ic_cross_in_circle } ?: R.drawable.ic_time_clock))
        // With a null selection this falls back to index 0, but the layout is hidden below in that
        // case.
        binding.datetimeIntervalText.text = viewModel.dateIntervalsLiveData.value?.getOrNull(selection ?: 0)?.endPretty
        binding.nextIntervalButton.setVisible(selection != null)
        binding.previousIntervalButton.setVisible(selection != null)
        binding.selectedIntervalLayout.setVisible(selection != null)

        // Each selection change, including clearing it, reloads the map data.
        viewModel.loadData(false)
    }

    /**
     * Handles a result from the shared date picker view model.
     */
    private fun onSuccessDateCheck(result: DatePickerSelectedResult) {
        applyDateResult(result)
        viewModel.dateChanged = true
        // Clearing a set interval fires onIntervalUpdated, which reloads by itself. Only when no
        // interval is set is loadData called here, so the data loads once in either case.
        if (viewModel.selectedIndexLiveData.value != null) {
            viewModel.selectedIndexLiveData.value = null
        } else {
            viewModel.loadData(false)
        }
    }

    private fun onMapDataLoaded(mapData: CentralMapData?) {
        if (mapData != null) {
            val perimeters = mapData.perimeters
            addMapPerimeters(perimeters)
            val markers = mapData.markers
            addMapMarkers(markers)
            if (markers.isEmpty() && perimeters.isEmpty()) {
                // With nothing to show, the map zooms fully out instead of fitting a box.
                binding.mapView.controller?.setZoom(binding.mapView.minZoomLevel)
            } else {
                // Both add methods post their overlay changes to the map view's queue. The short
                // delay lets those posted updates run before the overlays are read for their
                // bounds.
                zoomJob = lifecycleScope.launch(Dispatchers.Main) {
                    delay(100)
                    // The view may have been destroyed during the delay, so everything from here
                    // on goes through _binding?.
                    _binding?.mapView?.overlays?.let { overlays ->
                        var maxLatNorth: Double? = null
                        var maxLonEast: Double? = null
                        var minLatSouth: Double? = null
                        var minLonWest: Double? = null
                        overlays
                            .filter { it is MarkerClusterer || it is Polygon }
                            .forEach { item ->
                                var boundingBoxes = listOf<BoundingBox>()
                                (item as? MarkerClusterer)?.let { cluster ->
                                    boundingBoxes = cluster.items.map { it.bounds }
                                }
                                (item as? Polygon)?.let { polygon ->
                                    boundingBoxes = listOf(polygon.bounds)
                                }
                                for (bBox in boundingBoxes) {
                                    // The null fallbacks act as sentinels at the extreme latitudes
                                    // and longitudes, so the first box always sets all four
                                    // values.
                                    if (bBox.latSouth < (minLatSouth ?: 90.0)) {
                                        minLatSouth = bBox.latSouth
                                    }
                                    if (bBox.latNorth > (maxLatNorth ?: -90.0)) {
                                        maxLatNorth = bBox.latNorth
                                    }
                                    if (bBox.lonWest < (minLonWest ?: 180.0)) {
                                        minLonWest = bBox.lonWest
                                    }
                                    if (bBox.lonEast > (maxLonEast ?: -180.0)) {
                                        maxLonEast = bBox.lonEast
                                    }
                                }
                            }
                        var north = maxLatNorth
                        var east = maxLonEast
                        var south = minLatSouth
                        var west = minLonWest
                        // All four stay null only if no matching overlay had any box, in which
                        // case no zoom happens.
                        if (north != null && east != null && south != null && west != null) {
                            // A box of zero height or width cannot be zoomed to, so widen it slightly
                            if (north == south) {
                                // Example: a single marker at latitude 45.0 gives north = south =
                                // 45.0, which becomes 45.001 and 44.999.
                                north += 0.001
                                south -= 0.001
                            }
                            if (east == west) {
                                east += 0.001
                                west -= 0.001
                            }
                            if (!isFirstLoad) {
                                _binding?.header?.setExpanded(false)
                            } else {
                                isFirstLoad = false
                            }
                            // The combined box is enlarged by a factor of 1.4 so edge markers are
                            // not on the screen border, and the zoom is animated.
                            _binding?.mapView?.zoomToBoundingBox(BoundingBox(north, east, south, west).increaseByScale(1.4f), true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Injection must happen before the factory is used on the next line. The three shared view
     * models are activity-scoped, so they carry results between this fragment and other screens.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.appComponent.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(CentralMapViewModel::class.java)
        sharedDatePickerViewModel = ViewModelProvider(requireActivity()).get(DatePickerSharedViewModel::class.java)
        sharedMapUnitsViewModel = ViewModelProvider(requireActivity()).get(MapUnitsSharedViewModel::class.java)
        sharedGeocoderViewModel = ViewModelProvider(requireActivity()).get(MapSharedViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCentralMapBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    /**
     * The order matters: subscriptions and the zoom coroutine are stopped first, then the
     * listener, tiles and overlays are released and the map is detached. The binding is nulled
     * last, after super.
     */
    override fun onDestroyView() {
        subscriptions.clear()
        zoomJob?.cancel("Cancelled zoom to map")
        _binding?.mapView?.removeMapListener(mapListener)
        _binding?.mapView?.tileProvider?.detach()
        _binding?.mapView?.overlays?.clear()
        _binding?.mapView?.clearDisappearingChildren()
        _binding?.mapView?.onDetach()
        super.onDestroyView()
        _binding = null
    }

    /**
     * osmdroid's MapView needs its own pause and resume calls forwarded from the fragment
     * lifecycle.
     */
    override fun onPause() {
        super.onPause()
        _binding?.mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        _binding?.mapView?.onResume()
    }

    override fun onUnauthorized() = Unit

    override fun hideProgress() {
        binding.disabledOverlayView.disabledOverlayView.hide()
    }

    override fun showProgress() {
        binding.disabledOverlayView.disabledOverlayView.show()
    }

    /**
     * Observers use the view lifecycle through the observe extension and viewLifecycleOwner, so
     * they stop with the view.
     */
    override fun initViews() {
        with(ViewModelProvider(this, viewModelFactory).get(CentralMapViewModel::class.java)) {
            observe(resultLiveData, ::onLoadingResultChanged)
            observe(singleEvent) { initDateSelect() }
            observe(dateIntervalsLiveData, ::onDatetimeIntervalsLoaded)
            observe(mapUnitsLiveData, ::onUnitTypesSelected)
            observe(mapDataLiveData, ::onMapDataLoaded)
            observe(selectedIndexLiveData, ::onIntervalUpdated)
        }
        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner, ::onSuccessDateCheck)
        // Writing mapUnitsLiveData always fires onUnitTypesSelected. The flag set just before
        // decides whether that call reloads the data.
        sharedMapUnitsViewModel.selectedMapUnits.observe(viewLifecycleOwner) { units ->
            if (units != viewModel.mapUnitsLiveData.value) {
                unitSelectionChanged = true
            }
            viewModel.mapUnitsLiveData.value = units
        }
        // Zooms the map to the bounding box of a location chosen in the shared geocoder view
        // model, bypassing the auto-zoom logic.
        sharedGeocoderViewModel.selectedLocation.observe(viewLifecycleOwner) { location ->
            binding.mapView.zoomToBoundingBox(location.boundingBox, true)
        }

        binding.searchExactMatchSwitch.setOnCheckedChangeListener(FragmentCheckedChangeListener(0, this))
        // Toggles the visibility of the exact-match option on each press.
        binding.searchHintButton.setOnClickListener {
            binding.searchExactMatchLayout.setVisible(!binding.searchExactMatchLayout.isVisible)
        }
        binding.unitTypesLayout.setOnClickListener(CentralMapToggleClickListener(this, 0))
        binding.searchLocationButton.setOnClickListener(app.click.ClickActionListener(1, this))
        binding.dateIntervalButton.setOnClickListener {
            viewModel.toggleDatetimeInterval()
        }
        binding.previousIntervalButton.setOnClickListener {
            viewModel.selectPreviousInterval()
        }
        binding.nextIntervalButton.setOnClickListener(CentralMapSearchClickListener(this, 1))
        binding.mapScrollToggleButton.setOnClickListener(CentralMapToggleClickListener(this, 1))

        initSearch()

        binding.disabledOverlayView.disabledOverlayTitle.show()
        binding.disabledOverlayView.mapRefreshDataProgress.show()
        binding.mapView.scrollingEnabled = true

        // osmdroid configuration is loaded from default shared preferences before the map is set
        // up. Tile requests identify the app by its package name.
        Configuration.getInstance().load(requireActivity().applicationContext, PreferenceManager.getDefaultSharedPreferences(requireActivity().applicationContext))
        Configuration.getInstance().userAgentValue = requireContext().packageName

        // Zoom stays within levels 2 to 29 with MAPNIK tiles. The map's built-in zoom buttons end
        // up hidden, and the layout's own zoom buttons drive the controller instead.
        _binding?.mapView?.apply {
            zoomController.setVisibility(CustomZoomButtonsController.Visibility.ALWAYS)
            setMultiTouchControls(true)
            setUseDataConnection(true)
            setMaxZoomLevel(29.0)
            setMinZoomLevel(2.0)
            setTileSource(TileSourceFactory.MAPNIK)
            zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
            setOnTouchListener(MapTouchParentListener(0))
            addMapListener(mapListener)
            binding.zoomInButton.setOnClickListener {
                controller.zoomIn()
            }
            binding.zoomOutButton.setOnClickListener {
                controller.zoomOut()
            }
            // Adds the map data attribution. It is neither a clusterer nor a polygon, so the
            // bounds computation and marker refresh leave it alone.
            overlays?.add(CopyrightOverlay(requireContext()))
        }
    }

    private fun initSearch() {
        setSearchTouchListener(binding.searchInput)
        // Search text changes go to viewModel.search. The resulting disposable is kept in
        // subscriptions so onDestroyView can clear it.
        observeSearchInputForChange(viewModel::search, binding.searchInput, subscriptions)
    }

    /**
     * Opens the date picker with the current range, its initial values and the user's prior
     * selection. The result comes back through onSuccessDateCheck.
     */
    override fun onDateFieldClick() {
        val calendarFrom = viewModel.dateFrom.toGregorianCalendar()
        val calendarTo = viewModel.dateTo.toGregorianCalendar()
        val initValues = viewModel.datePickerInitValues
        val selection = viewModel.userSelection

        navigateFromCurrent(CentralMapToDatePickerAction(calendarFrom, calendarTo, initValues, selection))
    }

    override fun loadData() = viewModel.loadData(true)

    private fun onUnitTypesSelected(units: List<MapUnit>?) {
        val count = units?.size ?: 0
        // Branch order matters: a count equal to the total number of units shows "all" even when
        // it lies in 1..3 or above. Example: selecting 2 of 5 units lists their labels, and 6 of
        // 10 shows the count.
        binding.unitTypesTextView.text = when (count) {
            0 -> getString(R.string.central_map_no_units_selected)
            viewModel.mapUnits.size -> getString(R.string.central_map_all_units_selected)
            in 1..3 -> units?.joinToString(", ") { it.label.orEmpty() }
            in 4..Int.MAX_VALUE -> getString(R.string.central_map_units_selected_count, count.toString())
            else -> getString(R.string.central_map_no_units_selected)
        }
        // Reloads only after a real selection change from the shared view model, and resets the
        // flag so a later re-emission does not reload again.
        if (unitSelectionChanged) {
            unitSelectionChanged = false
            viewModel.loadData(false)
        }
    }

    private fun addMapMarkers(markers: List<CentralMapData.CentralMapMarker>) {
        _binding?.mapView?.apply {
            // Overlay changes are posted to the view's queue. Earlier cluster overlays are removed
            // first, so each data load replaces the markers instead of stacking them.
            post {
                invalidate()
                overlays?.removeAll { it is ClusterMarkerOverlay }
                val clusterMarker = ClusterMarkerOverlay(requireContext()) {
                    // Runs the given callback, which collapses the header.
                    binding.header.setExpanded(false)
                }
                clusterMarker.isEnabled = true
                clusterMarker.textPaint.color = Color.BLACK
                markers.forEach { marker ->
                    val mapMarker = Marker(this)
                    mapMarker.icon = j_2.T(requireContext(), marker.unitType, marker.location.isActual)
                    // The icon's bottom centre sits on the coordinate.
                    mapMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
                    mapMarker.position = marker.location.coordinates
                    // Accuracy is truncated to whole metres, for example 12.7 becomes "+/- 12m",
                    // and is omitted when absent.
                    val infoWindow = MapInfoWindow(
                        this,
                        marker.label,
                        marker.location.datetime,
                        marker.location.horizontalAccuracy?.let { "+/- ${it.toInt()}m" },
                        marker.location.workplace,
                        marker.unitType != MapUnitType.CH_CELL
                    ) {
                        openUnitDetails(marker.unitType, marker.id)
                    }
                    mapMarker.setInfoWindow(infoWindow)
                    // Returning true consumes the tap, so only this marker's info window opens.
                    mapMarker.setOnMarkerClickListener { clickedMarker, _ ->
                        clickedMarker.showInfoWindow()
                        true
                    }
                    clusterMarker.add(mapMarker)
                }
                overlays?.add(clusterMarker)
            }
        }
    }

    private fun addMapPerimeters(perimeters: List<CentralMapData.CentralMapPerimeter>) {
        _binding?.mapView?.apply {
            // Perimeter drawing is posted to the map view's queue like the markers, so it runs
            // before the delayed auto-zoom reads the overlays.
            post(CentralMapTask(0, this, perimeters, this@CentralMapFragment))
        }
    }

    /**
     * Perimeters always belong to workplaces, so their info action opens the workplace overview.
     */
    fun onPerimeterInfoClicked(perimeter: CentralMapData.CentralMapPerimeter) = openUnitDetails(MapUnitType.WORKPLACE, perimeter.id)

    /**
     * Called from the delayed map listener. Each zoom button is enabled and tinted black only
     * while the map can still zoom that way, otherwise gray. It is null-safe because it may fire
     * after the view is gone.
     */
    private fun updateZoomButtons() {
        _binding?.zoomInButton?.isEnabled = _binding?.mapView?.canZoomIn() ?: false
        _binding?.zoomInButton?.setTint(
            if (_binding?.mapView?.canZoomIn() == true) requireContext().getColor(R.color.black)
            else requireContext().getColor(R.color.gray)
        )
        _binding?.zoomOutButton?.isEnabled = _binding?.mapView?.canZoomOut() ?: false
        _binding?.zoomOutButton?.setTint(
            if (_binding?.mapView?.canZoomOut() == true) requireContext().getColor(R.color.black)
            else requireContext().getColor(R.color.gray)
        )
    }

    private fun openUnitDetails(unitType: MapUnitType, unitId: String) {
        // Unit types without a detail screen return without navigating.
        val direction: NavDirections = when (unitType) {
            MapUnitType.PERSON -> CentralMapToPersonOverviewAction(null, unitId)
            MapUnitType.VEHICLE -> CentralMapToBridaZaAction(null, unitId)
            MapUnitType.STORAGE_ITEM -> CentralMapToToolDetailAction(null, unitId, null, null)
            MapUnitType.WORKPLACE -> CentralMapToWorkplaceOverviewAction(unitId, false)
            else -> return
        }
        navigateFromCurrent(direction)
    }
}
