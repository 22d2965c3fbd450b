/*
 * Shows one vehicle trip on an osmdroid map in a bottom sheet so the user can split it and save
 * the split. onCreate injects the factory, builds the fragment-scoped SplitTripBottomViewModel and
 * the activity-scoped AttendanceSharedViewModel, and passes the trip id to the view model.
 * initViews sets up the map, the buttons and the close dialog, and routes four view model LiveData
 * streams to listener objects that hold this fragment. initObservers then starts loading. The
 * helpers turn trip points into GeoPoints, thin them, build start and end markers and draw
 * polylines. Every binding!! call depends on the view existing, because onDestroyView sets binding
 * to null.
 */
package com.lorsano.app.ui.app.vehicle.split_trip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.preference.PreferenceManager
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.setTint
import com.lorsano.app.utils.show
import com.lorsano.app.utils.showMaterialDialogWithDefaults
import databinding.FragmentSplitTripBottomSheetBinding
import app.ui.binding.ToolbarBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import org.osmdroid.events.DelayedMapListener
import ui.vehicle.splittrip.SplitTripButtonListener
import ui.vehicle.splittrip.SplitTripMapClickListener
import ui.vehicle.splittrip.SplitTripUpdateListener
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline
import ui.vehicle.splittrip.SplitTripBottomFragmentArgs
import app.trip.VehicleSplitTripDetail
import app.profile.attendance.AttendanceSharedViewModel

class SplitTripBottomFragment : BaseDataBottomSheetFragment() {

    /**
     * Read lazily from the fragment arguments, so it is first read in onCreate, after the
     * arguments exist.
     */
    val navArgs by navArgs<SplitTripBottomFragmentArgs>()
    val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Set only between onCreateView and onDestroyView; a binding!! access outside that window
     * throws NullPointerException.
     */
    var binding: FragmentSplitTripBottomSheetBinding? = null

    lateinit var activityViewModel: AttendanceSharedViewModel
    lateinit var viewModel: SplitTripBottomViewModel

    /**
     * Filled by appComponent.inject in onCreate; it must be set before any ViewModelProvider call
     * that uses it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Cancelled with a message in onDestroyView, so coroutine work tied to it stops when the view
     * goes away.
     */
    var addTripJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LorsaNoApplication.appComponent.inject(this)

        // Scoped to this fragment, so the instance survives configuration changes but is not
        // shared with other screens.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SplitTripBottomViewModel::class.java)
        // Scoped to the activity, so every fragment in the same activity gets this same instance.
        activityViewModel = ViewModelProvider(requireActivity()).get(AttendanceSharedViewModel::class.java)

