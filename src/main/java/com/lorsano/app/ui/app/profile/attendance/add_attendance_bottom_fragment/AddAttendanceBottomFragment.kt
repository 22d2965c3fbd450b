/*
 * Bottom sheet for adding an attendance, absence or refund entry, set up from navigation arguments
 * and driven by AddEditAttendanceViewModel. initViews copies the arguments into the view model and
 * shows the layouts for the chosen AttendanceType. It then pairs each view-model and shared
 * LiveData with a handler object that receives this fragment. initObservers asks the activity for
 * the device location to load nearby workplaces, then starts viewModel.loadData. Date pickers
 * write into firstMessage and secondMessage. The binding lives only between onCreateView and
 * onDestroyView; onDestroyView detaches spinner adapters and listeners and clears the
 * activity-scoped AttendanceSharedViewModel.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import app.attendance.viewmodel.ActionToProfileAttendanceFragment
import app.attendance.viewmodel.ActionToProfileGalriTixFragment
import app.attendance.viewmodel.ActionToVehicleSelectorBottomFragment
import app.attendance.viewmodel.AddAttendanceBottomFragmentArgs
import app.attendance.viewmodel.AddEditAttendanceViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import app.profile.attendance.AttendanceSharedViewModel
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.profile.model.AttendanceType
import com.lorsano.app.services.profile.model.LatestInvalidShift
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.show
import com.lorsano.app.utils.showMaterialDateTimeDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import android.widget.ArrayAdapter
import app.common.resource.DateUtils.formatCalendarDate
import app.common.resource.DateUtils.formatCalendarDateTimeMinutes
import app.common.resource.DateUtils.formatDateDotted
import app.common.resource.DateUtils.parseGregorianDateTimeMinutes
import app.common.resource.DateUtils.toGregorianCalendar
import app.common.resource.DateUtils.today
import databinding.FragmentProfileAddAttendanceBottomSheetBinding
import app.ui.binding.ToolbarBinding
import app.di.component.AppComponent as DaggerAppComponent
import extensions.observe
import java.lang.ref.WeakReference
import java.util.GregorianCalendar
import profile.api.GeoLocation
import model.SelectOption
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import timber.log.Timber

/**
 * Uses logoutManager, navController and dismiss, which it does not declare itself;
 * getHeaderBinding, initViews and initObservers override base-class members.
 */
class AddAttendanceBottomFragment : BaseDataBottomSheetFragment() {

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Nulled in onDestroyView; reading binding while this is null throws NullPointerException
     * through the !! operator.
     */
    private var _binding: FragmentProfileAddAttendanceBottomSheetBinding? = null
    internal val binding get() = _binding!!

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AddEditAttendanceViewModel
    /**
     * Activity-scoped, so it outlives this sheet and holds values shared with other screens of the
     * same activity.
     */
    lateinit var sharedViewModel: AttendanceSharedViewModel

    lateinit var viewModelFactory: ViewModelProvider.Factory

