/*
 * Shows a bottom sheet that edits several vehicle trips at once. The trip ids and vehicle id from
 * the navigation arguments go into the view model, which loads trip types and shared odometer data
 * and reports save results through observed state. The fragment binds that state into a trip-type
 * spinner, odometer inputs, suggestion buttons and per-field error labels, while driver and
 * workplace choices arrive through AttendanceSharedViewModel, which is scoped to the activity. The
 * three odometer inputs are linked by text-change subscriptions: editing start or end recomputes
 * the total, and editing the total fills in a missing start or end. Save parses the inputs and
 * hands them to the view model, and a success event dismisses the sheet and asks the shared model
 * to refresh.
 */
package com.lorsano.app.ui.app.vehicle.multiple_edit_trip_detail

// OUT: TripWarningAdapter (app/vehicle/tripwarning) is another version: its row holders (warningholders.*) exist nowhere and its rows bind fields that SearchBarBinding lacks
// import app.vehicle.tripwarning.TripWarningAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.j_2
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsano.app.LorsaNoApplication
import app.trip.DataForMultipleEditTrips
import app.trip.MultipleEditTripsResponse
import app.trip.TripTypeOptions
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setOnDebouncedClick as setThrottleClick
import com.lorsano.app.utils.show
import com.jakewharton.rxbinding4.widget.textChanges
import app.ui.binding.TripDetailBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import extensions.observe
import app.profile.attendance.AttendanceSharedViewModel
import timber.log.Timber
import fc.MultipleEditTripDetailArgs
import fc.MultipleEditTripDetailViewModel as MultipleEditVehicleTripDetailBottomViewModel
import fc.WorkplaceSpinnerListener
import fc.ActionToDravoDexBottomFragment
import com.lorsano.app.ui.app.person.person_selector.DravoDexDataOption

