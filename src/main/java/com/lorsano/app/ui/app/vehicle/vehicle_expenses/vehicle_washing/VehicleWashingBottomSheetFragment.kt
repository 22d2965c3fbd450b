/*
 * Shows a bottom sheet for recording a vehicle washing expense and hands its input to
 * VehicleWashingBottomSheetViewModel through the base expenses fragment. onCreate injects
 * dependencies, gets the screen's view model and the activity-wide VehicleSharedViewModel, and
 * copies the navigation arguments into them. The view binding exists only between onCreateView and
 * onDestroyView, so every binding!! access must happen in that window. initViews hands the views
 * to the base class, routes the view model's LiveData to the base callbacks and wires the
 * listeners. Saving, loading and reset callbacks lead to other sheets through navigateSafely.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_washing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import databinding.FragmentVehicleWashingSheetBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.LorsaNoApplication
import app.vehicle.Location2
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.person.person_selector.DravoDexDataOption
import com.lorsano.app.ui.app.vehicle.vehicle_selector.VehicleSelectorDataOption
import com.lorsano.app.ui.base.BaseVehicleExpensesBottomSheetFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import app.ui.args.VehicleSharedViewModel
import app.factory.vehiclewashing.VehicleWashingBottomSheetFragmentArgs
import app.factory.vehiclewashing.ActionVehicleWashingBottomSheetFragmentToDravoDexBottomFragment
import app.factory.vehiclewashing.ActionVehicleWashingBottomSheetFragmentToVehicleSelectorBottomFragment

class VehicleWashingBottomSheetFragment : BaseVehicleExpensesBottomSheetFragment() {
    override lateinit var viewModel: VehicleWashingBottomSheetViewModel

    private var binding: FragmentVehicleWashingSheetBinding? = null

    private val navArgs: VehicleWashingBottomSheetFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first, because the ViewModelProvider calls below use the injected
        // viewModelFactory.
        LorsaNoApplication.appComponent.inject(this)

        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[VehicleWashingBottomSheetViewModel::class.java]

        // Scoped to the activity, so the sheets this one opens see the same shared state.
        sharedViewModel = ViewModelProvider(requireActivity())[VehicleSharedViewModel::class.java]

        viewModel.vehicleId = navArgs.vehicleId
        viewModel.personId = navArgs.recordId
        viewModel.typeSelectorCreateNew = navArgs.typeSelectorCreateNew
        // The vehicle argument is stored as the base class's selectedCurrency and later passed to
        // setupVehicleField.
        selectedCurrency = navArgs.vehicle
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVehicleWashingSheetBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        // Releasing the binding here keeps the destroyed view from being held, and any later
        // binding!! call throws instead.
        binding = null
        super.onDestroyView()
    }

    override fun onSaveClicked() {
        // Clears a price error left from an earlier save before the form is checked again.
        binding!!.priceRequiredLabel.hide()

        if (viewModel.vehicleId.isNullOrBlank()) {
            binding!!.vehicleRequiredLabel.show()
            // A missing vehicle stops the save, and the sheet scrolls back to its top edge (0, 0)
            // so the vehicle-required label is visible.
            binding!!.nestedScrollView.scrollTo(EMPTY_INDEX, EMPTY_INDEX)
        } else {
            val selectedCurrency = binding!!.currencySpinner.selectedItemPosition
            viewModel.saveVehicleExpensesData(
                totalPrice = binding!!.price.text.toString()
                    .let { if (it.isEmpty()) null else it },
                currencyIndex = selectedCurrency,
                date = null, time = null, note = null, distance = null, location = null
            )
        }
    }

    override fun onLoadStarted() {
        navigateSafely(ActionOnlyNavDirections(R.id.action_vehicle_washing_bottom_sheet_fragment_to_vehicle_geocoder_bottom_fragment))
    }

    override fun onLoadFinished() {
        // Navigation happens only once the registration value has been loaded; while it is null,
        // nothing is done.
        viewModel.vehicleRegistrationLiveData.value?.let {
            navigateSafely(
                ActionVehicleWashingBottomSheetFragmentToDravoDexBottomFragment(
                    vehicleId = viewModel.vehicleId.orEmpty(),
                    dateTime = parseDateTime(it),
                    DravoDexDataOption.FOR_VEHICLE_EXPENSES,
                )
            )
        }
    }

    override fun onReset() {
        navigateSafely(
            ActionVehicleWashingBottomSheetFragmentToVehicleSelectorBottomFragment(
                VehicleSelectorDataOption.FOR_VEHICLE_EXPENSES
            )
        )
    }

    override fun showErrors(errors: Map<String, String>) {
        // Only the total_price key is shown; other keys in the map have no label here and are
        // ignored.
        if (errors.containsKey("total_price")) {
            binding!!.priceRequiredLabelLayout.requiredLabel.text =
                errors["total_price"]
            binding!!.priceRequiredLabel.show()
        }
    }

    override fun onPlaceSelected(place: Location2?) {
        // A null place leaves the current location unchanged.
        if (place != null) {
            showLocation(place)
        }
    }

    /**
     * NavController.navigate throws when the action is not defined from the current destination.
     * If a second call arrives after the first has already moved on, for example on a fast double
     * tap, the guard below skips it.
     */
    fun navigateSafely(directions: NavDirections) {
        val navController = findNavController()

        // Navigate only while this fragment is the current destination
        if (navController.currentDestination?.id == R.id.VehicleWashingBottomSheetFragment) {
            navController.navigate(directions)
        }
    }

    override fun getHeaderBinding(): ToolbarBinding {
        return binding!!.headerRootLayout
    }

    override fun initViews() {
        // These assignments fill the view fields the base class relies on, so they come before
        // setListeners, setupVehicleField and initMap.
        closeButton = binding!!.headerRootLayout.closeButton
        progressBar = binding!!.headerRootLayout.refreshDataProgress
        dateTime = binding!!.dateTime
        priceTextView = binding!!.price
        currencySpinner = binding!!.currencySpinner
        mapControllersView = binding!!.mapControllersView
        locationValue = binding!!.locationValue
        disabledOverlay = binding!!.disabledOverlay
        mapCurrentLocationButton = binding!!.mapCurrentLocationButton
        zoomInButton = binding!!.zoomInButton
        zoomOutButton = binding!!.zoomOutButton
        vehicleRequiredLabel = binding!!.vehicleRequiredLabel
        binding!!.headerRootLayout.headerTitle.text = getString(R.string.washing_bottom_sheet_title)

        // The same owner and factory return the cached instance already stored in viewModel, so
        // these observers watch the same object the save call uses.
        with(ViewModelProvider(this, viewModelFactory)[VehicleWashingBottomSheetViewModel::class.java]) {
            resultLiveData.observe(this@VehicleWashingBottomSheetFragment) {
                onLoadingResultChanged(it)
            }
            // Each single event makes the shared model reload, clears its selected vehicle and
            // then closes the sheet.
            singleEvents.observe(this@VehicleWashingBottomSheetFragment) {
                sharedViewModel.reloadData()
                sharedViewModel.selectedVehicle.value = null
                sharedViewModel.reloadData()
                dismiss()
            }
            vehicleRegistrationLiveData.observe(this@VehicleWashingBottomSheetFragment) {
                onDateValueLoaded(it)
            }
            vehicleModelLiveData.observe(this@VehicleWashingBottomSheetFragment) {
                onPriceValueLoaded(it)
            }
            driversLiveData.observe(this@VehicleWashingBottomSheetFragment) {
                onCurrenciesDataLoaded(it)
            }
            vehicleNameLiveData.observe(this@VehicleWashingBottomSheetFragment) {
                onDriverLoaded(it)
            }
            vehicleLiveData.observe(this@VehicleWashingBottomSheetFragment) {
                onVehicleMapLocationLoaded(it)
            }
            personPhoneLiveData.observe(this@VehicleWashingBottomSheetFragment) {
                onVehicleNameChanged(it)
            }
        }

        with(binding!!) {
            setListeners(
                headerRootLayout.closeButton,
                dateTimeLayout,
                personValue,
                locationValue,
                clearLocationButton,
                mapView = mapView,
                saveButton = saveButton,
                deleteButton = deleteButton,
                clearVehicleButton = vehicleSpinnerLayout,
                searchLocationButton = searchLocationButton,
                locationLayout = locationLayout
            )
            // Runs after setListeners so the vehicle field is set up once the click handlers are
            // in place.
            setupVehicleField(
                vehicleValue, deleteButton, saveButton,
                selectedCurrency
            )
        }

        // The map starts last, after the map controls and location views have been assigned above.
        initMap()
    }

    companion object {
        /**
         * Used as both scroll coordinates to return to the top-left of the scroll view.
         */
        private const val EMPTY_INDEX = 0
    }
}
