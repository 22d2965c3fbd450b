/*
 * Shows a tour's details: a title and workplace in the toolbar, a swipe-to-refresh checkpoint
 * list, an osmdroid map of the route and a dial button for the assistant phone. The navigation
 * arguments seed the fragment-scoped view model with the definition id, the tour id and whether
 * the tour is in progress. loadData then loads either the running tour or its definition, and the
 * result comes back through detailLiveData into onGartaTixDetailLoaded. That method fills the
 * list, samples the checkpoints into TourGeoPoints and passes them to addMapOfTrip, which builds
 * the polyline and markers and then fits the camera. An activity-scoped shared view model pushes
 * connectivity changes, which toggle the offline indicator, and refreshed tours, which reseed the
 * ids and reload.
 */
package com.lorsano.app.ui.app.security_tours.detail

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.gartatix.CheckpointListAdapter
import app.fensatix.GartaTixDetailFragmentArgs
import app.ui.common.BaseResultFragment
import databinding.FragmentSecurityTourDetailBinding
import app.map.MapInfoWindow as CheckpointInfoWindow
import androidx.activity.showError
import extensions.observe
import logging.ErrorLog
import app.common.resource.NetworkResult
import app.nav.security.SharedTourViewModel

import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.security_tours.model.Checkpoint
import com.lorsano.app.services.security_tours.model.CheckpointType
import com.lorsano.app.services.security_tours.model.GartaTixDetail
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.pxToDp
import com.lorsano.app.utils.show
import com.google.android.material.floatingactionbutton.FloatingActionButton

import org.osmdroid.config.Configuration
import org.osmdroid.events.DelayedMapListener
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.CopyrightOverlay
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The binding exists only between onCreateView and onDestroyView, so every _binding!! below
 * assumes the view is alive.
 */
class GartaTixDetailFragment : BaseResultFragment() {

	private val navArgs by navArgs<GartaTixDetailFragmentArgs>()
	/**
	 * Created in onCreate with the application's factory, so it survives view recreation but not
	 * the fragment.
	 */
	internal lateinit var viewModel: GartaTixDetailViewModel

	/**
	 * Kept as a field because initViews asks the same provider for the view model again.
	 */
	lateinit var viewModelFactory: ViewModelProvider.Factory

	private lateinit var sharedViewModel: SharedTourViewModel
	/**
	 * Nullable because onDestroyView releases it together with the view.
	 */
	private var checkpointAdapter: CheckpointListAdapter? = null

	private var _binding: FragmentSecurityTourDetailBinding? = null

	/**
	 * Holds the coroutine that draws the route so that onDestroyView can cancel it before the
	 * binding is cleared.
	 */
	private var addMapJob: Job? = null

