/*
 * Shows a bottom-sheet form for recording a vehicle fuel expense with one or two fuel entries
 * (price, amount, currency, fuel type, full-tank switch), a tachometer reading, date, person,
 * vehicle and a map location. onCreate resolves dependencies from the app graph and copies the
 * navigation arguments into the fragment-scoped view model before any view exists. onCreateView
 * builds the binding by hand, and initViews then hands shared widgets to the base class, wires
 * observers and listeners, and starts the map. Saving reads the form text into
 * VehicleFuelBottomSheetViewModel.saveFuel; errors come back keyed by field through showErrors,
 * and a single success event reloads the activity-scoped shared view model and dismisses the
 * sheet. Every navigation leaves through navigate, which only acts while this sheet is the current
 * destination.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import com.lorsano.app.LorsaNoApplication
import app.di.component.AppComponent
import app.navigation.vehiclefuel.ActionVehicleFuelingToDravoDex
import app.navigation.vehiclefuel.ActionVehicleFuelingToVehicleSelector
import app.navigation.vehiclefuel.VehicleFuelBottomSheetFragmentArgs
import com.lorsano.app.services.workplaces.model.detail.TypeUnit
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.person.person_selector.DravoDexDataOption
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.TypeSelectorCreateNew
import com.lorsano.app.ui.app.vehicle.vehicle_selector.VehicleSelectorDataOption
import app.ui.args.VehicleSharedViewModel
import com.lorsano.app.ui.base.BaseVehicleExpensesBottomSheetFragment
import com.lorsano.app.ui.base.BaseVehicleExpensesViewModel
import app.ui.binding.DisabledOverlayBinding
import androidx.core.content.ContextCompat
import app.ui.binding.RequiredLabelBinding
import app.ui.binding.ToolbarBinding
import databinding.VehicleFuelSheetBinding
import com.lorsano.app.utils.hide
import extensions.observe
import com.lorsano.app.utils.show
import app.vehicle.VehicleOption
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import org.osmdroid.views.MapView

/**
 * Fills in the form hooks of BaseVehicleExpensesBottomSheetFragment: the base reaches this
 * screen's view model through getFormViewModel and its toolbar through getHeaderBinding, and it
 * calls back into onSaveClicked, showErrors, onVehicleChanged and the load and reset callbacks.
 */
class VehicleFuelBottomSheetFragment : BaseVehicleExpensesBottomSheetFragment() {
    /**
     * Assigned in onCreate, so it must not be read before that. getFormViewModel returns this same
     * instance to the base class.
     */
    override lateinit var viewModel: VehicleFuelBottomSheetViewModel
    /**
     * Delegate that reads the navigation arguments of this destination. onCreate reads it once and
     * copies the values into the view model.
     */
    private val args: VehicleFuelBottomSheetFragmentArgs by navArgs()
    /**
     * Non-null only from the end of onCreateView until onDestroyView. Every binding!! in this
     * class therefore assumes the view currently exists.
     */
    var binding: VehicleFuelSheetBinding? = null

    /**
     * Holds the last unit passed to setUnit and starts as VEHICLE. setUnit writes it before it
     * checks whether it can style that unit.
     */
    var typeUnit = TypeUnit.VEHICLE

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Runs before onCreateView, so the view model fields set here are already in place when
     * initViews reads typeSelectorCreateNew.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The graph holder returns an untyped graph. The cast throws ClassCastException if that
        // graph is not an AppComponent.
        val appGraph =
            (LorsaNoApplication.GraphHolder.getGraph() as AppComponent)
        logoutManager = appGraph.logoutManagerProvider.get()
        viewModelFactory = appGraph.viewModelFactory.get()
        // The provider is scoped to this fragment, so the view model survives configuration
        // changes and is cleared when the sheet is finally removed.
        viewModel = ViewModelProvider(this, viewModelFactory).get(VehicleFuelBottomSheetViewModel::class.java)

