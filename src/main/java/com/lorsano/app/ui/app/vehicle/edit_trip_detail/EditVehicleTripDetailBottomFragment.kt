/*
 * Edits an existing vehicle trip, or creates a new one, in a bottom sheet. onCreate copies the
 * trip and vehicle ids from the navigation arguments into EditVehicleTripDetailBottomViewModel.
 * initViews gives each view a small listener object that receives this fragment. initObservers
 * routes the view model's loaded data and the picker choices from the activity-scoped
 * AttendanceSharedViewModel into similar handler objects. These handlers call back into the public
 * flags and helpers here, such as navigateIfCurrent, the location setters and the odometer and
 * operating-hours totals. saveTrip reads the form and the view model's selections into one
 * ApiVehicleTripEditBody, and the outcome comes back through saveEvent or tripErrorLive.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.navigation.trip_detail.TripEditClickListener
import app.navigation.trip_detail.TripLocationClickListener
import app.navigation.trip_detail.EditVehicleTripDetailBottomFragmentArgs
import app.profile.attendance.AttendanceSharedViewModel
import app.trip.ApiVehicleTripEditBody
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import databinding.FragmentEditVehicleTripDetailBinding
import extensions.observe
import javax.inject.Inject

/**
 * A vehicle trip's edit sheet, opened from the trip detail sheet (or a trips list) with the trip's and
 * vehicle's ids: the trip's vehicle, driver, workplace, times, locations, odometer and operating hours,
 * saved to the trip (or, without a trip id, as a new trip).
 */
class EditVehicleTripDetailBottomFragment : BaseDataBottomSheetFragment() {

    /**
     * The graph injection in onCreate sets this before viewModel is built from it, so the
     * injection has to come first.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Public so that saveTrip and the listener objects, which only get the fragment, can reach it.
     */
    lateinit var viewModel: EditVehicleTripDetailBottomViewModel

    /**
     * Scoped to the activity, so this sheet shares the instance with the activity's other
     * fragments, and it outlives the sheet.
     */
    lateinit var sharedViewModel: AttendanceSharedViewModel

    private var _binding: FragmentEditVehicleTripDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it at any other time throws a
     * NullPointerException.
     */
    val binding get() = _binding!!

    /**
     * tripId may be null or blank, which means a new trip, and vehicle may be null, which leaves
     * listEmptyLabel with its layout text.
     */
    private val args by navArgs<EditVehicleTripDetailBottomFragmentArgs>()

    // The handlers' flags: unsaved changes (isDriverChanged copies isVehicleChanged), and the total inputs'
    // auto-filled start/end while the total keeps focus (isWorkplaceChanged, isStartFixed)
    var isDriverChanged = false
    var isVehicleChanged = false
    var isWorkplaceChanged = false
    var isStartFixed = false
    // A location row switched to search or cleared (the selector opens then even without a label)
    var isSavedOnce = false
    var isTripTypeChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the ViewModelProvider call on the next line, which reads
        // viewModelFactory.
        LorsaNoApplication.graph.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[EditVehicleTripDetailBottomViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[AttendanceSharedViewModel::class.java]
        // The ids are set here so they are already in place when initViews calls loadData.
        viewModel.tripId = args.tripId
        viewModel.vehicleId = args.vehicleId
        // A new trip from a vehicle's trips comes with that vehicle preset (its id, and its model as `vehicle`)
        if (args.tripId.isNullOrBlank()) viewModel.pendingVehicleId = args.vehicleId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEditVehicleTripDetailBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding releases the view hierarchy, and binding throws from here until the
        // next onCreateView.
        _binding = null
        super.onDestroyView()
    }

    override fun getHeaderBinding() = binding.headerRootLayout

