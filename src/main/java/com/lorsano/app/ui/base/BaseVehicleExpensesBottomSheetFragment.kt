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
import androidx.lifecycle.h0_2
import androidx.lifecycle.lifecycleScope
import bindings.DisabledOverlayBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.TypeSelectorCreateNew
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.setVisible
import com.lorsano.app.utils.show
import app.common.resource.DateUtils
import kotlinx.coroutines.launch
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import app.vehicle.CurrencyOption
import app.vehicle.Location2
import app.vehicle.VehicleOption
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapController
import org.osmdroid.views.MapView
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatterBuilder
import app.ui.args.VehicleSharedViewModel
import zx.h_2

/**
 * Shared base for vehicle expense sheets: subclasses supply the form view model and the picker and
 * save handlers, while this class wires the map, date, currency and vehicle fields.
 */
abstract class BaseVehicleExpensesBottomSheetFragment : BaseDataBottomSheetFragment() {

    lateinit var viewModelFactory: h0_2.b_2

    abstract val formViewModel: BaseVehicleExpensesViewModel

    lateinit var sharedViewModel: VehicleSharedViewModel

    /**
     * Map centre used when no location is known; showLocation zooms out to 7.5 and pans here.
     */
    val czechCenter = GeoPoint(49.7417517, 15.3350758)

    final override fun initObservers() {
        formViewModel.initViews()
    }

    lateinit var selectedCurrency: String

    companion object {

        const val DEFAULT_INT: Int = 0
    }

    lateinit var closeButton: ImageView

    lateinit var progressBar: MaterialProgressBar

    lateinit var mapView: MapView
    lateinit var disabledOverlay: DisabledOverlayBinding

    lateinit var mapControllersView: LinearLayout
    lateinit var zoomInButton: ImageButton
    lateinit var zoomOutButton: ImageButton
    lateinit var mapCurrentLocationButton: Button

    lateinit var locationValue: TextView
    lateinit var locationOverlay: wy.f_2
    lateinit var clearLocationButton: ImageButton

    lateinit var dateTime: TextView
    lateinit var amountValue: TextView
    lateinit var personValue: TextView
    lateinit var vehicleValue: TextView
    lateinit var currencySpinner: Spinner

    lateinit var vehicleSpinnerLayout: ConstraintLayout
    lateinit var vehicleRequiredLabel: LinearLayout

    abstract fun onVehicleChanged(vehicle: VehicleOption)

    abstract fun onSaveClicked()

    abstract fun onReload()

    abstract fun onPersonClicked()

    abstract fun onVehicleClicked()

    abstract fun onLoadFinished()

    final override fun showLoading() {
        (disabledOverlay.disabledOverlayView as FrameLayout).show()
        progressBar.show()
        closeButton.hide()
    }

    final override fun hideLoading() {
        (disabledOverlay.root as FrameLayout).hide()
        progressBar.hide()
        closeButton.show()
    }

