/*
 * Shows one person's last known position on an osmdroid map inside the shared person-detail
 * screen. onCreate injects the factory and copies personId and workplaceDescriptor from the
 * navigation arguments into the view model. onCreateView builds the binding by hand, and initViews
 * subscribes to the view model's LiveData and sets up the map. A loaded location centers the map
 * and hides the overlay, while a missing location or a not-found result shows the unknown-location
 * text over a default view. The binding exists only between onCreateView and onDestroyView, so
 * every method that touches it, including updateZoomButtons, must run in that span.
 */
package com.lorsano.app.ui.app.person.person_map

import databinding.HeaderBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.lorsano.app.LorsaNoApplication
import app.person.api.PersonMapLocation
import com.lorsano.app.services.workplaces.model.detail.PersonDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BasePersonDetailFragment
import com.lorsano.app.ui.base.BasePersonDetailViewModel
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setTint
import com.lorsano.app.utils.show
import databinding.FragmentCentralMapBinding
import databinding.FragmentPersonMapBinding
import androidx.preference.PreferenceManager
import extensions.observe
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.osmdroid.config.Configuration
import org.osmdroid.events.DelayedMapListener
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.CopyrightOverlay
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapController
import org.osmdroid.views.MapView
import app.personmap.PersonMapFragmentArgs
import app.personmap.PersonMapFragmentListener

class PersonMapFragment : BasePersonDetailFragment() {

    private var _binding: FragmentPersonMapBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!
    override fun getHeaderBinding(): HeaderBinding = _binding!!.header

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: PersonMapViewModel

    override fun getPersonDetailViewModel(): BasePersonDetailViewModel = viewModel

    override fun getSelectedScreenType(): PersonDetailScreenType = PersonDetailScreenType.MAP

