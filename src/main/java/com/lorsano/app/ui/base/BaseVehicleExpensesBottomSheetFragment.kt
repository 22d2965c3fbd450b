/*
 * Provides the shared base for vehicle-expense bottom sheets. Subclasses pass their views into
 * setListeners and setupVehicleField, and all form state is read and written through
 * getFormViewModel(). Person, location and vehicle selections arrive through
 * VehicleSharedViewModel LiveData that is observed for the view's lifetime, and each update
 * rewrites the matching text views. An osmdroid MapView shows the chosen location, with custom
 * zoom buttons whose enabled state follows the map, and it receives the fragment's pause, resume
 * and destroy calls. The lateinit view fields must be assigned, and setListeners called, before
 * initMap, showLocation or the loaded-value callbacks run.
 */
package com.lorsano.app.ui.base

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import app.ui.binding.DisabledOverlayBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.TypeSelectorCreateNew
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.setVisible
import com.lorsano.app.utils.show
import com.lorsano.app.utils.showMaterialDateTimeDialog
import com.lorsano.app.ui.app.AppActivity
import app.common.resource.DateUtils
import app.ui.common.MultiClickListener
import app.ui.common.SheetZoomInClickListener
import app.ui.common.SheetZoomOutClickListener
import kotlinx.coroutines.launch
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import app.vehicle.CurrencyOption
import app.vehicle.Location2
import app.vehicle.VehicleOption
import org.osmdroid.config.Configuration
import org.osmdroid.events.DelayedMapListener
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.CopyrightOverlay
import org.osmdroid.views.overlay.Marker
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatterBuilder
import app.ui.args.VehicleSharedViewModel
import java.util.Calendar
import javax.inject.Inject