        // Scoped to the activity rather than the fragment. It outlives this sheet, which lets the
        // success observer in initViews tell other screens to reload after the sheet is dismissed.
        sharedViewModel = ViewModelProvider(requireActivity()).get(VehicleSharedViewModel::class.java)

        // The four argument copies are positional. recordId lands in personId and the vehicle
        // argument lands in selectedCurrency; selectedCurrency is later handed to
        // setupVehicleField.
        viewModel.vehicleId = args.vehicleId
        viewModel.personId = args.recordId
        viewModel.typeSelectorCreateNew = args.typeSelectorCreateNew
        // selectedCurrency is declared outside this class, and this line is the only place the
        // fragment assigns it.
        selectedCurrency = args.vehicle
    }

    /**
     * Builds VehicleFuelSheetBinding by hand. Each required child is looked up by id; lookups
     * whose result is unused only confirm that the view is present, and the rest are passed on to
     * the binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        // Passing container still lets the root's layout params resolve against the parent.
        val rootView = inflater.inflate(R.layout.fragment_vehicle_fuel_sheet, container, false)
        // Every view of the layout is required; a missing one fails with its resource name.
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.calenderImage) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.calenderImage)}")
        // Each as-cast fixes the widget type the binding expects. A view with the right id but a
        // different class fails at that point with ClassCastException, before any null check runs.
        val clearLocationButton = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.clearLocationButton) as ImageButton?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.clearLocationButton)}")
        val dateTime = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.dateTime) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.dateTime)}")
        val dateTimeLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.dateTimeLayout) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.dateTimeLayout)}")
        val deleteButton = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.deleteButton) as Button?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.deleteButton)}")
        val disabledOverlayView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.disabledOverlay)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.disabledOverlay)}")
        // disabledOverlay is an included layout, so its root view is wrapped in its own binding.
        // The fragment later passes that binding to the base class.
        val disabledOverlay = DisabledOverlayBinding.bindDisabledOverlay(disabledOverlayView)
        val firstFuelAmount = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.firstFuelAmount) as EditText?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstFuelAmount)}")
        // This result is dropped; the check only proves that the layout contains the view.
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.firstFuelAmountLayout) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstFuelAmountLayout)}")
        val firstFuelAmountPriceLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.firstFuelAmountPriceLayout) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstFuelAmountPriceLayout)}")
        val firstFuelAmountRequiredLabel = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.firstFuelAmountRequiredLabel) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstFuelAmountRequiredLabel)}")
        val firstFuelAmountRequiredLabelView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.firstFuelAmountRequiredLabelLayout)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstFuelAmountRequiredLabelLayout)}")
        // The required-label include is wrapped so showErrors can set its requiredLabel text
        // directly. The same pattern repeats for the price, second-fuel and tachometer labels.
        val firstFuelAmountRequiredLabelLayout = RequiredLabelBinding.bind(firstFuelAmountRequiredLabelView)
        val firstFuelCurrencySpinner = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.firstFuelCurrencySpinner) as Spinner?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstFuelCurrencySpinner)}")
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.firstFuelCurrencySpinnerLayout) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstFuelCurrencySpinnerLayout)}")
        val firstFuelFullTankSwitch = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.firstFuelFullTankSwitch) as Switch?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstFuelFullTankSwitch)}")
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.firstFuelLitrText) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstFuelLitrText)}")
        val firstFuelPrice = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.firstFuelPrice) as EditText?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstFuelPrice)}")
        val firstFuelPriceRequiredLabel = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.firstFuelPriceRequiredLabel) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstFuelPriceRequiredLabel)}")
        val firstFuelPriceRequiredLabelView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.firstFuelPriceRequiredLabelLayout)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstFuelPriceRequiredLabelLayout)}")
        val firstFuelPriceRequiredLabelLayout = RequiredLabelBinding.bind(firstFuelPriceRequiredLabelView)
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.firstTypeFuelLayout) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstTypeFuelLayout)}")
        val firstTypeFuelSpinner = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.firstTypeFuelSpinner) as Spinner?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstTypeFuelSpinner)}")
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.firstTypeFuelSpinnerLayout) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstTypeFuelSpinnerLayout)}")
        val headerRootView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.headerRootLayout)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.headerRootLayout)}")
        // The toolbar include binding supplies closeButton, refreshDataProgress and headerTitle,
        // which initViews reads. getHeaderBinding also returns it.
        val headerRootLayout = ToolbarBinding.bind(headerRootView)
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.hintLayout) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.hintLayout)}")
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.kmText) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.kmText)}")
        val locationLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.locationLayout) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.locationLayout)}")
        val locationValue = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.locationValue) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.locationValue)}")
        val mapControllersView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.mapControllersView) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.mapControllersView)}")
        val mapCurrentLocationButton = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.mapCurrentLocationButton) as Button?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.mapCurrentLocationButton)}")
        val mapView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.mapView) as MapView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.mapView)}")
        val nestedScrollView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.nestedScrollView) as NestedScrollView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.nestedScrollView)}")
        val noTypeFuelWarning = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.noTypeFuelWarning) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.noTypeFuelWarning)}")
        val noTypeFuelWarningText = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.noTypeFuelWarningText) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.noTypeFuelWarningText)}")
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.dravoDexArrow) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.dravoDexArrow)}")
        val personValue = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.personValue) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.personValue)}")
        val saveButton = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.saveButton) as Button?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.saveButton)}")
        val searchLocationButton = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.searchLocationButton) as ImageButton?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.searchLocationButton)}")
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.searchLocationLayout) as LinearLayoutCompat?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.searchLocationLayout)}")
        val secondFuelAmount = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.secondFuelAmount) as EditText?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelAmount)}")
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.secondFuelAmountLayout) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelAmountLayout)}")
        val secondFuelAmountPriceLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.secondFuelAmountPriceLayout) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelAmountPriceLayout)}")
        val secondFuelAmountRequiredLabel = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.secondFuelAmountRequiredLabel) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelAmountRequiredLabel)}")
        val secondFuelAmountRequiredLabelView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.secondFuelAmountRequiredLabelLayout)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelAmountRequiredLabelLayout)}")
        val secondFuelAmountRequiredLabelLayout = RequiredLabelBinding.bind(secondFuelAmountRequiredLabelView)
        val secondFuelCurrencySpinner = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.secondFuelCurrencySpinner) as Spinner?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelCurrencySpinner)}")
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.secondFuelCurrencySpinnerLayout) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelCurrencySpinnerLayout)}")
        val secondFuelFullTankSwitch = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.secondFuelFullTankSwitch) as Switch?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelFullTankSwitch)}")
        val secondFuelLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.secondFuelLayout) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelLayout)}")
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.secondFuelLitrText) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelLitrText)}")
        val secondFuelPrice = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.secondFuelPrice) as EditText?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelPrice)}")
        val secondFuelPriceRequiredLabel = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.secondFuelPriceRequiredLabel) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelPriceRequiredLabel)}")
        val secondFuelPriceRequiredLabelView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.secondFuelPriceRequiredLabelLayout)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelPriceRequiredLabelLayout)}")
        val secondFuelPriceRequiredLabelLayout = RequiredLabelBinding.bind(secondFuelPriceRequiredLabelView)
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.secondTypeFuelLayout) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondTypeFuelLayout)}")
        val secondTypeFuelSpinner = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.secondTypeFuelSpinner) as Spinner?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondTypeFuelSpinner)}")
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.secondTypeFuelSpinnerLayout) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondTypeFuelSpinnerLayout)}")
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.storageSelectorArrow) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.storageSelectorArrow)}")
        val tachometer = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.tachometer) as EditText?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tachometer)}")
        val tachometerLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.tachometerLayout) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tachometerLayout)}")
        val tachometerRequiredLabel = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.tachometerRequiredLabel) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tachometerRequiredLabel)}")
        val tachometerTitle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.tachometerTitle) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tachometerTitle)}")
        val tachometrRequiredLabelView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.tachometrRequiredLabelLayout)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tachometrRequiredLabelLayout)}")
        val tachometrRequiredLabelLayout = RequiredLabelBinding.bind(tachometrRequiredLabelView)
        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.titleLayout) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.titleLayout)}")
        val unitIcon = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.unitIcon) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.unitIcon)}")
        val vehicleInputLabelText = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.vehicleInputLabelText) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.vehicleInputLabelText)}")
        val vehicleInputSpaceText = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.vehicleInputSpaceText) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.vehicleInputSpaceText)}")
        val vehicleRequiredLabel = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.vehicleRequiredLabel) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.vehicleRequiredLabel)}")
        val vehicleSpinnerLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.vehicleSpinnerLayout) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.vehicleSpinnerLayout)}")
        val vehicleValue = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.vehicleValue) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.vehicleValue)}")
        val workplaceInputLabelText = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.workplaceInputLabelText) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.workplaceInputLabelText)}")
        val zoomInButton = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.zoomInButton) as ImageButton?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.zoomInButton)}")
        val zoomOutButton = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.zoomOutButton) as ImageButton?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.zoomOutButton)}")
        // Arguments are positional and must follow the constructor's parameter order exactly.
        // Views looked up above but not passed here exist only for the presence check. The cast
        // requires the layout root to be a CoordinatorLayout.
        binding = VehicleFuelSheetBinding(
            rootView as CoordinatorLayout,
            clearLocationButton,
            dateTime,
            dateTimeLayout,
            deleteButton,
            disabledOverlay,
            firstFuelAmount,
            firstFuelAmountPriceLayout,
            firstFuelAmountRequiredLabel,
            firstFuelAmountRequiredLabelLayout,
            firstFuelCurrencySpinner,
            firstFuelFullTankSwitch,
            firstFuelPrice,
            firstFuelPriceRequiredLabel,
            firstFuelPriceRequiredLabelLayout,
            firstTypeFuelSpinner,
            headerRootLayout,
            locationLayout,
            locationValue,
            mapControllersView,
            mapCurrentLocationButton,
            mapView,
            nestedScrollView,
            noTypeFuelWarning,
            noTypeFuelWarningText,
            personValue,
            saveButton,
            searchLocationButton,
            secondFuelAmount,
            secondFuelAmountPriceLayout,
            secondFuelAmountRequiredLabel,
            secondFuelAmountRequiredLabelLayout,
            secondFuelCurrencySpinner,
            secondFuelFullTankSwitch,
            secondFuelLayout,
            secondFuelPrice,
            secondFuelPriceRequiredLabel,
            secondFuelPriceRequiredLabelLayout,
            secondTypeFuelSpinner,
            tachometer,
            tachometerLayout,
            tachometerRequiredLabel,
            tachometerTitle,
            tachometrRequiredLabelLayout,
            unitIcon,
            vehicleInputLabelText,
            vehicleInputSpaceText,
            vehicleRequiredLabel,
            vehicleSpinnerLayout,
            vehicleValue,
            workplaceInputLabelText,
            zoomInButton,
            zoomOutButton,
        )
        // The returned root is the same view the binding wraps, so binding.root and the fragment's
        // view refer to one object.
        return rootView
    }

    /**
     * Drops the binding so the fragment, which can outlive its view, does not keep the destroyed
     * view tree alive.
     */
    override fun onDestroyView() {
        // Cleared before super. Any binding!! reached after this line, for example a late observer
        // callback, throws NullPointerException.
        binding = null
        super.onDestroyView()
    }

    /**
     * Needs a live binding, so it may only run after onCreateView has returned. It assigns the
     * shared widgets first because later calls such as setupVehicleField and initMap may rely on
     * the base-class fields.
     */
    override fun initViews() {
        // These assignments give the base class its widget references. priceTextView and
        // currencySpinner point at the first fuel entry only, and the second entry is handled only
        // in this class.
        closeButton = binding!!.headerRootLayout.closeButton as ImageView
        progressBar = binding!!.headerRootLayout.refreshDataProgress as MaterialProgressBar
        dateTime = binding!!.dateTime
        priceTextView = binding!!.firstFuelPrice
        currencySpinner = binding!!.firstFuelCurrencySpinner
        mapControllersView = binding!!.mapControllersView
        locationValue = binding!!.locationValue
        disabledOverlay = binding!!.disabledOverlay
        mapCurrentLocationButton = binding!!.mapCurrentLocationButton
        zoomInButton = binding!!.zoomInButton
        zoomOutButton = binding!!.zoomOutButton
        vehicleRequiredLabel = binding!!.vehicleRequiredLabel

        // The sheet title comes from a string resource rather than from the navigation arguments.
        val title = getString(R.string.fuel_bottom_sheet_title)
        binding!!.headerRootLayout.headerTitle.text = title

        // The three extra views stay in their layout default state unless the sheet was opened for
        // any vehicle. setUnit later recolours two of them and changes the icon.
        if (viewModel.typeSelectorCreateNew == TypeSelectorCreateNew.FOR_ANY_VEHICLE) {
            binding!!.vehicleInputSpaceText.show()
            binding!!.workplaceInputLabelText.show()
            binding!!.unitIcon.show()
        }

        // ViewModelProvider caches by owner and class, so with the same fragment and factory this
        // returns the instance already stored in viewModel.
        val model = ViewModelProvider(this, viewModelFactory).get(VehicleFuelBottomSheetViewModel::class.java)

        // Each observe call ties a LiveData to this fragment. Several streams feed handlers whose
        // names differ from the stream, for example driversLiveData drives onCurrenciesDataLoaded;
        // the pairing is by this code, not by name.
        observe(model.resultLiveData) { onLoadingResultChanged(it) }
        // A success event triggers two steps in order: the shared view model reloads, then the
        // sheet dismisses. The shared view model is activity-scoped, so the reload still reaches
        // other screens after this sheet is gone.
        observe(model.singleEvents) {
            sharedViewModel.reloadData()
            dismiss()
        }
        // The stored dateTime is also read directly by onLoadFinished, which does nothing while it
        // is still null.
        observe(model.dateTime) { onDateValueLoaded(it) }
        observe(model.vehicleModelLiveData) { onPriceValueLoaded(it) }
        // Amount, fuel types and the shared selected option use handler classes that take this
        // fragment, and each one calls back into it when a value arrives.
        observe(model.amount, AmountValueLoadedHandler(this))
        observe(model.driversLiveData) { onCurrenciesDataLoaded(it) }
        observe(model.vehicleNameLiveData) { onDriverLoaded(it) }
        observe(model.vehicleLiveData) { onVehicleMapLocationLoaded(it) }
        // A null phone value is shown as an empty string. setVehicleValue also resets the unit to
        // VEHICLE each time this emits.
        observe(model.personPhoneLiveData) { setVehicleValue(it ?: "") }
        observe(model.fuelTypes, TypesFuelLoadedHandler(this))
        // Observes the activity-scoped selection so that a choice made on another screen reaches
        // this form. The handler receives this fragment.
        observe(sharedViewModel.selectedOption, VehicleOptionLoadedHandler(this))

        // Passes the tappable views to the base class, which installs their click handling. Only
        // these views get listeners there; the switches and spinners are wired just below.
        setListeners(
            binding!!.headerRootLayout.closeButton as ImageView,
            binding!!.dateTimeLayout,
            binding!!.personValue,
            binding!!.locationValue,
            binding!!.clearLocationButton,
            binding!!.mapView,
            binding!!.saveButton,
            binding!!.deleteButton,
            binding!!.vehicleSpinnerLayout,
            binding!!.searchLocationButton,
            binding!!.locationLayout,
        )
        // The two full-tank switches use different click classes with different numeric codes,
        // each passed this fragment. Their handling depends entirely on those classes.
        binding!!.firstFuelFullTankSwitch.setOnClickListener(app.click.ClickDispatcher3(this, 21))
        binding!!.secondFuelFullTankSwitch.setOnClickListener(app.click.ClickActionListener(20, this))
        // The first spinner writes selectedFuelTypeId through fuelTypeListener.
        binding!!.firstTypeFuelSpinner.onItemSelectedListener = fuelTypeListener
        // Despite its name, currencyListener writes selectedSecondFuelTypeId, so this wires the
        // second fuel-type spinner, not a currency spinner.
        binding!!.secondTypeFuelSpinner.onItemSelectedListener = currencyListener
        // The base class receives the vehicle value text, both action buttons and the value copied
        // from args.vehicle in onCreate.
        setupVehicleField(
            binding!!.vehicleValue,
            binding!!.deleteButton,
            binding!!.saveButton,
            selectedCurrency,
        )

        // Runs last, after mapControllersView, the zoom buttons and mapCurrentLocationButton have
        // been handed to the base class.
        initMap()
    }

    /**
     * Assigns the text to a vehicleValue reference declared outside this class. The call to
     * setUnit then switches the label colours and icon back to the vehicle style.
     */
    fun setVehicleValue(valueText: String) {
        vehicleValue.text = valueText
        setUnit(TypeUnit.VEHICLE)
    }

    /**
     * Every screen change in this class goes through this guard.
     */
    fun navigate(direction: NavDirections) {
        // Navigation throws IllegalArgumentException when the action is not defined on the current
        // destination. This check skips the call if another destination is already on top, for
        // example after a double tap has already navigated away.
        if (navController.currentDestination?.id == R.id.VehicleFuelBottomSheetFragment) {
            navController.navigate(direction)
        }
    }

    /**
     * A null vehicle is ignored. Otherwise the unit switches to VEHICLE, the vehicle is stored,
     * and the view model reloads its data for it.
     */
    override fun onVehicleChanged(vehicle: VehicleOption?) {
        vehicle?.let {
            setUnit(TypeUnit.VEHICLE)
            setVehicle(it)
            viewModel.loadData()
        }
    }

    /**
     * Maps a spinner position straight to an index in viewModel.fuelTypes, so the spinner must
     * list the types in the same order as that list.
     */
    private val fuelTypeListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long,
        ) {
            // If the list is null or empty, nothing is stored and selectedFuelTypeId keeps its
            // previous value.
            viewModel.fuelTypes.value?.let { types ->
                if (types.isNotEmpty()) {
                    // Example: with types [A, B, C], choosing position 1 stores B's id. A position
                    // at or past the list size throws IndexOutOfBoundsException.
                    viewModel.selectedFuelTypeId = types[position].id
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Same mapping as fuelTypeListener but for the second spinner. It also indexes fuelTypes, so
     * both spinners must share that list's order.
     */
    private val currencyListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long,
        ) {
            // The empty check matches the first listener, so an empty list leaves
            // selectedSecondFuelTypeId unchanged.
            viewModel.fuelTypes.value?.let { types ->
                if (types.isNotEmpty()) {
                    viewModel.selectedSecondFuelTypeId = types[position].id
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Clears the previous error labels, collects the form, and either starts the save or flags the
     * missing vehicle. Field validation happens in the view model, and the results come back
     * through showErrors.
     */
    override fun onSaveClicked() {
        binding!!.apply {
            // Hiding all labels first means only errors from the current attempt stay visible
            // after showErrors runs.
            firstFuelPriceRequiredLabel.hide()
            firstFuelAmountRequiredLabel.hide()
            tachometerRequiredLabel.hide()
            vehicleRequiredLabel.hide()

            // A visible second entry with an empty amount is collapsed before saving. It is not
            // checked by price: an entry with a price but no amount is hidden as well.
            if (secondFuelLayout.visibility == View.VISIBLE && (secondFuelAmount.text.isEmpty())) {
                secondFuelLayout.hide()
            }

            // A null, empty or whitespace-only vehicleId skips the save entirely. Nothing is sent
            // to the view model in that case.
            if (!viewModel.vehicleId.isNullOrBlank()) {
                val selectedCurrencyPosition = binding!!.firstFuelCurrencySpinner.selectedItemPosition
                val selectedSecondFuelCurrencyPosition = binding!!.secondFuelCurrencySpinner.selectedItemPosition
                // Empty fields arrive as null through takeIf. For example, a price of "" becomes
                // null while "45.5" passes through unchanged; a field holding only spaces is not
                // empty and passes as is. The currency positions are raw spinner indexes.
                viewModel.saveFuel(
                    binding!!.firstFuelPrice.text.toString().takeIf { it.isNotEmpty() },
                    selectedCurrencyPosition,
                    binding!!.firstFuelAmount.text.toString().takeIf { it.isNotEmpty() },
                    binding!!.tachometer.text.toString().takeIf { it.isNotEmpty() },
                    binding!!.secondFuelPrice.text.toString().takeIf { it.isNotEmpty() },
                    selectedSecondFuelCurrencyPosition,
                    binding!!.secondFuelAmount.text.toString().takeIf { it.isNotEmpty() },
                )
            } else {
                // Only the vehicle label is shown, and the scroll to the top brings the vehicle
                // field into view.
                vehicleRequiredLabel.show()
                nestedScrollView.scrollTo(0, 0)
            }
        }
    }

    /**
     * Each known key shows its own label with the message text from the map, and keys not listed
     * here are ignored. Checks run in a fixed order, so with several errors the later focus
     * requests come after the scroll to the top.
     */
    override fun showErrors(errors: Map<String, String>) {
        // The fuel-type error uses a standalone warning block instead of a required label, and it
        // scrolls to the top.
        if (errors.containsKey("type_fuel")) {
            binding!!.noTypeFuelWarningText.text = errors["type_fuel"]
            binding!!.noTypeFuelWarning.show()
            binding!!.nestedScrollView.scrollTo(0, 0)
        }
        // requestChildFocus asks the parent to bring the given layout into view. The amount and
        // price errors of the first entry both target the same shared layout.
        if (errors.containsKey("amount")) {
            binding!!.firstFuelAmountRequiredLabelLayout.requiredLabel.text = errors["amount"]
            binding!!.firstFuelAmountRequiredLabel.show()
            binding!!.firstFuelAmountPriceLayout.parent.requestChildFocus(
                binding!!.firstFuelAmountPriceLayout,
                binding!!.firstFuelAmountPriceLayout,
            )
        }
        // The price check reuses the layout used by the amount check, so having both errors yields
        // the same focus target twice.
        if (errors.containsKey("price")) {
            binding!!.firstFuelPriceRequiredLabelLayout.requiredLabel.text = errors["price"]
            binding!!.firstFuelPriceRequiredLabel.show()
            binding!!.firstFuelAmountPriceLayout.parent.requestChildFocus(
                binding!!.firstFuelAmountPriceLayout,
                binding!!.firstFuelAmountPriceLayout,
            )
        }
        // The label binding is named tachometrRequiredLabelLayout, while the visible wrapper is
        // tachometerRequiredLabel; both must be used as they stand.
        if (errors.containsKey("vehicle_tachometer")) {
            binding!!.tachometrRequiredLabelLayout.requiredLabel.text = errors["vehicle_tachometer"]
            binding!!.tachometerRequiredLabel.show()
            binding!!.tachometerTitle.parent.requestChildFocus(
                binding!!.tachometerTitle,
                binding!!.tachometerTitle,
            )
        }
        // Both second-entry errors focus secondFuelAmountPriceLayout. A hidden secondFuelLayout is
        // not shown again here, so errors for a collapsed entry stay out of sight.
        if (errors.containsKey("second_amount")) {
            binding!!.secondFuelAmountRequiredLabelLayout.requiredLabel.text =
                errors["second_amount"]
            binding!!.secondFuelAmountRequiredLabel.show()
            binding!!.secondFuelAmountPriceLayout.parent.requestChildFocus(
                binding!!.secondFuelAmountPriceLayout,
                binding!!.secondFuelAmountPriceLayout,
            )
        }
        if (errors.containsKey("second_price")) {
            binding!!.secondFuelPriceRequiredLabelLayout.requiredLabel.text = errors["second_price"]
            binding!!.secondFuelPriceRequiredLabel.show()
            binding!!.secondFuelAmountPriceLayout.parent.requestChildFocus(
                binding!!.secondFuelAmountPriceLayout,
                binding!!.secondFuelAmountPriceLayout,
            )
        }
    }

    /**
     * Gives the base class the concrete view model without exposing its subtype.
     */
    override fun getFormViewModel(): BaseVehicleExpensesViewModel {
        return viewModel
    }

    /**
     * Throws NullPointerException if called while no view exists.
     */
    override fun getHeaderBinding(): ToolbarBinding {
        return binding!!.headerRootLayout
    }

    /**
     * Opens the geocoder screen through a bare action id with no arguments.
     */
    override fun onLoadStarted() {
        navigate(
            ActionOnlyNavDirections(R.id.action_vehicle_fueling_bottom_sheet_fragment_to_vehicle_geocoder_bottom_fragment),
        )
    }

    /**
     * Navigates only when a date is loaded. The id and the parsed date are passed to the DravoDex
     * destination with the vehicle-expenses option.
     */
    override fun onLoadFinished() {
        viewModel.dateTime.value?.let {
            // A missing vehicle id is sent as an empty string rather than blocking navigation.
            val vehicleId = viewModel.vehicleId ?: ""
            val returnDateTime = parseDateTime(it)
            val data = DravoDexDataOption.FOR_VEHICLE_EXPENSES
            navigate(ActionVehicleFuelingToDravoDex(vehicleId, returnDateTime, data))
        }
    }

    /**
     * The destination depends on how the sheet was opened. FOR_ANY_VEHICLE goes to a fixed action
     * with no arguments; every other value, including null, goes to the vehicle selector with the
     * vehicle-expenses option.
     */
    override fun onReset() {
        navigate(
            when (viewModel.typeSelectorCreateNew) {
                TypeSelectorCreateNew.FOR_ANY_VEHICLE -> {
                    ActionOnlyNavDirections(R.id.actionVehicleFuelingBottomSheetFragmentToVehicleGalriTixBottomFragment)
                }
                else -> {
                    val data = VehicleSelectorDataOption.FOR_VEHICLE_EXPENSES
                    ActionVehicleFuelingToVehicleSelector(data)
                }
            },
        )
    }

    /**
     * Swaps the two label colours and picks an icon for the unit. The first label gets text_gray2
     * for VEHICLE and text_light_gray for CONSTRUCTION, and the second label gets the opposite
     * colour.
     */
    fun setUnit(unit: TypeUnit) {
        // Stored before the when, so for a unit with no style the field still changes even though
        // the views keep their old look.
        typeUnit = unit
        val secondarySelected: Int
        val secondaryText: Int
        val icon: Int

        // Each handled branch assigns all three vals. Kotlin's definite-assignment check needs
        // that for the lines after the when.
        when (unit) {
            TypeUnit.VEHICLE -> {
                secondarySelected = R.color.text_gray2
                secondaryText = R.color.text_light_gray
                icon = R.drawable.ic_drawer_car
            }
            TypeUnit.CONSTRUCTION -> {
                secondarySelected = R.color.text_light_gray
                secondaryText = R.color.text_gray2
                icon = R.drawable.ic_location
            }
            else -> {
                // Units other than VEHICLE and CONSTRUCTION leave the labels and icon as they
                // were.
                return
            }
        }

        // Colour ids are resolved through ContextCompat against the current context.
        // requireContext throws IllegalStateException if the fragment is detached.
        binding!!.vehicleInputLabelText.setTextColor(ContextCompat.getColor(requireContext(), secondarySelected))
        binding!!.workplaceInputLabelText.setTextColor(ContextCompat.getColor(requireContext(), secondaryText))
        // The drawable is resolved from the root view's context rather than from requireContext.
        binding!!.unitIcon.setImageDrawable(
            ContextCompat.getDrawable(binding!!.root.context, icon),
        )
    }
}
