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
import androidx.activity.j_2
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import com.lorsano.app.LorsaNoApplication
import app.click.ClickActionListener
import app.click.ClickDispatcher3
import app.di.component.AppComponent
import app.documents.navargs.SecondaryScreenLiveDataObserver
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
import databinding.DisabledOverlayBinding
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
 * Bottom sheet for adding or editing a fuel expense, with up to two fuel entries, tachometer,
 * date, person, location and vehicle or workplace unit.
 */
class VehicleFuelBottomSheetFragment : BaseVehicleExpensesBottomSheetFragment() {
    lateinit var viewModel: VehicleFuelBottomSheetViewModel
    private val args: VehicleFuelBottomSheetFragmentArgs by navArgs()
    private var binding: VehicleFuelSheetBinding? = null

    /**
     * Starts as VEHICLE; setUnit changes it and leaves it unchanged for any unit other than
     * VEHICLE or CONSTRUCTION.
     */
    private var typeUnit = TypeUnit.VEHICLE

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appGraph =
            (LorsaNoApplication.GraphHolder.getGraph() as AppComponent)
        logoutManager = appGraph.logoutManagerProvider.get()
        viewModelFactory = appGraph.viewModelFactory.get()
        viewModel = ViewModelProvider(this, viewModelFactory).get(VehicleFuelBottomSheetViewModel::class.java)

        sharedViewModel = ViewModelProvider(requireActivity()).get(VehicleSharedViewModel::class.java)