        // The trip id is taken from the navigation arguments and handed over before the data is
        // loaded in initObservers (the view model's vehicleId is the trip id of its split calls).
        viewModel.vehicleId = navArgs.tripId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSplitTripBottomSheetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        addTripJob?.cancel("Cancelled adding trip to map")
        disposables.dispose()
        this.binding = null
    }

    override fun getHeaderBinding(): ToolbarBinding = binding!!.headerRootLayout

    override fun initViews() {
        binding!!.headerRootLayout.headerTitle.text = getString(R.string.vehicles_trip_detail_title)
        binding!!.headerRootLayout.backButton.show()

        // The osmdroid configuration has to be loaded before the map fetches tiles. The package
        // name is sent as the HTTP user agent, which OpenStreetMap tile servers require.
        org.osmdroid.config.Configuration.getInstance().load(
            requireActivity().applicationContext,
            PreferenceManager.getDefaultSharedPreferences(requireActivity().applicationContext)
        )
        org.osmdroid.config.Configuration.getInstance().userAgentValue = context?.packageName

        // Two visibility calls follow; the later NEVER setting is the one that holds, so only the
        // custom zoomInButton and zoomOutButton appear.
        binding!!.mapView.apply {
            zoomController.setVisibility(CustomZoomButtonsController.Visibility.ALWAYS)
            setMultiTouchControls(true)
            setUseDataConnection(true)
            // updateZoomButtons reads canZoomIn and canZoomOut, which depend on this 2 to 29 zoom
            // range.
            setMaxZoomLevel(29.0)
            setMinZoomLevel(2.0)
            setTileSource(org.osmdroid.tileprovider.tilesource.TileSourceFactory.MAPNIK)
            zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
            // The listener returns false, so the map still receives every gesture; performClick
            // only reports the touch as a click for accessibility.
            setOnTouchListener { view, _ ->
                view.performClick()
                false
            }
            // DelayedMapListener passes scroll and zoom events on only after a short quiet period,
            // so a fast pinch produces one callback, not many.
            addMapListener(DelayedMapListener(SplitTripUpdateListener(this@SplitTripBottomFragment)))

            // Draws the tile attribution text over the map.
            overlays?.add(org.osmdroid.views.overlay.CopyrightOverlay(context))
        }

        binding!!.zoomInButton.setOnClickListener(SplitTripButtonListener(this, 0))
        binding!!.zoomOutButton.setOnClickListener(SplitTripMapClickListener(this))
        binding!!.headerRootLayout.backButton.setOnClickListener(SplitTripButtonListener(this, 1))

        // The same owner and the same class return the instance already stored in viewModel, so
        // these observers watch the object that loadInitData fills.
        with(ViewModelProvider(this, viewModelFactory).get(SplitTripBottomViewModel::class.java)) {
            extensions.observeLiveData(this@SplitTripBottomFragment, resultLiveData, SplitTripLoadingResultListener(this@SplitTripBottomFragment))
            extensions.observeLiveData(this@SplitTripBottomFragment, tripData, SplitTripDetailListener(this@SplitTripBottomFragment))
            extensions.observeLiveData(this@SplitTripBottomFragment, splitPreview, SplitTripPreviewListener(this@SplitTripBottomFragment))
            extensions.observeLiveData(this@SplitTripBottomFragment, splitResult, SplitTripSavedListener(this@SplitTripBottomFragment))
        }

        // cancelable = false forces a choice: the positive button saves through splitTrip, and the
        // negative button runs SplitTripCloseAction1.
        getHeaderBinding().closeButton.setOnClickListener {
            requireActivity().showMaterialDialogWithDefaults(
                title = getString(R.string.dialog_notice_title),
                message = getString(R.string.vehicles_trip_detail_close_dialog_text),
                positiveText = getString(R.string.dialog_create),
                positiveAction = { viewModel.splitTrip() },
                negativeText = getString(R.string.dialog_dont_save),
                negativeAction = SplitTripCloseAction1(this),
                cancelable = false
            )
        }

        // The debounced click keeps a quick double tap from starting two saves.
        binding!!.run { saveButton.setOnDebouncedClick(SplitTripSaveClickListener(this@SplitTripBottomFragment)) }
    }

    override fun initObservers() {
        // loadInitData relies on vehicleId, which onCreate has already set.
        viewModel.loadInitData()
    }

    override fun onMessage(message: String?) {
        hideLoading()

        // A null or blank message is replaced by the not-found text, so the user never gets an
        // empty notice.
        androidx.activity.j_2.S0(
            requireActivity(),
            message?.takeIf { it.isNotBlank() } ?: getString(R.string.vehicles_trip_detail_not_found)
        )
    }

    private suspend fun addTripSplitPoints(
        index: Int,
        geoPoints: ArrayList<GeoPoint>,
        pivotPoints: List<GeoPoint>
    ) {
        // Map overlays must be changed on the main thread. If the view was destroyed while the
        // caller waited, binding is null and the block returns without drawing.
        withContext(Dispatchers.Main) {
            val mapView = binding?.mapView ?: return@withContext

            mapView.overlays.add(Polyline(mapView).apply { setPoints(geoPoints) })
            pivotPoints.forEach { point ->
                mapView.overlays.add(Marker(mapView).apply {
                    position = point
                    infoWindow = null
                })
            }
            // Adding an overlay does not redraw the map by itself, so invalidate is needed.
            mapView.invalidate()
        }
    }

    fun updateZoomButtons() {
        binding!!.run {
            // Each button is enabled and tinted black while zooming that way is still possible,
            // and greyed out once the map hits the zoom limit.
            mapView.canZoomIn().let {
                zoomInButton.isEnabled = it
                zoomInButton.setTint(if (it) requireContext().getColor(R.color.black) else requireContext().getColor(R.color.gray))
            }
            mapView.canZoomOut().let {
                zoomOutButton.isEnabled = it
                zoomOutButton.setTint(if (it) requireContext().getColor(R.color.black) else requireContext().getColor(R.color.gray))
            }
        }
    }

    /**
     * Returns zero, one or two markers, with the start marker first whenever both locations exist.
     * The markers are only built here, not added to the map.
     */
    fun createStartEndMarkers(trip: VehicleSplitTripDetail): ArrayList<Marker> {
        val points = ArrayList<Marker>()

        trip.startLocation?.let { startLoc ->
            points.add(Marker(binding!!.mapView).apply {
                setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_location_start))
                // Anchoring at the bottom centre puts the tip of the pin on the coordinate, not
                // the middle of the icon.
                setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
                position = GeoPoint(startLoc.latitude, startLoc.longitude)
                infoWindow = null
            })
        }

        trip.endLocation?.let { endLoc ->
            points.add(Marker(binding!!.mapView).apply {
                setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_location_end))
                setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
                position = GeoPoint(endLoc.latitude, endLoc.longitude)
                infoWindow = null
            })
        }

        return points
    }

    data class RoadGeoPoint(
        val id: String = "",
        val speed: Double = 0.0,
        val datetimePretty: String = "",
        val geoPoint: GeoPoint? = null
    )

    // Long trips are thinned out to every n-th point; the last point is always kept.
    fun <T> sampleGeoPoints(
        index: Int,
        geoPoints: List<T>
    ): ArrayList<T> {
        val points = ArrayList<T>()
        /**
         * Example: with 250 points and index 50, the step is 250 / 50 = 5, so positions 0, 5, …,
         * 245 are kept, 50 points in all. Index must be between 1 and the list size when there are
         * more than 100 points, or the step is zero and the modulo throws ArithmeticException.
         */
        val tripLimit =
            if (geoPoints.size > 100) {
                geoPoints
                    .filterIndexed { position, _ ->
                        position % (geoPoints.size / index) == 0
                    }
            } else geoPoints
        points.addAll(tripLimit)

        /**
         * geoPoints must not be empty, because last() throws NoSuchElementException on an empty
         * list. In the example above, point 249 is appended, giving 51 points.
         */
        if (points.last() != geoPoints.last())
            points.add(geoPoints.last())

        return points
    }

    /**
     * Missing values fall back to defaults, so every input point yields exactly one output. A
     * point with no coordinates becomes GeoPoint(0.0, 0.0). The raw datetime is stored unchanged
     * in datetimePretty.
     */
    fun toRoadGeoPoints(trip: List<VehicleSplitTripDetail.TripPoint>): ArrayList<RoadGeoPoint> {
        val geoPoints = ArrayList<RoadGeoPoint>()
        for (geoPoint in trip) {
            geoPoints.add(
                RoadGeoPoint(
                    geoPoint.id.orEmpty(),
                    geoPoint.speed ?: 0.0,
                    geoPoint.datetime.orEmpty(),
                    GeoPoint(geoPoint.latitude ?: 0.0, geoPoint.longitude ?: 0.0)
                )
            )
        }

        return geoPoints
    }

    /**
     * Unlike toRoadGeoPoints, this applies no defaults: a point with a null latitude or longitude
     * throws NullPointerException.
     */
    fun toGeoPoints(trip: List<VehicleSplitTripDetail.TripPoint>): ArrayList<GeoPoint> {
        val geoPoints = ArrayList<GeoPoint>()
        for (geoPoint in trip) {
            geoPoints.add(
                GeoPoint(geoPoint.latitude!!, geoPoint.longitude!!)
            )
        }

        return geoPoints
    }
}