    /**
     * Values with two colons are parsed with seconds in the system zone; any other text is left to
     * DateUtils.parseDateTimeMinutes.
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
        (py.a_2.d0() as py.b_2)
            .i(
                e0().applicationContext,
                n3.a_2.a(e0().applicationContext)
            )
        (py.a_2.d0() as py.b_2).g = u()?.packageName
        val mMapView = mapView
        // Visibility is set to ALWAYS and then to NEVER a few lines below, so the built-in zoom
        // buttons end up hidden and zoomInButton and zoomOutButton take their place.
        mMapView.getZoomController().c(CustomZoomButtonsController.Visibility.ALWAYS)
        mMapView.setMultiTouchControls(true)
        mMapView.setUseDataConnection(true)
        // Zoom is held between 2.0 and 29.0; updateZoomButtons greys out a button once the map
        // reports it can't zoom further that way.
        mMapView.setMaxZoomLevel(29.0)
        mMapView.setMinZoomLevel(2.0)
        mMapView.setTileSource(ty.c_2.a)
        mMapView.getZoomController().c(CustomZoomButtonsController.Visibility.NEVER)
        // Keeps the enclosing bottom sheet from taking over map gestures
        mMapView.setOnTouchListener { view, _ ->
            view.parent?.requestDisallowInterceptTouchEvent(true)
            // Returning false leaves the event unconsumed, so the map still pans and zooms.
            false
        }

        // Both listener callbacks refresh the zoom buttons, so their enabled state follows every
        // map change.
        mMapView.a(
            qy.a_2(
                object : qy.c_2 {
                    override fun a(event: qy.e_2) {
                        this@BaseVehicleExpensesBottomSheetFragment.updateZoomButtons()
                    }

                    override fun b(event: qy.d_2?) {
                        this@BaseVehicleExpensesBottomSheetFragment.updateZoomButtons()
                    }
                }
            )
        )
        mMapView.getOverlays()?.add(wy.a_2(mMapView.getContext()))
        zoomInButton.setOnClickListener { mapView.getController().d() }
        zoomOutButton.setOnClickListener { mapView.getController().e() }
        // The current-location button and the map picker both route to onReload, so subclasses
        // decide how a location is fetched.
        mapCurrentLocationButton.setOnClickListener {
            onReload()
        }
    }

    fun setVehicle(vehicle: VehicleOption) {
        vehicleRequiredLabel.hide()
        formViewModel.vehicleId = vehicle.id
        vehicleValue.text = vehicle.label
    }

    // Two colons mean the value also carries seconds
    fun isDateTimeFull(text: String): Boolean {
        var timeCount = 0
        for (i in text.indices) {
            // Counts ':' characters; "12.03.2024 10:15:30" gives 2 and is full, while "12.03.2024
            // 10:15" gives 1.
            if (":".indexOf(text[i]) != -1) {
                timeCount++
            }
        }

        return timeCount == 2
    }

    fun onCurrenciesDataLoaded(currencies: List<CurrencyOption>?) {
        // With a null or empty list the spinner keeps whatever adapter and selection it already
        // had.
        if (currencies.isNullOrEmpty()) return
        val list = mutableListOf<String>()
        currencies.mapTo(list) { it.label }

        currencySpinner.adapter = createSpinnerAdapter(currencySpinner, list) { currencySpinner.selectedItemPosition }

        val currencySelectedPosition = currencies.indexOfFirst {
            it.identifier == formViewModel.personNameLiveData.d()
        }
        // A currency not found in the list falls back to the first entry instead of leaving the
        // spinner unselected.
        currencySpinner.setSelection(if (currencySelectedPosition == -1) 0 else currencySelectedPosition)
    }

    fun setDateTime(text: String?) {
        // A null value leaves the shown date untouched.
        text ?: return

        if (isDateTimeFull(text)) {
            dateTime.text = h_2.n0(text)
        } else {
            dateTime.text = text
        }
    }

    /**
     * The tile provider, overlays and map are released before the shared view model is cleared and
     * the superclass runs.
     */
    override fun M() {
        mapView.getTileProvider()?.a()
        mapView.getOverlays()?.clear()
        mapView.clearDisappearingChildren()
        mapView.f()

        sharedViewModel.clear()
        super.M()
    }

    fun showLocation(location: Location2?) {
        if (location != null) {
            mapView.show()
            mapControllersView.show()

            locationValue.text = location.label
            clearLocationButton.setVisible(!location.label.isBlank())
            // Posting delays the shared-model update until the map view has handled pending
            // layout.
            mapView.post {
                sharedViewModel.locationLiveData.l(location)
            }
        } else {
            (mapView.controller as MapController).f(7.5)

            // The pan is launched in the lifecycle scope, so it runs after the zoom call and is
            // cancelled with the view.
            lifecycleScope.launch {
                (mapView.controller as MapController).e(czechCenter)
            }
        }
    }