class MultipleEditVehicleTripDetailBottomFragment : BaseDataBottomSheetFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Read in onCreate, before any view exists, so the view model already holds the trip ids when
     * initViews puts their count into the header title.
     */
    private val args by navArgs<MultipleEditTripDetailArgs>()
    /**
     * Non-null only between onCreateView and onDestroyView; every access uses !!, so code running
     * outside that window throws.
     */
    var binding: TripDetailBinding? = null
    /**
     * Holds the three odometer text-change subscriptions, which are disposed together in
     * onDestroyView.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set when the total-distance calculation wrote the start input rather than the user, so a
     * later edit of the total may overwrite it again; endAutoFilled does the same for the end
     * input.
     */
    private var startAutoFilled: Boolean = false
    private var endAutoFilled: Boolean = false

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: MultipleEditVehicleTripDetailBottomViewModel

    lateinit var sharedViewModel: AttendanceSharedViewModel

    /**
     * When true, onMultipleTripsDataLoaded shows no odometer errors and leaves the inputs
     * editable.
     */
    private var tripStartLocked = false

    // OUT: TripWarningAdapter is not built (see its import)
    // private var errorsAdapter: TripWarningAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.appComponent.inject(this)
        // Uses the fragment as owner, so this model lives as long as the sheet, while
        // sharedViewModel uses the activity and outlives it, carrying driver and workplace picks
        // between screens.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MultipleEditVehicleTripDetailBottomViewModel::class.java)
        sharedViewModel =
            ViewModelProvider(requireActivity()).get(AttendanceSharedViewModel::class.java)
        // The size of this list is the trip count shown in the header title.
        viewModel.locatedWorkplaceIds = args.tripIds.asList()
        viewModel.selectedVehicleId = args.vehicleId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_vehicle_trip_detail_multiple_edit, container, false)
        binding = TripDetailBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions end with the view, so text-change callbacks cannot reach binding after it
        // is nulled below.
        disposables.dispose()
        sharedViewModel.clearData()
        // The adapter is detached before binding is cleared, because after the null the
        // RecyclerView can no longer be reached.
        binding!!.odometerErrorsRecyclerView.adapter = null
        binding = null
    }

    /**
     * Hands the header layout to the base class.
     */
    override fun getHeaderBinding() = binding!!.headerRootLayout

    override fun initViews() {
        binding!!.driverValue.text = ""
        binding!!.workplaceValue.text = ""
        // Clearing the shared model drops any driver or workplace left from an earlier sheet, so
        // the observers set in setListeners start from empty labels.
        sharedViewModel.clearData()
        binding!!.headerRootLayout.headerTitle.text =
            getString(R.string.profile_my_trips_multiple_edit_title, viewModel.locatedWorkplaceIds.size.toString())
        setListeners()
        observeOdometerStartInput()
        observeOdometerEndInput()
        observeOdometerTotalInput()

        // Initialize RecyclerView
        binding!!.odometerErrorsRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // OUT: TripWarningAdapter is not built (see its import)
        // errorsAdapter = TripWarningAdapter()
        // binding!!.odometerErrorsRecyclerView.adapter = errorsAdapter
    }

    // This base has no load step after the views: the sheet loads once its views and observers are set.
    override fun initObservers() = loadData()

    fun loadData() {
        viewModel.loadInitData()
    }

    /**
     * Falls back to a generic not-found message when data is null or blank.
     */
    override fun onMessage(data: String?) {
        hideLoading()
        // OUT: hideProgress exists nowhere in this base (hideLoading above hides the header's progress)
        // hideProgress()
        j_2.S0(
            requireActivity(),
            if (data.isNullOrBlank()) getString(R.string.vehicles_trip_detail_not_found) else data
        )
    }

    private fun setListeners() {
        // ViewModelProvider with the same owner and class returns its cached instance, so this is
        // the same object as viewModel.
        with(ViewModelProvider(this, viewModelFactory).get(MultipleEditVehicleTripDetailBottomViewModel::class.java)) {
            observe(loadingResult, ::onLoadingResultChanged)
            observe(tripDetailState, ::onTripTypeOptionsLoaded)
            observe(workplaceState, ::onMultipleTripsDataLoaded)
            // A save success confirms, closes the sheet, makes the shared model refresh, and then
            // clears the driver and workplace it holds.
            observe(events) {
                j_2.Z0(requireActivity(), R.string.successfully_saved)
                dismiss()
                sharedViewModel.triggerRefresh()
                sharedViewModel.clearData()
            }
            observe(saveState, ::onTripNotCreated)
        }

        binding!!.headerRootLayout.closeButton.setOnClickListener(fc.TripDetailClickListener(this, 0))
        binding!!.headerRootLayout.backButton.setOnClickListener {
            navController.navigateUp()
        }
        sharedViewModel.attendanceLiveData.observe(viewLifecycleOwner) {
            // A null value clears only the label; viewModel.driverId keeps its last value, and the
            // workplace observer below does the same with workplaceId.
            if (null != it) {
                binding!!.driverValue.text = it.label
                viewModel.driverId = it.id
            } else {
                binding!!.driverValue.text = ""
            }
        }
        sharedViewModel.primaryWorkplace.observe(viewLifecycleOwner) {
            if (null != it) {
                binding!!.workplaceValue.text = it.description
                viewModel.workplaceId = it.id
            } else {
                binding!!.workplaceValue.text = ""
            }
        }

        binding!!.driverSpinnerLayout.setOnClickListener(app.click.ClickActionListener(16, this))
        binding!!.workplaceSpinnerLayout.setOnClickListener(fc.TripDetailClickListener(this, 1))

        binding!!.saveButton.setThrottleClick {
            // Every error view is hidden before saving, so only messages from the new save result
            // end up visible.
            binding!!.odometerErrorsRecyclerView.hide()
            binding!!.workplaceRequiredLabel.root.hide()
            binding!!.odometerStartValueMustFilled.root.hide()
            binding!!.odometerEndValueMustFilled.root.hide()
            binding!!.odometerTotalValueMustFilled.root.hide()

            // Empty inputs are sent as missing values
            val startOdm = binding!!.odometerStartInput.text.toString().ifEmpty { null }
            val endOdm = binding!!.odometerEndInput.text.toString().ifEmpty { null }
            val totalDistance = binding!!.odometerTotalInput.text.toString().ifEmpty { null }

            // Commas become dots so either decimal separator parses: "12,5" gives 12.5, while text
            // that still fails, such as "1.2.3", is sent as null like an empty field.
            viewModel.saveNewOrExistingTrip(
                startOdm?.replace(',', '.')?.toDoubleOrNull(),
                endOdm?.replace(',', '.')?.toDoubleOrNull(),
                totalDistance?.replace(',', '.')?.toDoubleOrNull()
            )
        }
    }

    private fun onTripTypeOptionsLoaded(options: TripTypeOptions?) {
        // When hideTripDetails is true, the odometer sections stay hidden, and the same flag stops
        // onMultipleTripsDataLoaded from showing odometer errors.
        // OUT: TripTypeOptions (app.trip) has no hideTripDetails flag
        /* options?.hideTripDetails?.let { hide ->
            tripStartLocked = hide
            if (hide) {
                binding!!.tripStartLayout.hide()
                binding!!.tripEndLayout.hide()
                binding!!.distanceLayout.hide()
                binding!!.odometerErrorsRecyclerView.hide()
            }
        } */

        val items = ArrayList<String>()
        // Position 0 is always the hint, so each trip type sits one position after its index in
        // tripTypes.
        items.add(getString(R.string.vehicles_trip_detail_search_choose_option_hint))
        val tripTypes = options?.tripTypeOptions
        // Null labels are dropped from the spinner list.
        items.addAll(tripTypes?.map { it.label }?.filterNotNull() ?: emptyList())

        if (!tripTypes.isNullOrEmpty()) {
            binding!!.emptyTripTypesLayout.hide()
            binding!!.tripTypesLayout.show()
            val adapter = binding!!.tripTypesSpinner.createSpinnerAdapter(items) {
                binding!!.tripTypesSpinner.selectedItemPosition
            }
            binding!!.tripTypesSpinner.adapter = adapter

            // Preselects the trip type whose id equals the type in the loaded multiple-trip data;
            // with types [A, B, C] and a match on B, index 1 selects spinner position 2, and with
            // no match index is -1 and the hint stays selected.
            val selectedTripType = tripTypes.firstOrNull {
                it.id == viewModel.workplaceState.value?.type
            }
            val index = tripTypes.indexOf(selectedTripType)
            if (index != -1) {
                // The first spinner item is the hint
                binding!!.tripTypesSpinner.setSelection(index + 1)
            }
            binding!!.tripTypesSpinner.onItemSelectedListener = WorkplaceSpinnerListener(this, tripTypes)
            return
        }

        // With no trip types at all, the empty layout replaces the spinner.
        binding!!.emptyTripTypesLayout.show()
        binding!!.tripTypesLayout.hide()
    }

    private fun onMultipleTripsDataLoaded(data: DataForMultipleEditTrips?) {
        // Each input is filled only when the loaded value is non-blank, so blank data leaves
        // existing text untouched.
        if (!data?.odometerStart.isNullOrBlank()) {
            binding!!.odometerStartInput.setText(data?.odometerStart)
        }
        if (!data?.odometerEnd.isNullOrBlank()) {
            binding!!.odometerEndInput.setText(data?.odometerEnd)
        }
        if (!data?.userDistance.isNullOrBlank()) {
            binding!!.odometerTotalInput.setText(data?.userDistance)
        }

        // Errors and suggestions exclude each other: with errors the inputs are locked, and the
        // suggestion buttons are offered only when there are none.
        if (!data?.odometerErrors.isNullOrEmpty()) {
            if (!tripStartLocked) {
                data?.odometerErrors?.let { errors ->
                    // Odometer values can not be edited while there are odometer errors
                    binding!!.odometerStartInputLayout.isEnabled = false
                    binding!!.odometerStartInput.isClickable = false
                    binding!!.odometerStartInput.isEnabled = false
                    binding!!.odometerEndInputLayout.isEnabled = false
                    binding!!.odometerEndInput.isClickable = false
                    binding!!.odometerEndInput.isEnabled = false
                    binding!!.odometerTotalInputLayout.isEnabled = false
                    binding!!.odometerTotalInput.isClickable = false
                    binding!!.odometerTotalInput.isEnabled = false
                    binding!!.odometerErrorsRecyclerView.show()
                    // The list is cleared first, so each new load of the data replaces the
                    // warnings instead of adding to them.
                    // OUT: TripWarningAdapter is not built (see its import)
                    // errorsAdapter?.clear()
                    // val items = ArrayList<TripWarningItem>()
                    // for (error in errors) {
                    //     items.add(TripWarningItem(error))
                    // }
                    // errorsAdapter?.addItems(items)
                }
            }
        } else if (data != null) {
            // Each suggestion button shows the default value and copies that value into its input
            // on click.
            val suggestedStart = data.odometerStartDefault
            if (!suggestedStart.isNullOrEmpty()) {
                binding!!.odometerStartButton.show()
                binding!!.odometerStartButton.text = getString(R.string.odometer_use_km, suggestedStart)
                binding!!.odometerStartButton.setOnClickListener {
                    binding!!.odometerStartInput.setText(data.odometerStartDefault)
                }
            }
            val suggestedEnd = data.odometerEndDefault
            if (!suggestedEnd.isNullOrEmpty()) {
                binding!!.odometerEndButton.show()
                binding!!.odometerEndButton.text = getString(R.string.odometer_use_km, suggestedEnd)
                binding!!.odometerEndButton.setOnClickListener {
                    binding!!.odometerEndInput.setText(data.odometerEndDefault)
                }
            }
        }
    }

    private fun onTripNotCreated(response: MultipleEditTripsResponse?) {
        // Each field error shows only the first message of its list.
        if (response != null && !response.construction.isNullOrEmpty()) {
            binding!!.workplaceRequiredLabel.root.show()
            binding!!.workplaceRequiredLabel.root.text = response.construction[0]
        }
        if (response != null && !response.odometerStart.isNullOrEmpty()) {
            binding!!.odometerStartValueMustFilled.root.show()
            binding!!.odometerStartValueMustFilled.root.text = response.odometerStart[0]
        }
        if (response != null && !response.odometerEnd.isNullOrEmpty()) {
            binding!!.odometerEndValueMustFilled.root.show()
            binding!!.odometerEndValueMustFilled.root.text = response.odometerEnd[0]
        }
        if (response != null && !response.userDistance.isNullOrEmpty()) {
            binding!!.odometerTotalValueMustFilled.root.show()
            binding!!.odometerTotalValueMustFilled.root.text = response.userDistance[0]
        }
        // A non-field error turns the top info box yellow, shows its first message and hides the
        // main form.
        if (response != null && !response.nonFieldErrors.isNullOrEmpty()) {
            binding!!.topInfoLayout.setBackgroundResource(R.drawable.background_round_yellow_borders_yellow)
            binding!!.topInfoText.text = response.nonFieldErrors[0]
            binding!!.mainContentLayout.hide()
        }
    }

    /**
     * Callbacks act only while their own input is focused, so text set from code, such as
     * calculated or loaded values, does not trigger a recalculation, and the fields cannot keep
     * rewriting each other.
     */
    private fun observeOdometerStartInput() {
        try {
            disposables.add(
                binding!!.odometerStartInput.textChanges()
                    .debounce(0L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (binding!!.odometerStartInput.isFocused) {
                            updateTotalDistance()
                        }
                    }, { throwable ->
                        if (Timber.treeCount > 0) {
                            Timber.e(throwable, "Unable to count!")
                        }
                    })
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun observeOdometerEndInput() {
        try {
            disposables.add(
                binding!!.odometerEndInput.textChanges()
                    .debounce(0L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (binding!!.odometerEndInput.isFocused) {
                            updateTotalDistance()
                        }
                    }, { throwable ->
                        if (Timber.treeCount > 0) {
                            Timber.e(throwable, "Unable to count!")
                        }
                    })
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun observeOdometerTotalInput() {
        try {
            disposables.add(
                binding!!.odometerTotalInput.textChanges()
                    .debounce(0L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The else branch runs on any change to the total made while it is
                        // unfocused, for example when updateTotalDistance writes it, so a
                        // recomputed total ends the auto-filled state.
                        if (binding!!.odometerTotalInput.isFocused) {
                            val startStr = binding!!.odometerStartInput.text.toString()
                            val endStr = binding!!.odometerEndInput.text.toString()
                            val totalStr = it.toString()
                            // The start branch is tried first; the end is filled only when the
                            // start was typed by the user.
                            if ((startStr.isBlank() || startAutoFilled) && endStr.isNotBlank() && totalStr.isNotBlank()) {
                                // Only auto-calculate startOdmValue when both endOdm and totalDistance exist
                                // and startOdm is not manually entered
                                startAutoFilled = true
                                // calculateDistance(total, end) returns end minus total: an end of
                                // "1500" and a total of "120" give "1380.0", and a total not below
                                // the end gives "", which empties the start input.
                                val calculatedStart = calculateDistance(totalStr, endStr)
                                binding!!.odometerStartInput.setText(calculatedStart)
                            } else if ((endStr.isBlank() || endAutoFilled) && startStr.isNotBlank() && totalStr.isNotBlank()) {
                                // Only auto-calculate endOdmValue when both startOdm and totalDistance exist
                                // and endOdm is not manually entered
                                endAutoFilled = true
                                // A start of "1000" and a total of "250,5" give "1250.5".
                                val calculatedEnd = calculateEndOdometer(startStr, totalStr)
                                binding!!.odometerEndInput.setText(calculatedEnd)
                            }
                        } else {
                            // Reset flags only when totalDistance field is blurred
                            startAutoFilled = false
                            endAutoFilled = false
                        }
                    }, { throwable ->
                        if (Timber.treeCount > 0) {
                            Timber.e(throwable, "Unable to count!")
                        }
                    })
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Navigates only while this sheet is still the current destination, so a second call after
     * navigation has already left it, as from a double tap, does nothing instead of asking
     * NavController for an action the new destination lacks.
     */
    fun navigateSafely(directions: NavDirections) {
        val currentDestination = navController.currentDestination
        if (currentDestination?.id == R.id.MultipleEditVehicleTripDetailBottomFragment) {
            navController.navigate(directions)
        }
    }

    /**
     * Recomputes the total as end minus start, keeping the old total when that gives "". A start
     * of 1000 and an end of 1250 write "250.0", while an end of 900 keeps the old total.
     * Unparseable input throws inside calculateDistance, and the catch below logs it.
     */
    fun updateTotalDistance() {
        try {
            val startInput = binding!!.odometerStartInput.text.toString()
            val endInput = binding!!.odometerEndInput.text.toString()
            val oldTotalInput = binding!!.odometerTotalInput.text.toString()
            binding!!.odometerTotalInput.setText(calculateDistance(startInput, endInput).ifEmpty { oldTotalInput })
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Returns end minus start to one decimal, or "" when either input is blank or the difference
     * is zero or negative; text that does not parse throws NumberFormatException to the caller.
     */
    fun calculateDistance(start: String, end: String): String {
        if (end.isBlank() || start.isBlank()) {
            return ""
        } else {
            val startDouble = start.replace(',', '.').toDouble()
            val endDouble = end.replace(',', '.').toDouble()
            val distance = endDouble - startDouble
            // "%.1f".format uses the default locale, so the result may carry a comma, as in
            // "12,5"; the comma-to-dot replacement on parsing accepts that form back.
            return if (distance > 0) {
                "%.1f".format(distance)
            } else {
                ""
            }
        }
    }

    /**
     * Returns start plus total to one decimal, or "" when either input is blank or the sum is not
     * positive; "1000" and "250,5" give "1250.5".
     */
    private fun calculateEndOdometer(start: String, total: String): String {
        if (start.isBlank() || total.isBlank()) {
            return ""
        }
        val startDouble = start.replace(',', '.').toDouble()
        val totalDouble = total.replace(',', '.').toDouble()
        val end = totalDouble + startDouble
        return if (end > 0) {
            "%.1f".format(end)
        } else {
            ""
        }
    }
}