    override fun getNavigationId(): Int = R.id.PersonMapFragment

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    private val navArgs: PersonMapFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first, since the lateinit factory used on the next line would
        // throw if it were still unset.
        LorsaNoApplication.appComponent.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(PersonMapViewModel::class.java)
        // loadPersonMapLocationAsync sends this personId to the API, so it must be set before any
        // load starts.
        viewModel.personId = navArgs.personId
        viewModel.workplaceDescriptor = navArgs.workplaceDescriptor
    }

    private fun showUnknownLocation() {
        binding.disabledOverlay.disabledOverlayView.show()
        binding.disabledOverlay.disabledOverlayTitle.show()
        binding.disabledOverlay.disabledOverlayTitle.text = getString(R.string.person_map_unknown_location)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching, then each required child is looked up in the
        // order disabledOverlay, header, mapView, zoomInButton, zoomOutButton; the first one
        // missing ends creation with a NullPointerException naming its resource id.
        val view = inflater.inflate(R.layout.fragment_person_map, container, false)
        val disabledOverlay = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.disabledOverlay)
        if (disabledOverlay != null) {
            val disabledOverlayBinding = FragmentCentralMapBinding.DisabledOverlay(disabledOverlay as android.widget.FrameLayout)
            val header = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.header)
            if (header != null) {
                val headerBinding = HeaderBinding.bind(header)
                val mapView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.mapView) as MapView?
                if (mapView != null) {
                    val zoomInButton = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.zoomInButton) as ImageButton?
                    if (zoomInButton != null) {
                        val zoomOutButton = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.zoomOutButton) as ImageButton?
                        if (zoomOutButton != null) {
                            _binding = FragmentPersonMapBinding(
                                view as ConstraintLayout,
                                disabledOverlayBinding,
                                headerBinding,
                                mapView,
                                zoomInButton,
                                zoomOutButton
                            )
                            return binding.root
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.zoomOutButton)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.zoomInButton)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.mapView)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.header)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.disabledOverlay)))
        }
    }

    override fun onDestroyView() {
        // Release the map's tiles and overlays before the view is dropped
        binding.mapView.run {
            tileProvider?.detach()
            overlays?.clear()
            clearDisappearingChildren()
            onDetach()
        }
        // Cleared so the fragment holds no reference to the destroyed views; any later read of
        // binding throws.
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The MapView is kept in step with the fragment's lifecycle through this call and the
        // matching one in onResume.
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun hideProgress() {
        binding.disabledOverlay.mapRefreshDataProgress.hide()
    }

    override fun initViews() {
        super.initViews()
        super.setListeners()

        // The same owner and class return the instance created in onCreate, so these observers
        // watch the LiveData that the loads post to.
        ViewModelProvider(this, viewModelFactory).get(PersonMapViewModel::class.java).run {
            this@PersonMapFragment.observe(loadingResult, this@PersonMapFragment::onLoadingResultChanged)
            this@PersonMapFragment.observe(personDetail, this@PersonMapFragment::onPersonLoaded)
            this@PersonMapFragment.observe(personItems, this@PersonMapFragment::onAvailableBookmarksLoaded)
            this@PersonMapFragment.observe(locationEvent, this@PersonMapFragment::onPersonMapLocationLoaded)
        }

        // osmdroid settings are loaded from the default shared preferences and the user agent is
        // set to the package name before the map is configured and its tiles requested.
        Configuration.getInstance().load(
            requireActivity().applicationContext,
            PreferenceManager.getDefaultSharedPreferences(requireActivity().applicationContext)
        )
        Configuration.getInstance().userAgentValue = activity?.packageName

        binding.mapView.run {
            zoomController.setVisibility(CustomZoomButtonsController.Visibility.ALWAYS)
            setMultiTouchControls(true)
            setUseDataConnection(true)
            // canZoomIn and canZoomOut in updateZoomButtons check against these limits: at 29.0
            // the zoom-in button becomes gray and disabled, and at 2.0 the zoom-out button does.
            setMaxZoomLevel(29.0)
            setMinZoomLevel(2.0)
            setTileSource(TileSourceFactory.MAPNIK)

            zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)

            // Returning false leaves each touch unconsumed, so the map's own gesture handling
            // still runs.
            setOnTouchListener { _, _ -> false }

            // DelayedMapListener passes scroll and zoom events on to PersonMapFragmentListener
            // only after they pause, not once per frame.
            addMapListener(DelayedMapListener(PersonMapFragmentListener(this@PersonMapFragment)))

            overlays?.add(CopyrightOverlay(context))
        }

        // These buttons drive zooming, because the built-in zoom controls are hidden.
        binding.zoomInButton.setOnClickListener { binding.mapView.controller.zoomIn() }
        binding.zoomOutButton.setOnClickListener { binding.mapView.controller.zoomOut() }
    }

    override fun loadData() {
        viewModel.loadData(true)
    }

    /**
     * Shows the overlay with its spinner; hideProgress later removes only the spinner and leaves
     * the overlay.
     */
    override fun onUnauthorized() {
        binding.disabledOverlay.disabledOverlayView.show()
        binding.disabledOverlay.mapRefreshDataProgress.show()
    }

    /**
     * The message is ignored, so a not-found result shows the same unknown-location text as a
     * missing location.
     */
    override fun showNotFoundDialog(message: String?) {
        showUnknownLocation()
    }

    private fun onPersonMapLocationLoaded(location: PersonMapLocation?) {
        val gpsCoords = location?.location
        if (gpsCoords != null) {
            // post defers centering to a later turn of the main thread, after the view's pending
            // layout has run.
            binding.mapView.post {
                (binding.mapView.controller as MapController).setCenter(
                    GeoPoint(gpsCoords.latitude, gpsCoords.longitude)
                )
                binding.mapView.show()
                // the loading overlay would stay over the map: only hideProgress's spinner goes
                binding.disabledOverlay.disabledOverlayView.hide()
            }
        } else {
            // When there are no coordinates, because location or its location is null, the overlay
            // text appears and the map falls back to zoom 5 around DEFAULT_CENTER.
            showUnknownLocation()
            zoomToEurope()
        }
    }

    /**
     * The zoom is set at once, while centering and showing run in a coroutine on lifecycleScope,
     * which is cancelled if the fragment's lifecycle is destroyed first.
     */
    private fun zoomToEurope() {
        (binding.mapView.controller as MapController).setZoom(5.0)

        lifecycleScope.launch {
            (binding.mapView.controller as MapController).setCenter(DEFAULT_CENTER)
            binding.mapView.show()
        }
    }

    companion object {

        /**
         * Reads binding, so it may only be called while the view exists. Each button is enabled
         * and tinted black while the map can still zoom that way, and is otherwise disabled and
         * tinted gray.
         */
        fun updateZoomButtons(fragement: PersonMapFragment) {
            fragement.binding.zoomInButton.isEnabled = fragement.binding.mapView.canZoomIn()
            fragement.binding.zoomInButton.setTint(if (fragement.binding.mapView.canZoomIn()) fragement.requireContext()
                .getColor(R.color.black) else fragement.requireContext().getColor(R.color.gray))

            fragement.binding.zoomOutButton.isEnabled = fragement.binding.mapView.canZoomOut()
            fragement.binding.zoomOutButton.setTint(if (fragement.binding.mapView.canZoomOut()) fragement.requireContext()
                .getColor(R.color.black) else fragement.requireContext().getColor(R.color.gray))
        }

        /**
         * Fallback center that zoomToEurope uses when no location is known.
         */
        private val DEFAULT_CENTER = GeoPoint(50.0874392, 14.4218108)
    }

}