        // Arguments are copied into the view model on every onCreate, so values from the
        // navigation arguments overwrite whatever the view model held before.
        viewModel.vehicleId = args.vehicleId
        // The recordId argument is stored as the view model's personId.
        viewModel.personId = args.recordId
        viewModel.typeSelectorCreateNew = args.typeSelectorCreateNew
        // The vehicle argument is kept in selectedCurrency, which initViews later passes to
        // setupVehicleField.
        selectedCurrency = args.vehicle
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToRoot false; the root must be a CoordinatorLayout, or the cast in
        // the binding constructor below fails.
        val rootView = inflater.inflate(R.layout.fragment_vehicle_fuel_sheet, container, false)
        // Every view of the layout is required; a missing one fails with its resource name.
        j_2.P(R.id.calenderImage, rootView) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.calenderImage)}")
        val clearLocationButton = j_2.P(R.id.clearLocationButton, rootView) as ImageButton?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.clearLocationButton)}")
        val dateTime = j_2.P(R.id.dateTime, rootView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.dateTime)}")
        val dateTimeLayout = j_2.P(R.id.dateTimeLayout, rootView) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.dateTimeLayout)}")
        val deleteButton = j_2.P(R.id.deleteButton, rootView) as Button?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.deleteButton)}")
        // Included layouts are looked up as plain views and wrapped with their own binding classes
        // rather than cast.
        val disabledOverlayView = j_2.P(R.id.disabledOverlay, rootView)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.disabledOverlay)}")
        val disabledOverlay = DisabledOverlayBinding.bind(disabledOverlayView)
        val firstFuelAmount = j_2.P(R.id.firstFuelAmount, rootView) as EditText?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstFuelAmount)}")
        j_2.P(R.id.firstFuelAmountLayout, rootView) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstFuelAmountLayout)}")
        val firstFuelAmountPriceLayout = j_2.P(R.id.firstFuelAmountPriceLayout, rootView) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstFuelAmountPriceLayout)}")
        val firstFuelAmountRequiredLabel = j_2.P(R.id.firstFuelAmountRequiredLabel, rootView) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstFuelAmountRequiredLabel)}")
        val firstFuelAmountRequiredLabelView = j_2.P(R.id.firstFuelAmountRequiredLabelLayout, rootView)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstFuelAmountRequiredLabelLayout)}")
        val firstFuelAmountRequiredLabelLayout = RequiredLabelBinding.bind(firstFuelAmountRequiredLabelView)
        val firstFuelCurrencySpinner = j_2.P(R.id.firstFuelCurrencySpinner, rootView) as Spinner?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstFuelCurrencySpinner)}")
        j_2.P(R.id.firstFuelCurrencySpinnerLayout, rootView) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstFuelCurrencySpinnerLayout)}")
        val firstFuelFullTankSwitch = j_2.P(R.id.firstFuelFullTankSwitch, rootView) as Switch?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstFuelFullTankSwitch)}")
        j_2.P(R.id.firstFuelLitrText, rootView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstFuelLitrText)}")
        val firstFuelPrice = j_2.P(R.id.firstFuelPrice, rootView) as EditText?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstFuelPrice)}")
        val firstFuelPriceRequiredLabel = j_2.P(R.id.firstFuelPriceRequiredLabel, rootView) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstFuelPriceRequiredLabel)}")
        val firstFuelPriceRequiredLabelView = j_2.P(R.id.firstFuelPriceRequiredLabelLayout, rootView)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstFuelPriceRequiredLabelLayout)}")
        val firstFuelPriceRequiredLabelLayout = RequiredLabelBinding.bind(firstFuelPriceRequiredLabelView)
        j_2.P(R.id.firstTypeFuelLayout, rootView) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstTypeFuelLayout)}")
        val firstTypeFuelSpinner = j_2.P(R.id.firstTypeFuelSpinner, rootView) as Spinner?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstTypeFuelSpinner)}")
        j_2.P(R.id.firstTypeFuelSpinnerLayout, rootView) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.firstTypeFuelSpinnerLayout)}")
        val headerRootView = j_2.P(R.id.headerRootLayout, rootView)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.headerRootLayout)}")
        val headerRootLayout = ToolbarBinding.bind(headerRootView)
        j_2.P(R.id.hintLayout, rootView) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.hintLayout)}")
        j_2.P(R.id.kmText, rootView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.kmText)}")
        val locationLayout = j_2.P(R.id.locationLayout, rootView) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.locationLayout)}")
        val locationValue = j_2.P(R.id.locationValue, rootView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.locationValue)}")
        val mapControllersView = j_2.P(R.id.mapControllersView, rootView) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.mapControllersView)}")
        val mapCurrentLocationButton = j_2.P(R.id.mapCurrentLocationButton, rootView) as Button?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.mapCurrentLocationButton)}")
        val mapView = j_2.P(R.id.mapView, rootView) as MapView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.mapView)}")
        val nestedScrollView = j_2.P(R.id.nestedScrollView, rootView) as NestedScrollView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.nestedScrollView)}")
        val noTypeFuelWarning = j_2.P(R.id.noTypeFuelWarning, rootView) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.noTypeFuelWarning)}")
        val noTypeFuelWarningText = j_2.P(R.id.noTypeFuelWarningText, rootView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.noTypeFuelWarningText)}")
        j_2.P(R.id.dravoDexArrow, rootView) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.dravoDexArrow)}")
        val personValue = j_2.P(R.id.personValue, rootView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.personValue)}")
        val saveButton = j_2.P(R.id.saveButton, rootView) as Button?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.saveButton)}")
        val searchLocationButton = j_2.P(R.id.searchLocationButton, rootView) as ImageButton?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.searchLocationButton)}")
        j_2.P(R.id.searchLocationLayout, rootView) as LinearLayoutCompat?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.searchLocationLayout)}")
        val secondFuelAmount = j_2.P(R.id.secondFuelAmount, rootView) as EditText?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelAmount)}")
        j_2.P(R.id.secondFuelAmountLayout, rootView) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelAmountLayout)}")
        val secondFuelAmountPriceLayout = j_2.P(R.id.secondFuelAmountPriceLayout, rootView) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelAmountPriceLayout)}")
        val secondFuelAmountRequiredLabel = j_2.P(R.id.secondFuelAmountRequiredLabel, rootView) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelAmountRequiredLabel)}")
        val secondFuelAmountRequiredLabelView = j_2.P(R.id.secondFuelAmountRequiredLabelLayout, rootView)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelAmountRequiredLabelLayout)}")
        val secondFuelAmountRequiredLabelLayout = RequiredLabelBinding.bind(secondFuelAmountRequiredLabelView)
        val secondFuelCurrencySpinner = j_2.P(R.id.secondFuelCurrencySpinner, rootView) as Spinner?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelCurrencySpinner)}")
        j_2.P(R.id.secondFuelCurrencySpinnerLayout, rootView) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelCurrencySpinnerLayout)}")
        val secondFuelFullTankSwitch = j_2.P(R.id.secondFuelFullTankSwitch, rootView) as Switch?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelFullTankSwitch)}")
        val secondFuelLayout = j_2.P(R.id.secondFuelLayout, rootView) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelLayout)}")
        j_2.P(R.id.secondFuelLitrText, rootView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelLitrText)}")
        val secondFuelPrice = j_2.P(R.id.secondFuelPrice, rootView) as EditText?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelPrice)}")
        val secondFuelPriceRequiredLabel = j_2.P(R.id.secondFuelPriceRequiredLabel, rootView) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelPriceRequiredLabel)}")
        val secondFuelPriceRequiredLabelView = j_2.P(R.id.secondFuelPriceRequiredLabelLayout, rootView)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondFuelPriceRequiredLabelLayout)}")
        val secondFuelPriceRequiredLabelLayout = RequiredLabelBinding.bind(secondFuelPriceRequiredLabelView)
        j_2.P(R.id.secondTypeFuelLayout, rootView) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondTypeFuelLayout)}")
        val secondTypeFuelSpinner = j_2.P(R.id.secondTypeFuelSpinner, rootView) as Spinner?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondTypeFuelSpinner)}")
        j_2.P(R.id.secondTypeFuelSpinnerLayout, rootView) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.secondTypeFuelSpinnerLayout)}")
        j_2.P(R.id.storageSelectorArrow, rootView) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.storageSelectorArrow)}")
        val tachometer = j_2.P(R.id.tachometer, rootView) as EditText?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tachometer)}")
        val tachometerLayout = j_2.P(R.id.tachometerLayout, rootView) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tachometerLayout)}")
        val tachometerRequiredLabel = j_2.P(R.id.tachometerRequiredLabel, rootView) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tachometerRequiredLabel)}")
        val tachometerTitle = j_2.P(R.id.tachometerTitle, rootView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tachometerTitle)}")
        val tachometrRequiredLabelView = j_2.P(R.id.tachometrRequiredLabelLayout, rootView)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tachometrRequiredLabelLayout)}")
        val tachometrRequiredLabelLayout = RequiredLabelBinding.bind(tachometrRequiredLabelView)
        j_2.P(R.id.titleLayout, rootView) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.titleLayout)}")
        val unitIcon = j_2.P(R.id.unitIcon, rootView) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.unitIcon)}")
        val vehicleInputLabelText = j_2.P(R.id.vehicleInputLabelText, rootView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.vehicleInputLabelText)}")
        val vehicleInputSpaceText = j_2.P(R.id.vehicleInputSpaceText, rootView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.vehicleInputSpaceText)}")
        val vehicleRequiredLabel = j_2.P(R.id.vehicleRequiredLabel, rootView) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.vehicleRequiredLabel)}")
        val vehicleSpinnerLayout = j_2.P(R.id.vehicleSpinnerLayout, rootView) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.vehicleSpinnerLayout)}")
        val vehicleValue = j_2.P(R.id.vehicleValue, rootView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.vehicleValue)}")
        val workplaceInputLabelText = j_2.P(R.id.workplaceInputLabelText, rootView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.workplaceInputLabelText)}")
        val zoomInButton = j_2.P(R.id.zoomInButton, rootView) as ImageButton?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.zoomInButton)}")
        val zoomOutButton = j_2.P(R.id.zoomOutButton, rootView) as ImageButton?
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.zoomOutButton)}")
        // The argument order must match the VehicleFuelSheetBinding constructor exactly; views of
        // the same type, such as the many TextViews and LinearLayouts, would be swapped silently
        // if reordered.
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
        return rootView
    }

    /**
     * The binding is cleared before the base class tears down so that no view is held past the
     * view lifecycle; every binding!! use after this point throws.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Must run after onCreateView, since every access dereferences binding with !!.
     */
    override fun initViews() {
        // The base class works through these shared fields, so they must be assigned before the
        // observers and listeners below can fire.
        closeButton = binding!!.headerRootLayout.closeButton as ImageView
        progressBar = binding!!.headerRootLayout.refreshDataProgress as MaterialProgressBar
        dateTime = binding!!.dateTime
        // The base class's amount field points at the first fuel price input, not the first fuel
        // amount input.
        amountValue = binding!!.firstFuelPrice
        currencySpinner = binding!!.firstFuelCurrencySpinner
        mapControllersView = binding!!.mapControllersView
        locationValue = binding!!.locationValue
        disabledOverlay = binding!!.disabledOverlay
        mapCurrentLocationButton = binding!!.mapCurrentLocationButton
        zoomInButton = binding!!.zoomInButton
        zoomOutButton = binding!!.zoomOutButton
        vehicleRequiredLabel = binding!!.vehicleRequiredLabel

        val title = getString(R.string.fuel_bottom_sheet_title)
        binding!!.headerRootLayout.headerTitle.text = title

        // The vehicle/workplace unit labels and icon are only revealed when the sheet may be used
        // for any vehicle; otherwise they keep their layout visibility.
        if (viewModel.typeSelectorCreateNew == TypeSelectorCreateNew.FOR_ANY_VEHICLE) {
            binding!!.vehicleInputSpaceText.show()
            binding!!.workplaceInputLabelText.show()
            binding!!.unitIcon.show()
        }

        // Resolves the same instance as viewModel because it uses the same owner and factory.
        val model = ViewModelProvider(this, viewModelFactory).get(VehicleFuelBottomSheetViewModel::class.java)

        observe(model.title, titleObserver(this))
        observe(model.errors, errorsObserver(this))
        observe(model.dateTime, dateTimeObserver(this))
        observe(model.location, locationObserver(this))
        observe(model.mapCenter, mapCenterObserver(this))
        observe(model.saveEnabled, saveEnabledObserver(this))
        observe(model.amount, amountObserver(this))
        observe(model.currencies, currenciesObserver(this))
        observe(model.fuelTypes, fuelTypesObserver(this))
        observe(model.secondFuel, secondFuelObserver(this))
        observe(model.fuelVisible, fuelVisibleObserver(this))
        observe(model.loading, loadingObserver(this))

        // The shared view model is scoped to the activity, so a vehicle picked on a selector
        // screen reaches this sheet; observing with viewLifecycleOwner drops the observer with the
        // view.
        sharedViewModel.selectedVehicle.observe(
            viewLifecycleOwner,
            SecondaryScreenLiveDataObserver(
                10,
                vehicleObserver(this),
            ),
        )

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
        // The two full-tank switches use different dispatcher classes with action codes 21 and 20;
        // each code has to match what the dispatcher routes back to this fragment.
        binding!!.firstFuelFullTankSwitch.setOnClickListener(
            ClickDispatcher3(
                this,
                21,
            ),
        )
        binding!!.secondFuelFullTankSwitch.setOnClickListener(
            ClickActionListener(
                20,
                this,
            ),
        )
        // The second fuel type spinner is given currencyListener; despite its name, that listener
        // writes selectedSecondFuelTypeId.
        binding!!.firstTypeFuelSpinner.onItemSelectedListener = fuelTypeListener
        binding!!.secondTypeFuelSpinner.onItemSelectedListener = currencyListener
        // Runs after the listeners are set, so any state it applies goes through them.
        setupVehicleField(
            binding!!.vehicleValue,
            binding!!.deleteButton,
            binding!!.saveButton,
            selectedCurrency,
        )

        // The map is initialised last, after the observers that feed location and map center are
        // registered.
        initMap()
    }

    /**
     * Assigning a vehicle name always switches the unit display back to VEHICLE.
     */
    fun setVehicleValue(valueText: String) {
        vehicleValue.text = valueText
        setUnit(TypeUnit.VEHICLE)
    }

    /**
     * Navigation is skipped unless this sheet is the current destination, which keeps a double tap
     * or a late callback from navigating twice or from the wrong screen.
     */
    fun navigate(direction: NavDirections) {
        if (navController.currentDestination?.id == R.id.VehicleFuelBottomSheetFragment) {
            navController.navigate(direction)
        }
    }

    /**
     * A null vehicle is ignored; a real one switches to the vehicle unit, applies it and reloads
     * data for it.
     */
    override fun onVehicleChanged(vehicle: VehicleOption?) {
        vehicle?.let {
            setUnit(TypeUnit.VEHICLE)
            setVehicle(it)
            viewModel.loadData()
        }
    }

    /**
     * Maps the spinner position straight into the fuelTypes list, so the spinner adapter must hold
     * those types in the same order; with an empty or unloaded list nothing is selected.
     */
    private val fuelTypeListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long,
        ) {
            viewModel.fuelTypes.value?.let { types ->
                if (types.isNotEmpty()) {
                    viewModel.selectedFuelTypeId = types[position].id
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Reads the same fuelTypes list as the first spinner, so both spinners must be filled from it
     * in the same order.
     */
    private val currencyListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long,
        ) {
            viewModel.fuelTypes.value?.let { types ->
                if (types.isNotEmpty()) {
                    viewModel.selectedSecondFuelTypeId = types[position].id
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Clears the earlier validation labels first, so that only the errors from this attempt are
     * shown.
     */
    override fun onSaveClicked() {
        binding!!.apply {
            firstFuelPriceRequiredLabel.hide()
            firstFuelAmountRequiredLabel.hide()
            tachometerRequiredLabel.hide()
            vehicleRequiredLabel.hide()

            // A visible second fuel block with an empty amount is collapsed before saving; its
            // price and currency are still read and sent below.
            if (secondFuelLayout.visibility == View.VISIBLE && (secondFuelAmount.text.isEmpty())) {
                secondFuelLayout.hide()
            }

            // Saving requires a vehicle id; a null or blank id shows the vehicle label and scrolls
            // to the top, where that field is.
            if (!viewModel.vehicleId.isNullOrBlank()) {
                val selectedCurrencyPosition = binding!!.firstFuelCurrencySpinner.selectedItemPosition
                val selectedSecondFuelCurrencyPosition = binding!!.secondFuelCurrencySpinner.selectedItemPosition
                // Empty inputs are passed as null instead of empty strings. Currencies are passed
                // as spinner positions, not ids.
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
                vehicleRequiredLabel.show()
                nestedScrollView.scrollTo(0, 0)
            }
        }
    }

    /**
     * Keys are the server's field names; each recognised key fills its label and brings its field
     * into view. Unknown keys are ignored.
     */
    override fun showErrors(errors: Map<String, String>) {
        if (errors.containsKey("type_fuel")) {
            binding!!.noTypeFuelWarningText.text = errors["type_fuel"]
            binding!!.noTypeFuelWarning.show()
            // The fuel type warning sits at the top of the form, so the sheet scrolls to the top
            // instead of requesting focus.
            binding!!.nestedScrollView.scrollTo(0, 0)
        }
        if (errors.containsKey("amount")) {
            binding!!.firstFuelAmountRequiredLabelLayout.requiredLabel.text = errors["amount"]
            binding!!.firstFuelAmountRequiredLabel.show()
            // requestChildFocus on the parent asks the scroll container to bring the amount and
            // price row into view.
            binding!!.firstFuelAmountPriceLayout.parent.requestChildFocus(
                binding!!.firstFuelAmountPriceLayout,
                binding!!.firstFuelAmountPriceLayout,
            )
        }
        if (errors.containsKey("price")) {
            binding!!.firstFuelPriceRequiredLabelLayout.requiredLabel.text = errors["price"]
            binding!!.firstFuelPriceRequiredLabel.show()
            // Price and amount share one row, so both errors scroll to the same layout.
            binding!!.firstFuelAmountPriceLayout.parent.requestChildFocus(
                binding!!.firstFuelAmountPriceLayout,
                binding!!.firstFuelAmountPriceLayout,
            )
        }
        if (errors.containsKey("vehicle_tachometer")) {
            // The tachometer error text goes to the binding whose id is spelled "tachometr", while
            // visibility is set on tachometerRequiredLabel.
            binding!!.tachometrRequiredLabelLayout.requiredLabel.text = errors["vehicle_tachometer"]
            binding!!.tachometerRequiredLabel.show()
            binding!!.tachometerTitle.parent.requestChildFocus(
                binding!!.tachometerTitle,
                binding!!.tachometerTitle,
            )
        }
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

    override fun getFormViewModel(): BaseVehicleExpensesViewModel {
        return viewModel
    }

    override fun getHeaderBinding(): ToolbarBinding {
        return binding!!.headerRootLayout
    }

    /**
     * When loading starts, the sheet moves to the geocoder screen; navigate ignores this unless
     * the sheet is still the current destination.
     */
    override fun onLoadStarted() {
        navigate(
            ActionOnlyNavDirections(R.id.action_vehicle_fueling_bottom_sheet_fragment_to_vehicle_geocoder_bottom_fragment),
        )
    }

    /**
     * Nothing happens until a date and time are set. A null vehicle id is passed to the person
     * selector as an empty string.
     */
    override fun onLoadFinished() {
        viewModel.dateTime.value?.let {
            val vehicleId = viewModel.vehicleId ?: ""
            val returnDateTime = parseDateTime(it)
            val data = DravoDexDataOption.FOR_VEHICLE_EXPENSES
            navigate(ActionVehicleFuelingToDravoDex(vehicleId, returnDateTime, data))
        }
    }

    /**
     * Sheets that can be used for any vehicle reset to the workplace selector; all others reset to
     * the vehicle selector for vehicle expenses.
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
     * typeUnit is stored before the when, so an unsupported unit still updates it even though the
     * colours and icon stay unchanged.
     */
    fun setUnit(unit: TypeUnit) {
        typeUnit = unit
        val secondarySelected: Int
        val secondaryText: Int
        val icon: Int

        // The two label colours swap between units, which highlights whichever of vehicle or
        // workplace is active.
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
                return
            }
        }

        // Colours are resource ids, resolved against the current context before they are applied.
        binding!!.vehicleInputLabelText.setTextColor(j2.a_2.d_2.a(requireContext(), secondarySelected))
        binding!!.workplaceInputLabelText.setTextColor(j2.a_2.d_2.a(requireContext(), secondaryText))
        binding!!.unitIcon.setImageDrawable(
            j2.a_2.c_2.b(binding!!.root.context, icon),
        )
    }
}