    override fun initViews() {
        binding.headerRootLayout.headerTitle.setText(R.string.edittrip13_title)
        args.vehicle?.let { binding.listEmptyLabel.text = it }
        // A new SaveTripClick is built on every tap and is invoked with the tapped view.
        binding.saveButton.setOnClickListener { SaveTripClick(this)(it) }
        // Each listener class receives this fragment and an int that selects its action, and one
        // class serves several views with different ints; StartLocationClickListener, for example,
        // is used with 0, 1 and 2.
        binding.headerRootLayout.closeButton.setOnClickListener(TripDetailClickListener(this, 0))
        binding.listLayout.setOnClickListener(TripLocationClickListener(this, 2))
        binding.detailLabel.setOnClickListener(TripEditClickListener(this, 1))
        binding.listFooterLabel.setOnClickListener(TripDetailClickListener(this, 2))
        binding.startDateTimeInput.setOnClickListener(StartLocationClickListener(this, 1))
        binding.endDateTimeInput.setOnClickListener(EndLocationClickListener(this, 1))
        binding.startLocationValue.setOnClickListener(EndLocationClickListener(this, 0))
        binding.startLocationInputClearButton.setOnClickListener(StartLocationClickListener(this, 0))
        binding.editStartLocationButton.setOnClickListener(StartLocationClickListener(this, 2))
        binding.optionLabel.setOnClickListener(TripLocationClickListener(this, 0))
        binding.endLocationInputClearButton.setOnClickListener(TripDetailClickListener(this, 1))
        binding.editEndLocationButton.setOnClickListener(TripEditClickListener(this, 0))
        // emailInput holds the odometer start, nameInput the end and phoneInput the total, as
        // saveTrip reads them; a new listener object is made on every text change.
        binding.emailInput.doOnTextChanged { text, _, _, _ -> OdometerStartInputListener(this)(text) }
        binding.nameInput.doOnTextChanged { text, _, _, _ -> OdometerEndInputListener(this)(text) }
        // The total listeners take non-null text, so a null CharSequence is passed to them as an
        // empty string.
        binding.phoneInput.doOnTextChanged { text, _, _, _ -> OdometerTotalInputListener(this)(text ?: "") }
        // zipInput, addressInput and operatingHoursTotalInput hold the operating hours' start, end
        // and total.
        binding.zipInput.doOnTextChanged { text, _, _, _ -> OperatingHoursStartInputListener(this)(text) }
        binding.addressInput.doOnTextChanged { text, _, _, _ -> OperatingHoursEndInputListener(this)(text) }
        binding.operatingHoursTotalInput.doOnTextChanged { text, _, _, _ -> OperatingHoursTotalInputListener(this)(text ?: "") }
        // Runs only after every view has been wired, so loading uses the ids set in onCreate.
        viewModel.loadData()
    }

    override fun initObservers() {
        observe(viewModel.networkResult, LoadingResultCallback(this))
        observe(viewModel.loadingState, AllDataLoadedListener(this))
        observe(viewModel.vehicleLive, SingleTripDataLoaded(this))
        observe(viewModel.vehicleNameLive, VehicleNameChanged(this))
        observe(viewModel.driverNameLive, DriverNameLoaded(this))
        observe(viewModel.workplaceNameLive, WorkplaceNameListener(this))
        observe(viewModel.startOdometerLive, OdometerStartDataLoaded(this))
        observe(viewModel.endOdometerLive, OdometerEndDataLoaded(this))
        // The emitted value is ignored, because every emission counts as a saved trip.
        observe(viewModel.saveEvent) { TripSavedCallback(this)(Unit) }
        observe(viewModel.tripErrorLive, TripNotCreatedCallback(this))
        observe(viewModel.tripTypes, TripTypeOptionsCallback(this))
        // The pickers' choices
        observe(sharedViewModel.tripsLiveData, TripVehicleSelected(this))
        observe(sharedViewModel.attendanceLiveData, TripDriverSelected(this))
        observe(sharedViewModel.primaryWorkplace, WorkplaceSelectedListener(this))
        observe(sharedViewModel.workplaceLiveData, LocationSelectedListener(this))
    }

    /** Odometer inputs for every vehicle; operating hours only for one that keeps them. */
    fun setTripModeVisibility(operatingHoursEvidence: Boolean) {
        if (operatingHoursEvidence) binding.operatingHoursLayout.show() else binding.operatingHoursLayout.hide()
    }

    /** The start location's label, or its [description] where it has none. */
    fun setStartLocationText(label: String?, description: String?) {
        // Example: a blank label with the description "North gate" shows "North gate", and a null
        // label with a null description shows empty text.
        binding.startLocationValue.text = label.takeUnless { it.isNullOrBlank() } ?: description.orEmpty()
    }

    fun setEndLocationText(label: String?, description: String?) {
        // Follows the same rule for the end location, which is shown in optionLabel.
        binding.optionLabel.text = label.takeUnless { it.isNullOrBlank() } ?: description.orEmpty()
    }