    var workplaceSelection: ArrayAdapter<String>? = null
    /**
     * The navArgs delegate reads the fragment's arguments lazily, on first access, and throws if
     * the fragment has none.
     */
    val navArgs: AddAttendanceBottomFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Casts the application component; a component of any other type throws ClassCastException
        // here.
        val applicationComponent = LorsaNoApplication.appComponent as DaggerAppComponent
        logoutManager = applicationComponent.logoutManagerProvider.get()
        viewModelFactory = applicationComponent.viewModelFactory.get()
        // Scoped to this fragment, so the view model survives view recreation but is cleared when
        // the fragment is destroyed.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AddEditAttendanceViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(AttendanceSharedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_profile_add_attendance_bottom_sheet, container, false)
        _binding = FragmentProfileAddAttendanceBottomSheetBinding.bind(view)
        return binding.root
    }

    override fun getHeaderBinding(): ToolbarBinding = binding.headerRootLayout

    /**
     * onDestroyView resets this to false; nothing in this class sets it to true.
     */
    var initialized = false

    override fun initViews() {

        // Runs on every view creation, so the navigation arguments overwrite these four view-model
        // fields each time.
        viewModel.currentId = navArgs.attendanceOptionId
        viewModel.currentType = navArgs.attendanceOptionTitle
        viewModel.attendanceType = navArgs.attendanceOptionType
        viewModel.attendanceId = navArgs.eventId

        // Non-attendance types prefill the date with today's dotted date. postValue delivers later
        // on the main thread, so the firstMessage observer registered below still gets the value.
        if (viewModel.attendanceType != AttendanceType.ATTENDANCE) {
            viewModel.firstMessage.postValue(formatDateDotted(today))
        }
        // Reset before the type switch; in this method only the REFUND branch sets it back to
        // true.
        sharedViewModel.initialized = false

        when (viewModel.attendanceType) {
            // ATTENDANCE hides the date-only input and uses a combined date-and-time input
            // instead.
            AttendanceType.ATTENDANCE -> {
                binding.dateEditTextLayout.hide()

                binding.dateTimeEditTextLayout.show()
                binding.dateTimeEditText.setOnClickListener { showDateTimeDialog() }
                // Opening the picker on focus as well as on click covers both tapping the field
                // and moving focus into it.
                binding.dateTimeEditText.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) showDateTimeDialog()
                }

                binding.shiftDaysOptionsLayout.show()

                binding.attendanceActionsOptionsLayout.show()
                binding.workplacesSpinnerLayout.show()
            }

            AttendanceType.ABSENCE -> {
                setupDateTimeInputs()
                binding.shiftOptionsLayout.show()
                binding.absenceOptionsLayout.show()
                binding.hoursLayout.show()
            }

            AttendanceType.REFUND -> {
                sharedViewModel.initialized = true
                setupDateTimeInputs()
                binding.refundLayout.refundLayout.show()
            }

            else -> {}
        }

        // The toolbar title is the option title passed in the navigation arguments.
        binding.headerRootLayout.headerTitle.text = viewModel.currentType

        // The same owner and factory return the cached instance already held in viewModel, so
        // these observers watch the fields configured above. Each LiveData is paired with the
        // handler on its own line.
        with(ViewModelProvider(this, viewModelFactory).get(AddEditAttendanceViewModel::class.java)) {
            observe(loading, AllDataLoadedHandler(this@AddAttendanceBottomFragment))
            observe(resultLiveData, LoadingResultHandler(this@AddAttendanceBottomFragment))
            observe(shiftOptions, AttendanceActionsHandler(this@AddAttendanceBottomFragment))
            observe(firstMessage, DateValueHandler(this@AddAttendanceBottomFragment))
            observe(secondMessage, DateTimeValueHandler(this@AddAttendanceBottomFragment))
            observe(absenceOptions, AbsenceOptionsHandler(this@AddAttendanceBottomFragment))
            observe(attendanceActions, ShiftOptionsHandler(this@AddAttendanceBottomFragment))
            observe(shiftDayOptions, RefundOptionsLoadedHandler(this@AddAttendanceBottomFragment))
            observe(refundOptions, ActivityTypeOptionsHandler(this@AddAttendanceBottomFragment))
            observe(defaultVehicleEvent, ShiftDaysOptionsHandler(this@AddAttendanceBottomFragment))
            observe(vehicleInfo, AttendanceEventInitDataHandler(this@AddAttendanceBottomFragment))
            observe(shiftDaysEvent, AttendanceInitDataHandler(this@AddAttendanceBottomFragment))
            observe(eventInitData, RefundInitDataHandler(this@AddAttendanceBottomFragment))
            observe(navigateBackEvent, SaveSuccessHandler(this@AddAttendanceBottomFragment))
            observe(singleEvent, HideInvalidWarningHandler(this@AddAttendanceBottomFragment))
            observe(defaultVehicle, VehicleSelectedHandler(this@AddAttendanceBottomFragment))
            observe(workplacesByLocation, WorkplacesByLocationHandler(this@AddAttendanceBottomFragment))
        }

        // These LiveData live in the activity-scoped view model, so values set from other screens
        // reach these handlers when this sheet is shown.
        observe(sharedViewModel.detailLiveData, WorkplaceSelectedHandler(this))
        observe(sharedViewModel.summaryLiveData, RefundWorkplaceSelectedHandler(this))
        observe(sharedViewModel.tripsLiveData, VehicleSelectedToViewModelHandler(this))

        binding.headerRootLayout.closeButton.setOnClickListener { dismiss() }

        binding.saveButton.setOnDebouncedClick(SaveAttendanceClickHandler(this))

        // Both workplace fields open the same selection screen, passing the ids of the workplaces
        // loaded by location.
        binding.workplaceValue.setOnClickListener { navigateToVehicleSelection() }
        binding.vehicleSpinnerLayout.setOnClickListener { navigateIfCurrent(ActionToVehicleSelectorBottomFragment()) }
        // Clearing the vehicle sets the shared tripsLiveData to null, which
        // VehicleSelectedToViewModelHandler observes, and blanks the shown text.
        binding.clearVehicleButton.setOnDebouncedClick {
            sharedViewModel.tripsLiveData.value = null
            binding.vehicleValue.text = ""
        }

        binding.refundLayout.refundWorkplaceValue.setOnClickListener { navigateToVehicleSelection() }
    }

    /**
     * A null location skips the workplace lookup. loadData starts right away and does not wait for
     * the location callback.
     */
    override fun initObservers() {
        (requireActivity() as AppActivity).fetchLocation { location ->
            location?.run { viewModel.loadWorkplaceByLocation(GeoLocation(latitude, longitude)) }
        }

        viewModel.loadData()
    }

    /**
     * Used by ABSENCE and REFUND: shows the date-only input and routes both click and focus to the
     * date picker.
     */
    fun setupDateTimeInputs() {
        binding.dateEditTextLayout.show()

        binding.dateTimeEditTextLayout.hide()

        binding.dateEditText.setOnClickListener { showDateDialog() }
        binding.dateEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) showDateDialog()
        }
    }

    /**
     * The close button only hides the warning until the next call with show set to true.
     */
    fun toggleLocationWarning(show: Boolean) {
        if (show) {
            binding.attendanceWarningLocation.attendanceWarningLocation.show()
            binding.attendanceWarningLocation.closeButton.setOnClickListener {
                binding.attendanceWarningLocation.attendanceWarningLocation.hide()
            }
        } else {
            binding.attendanceWarningLocation.attendanceWarningLocation.hide()
        }
    }

    /**
     * Spinners are detached before _binding is nulled, because the binding getter throws
     * afterwards. The shared view model is cleared on every view destruction, including
     * configuration changes, so selections stored there are lost.
     */
    override fun onDestroyView() {
        initialized = false
        workplaceSelection = null
        binding.attendanceActionsOptionsSpinner.adapter = null
        binding.attendanceActionsOptionsSpinner.onItemSelectedListener = null

        binding.absenceOptionsSpinner.adapter = null
        binding.absenceOptionsSpinner.onItemSelectedListener = null

        binding.refundLayout.refundOptionsSpinner.adapter = null
        binding.refundLayout.refundOptionsSpinner.onItemSelectedListener = null

        binding.shiftOptionsSpinner.adapter = null
        binding.shiftOptionsSpinner.onItemSelectedListener = null

        binding.activityTypeOptionsSpinner.adapter = null
        binding.activityTypeOptionsSpinner.onItemSelectedListener = null

        _binding = null

        sharedViewModel.clearData()

        super.onDestroyView()
    }

    /**
     * The picker callback runs on the main thread, so setting firstMessage.value directly is
     * allowed there.
     */
    fun showDateDialog() {
        MaterialDialog(requireContext()).apply {
            datePicker { _, date ->
                val datePretty = formatCalendarDate(date)
                // Skips building the log string when no Timber trees are planted.
                if (Timber.treeCount > 0) {
                    Timber.d("datePretty:$datePretty")
                }

                viewModel.firstMessage.value = datePretty
            }
            show()
        }
    }

    /**
     * Starts the picker from the date-time already in the field. Empty text starts it from the
     * current time in the system default zone. The chosen value is formatted to minutes and
     * written to secondMessage.
     */
    fun showDateTimeDialog() {
        val currentDateTime = binding.dateTimeEditText.text?.toString() ?: ""
        var currentDate: GregorianCalendar

        currentDate = if (!currentDateTime.isNullOrBlank()) {
            parseGregorianDateTimeMinutes(currentDateTime)
        } else {
            val currentTime = ZonedDateTime.now(ZoneId.systemDefault())
            toGregorianCalendar(currentTime)
        }

        requireActivity().showMaterialDateTimeDialog(currentDate) { dateTimePretty ->
            viewModel.secondMessage.value = formatCalendarDateTimeMinutes(dateTimePretty)
        }
    }

    /**
     * Looks up the given id among the loaded workplaces. If nothing matches, or the description is
     * null or blank, the displayed text is left unchanged.
     */
    fun showSelectedWorkplace(vehicleId: String?) {
        val workplace = viewModel.workplaces.value?.find { it.id == vehicleId }
        workplace?.let { currentWorkplace ->
            currentWorkplace.description?.takeIf { it.isNotBlank() }?.let { description ->
                binding.workplaceValue.text = description
            }
        }
    }

    /**
     * workplaceIds is null when no workplaces by location have loaded yet. The first direction
     * argument is always null here.
     */
    fun navigateToVehicleSelection() {
        val workplaceIds = viewModel.workplacesByLocation.value
            ?.map { workplace -> workplace.id }
            ?.toTypedArray()
        navigateIfCurrent(ActionToProfileGalriTixFragment(null, workplaceIds))
    }

    // Navigates only while this sheet is still the current destination.
    fun navigateIfCurrent(directions: NavDirections) {
        val currentDestination = navController.currentDestination
        // NavController throws when an action is not reachable from the current destination. This
        // check makes rapid repeat clicks, or callbacks after leaving the sheet, do nothing.
        if (currentDestination != null && currentDestination.id == R.id.AddAttendanceBottomFragment) {
            navController.navigate(directions)
        }
    }

    /**
     * Returns early on a null or blank period, so no activity-type load is started.
     */
    fun updateFilter(period: String?) {
        if (period == null || period.isNullOrBlank()) {
            return
        }

        viewModel.loadAttendanceActivityTypeOptions(period)
    }

    /**
     * A null shift hides the banner. A non-null shift re-registers both click handlers, replacing
     * earlier ones, so they always act on the latest shift passed.
     */
    fun toggleLatestInvalidShiftWarning(shift: LatestInvalidShift?) {
        if (shift != null) {
            binding.invalidLatestAttendanceWarning.show()

            binding.invalidLatestAttendanceText.text = getString(R.string.add_attendance_invalid_latest_attendance,
                shift.dayPretty)

            binding.invalidLatestAttendanceText.setOnDebouncedClick {
                navigateIfCurrent(ActionToProfileAttendanceFragment(shift))
            }

            binding.openAttendanceWarningCloseButton.setOnDebouncedClick {
                viewModel.ignoreInvalidAttendance(shift)
            }

        } else {
            binding.invalidLatestAttendanceWarning.hide()
        }
    }

    // Maps the selected spinner title back to its option; titles and options are held weakly.
    class OptionSelectedListener(
        val titles: WeakReference<List<String>>,
        val options: WeakReference<List<SelectOption>>,
        val onOptionSelected: (SelectOption?) -> Unit,
    ) : AdapterView.OnItemSelectedListener {

        /**
         * Maps position to title, then takes the first option with that title. For example, titles
         * ["A","B"] at position 1 give "B" and the first option titled "B". If either list has
         * been collected, the callback gets null. A position past the end of the titles list
         * throws.
         */
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            val title = titles.get()?.get(position)
            val option = options.get()?.firstOrNull { it.title == title }
            onOptionSelected(option)
        }

        /**
         * Left empty: when nothing is selected the callback is not invoked, so the last reported
         * option stays in effect.
         */
        override fun onNothingSelected(parent: AdapterView<*>) {
        }
    }
}