abstract class BaseVehicleExpensesBottomSheetFragment : BaseDataBottomSheetFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Supplied by each subclass; getFormViewModel returns it unless overridden, so a subclass can
     * point all form logic at a different model.
     */
    abstract val viewModel: BaseVehicleExpensesViewModel

    open fun getFormViewModel(): BaseVehicleExpensesViewModel = viewModel

    /**
     * Must be assigned before setListeners, showLocation or onDestroyView run, since each of them
     * reads it.
     */
    lateinit var sharedViewModel: VehicleSharedViewModel

    /**
     * Fallback map centre that showLocation uses, at zoom 7.5, when no location is known.
     */
    val czechCenter = GeoPoint(49.7417517, 15.3350758)

    /**
     * Final, so every subclass starts its observers with the form view model's initViews call.
     */
    final override fun initObservers() {
        getFormViewModel().initViews()
    }

    /** The vehicle label handed over in the navigation arguments. */
    var selectedCurrency: String? = null

    companion object {

        const val DEFAULT_INT: Int = 0
    }

    lateinit var closeButton: View

    lateinit var progressBar: View

    lateinit var mapView: MapView
    lateinit var disabledOverlay: DisabledOverlayBinding

    lateinit var mapControllersView: LinearLayout
    lateinit var zoomInButton: ImageButton
    lateinit var zoomOutButton: ImageButton
    lateinit var mapCurrentLocationButton: Button

    lateinit var locationValue: TextView
    lateinit var locationOverlay: Marker
    lateinit var clearLocationButton: ImageButton

    lateinit var dateTime: TextView
    lateinit var priceTextView: TextView
    lateinit var personValue: TextView
    lateinit var vehicleValue: TextView
    lateinit var currencySpinner: Spinner

    lateinit var vehicleSpinnerLayout: ConstraintLayout
    lateinit var vehicleRequiredLabel: LinearLayout

    /** A vehicle picked on the vehicle selector; applied to the form. */
    open fun onVehicleChanged(vehicle: VehicleOption?) {
        // A null vehicle is ignored, so the current selection stays on screen.
        vehicle?.let { setVehicle(it) }
    }

    abstract fun onSaveClicked()

    /** The location field: opens the location search. */
    abstract fun onLoadStarted()

    /** The person field: opens the person selector. */
    abstract fun onLoadFinished()

    /** The vehicle field: opens the vehicle selector. */
    abstract fun onReset()

    /**
     * Does nothing by default; subclasses override it to react to a chosen place.
     */
    open fun onPlaceSelected(place: Location2?) {
    }

    fun onDateValueLoaded(text: String?) = setDateTime(text)

    fun onPriceValueLoaded(text: String?) {
        priceTextView.text = text
    }

    fun onDriverLoaded(text: String?) {
        personValue.text = text
    }

    fun onVehicleMapLocationLoaded(location: Location2?) = showLocation(location)

    fun onVehicleNameChanged(name: String?) {
        vehicleValue.text = name
    }

    /**
     * Shows the disabled overlay and the progress bar and hides the close button while loading;
     * the overlay root must be a FrameLayout or the cast throws ClassCastException.
     */
    final override fun showLoading() {
        (disabledOverlay.root as FrameLayout).show()
        progressBar.show()
        closeButton.hide()
    }

    /**
     * Exact reverse of showLoading, restoring the close button.
     */
    final override fun hideLoading() {
        (disabledOverlay.root as FrameLayout).hide()
        progressBar.hide()
        closeButton.show()
    }

    /**
     * Text with seconds, such as a value ending in 10:15:30, is parsed with the dd.MM.yyyy
     * HH:mm:ss pattern in the device's default zone, and any other text goes to
     * DateUtils.parseDateTimeMinutes; a full value that does not match the pattern throws
     * DateTimeParseException.
     */
    fun parseDateTime(text: String): ZonedDateTime {
        return if (isDateTimeFull(text)) {
            ZonedDateTime.parse(
                text,
                DateTimeFormatterBuilder().appendPattern(
                    "dd.MM.yyyy HH:mm:ss"
                ).toFormatter().withZone(ZoneId.systemDefault())
            )
        } else {
            DateUtils.parseDateTimeMinutes(text)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initMap() {
        Configuration.getInstance()
            .load(
                requireContext().applicationContext,
                PreferenceManager.getDefaultSharedPreferences(requireContext().applicationContext)
            )
        Configuration.getInstance().userAgentValue = activity?.packageName
        val mMapView = mapView
        mMapView.zoomController.setVisibility(CustomZoomButtonsController.Visibility.ALWAYS)
        mMapView.setMultiTouchControls(true)
        mMapView.setUseDataConnection(true)
        // Zoom is limited to levels 2 through 29, and the canZoomIn and canZoomOut checks in
        // updateZoomButtons follow these bounds.
        mMapView.setMaxZoomLevel(29.0)
        mMapView.setMinZoomLevel(2.0)
        mMapView.setTileSource(TileSourceFactory.MAPNIK)
        // The built-in zoom controls stay hidden; zoomInButton and zoomOutButton drive zooming
        // instead.
        mMapView.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        // Keeps the enclosing bottom sheet from taking over map gestures
        mMapView.setOnTouchListener { view, _ ->
            view.parent?.requestDisallowInterceptTouchEvent(true)
            // Returning false lets the map still handle the touch itself.
            false
        }

        // DelayedMapListener batches bursts of scroll and zoom events, so the buttons are
        // refreshed once after movement settles rather than on every event.
        mMapView.addMapListener(
            DelayedMapListener(
                object : MapListener {
                    override fun onScroll(event: ScrollEvent?): Boolean {
                        this@BaseVehicleExpensesBottomSheetFragment.updateZoomButtons()
                        return false
                    }

                    override fun onZoom(event: ZoomEvent?): Boolean {
                        this@BaseVehicleExpensesBottomSheetFragment.updateZoomButtons()
                        return false
                    }
                }
            )
        )
        mMapView.overlays?.add(CopyrightOverlay(mMapView.context))
        // Both zoom buttons use the shared listener classes with index 1; setListeners reuses the
        // same classes with index 0 for other fields.
        zoomInButton.setOnClickListener(SheetZoomInClickListener(this, 1))
        zoomOutButton.setOnClickListener(SheetZoomOutClickListener(this, 1))
        // Centres the map on the device's last known location.
        mapCurrentLocationButton.setOnClickListener(BaseVehicleExpensesClickListener(this, 1))
    }

    /**
     * Hides the required-vehicle hint, records the id in the form view model and shows the label.
     */
    fun setVehicle(vehicle: VehicleOption) {
        vehicleRequiredLabel.hide()
        getFormViewModel().vehicleId = vehicle.id
        vehicleValue.text = vehicle.label
    }

    // Two colons mean the value also carries seconds
    fun isDateTimeFull(text: String): Boolean {
        var timeCount = 0
        for (i in text.indices) {
            if (":".indexOf(text[i]) != -1) {
                timeCount++
            }
        }

        // Exactly two colons count as full: 10:15:30 passes, while 10:15 with one colon and any
        // text with three colons do not.
        return timeCount == 2
    }

    fun onCurrenciesDataLoaded(currencies: List<CurrencyOption>?) {
        // A null or empty list leaves the spinner and its previous adapter untouched.
        if (currencies.isNullOrEmpty()) return
        val list = mutableListOf<String>()
        currencies.mapTo(list) { it.label }

        currencySpinner.adapter = createSpinnerAdapter(currencySpinner, list) { currencySpinner.selectedItemPosition }

        // Preselects the first currency whose identifier equals the form model's
        // personNameLiveData value; with no match indexOfFirst gives -1 and the first entry is
        // chosen.
        val currencySelectedPosition = currencies.indexOfFirst {
            it.identifier == getFormViewModel().personNameLiveData.value
        }
        currencySpinner.setSelection(if (currencySelectedPosition == -1) 0 else currencySelectedPosition)
    }

    fun setDateTime(text: String?) {
        // A null value leaves the shown date unchanged.
        text ?: return

        if (isDateTimeFull(text)) {
            // Drops the seconds for display, so 10:15:30 is shown as 10:15.
            dateTime.text = text.substringBeforeLast(':')
        } else {
            dateTime.text = text
        }
    }

    /**
     * Releases the map's tile cache and overlays and detaches the map, then clears the shared
     * model; all of this runs before super, while the view references are still usable.
     */
    override fun onDestroyView() {
        mapView.tileProvider?.clearTileCache()
        mapView.overlays?.clear()
        mapView.clearDisappearingChildren()
        mapView.onDetach()

        sharedViewModel.clear()
        super.onDestroyView()
    }

    /**
     * A non-null location shows the map and its controls, fills the label, and shows the clear
     * button only for a non-blank label.
     */
    fun showLocation(location: Location2?) {
        if (location != null) {
            mapView.show()
            mapControllersView.show()

            locationValue.text = location.label
            clearLocationButton.setVisible(!location.label.isBlank())
            // Posting through the map's queue publishes the location after pending view work; the
            // observer registered in setListeners then calls updateLocationUi.
            mapView.post {
                sharedViewModel.locationLiveData.postValue(location)
            }
        } else {
            (mapView.controller as MapController).setZoom(7.5)

            lifecycleScope.launch {
                (mapView.controller as MapController).setCenter(czechCenter)
            }
        }
    }

    /**
     * Requires vehicleSpinnerLayout, which setListeners assigns, so setListeners must run first.
     * The default vehicle is loaded only when no personId is set.
     */
    fun setupVehicleField(vehicleValue: TextView, addVehicleButton: Button, createButton: Button, label: String?) {
        val formViewModel = getFormViewModel()
        formViewModel.loadDefaultVehicle = formViewModel.personId == null
        this.vehicleValue = vehicleValue
        vehicleValue.text = label

        // FOR_SELECTED_VEHICLE locks the field with the disabled background and no click handler;
        // FOR_ANY_VEHICLE only restyles it and keeps its listener; any other value leaves it as it
        // is.
        when (formViewModel.typeSelectorCreateNew) {
            TypeSelectorCreateNew.FOR_SELECTED_VEHICLE -> {
                vehicleSpinnerLayout.setBackgroundResource(R.drawable.rounded_edittext_disabled)
                vehicleSpinnerLayout.isClickable = false
                vehicleSpinnerLayout.setOnClickListener(null)
            }

            TypeSelectorCreateNew.FOR_ANY_VEHICLE -> {
                vehicleSpinnerLayout.setBackgroundResource(R.drawable.rounded_edittext_states_white)
            }

            else -> {}
        }

        // When the default vehicle is loaded the add-vehicle button is hidden and the action reads
        // create; otherwise the button is shown and the action reads save.
        if (formViewModel.loadDefaultVehicle) {
            addVehicleButton.hide()
            createButton.setText(R.string.create)
        } else {
            addVehicleButton.show()
            createButton.setText(R.string.tools_bottom_sheet_save)
        }
    }

    fun setListeners(
        closeButton: View,
        dateTimeLayout: LinearLayout,
        personValue: TextView,
        locationValue: TextView,
        clearLocationButton: ImageButton,
        mapView: MapView,
        saveButton: Button,
        deleteButton: Button,
        clearVehicleButton: ConstraintLayout,
        searchLocationButton: ImageButton,
        locationLayout: LinearLayout
    ) {

        // Stores the passed views in the fragment fields that the other methods read.
        this.personValue = personValue
        this.mapView = mapView
        this.clearLocationButton = clearLocationButton
        this@BaseVehicleExpensesBottomSheetFragment.vehicleSpinnerLayout = clearVehicleButton
        // A null person clears the shown name but leaves selectedPersonId as it was.
        sharedViewModel.personLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                getFormViewModel().selectedPersonId = it.id
                personValue.text = it.label
            } else {
                personValue.text = ""
            }
        }
        // Location changes, including the null posted by the clear button, all go through
        // updateLocationUi. Like the other observers here, it is tied to viewLifecycleOwner and
        // stops with the view.
        sharedViewModel.locationLiveData.observe(viewLifecycleOwner) {
            updateLocationUi(it)
        }
        sharedViewModel.vehicleLiveData.observe(viewLifecycleOwner) {
            onVehicleChanged(it)
        }
        closeButton.setOnClickListener { dismiss() }
        // Each listener class receives the fragment and an index that selects the action to run.
        dateTimeLayout.setOnClickListener(VehicleExpensesClickListener(this, 0))
        personValue.setOnClickListener(MultiClickListener(1, this))
        locationValue.setOnClickListener(SheetZoomInClickListener(this, 0))
        searchLocationButton.setOnClickListener(SheetZoomInClickListener(this, 0))
        clearVehicleButton.setOnClickListener(SheetZoomOutClickListener(this, 0))
        // The isInitialized check avoids an UninitializedPropertyAccessException when no marker
        // was ever placed; posting null then resets the location through the observer.
        clearLocationButton.setOnClickListener { _ ->
            if (this::locationOverlay.isInitialized) mapView.overlays?.remove(locationOverlay)
            clearLocationButton.hide()
            sharedViewModel.locationLiveData.postValue(null)
        }
        saveButton.setOnDebouncedClick { onSaveClicked() }
        deleteButton.setOnClickListener(VehicleExpensesClickListener(this, 1))
    }

    /**
     * Enables each zoom button only while the map can still zoom that way, tinting it black when
     * enabled and grey when not.
     */
    fun updateZoomButtons() {
        zoomInButton.isEnabled = mapView.canZoomIn()
        ImageViewCompat.setImageTintList(
            zoomInButton,
            ColorStateList.valueOf(if (mapView.canZoomIn()) resources.getColor(R.color.black) else resources.getColor(R.color.gray))
        )
        zoomOutButton.isEnabled = mapView.canZoomOut()
        ImageViewCompat.setImageTintList(
            zoomOutButton,
            ColorStateList.valueOf(if (mapView.canZoomOut()) resources.getColor(R.color.black) else resources.getColor(R.color.gray))
        )
    }

    /**
     * Publishes the location to the form model's vehicleLiveData and shows its label. For null the
     * label empties, but the clear button keeps its current visibility because the let block is
     * skipped.
     */
    fun updateLocationUi(location: Location2?) {
        getFormViewModel().vehicleLiveData.postValue(location)
        locationValue.text = location?.label
        location?.label?.let { clearLocationButton.setVisible(!it.isBlank()) }
    }

    /**
     * Final, so the map view always receives the fragment's pause and resume calls, as osmdroid
     * expects.
     */
    final override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    final override fun onResume() {
        super.onResume()
        mapView.onResume()
    }
}