    /**
     * A null personId turns on default-vehicle loading, which hides the add button and labels the
     * confirm button "create" instead of "save".
     */
    fun setupVehicleField(vehicleValue: TextView, addVehicleButton: Button, createButton: Button, label: String) {
        formViewModel.loadDefaultVehicle = formViewModel.personId == null
        this.vehicleValue = vehicleValue
        vehicleValue.text = label

        when (formViewModel.typeSelectorCreateNew) {
            // For a fixed vehicle the field looks disabled and its click listener is removed, so
            // picking another vehicle is blocked.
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

        if (formViewModel.loadDefaultVehicle) {
            addVehicleButton.hide()
            createButton.setText(R.string.create)
        } else {
            addVehicleButton.show()
            createButton.setText(R.string.tools_bottom_sheet_save)
        }
    }

    fun setListeners(
        closeButton: ImageView,
        vehiclePickerLayout: LinearLayout,
        personPickerLayout: TextView,
        mapPickerLayout: TextView,
        clearLocationButton: ImageButton,
        mapView: MapView,
        confirmButton: Button,
        resetButton: Button,
        vehicleSpinnerLayout: ConstraintLayout,
        hideMapButton: ImageButton,
        mapControllersView: LinearLayout
    ) {

        // Stores the views passed in so that later calls such as showLocation and updateLocationUi
        // use the same instances.
        this.personValue = personPickerLayout
        this.mapView = mapView
        this.clearLocationButton = clearLocationButton
        this@BaseVehicleExpensesBottomSheetFragment.vehicleSpinnerLayout = vehicleSpinnerLayout
        // These observers use E() as owner, so they stop when that owner is destroyed; a null
        // person clears the shown name but leaves selectedPersonId as it was.
        sharedViewModel.personLiveData.e(E()) {
            if (it != null) {
                formViewModel.selectedPersonId = it.id
                personValue.text = it.label
            } else {
                personValue.text = ""
            }
        }
        sharedViewModel.locationLiveData.e(E()) {
            updateLocationUi(it)
        }
        sharedViewModel.vehicleLiveData.e(E()) {
            onVehicleChanged(it)
        }
        closeButton.setOnClickListener { dismiss() }
        vehiclePickerLayout.setOnClickListener { _ ->
            onVehicleClicked()
        }
        personPickerLayout.setOnClickListener { _ ->
            onPersonClicked()
        }
        mapPickerLayout.setOnClickListener { _ ->
            onReload()
        }
        vehicleSpinnerLayout.setOnClickListener { _ ->
            onVehicleClicked()
        }
        // Removing the overlay and posting null keep the map, the button and the shared model
        // consistent.
        clearLocationButton.setOnClickListener { _ ->
            mapView.getOverlays()?.remove(locationOverlay)
            clearLocationButton.hide()
            sharedViewModel.locationLiveData.l(null)
        }
        // Save is debounced so quick repeated taps don't submit twice.
        confirmButton.setOnDebouncedClick { onSaveClicked() }
        resetButton.setOnClickListener {
            ReloadCallback(this).invoke()
        }
        hideMapButton.setOnClickListener {
            mapControllersView.hide()
        }
    }

    fun updateZoomButtons() {
        zoomInButton.isEnabled = mapView.b()
        y2.f_2.c(
            zoomInButton,
            ColorStateList.valueOf(if (mapView.b()) f0().getColor(R.color.black) else f0().getColor(R.color.gray))
        )
        zoomOutButton.isEnabled = mapView.c()
        y2.f_2.c(
            zoomOutButton,
            ColorStateList.valueOf(if (mapView.c()) f0().getColor(R.color.black) else f0().getColor(R.color.gray))
        )
    }

    fun updateLocationUi(location: Location2?) {
        formViewModel.vehicleLiveData.l(location)
        locationValue.text = location?.label
        // The clear button's visibility changes only for a non-null label; a null location keeps
        // its current state.
        location?.label?.let { clearLocationButton.setVisible(!it.isBlank()) }
    }

    /**
     * Both overrides set X before forwarding to the map, so the map lifecycle follows the
     * fragment's.
     */
    final override fun Q() {
        X = true
        mapView.g()
    }

    final override fun S() {
        X = true
        mapView.h()
    }
}