	override fun getNavigationId() = R.id.GartaTixDetailFragment

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		viewModelFactory = LorsaNoApplication.appComponent.viewModelFactory()
		viewModel = ViewModelProvider(this, viewModelFactory)[GartaTixDetailViewModel::class.java]
		// The shared view model is scoped to the activity, so connectivity and refresh events
		// published by other screens reach this fragment.
		sharedViewModel = ViewModelProvider(requireActivity())[SharedTourViewModel::class.java]
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		_binding = FragmentSecurityTourDetailBinding.inflate(inflater, container, false)
		return _binding!!.root
	}

	override fun onDestroyView() {
		// The adapter is detached and the map job is cancelled while the binding still exists, and
		// the binding is nulled last.
		_binding!!.checkpointsRecyclerView.adapter = null
		checkpointAdapter = null
		addMapJob?.cancel("Cancelled adding tour to map")
		_binding = null
		super.onDestroyView()
	}

	override fun hideProgress() {
		_binding!!.swipeRefreshLayout.isRefreshing = false
	}

	override fun initViews() {
		_binding!!.fensaTixDetailWorkplaceToolbar.toolbar.show()
		_binding!!.fensaTixDetailWorkplaceToolbar.spinnerLayout.hide()
		hideOfflineIndicator()

		_binding!!.fensaTixDetailWorkplaceToolbar.titleLayout.apply {
			// Only the bottom padding of the title layout changes, to the converted value of 5.
			// The other three sides keep their current padding.
			val px = 5.pxToDp().toInt()
			setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, px)
		}

		with(viewModel) {
			// loadData branches on tourLoaded and reads these ids, so they must be set before any
			// load. A missing id becomes an empty string.
			definitionId = navArgs.tourDefinitionId.orEmpty()
			tourLoaded = navArgs.inProgress
			tourId = navArgs.inProgressTourId.orEmpty()
		}

		_binding!!.swipeRefreshLayout.setOnRefreshListener { loadData() }

		with(_binding!!.checkpointsRecyclerView) {
			layoutManager = LinearLayoutManager(requireActivity())
			checkpointAdapter = CheckpointListAdapter()
			adapter = checkpointAdapter
		}

		// The provider returns the instance created in onCreate, because the owner and the factory
		// are the same.
		with(ViewModelProvider(this, viewModelFactory)[GartaTixDetailViewModel::class.java]) {

			// Observe tour detail
			observe(detailLiveData, ::onGartaTixDetailLoaded)

			observe(loadingResult, ::onLoadingResultChanged)

			observe(offlineEvent) {
				showOfflineIndicator()
			}

			observe(loadedEvent) {
				hideOfflineIndicator()
			}
		}

		// Observe shared connectivity and tour refresh events
		sharedViewModel.isOnline.observe(viewLifecycleOwner) { result ->
			onNetworkChange(result)
		}

		sharedViewModel.refreshedDetail.observe(viewLifecycleOwner) { result ->
			onDetailRefresh(result)
		}

		_binding!!.fensaTixDetailWorkplaceToolbar.backButton.setOnClickListener {
			findNavController().navigateUp()
		}

		// The callback is tied to the fragment's lifecycle, so system back navigates up only while
		// this fragment is active.
		requireActivity().onBackPressedDispatcher.addCallback(this) {
			findNavController().navigateUp()
		}

		// osmdroid reads its settings from the default shared preferences and sends the package
		// name as the user agent with tile requests. Both must be set before the map fetches
		// tiles.
		Configuration.getInstance().load(
			requireActivity().applicationContext,
			PreferenceManager.getDefaultSharedPreferences(requireActivity().applicationContext)
		)
		Configuration.getInstance().userAgentValue = context?.packageName

		_binding!!.mapView.apply {
			// The second visibility call wins, so the built-in zoom buttons stay hidden and the
			// layout's own zoomInButton and zoomOutButton are used instead.
			zoomController.setVisibility(CustomZoomButtonsController.Visibility.ALWAYS)
			setMultiTouchControls(true)
			setUseDataConnection(true)
			maxZoomLevel = 29.0
			minZoomLevel = 2.0
			setTileSource(TileSourceFactory.MAPNIK)

			zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
			// Returning false leaves the touch unconsumed, so the map still handles pan and pinch
			// gestures.
			setOnTouchListener { _, _ ->
				false
			}

			// DelayedMapListener batches rapid events and reports them after a pause. Returning
			// false from both handlers leaves the events for other listeners.
			addMapListener(DelayedMapListener(object : MapListener {
				override fun onScroll(event: ScrollEvent?): Boolean {
					return false
				}

				override fun onZoom(event: ZoomEvent?): Boolean {
					updateZoomButtons()
					return false
				}
			}))

			overlays?.add(
				CopyrightOverlay(context)
			)
		}

		with(_binding!!) {
			zoomInButton.setOnClickListener {
				mapView.controller.zoomIn()
			}
			zoomOutButton.setOnClickListener {
				mapView.controller.zoomOut()
			}
		}

		// Out: checkNetworkState exists nowhere in the code.
		// viewModel.checkNetworkState()
	}

	/**
	 * tourLoaded is true for a tour already in progress, which is loaded by tourId. Otherwise the
	 * tour's definition is loaded by definitionId.
	 */
	override fun loadData() {
		if (viewModel.tourLoaded) {
			viewModel.loadGartaTixDetail()
		} else {
			viewModel.loadGartaTixDefinition()
		}
	}

	override fun onUnauthorized() {
		_binding!!.swipeRefreshLayout.isRefreshing = true
	}

	// Enables each zoom button and tints it black or gray depending on whether the map can zoom further
	private fun updateZoomButtons() {
		// The binding is read with safe calls because the delayed zoom listener can fire after
		// onDestroyView has cleared it.
		_binding?.zoomInButton?.let { button ->
			button.isEnabled = _binding?.mapView?.canZoomIn() == true
		}
		_binding?.zoomInButton?.let { button ->
			val canZoomIn = _binding?.mapView?.canZoomIn() == true
			button.setIconTint(ColorStateList.valueOf(
				if (canZoomIn) requireContext().getColor(R.color.black)
				else requireContext().getColor(R.color.gray)
			))
		}
		_binding?.zoomOutButton?.let { button ->
			button.isEnabled = _binding?.mapView?.canZoomOut() == true
		}
		_binding?.zoomOutButton?.let { button ->
			val canZoomOut = _binding?.mapView?.canZoomOut() == true
			val context = requireContext()
			button.setIconTint(ColorStateList.valueOf(
				if (canZoomOut) context.getColor(R.color.black)
				else context.getColor(R.color.gray)
			))
		}
	}

	override fun onLoadingResultChanged(result: NetworkResult<*>?) {
		handleResult(result)
	}

	/**
	 * A null value is ignored. Going offline reloads offline content and shows the indicator,
	 * while coming back online only hides the indicator and does not reload.
	 */
	private fun onNetworkChange(isOnline: Boolean?) {
		if (isOnline != null) {
			if (!isOnline) {
				viewModel.reloadOfflineContent()
				showOfflineIndicator()
			} else {
				hideOfflineIndicator()
			}
		}
	}

	private fun onDetailRefresh(tourDetail: GartaTixDetail?) {
		// A null detail resets everything. The definition id becomes "", tourLoaded becomes false
		// and the following loadData requests a definition with the empty id.
		viewModel.definitionId = tourDetail?.tourDefinitionId ?: ""
		viewModel.tourLoaded = tourDetail?.tourId != null
		viewModel.tourId = tourDetail?.tourId ?: ""
		loadData()
	}

	private fun onGartaTixDetailLoaded(tourDetail: GartaTixDetail?) {
		// A null detail leaves the screen as it is.
		if (tourDetail == null) {
			return
		}
		with(_binding!!) {
			// Set title and workplace
			fensaTixDetailWorkplaceToolbar.titleTextView.text = tourDetail.name
			fensaTixDetailWorkplaceToolbar.subtitleTextView.text = tourDetail.workplace

			// Handle checkpoints display
			if (tourDetail.checkpoints.isNotEmpty()) {
				checkpointAdapter?.submitList(tourDetail.checkpoints)
				checkpointsRecyclerView.show()
				noResultsFoundView.hide()
			} else {
				checkpointsRecyclerView.hide()
				noResultsFoundView.show()
			}

			// The map is shown only for tours with checkpoints that allow it
			if (tourDetail.checkpoints.isEmpty() || tourDetail.showMap.not()) {
				mapLayout.hide()
			} else {
				mapLayout.show()
				mapView.apply {
					// Clearing the overlays keeps a reload from stacking a second route and set of
					// markers on top of the first.
					overlays.clear()
					invalidate()
				}

				// Long tours are sampled by keeping every step-th checkpoint. With 250
				// checkpoints, step is 250 / 100 = 2, so indices 0, 2, … 248 remain, which is 125
				// points. With 199, step is 1 and all 199 remain.
				val realCheckpoints = if (tourDetail.checkpoints.size > MAX_CHECKPOINTS) {
					val step = tourDetail.checkpoints.size / MAX_CHECKPOINTS
					val filteredList: List<Checkpoint> =
						tourDetail.checkpoints.filterIndexed { index, _ -> index % step == 0 }
					filteredList
				} else {
					tourDetail.checkpoints
				}

				// Makes a separate mutable copy of the sampled list before it is converted.
				MutableList(realCheckpoints.count()) {
					realCheckpoints[it]
				}.let { checkpointsList ->

					val geoPoints: MutableList<TourGeoPoint> = buildList {
						// Checkpoints lacking a latitude or a longitude produce null and are
						// filtered out, so the polyline joins only located checkpoints, in list
						// order.
						addAll(checkpointsList.mapIndexed { _, checkpoint ->
							val latitude = checkpoint.latitude
							val longitude = checkpoint.longitude
							val geoPoint = if (latitude != null && longitude != null) {
								GeoPoint(latitude, longitude).let {
									TourGeoPoint(
										name = checkpoint.name,
										description = checkpoint.description,
										order = checkpoint.order,
										visitedAt = checkpoint.visitedAt,
										isNext = checkpoint.isNext,
										type = checkpoint.type ?: CheckpointType.REGULAR,
										geoPoint = it
									)
								}
							} else {
								null
							}

							return@mapIndexed geoPoint
						}.asSequence().filterNotNull())

						// The last checkpoint is added once more when it has coordinates
						if (checkpointsList.isNotEmpty() && checkpointsList.last().latitude != null &&
							checkpointsList.last().longitude != null
						) {
							checkpointsList.last().let {
								GeoPoint(
									it.latitude ?: 0.0,
									it.longitude ?: 0.0
								).let { geo ->
									listOf(
										TourGeoPoint(
											name = it.name,
											description = it.description,
											order = it.order,
											visitedAt = it.visitedAt,
											isNext = it.isNext,
											type = it.type ?: CheckpointType.REGULAR,
											geoPoint = geo
										)
									)
								}
							}.let {
								addAll(it)
							}
						}
					}.toMutableList()

					// The polyline points are taken here, before addCheckpointMarkers reorders
					// geoPoints, so the drawn route keeps the original order.
					val points = geoPoints.map {
						it.geoPoint
					}.filterNotNullTo(ArrayList<GeoPoint>())

					// geoPoints is empty only when no sampled checkpoint has coordinates. In that
					// case the map is hidden even though showMap allowed it.
					if (geoPoints.isNotEmpty()) {
						addMapOfTrip(tourDetail, geoPoints, points)
					} else {
						mapLayout.hide()
					}
				}
			}

			val phone = tourDetail.assistantPhoneNumber
			// Setup call button if phone number is available
			if (!phone.isNullOrBlank()) {
				callButton.show()

				// ACTION_DIAL only opens the dialer with the number filled in, so no call
				// permission is needed. The listener is set on the view found in the activity by
				// R.id.callButton.
				requireActivity().findViewById<FloatingActionButton>(R.id.callButton).setOnClickListener {
					startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${tourDetail.assistantPhoneNumber}")))
				}
			} else {
				callButton.hide()
			}
		}
	}

	private fun addMapOfTrip(
		tourDetail: GartaTixDetail,
		geoPoints: MutableList<TourGeoPoint>,
		points: ArrayList<GeoPoint>
	) {
		val polyline = Polyline()
		val color = ContextCompat.getColor(requireContext(), R.color.md_green_500)
		val markers = ArrayList<Marker>()

		// Setting the polyline's points runs on the IO dispatcher. Marker creation switches back
		// to Main because it reads the map view and resources.
		addMapJob = lifecycleScope.async {
			withContext(Dispatchers.IO) {
				try {
					polyline.outlinePaint.color = color
					polyline.setPoints(points)
					withContext(Dispatchers.Main) {
						addCheckpointMarkers(geoPoints, markers)
					}
				} catch (e: Exception) {
					ErrorLog.log(e)
					requireActivity().showError(e)
				}
			}

			// These lines run back on the main thread after the IO block. The safe calls skip the
			// overlays if the view was destroyed in the meantime.
			_binding?.mapView?.overlays?.add(polyline)
			_binding?.mapView?.overlays?.addAll(markers)

			if (tourDetail.checkpoints.isEmpty()) {
				(_binding!!.mapView.controller as MapController).setZoom(5.0)
				zoomToEurope()
			} else {
				zoomToBounds(geoPoints)
			}
		}
	}

	/**
	 * Builds one marker per TourGeoPoint into the caller's markers list and picks an icon by
	 * checkpoint type and visit state.
	 */
	private fun addCheckpointMarkers(geoPoints: MutableList<TourGeoPoint>, markers: MutableList<Marker>) {
		val regularIcon = ContextCompat.getDrawable(requireContext(), R.drawable.map_marker_white_green)
		val visitedIcon = ContextCompat.getDrawable(requireContext(), R.drawable.map_marker_green_full)
		val nextIcon = ContextCompat.getDrawable(requireContext(), R.drawable.map_marker_gray_full)
		val startIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_location_start)
		val finishIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_location_end)
		val startFinishIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_location_start)

		// A round tour whose next checkpoint is the start is drawn with that checkpoint last
		val last = geoPoints.last()
		val first = geoPoints.first()
		// Because the caller appends the last checkpoint a second time, last here is that
		// duplicate. The first point is moved to the end only when its name matches that duplicate
		// and it is the next checkpoint to visit.
		if (last.name == first.name && first.isNext) {
			geoPoints.remove(first)
			geoPoints.add(first)
		}

		geoPoints.forEachIndexed { _, tourPoint ->
			if (_binding != null) {
				val marker = Marker(_binding?.mapView)
				marker.position = tourPoint.geoPoint
				marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)

				val type = tourPoint.type
				// The branches are checked in order, so visited beats next and next beats the
				// plain type icon. A visited START checkpoint falls through to the START icon.
				// Each icon is a fresh mutated drawable so markers do not share drawable state.
				if (type == CheckpointType.REGULAR && tourPoint.visitedAt != null) {
					marker.icon = visitedIcon?.constantState?.newDrawable()?.mutate()
				} else if ((type == CheckpointType.REGULAR || type == CheckpointType.START ||
						type == CheckpointType.FINISH || type == CheckpointType.START_FINISH) && tourPoint.isNext
				) {
					marker.icon = nextIcon?.constantState?.newDrawable()?.mutate()
				} else if (type == CheckpointType.REGULAR) {
					marker.icon = regularIcon?.constantState?.newDrawable()?.mutate()
				} else if (type == CheckpointType.START) {
					marker.icon = startIcon?.constantState?.newDrawable()?.mutate()
				} else if (type == CheckpointType.FINISH) {
					marker.icon = finishIcon?.constantState?.newDrawable()?.mutate()
				} else if (type == CheckpointType.START_FINISH) {
					marker.icon = startFinishIcon?.constantState?.newDrawable()?.mutate()
				}

				marker.setInfoWindow(createInfoWindow(_binding!!.mapView, tourPoint))
				// Returning true consumes the tap, so only the info window opens.
				marker.setOnMarkerClickListener { clickedMarker, _ ->
					clickedMarker.showInfoWindow()
					true
				}
				markers.add(marker)
			}
		}
	}

	private fun createInfoWindow(mapView: MapView, tourPoint: TourGeoPoint): CheckpointInfoWindow {
		// visitedAtText stays null for an unvisited checkpoint, and that null is passed on to the
		// info window.
		val visitedAtText = if (tourPoint.visitedAt != null) {
			getString(R.string.security_tours_checkpoint_visited_at, tourPoint.visitedAt)
		} else {
			null
		}
		val orderText = getString(R.string.security_tours_checkpoint_order, tourPoint.order?.toString())
		return CheckpointInfoWindow(
			mapView,
			tourPoint.name,
			visitedAtText,
			tourPoint.description,
			orderText,
			false
		) {}
	}

	/**
	 * Searches the full checkpoint list in detailLiveData rather than the sampled one, so a start
	 * or finish point dropped by sampling still counts toward the bounds. Returns null when no
	 * checkpoint has that type or its coordinates are incomplete.
	 */
	private fun checkpointPoint(type: CheckpointType): GeoPoint? {
		val checkpoint = viewModel.detailLiveData.value?.checkpoints?.firstOrNull { it.type == type }
		val latitude = checkpoint?.latitude
		val longitude = checkpoint?.longitude
		return if (latitude != null && longitude != null) GeoPoint(latitude, longitude) else null
	}

	/**
	 * Fits the camera around all route points plus the first START, FINISH and START_FINISH
	 * checkpoints. When nothing is loaded, no box is built and the map is only redrawn.
	 */
	private fun zoomToBounds(points: MutableList<TourGeoPoint>) {
		var boundingBox: BoundingBox? = null

		if (viewModel.detailLiveData.value != null) {
			// first { } throws if no element has a geoPoint. Every element built by the caller has
			// a non-null GeoPoint, including the appended last checkpoint.
			val firstPoint = if (points.isNotEmpty()) points.first { it.geoPoint != null } else null
			var maxLat = firstPoint?.geoPoint?.latitude ?: Double.MIN_VALUE
			var minLat = firstPoint?.geoPoint?.latitude ?: Double.MAX_VALUE
			var maxLong = firstPoint?.geoPoint?.longitude ?: Double.MIN_VALUE
			var minLong = firstPoint?.geoPoint?.longitude ?: Double.MAX_VALUE

			val boundPoints = ArrayList<GeoPoint?>()
			if (viewModel.detailLiveData.value != null) {
				boundPoints.addAll(points.map { it.geoPoint }.toMutableList())
			}
			val tourEnds = ArrayList<GeoPoint?>()
			tourEnds.add(checkpointPoint(CheckpointType.START))
			tourEnds.add(checkpointPoint(CheckpointType.FINISH))
			tourEnds.add(checkpointPoint(CheckpointType.START_FINISH))
			boundPoints.addAll(tourEnds)

			// A single pass widens the min and max latitude and longitude, starting from the first
			// point's own coordinates.
			for (point in boundPoints.filterNotNull()) {
				val latitude = point.latitude
				if (latitude < minLat) {
					minLat = latitude
				}
				if (latitude > maxLat) {
					maxLat = latitude
				}
				val longitude = point.longitude
				if (longitude < minLong) {
					minLong = longitude
				}
				if (longitude > maxLong) {
					maxLong = longitude
				}
			}

			// All points share one latitude: center on the first point instead of fitting a box
			if (minLat == firstPoint?.geoPoint?.latitude && maxLat == firstPoint.geoPoint?.latitude) {
				zoomToPoint(firstPoint.geoPoint!!)
			} else {
				// Scaling the box by 1.2 leaves a margin around the outermost markers.
				boundingBox = BoundingBox(maxLat, maxLong, minLat, minLong).increaseByScale(1.2f)
			}
		}

		val mapController = _binding!!.mapView.controller
		// The box is applied three ways: zoomToBoundingBox without animation, then zoomToSpan,
		// then centring on the box's date-line-aware centre.
		boundingBox?.let {
			_binding!!.mapView.zoomToBoundingBox(it, false)
			mapController.zoomToSpan(it.latitudeSpan, it.longitudeSpan)
			mapController.setCenter(it.centerWithDateLine)
		}
		_binding!!.mapView.invalidate()
	}

	/**
	 * Only moves the centre. The zoom level is set by the caller beforehand.
	 */
	private fun zoomToEurope() {
		lifecycleScope.launch {
			with(_binding!!.mapView.controller as MapController) {
				setCenter(DEFAULT_CENTER)
			}
		}
	}

	private fun zoomToPoint(location: GeoPoint) {
		(_binding!!.mapView.controller as MapController).setZoom(18.0)
		lifecycleScope.launch {
			(_binding!!.mapView.controller as MapController).also { mapController ->
				mapController.animateTo(location)
			}
		}
	}

	private fun hideOfflineIndicator() {
		_binding!!.fensaTixDetailWorkplaceToolbar.navigationContextButton.hide()
		_binding!!.fensaTixDetailWorkplaceToolbar.wifiOffButton.hide()
	}

	private fun showOfflineIndicator() {
		// navigationContextButton is hidden in both the online and offline states, and only the
		// wifi-off icon is shown, tinted red.
		_binding!!.fensaTixDetailWorkplaceToolbar.wifiOffButton.show()
		_binding!!.fensaTixDetailWorkplaceToolbar.navigationContextButton.hide()
		ImageViewCompat.setImageTintList(
			_binding!!.fensaTixDetailWorkplaceToolbar.wifiOffButton,
			ColorStateList.valueOf(
				ContextCompat.getColor(
					requireContext(),
					R.color.red
				)
			)
		)
	}

	/**
	 * A checkpoint prepared for the map. geoPoint is nullable, but every instance built in
	 * onGartaTixDetailLoaded carries one.
	 */
	data class TourGeoPoint(
		val name: String?,
		val description: String?,
		val order: Long?,
		val visitedAt: String?,
		val isNext: Boolean,
		val type: CheckpointType,
		val geoPoint: GeoPoint?
	) {
		/**
		 * The no-argument constructor fills in defaults: empty strings, order 0, REGULAR type and
		 * no geoPoint.
		 */
		constructor() : this(
			name = "",
			description = "",
			order = 0L,
			visitedAt = "",
			isNext = false,
			type = CheckpointType.REGULAR,
			geoPoint = null
		)
	}

	companion object {
		/**
		 * The map centre used by zoomToEurope.
		 */
		val DEFAULT_CENTER = GeoPoint(50.0874392, 14.4218108)

		/**
		 * The checkpoint count above which onGartaTixDetailLoaded samples the list before drawing
		 * it.
		 */
		private const val MAX_CHECKPOINTS = 100
	}
}