    /** Navigates only while this sheet is the current destination (a late tap after it moved on does nothing). */
    fun navigateIfCurrent(directions: NavDirections) {
        if (findNavController().currentDestination?.id == R.id.EditVehicleTripDetailBottomFragment) findNavController().navigate(directions)
    }

    /** The distance driven from the odometer inputs; left as it is while one is blank (as the bulk edit's). */
    fun updateOdometerTotal() {
        // emailInput is passed as the start and nameInput as the end. For example, "1200,5" and
        // "1350" give 149.5, written with the default locale's decimal separator. A result of zero
        // or below comes back as "", so the total field is left as it is.
        calculateDifference(binding.emailInput.text.toString(), binding.nameInput.text.toString())
            .takeIf { it.isNotEmpty() }?.let { binding.phoneInput.setText(it) }
    }

    fun updateOperatingHoursTotal() {
        // Follows the same steps for operating hours, with zipInput as the start and addressInput
        // as the end; for example, 10 and 12.5 give 2.5.
        calculateDifference(binding.zipInput.text.toString(), binding.addressInput.text.toString())
            .takeIf { it.isNotEmpty() }?.let { binding.operatingHoursTotalInput.setText(it) }
    }

    /** [subtrahendStr] minus [addendStr] with one decimal (a comma reads as the point); "" when blank, not a number or not above 0. */
    fun calculateDifference(addendStr: String, subtrahendStr: String): String {
        // The elvis return leaves the whole function with "" as soon as either side fails to
        // parse.
        val start = addendStr.replace(',', '.').toDoubleOrNull() ?: return ""
        val end = subtrahendStr.replace(',', '.').toDoubleOrNull() ?: return ""
        // Example: a start of 100 and an end of 100 differ by 0, which is not above 0, so the
        // result is "".
        return if (end - start > 0) "%.1f".format(end - start) else ""
    }

    /** [start] plus [total] with one decimal; "" when blank, not a number or not above 0. */
    fun sumTripValues(start: String, total: String): String {
        // Each elvis returns "" from the whole function, so one unparsable side skips the sum; for
        // example, "1200,5" plus "149.5" gives 1350.0 in the default locale's format.
        val sum = (start.replace(',', '.').toDoubleOrNull() ?: return "") + (total.replace(',', '.').toDoubleOrNull() ?: return "")
        // A sum of zero or below, for example from negative inputs, also gives "".
        return if (sum > 0) "%.1f".format(sum) else ""
    }

    companion object {
        /** Sends the form as the trip's edit (a new trip without a trip id); empty fields go as missing. */
        @JvmStatic
        fun saveTrip(f: EditVehicleTripDetailBottomFragment) {
            val vm = f.viewModel
            // Turns empty or blank views into null, so they go into the body as missing values
            // rather than as empty strings.
            fun text(view: android.widget.TextView) = view.text?.toString()?.takeIf { it.isNotBlank() }
            // Sends only the label and coordinates of the location the view model holds, and null
            // when there is none.
            fun place(location: EditVehicleTripDetailBottomViewModel.GPSLocation?) = location?.let {
                ApiVehicleTripEditBody.ManualStartEndData(label = it.label, latitude = it.latitude, longitude = it.longitude)
            }
            // The loading state is shown before the body is built and sent.
            f.showLoading()
            // The body's id is vm.tripId, which is null or blank when a new trip is being created.
            vm.saveNewOrExistingTrip(
                f.binding.run {
                    // type prefers the picked trip type and falls back to the loaded vehicle's
                    // type, sending null when neither gives one. A blank driver is also sent as
                    // null. operatingHoursEvidence comes from vm.isCompanyCar.
                    ApiVehicleTripEditBody(
                        id = vm.tripId,
                        datetimeStart = text(startDateTimeInput),
                        datetimeEnd = text(endDateTimeInput),
                        manualStart = place(vm.startLocation),
                        manualEnd = place(vm.endLocation),
                        construction = vm.workplaceId,
                        driver = vm.driverId.ifBlank { null },
                        vehicle = vm.vehicleId,
                        type = vm.selectedTripType?.id ?: vm.vehicleLive.value?.type?.ifBlank { null },
                        userDistance = text(phoneInput),
                        odometerStart = text(emailInput),
                        odometerEnd = text(nameInput),
                        operatingHoursStart = text(zipInput),
                        operatingHoursEnd = text(addressInput),
                        operatingHours = text(operatingHoursTotalInput),
                        operatingHoursEvidence = vm.isCompanyCar,
                    )
                }
            )
        }
    }
}
