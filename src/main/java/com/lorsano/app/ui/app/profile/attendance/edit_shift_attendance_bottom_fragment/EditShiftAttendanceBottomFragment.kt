/*
 * Bottom sheet for editing attendance on one shift, with attendance, absence and refund tabs that
 * share one save button. onCreate sets up a fragment-scoped EditShiftAttendanceBottomViewModel and
 * an activity-scoped AttendanceSharedViewModel. initViews copies the navigation arguments into the
 * view model and registers a handler object for each LiveData, and initObservers starts a device
 * location lookup and the data load. Values set on the shared view model, such as workplaces and
 * trips, are observed here. onDestroyView detaches every spinner adapter and listener and clears
 * the shared view model's data.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.show
import databinding.FragmentProfileAttendanceEditShiftBottomSheetBinding
import app.ui.binding.ToolbarBinding
import extensions.observe
import app.common.resource.DateUtils
import profile.api.GeoLocation
import o9.EditShiftAttendanceBottomFragmentArgs
import o9.VehicleOptionClickListener
import o9.WorkplaceNavigationClickListener
import app.profile.attendance.AttendanceSharedViewModel

class EditShiftAttendanceBottomFragment :
    BaseDataBottomSheetFragment() {

    /**
     * Obtained from the application graph in onCreate and reused in initViews, so both
     * ViewModelProvider lookups for this fragment go through the same factory.
     */
    private lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: EditShiftAttendanceBottomViewModel
    /**
     * Scoped to the activity, so other fragments of the same activity read and write the same
     * instance as this sheet.
     */
    internal lateinit var sharedViewModel: AttendanceSharedViewModel

    internal lateinit var binding: FragmentProfileAttendanceEditShiftBottomSheetBinding
    /**
     * Read lazily from the fragment arguments on first access, which happens in initViews.
     */
    internal val args: EditShiftAttendanceBottomFragmentArgs by navArgs()
    internal var isViewReady = false

    override fun getHeaderBinding(): ToolbarBinding = binding.headerRootLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appGraph = LorsaNoApplication.graph
        logoutManager = appGraph.logoutManager()
        viewModelFactory = appGraph.viewModelFactory()
        // The owner is this fragment, so the instance lasts as long as the fragment and not
        // longer.
        viewModel = ViewModelProvider(this, viewModelFactory)[EditShiftAttendanceBottomViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[AttendanceSharedViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentProfileAttendanceEditShiftBottomSheetBinding.inflate(inflater, container, false).also { this.binding = it }
        return binding.root
    }

    override fun onDestroyView() {
        isViewReady = false
        // Adapters and item-selected listeners are detached from every spinner so they no longer
        // hold references to views that are being destroyed.
        binding.apply {
            attendanceActionsOptionsSpinner.adapter = null
            attendanceActionsOptionsSpinner.onItemSelectedListener = null
            absenceOptionsSpinner.adapter = null
            absenceOptionsSpinner.onItemSelectedListener = null
            attendanceDayOptionsSpinner.adapter = null
            attendanceDayOptionsSpinner.onItemSelectedListener = null
            refundLayout.refundOptionsSpinner.apply {
                adapter = null
                onItemSelectedListener = null
            }
            activityTypeOptionsSpinner.adapter = null
            activityTypeOptionsSpinner.onItemSelectedListener = null
        }
        // The shared view model outlives this sheet, so its data is cleared when the view goes
        // away.
        sharedViewModel.clearData()
        super.onDestroyView()
    }

    override fun initViews() {
        // Arguments must be copied before updateTitle, which reads shiftStartTime, shiftEndTime
        // and shiftDate from the view model.
        viewModel.workplaceId = args.personId
        viewModel.shiftId = args.shiftId
        viewModel.shiftDate = args.date
        viewModel.shiftStartTime = args.dayName
        viewModel.shiftEndTime = args.shiftName
        updateTitle()

        // ViewModelProvider returns the cached instance for the same owner and class, so this is
        // the same object as the viewModel field.
        setListeners(ViewModelProvider(this, viewModelFactory)[EditShiftAttendanceBottomViewModel::class.java])
    }

    override fun initObservers() {
        (requireActivity() as AppActivity).fetchLocation { location ->
            location?.run {
                // A null location is skipped, so workplaces by location are only requested when a
                // location is delivered; loadData below is called whether or not this callback has
                // run yet.
                viewModel.loadWorkplaceByLocation(GeoLocation(latitude, longitude))
            }
        }
        viewModel.loadData()
    }

    fun navigateToDirections(directions: NavDirections) {
        // Navigation only happens while this sheet is still the current destination, so a repeated
        // click after a first navigation is dropped instead of calling navigate from another
        // destination.
        if (findNavController().currentDestination?.id == R.id.EditShiftAttendanceBottomFragment) {
            findNavController().navigate(directions)
        }
    }

    fun getSelectedOptionId(): String? {
        // The id is recovered by matching the shown text against workplace descriptions: the first
        // workplace with an equal description wins, and null is returned when the list is not
        // loaded or nothing matches.
        val selectedText = binding.workplaceValue.text.toString()
        return viewModel.workplaces.value?.find {
            it.description == selectedText
        }?.id
    }

    private fun setListeners(viewModel: EditShiftAttendanceBottomViewModel) {
        viewModel.apply {
            // Each LiveData of the view model gets its own handler object that holds a reference
            // to this fragment and reacts to new values.
            observe(loading, AllDataLoadedHandler(this@EditShiftAttendanceBottomFragment))
            observe(resultLiveData, LoadingResultHandler(this@EditShiftAttendanceBottomFragment))
            observe(shiftOverview, OnShiftOverviewLoaded(this@EditShiftAttendanceBottomFragment))
            observe(shiftOptions, OnAttendanceActionsLoaded(this@EditShiftAttendanceBottomFragment))
            observe(refundOptions, ActivityTypeOptionsLoadedHandler(this@EditShiftAttendanceBottomFragment))
            observe(workplaces, WorkplacesLoadedHandler(this@EditShiftAttendanceBottomFragment))
            observe(absenceOptions, AbsenceOptionsLoadedHandler(this@EditShiftAttendanceBottomFragment))
            observe(shiftDayOptions, RefundOptionsLoadedHandler(this@EditShiftAttendanceBottomFragment))
            observe(shiftDaysEvent, InitDataLoadedHandler(this@EditShiftAttendanceBottomFragment))
            observe(navigateBackEvent, RefundClearHandler(this@EditShiftAttendanceBottomFragment))
            observe(defaultVehicle, VehicleSelectedHandler(this@EditShiftAttendanceBottomFragment))
            observe(workplacesByLocation, WorkplacesByLocationHandler(this@EditShiftAttendanceBottomFragment))
        }
        binding.apply {
            headerRootLayout.closeButton.setOnClickListener { dismiss() }
            attendanceTabTitleLayout.setOnClickListener {
                // Offset 0 selects the attendance tab and 1 the absence tab; updateTabsVisibility
                // reads this value to decide which layout and tab title to highlight.
                viewModel.shiftOffset = 0
                updateTabsVisibility()
            }
            absenceTabTitleLayout.setOnClickListener {
                viewModel.shiftOffset = 1
                updateTabsVisibility()
            }
            refundsTabTitleLayout.setOnClickListener(app.click.ClickActionListener(11, this@EditShiftAttendanceBottomFragment))
            saveButton.setOnDebouncedClick(SaveShiftClickListener(this@EditShiftAttendanceBottomFragment))

            displayDeletedAttendancesSwitch.setOnClickListener {
                viewModel.loadShiftOverview()
            }
            workplaceValue.setOnClickListener(WorkplaceNavigationClickListener(this@EditShiftAttendanceBottomFragment, 0))
            refundLayout.refundWorkplaceValue.setOnClickListener(WorkplaceNavigationClickListener(this@EditShiftAttendanceBottomFragment, 0))
            vehicleValue.setOnClickListener(VehicleOptionClickListener(this@EditShiftAttendanceBottomFragment, 1))
            // Setting tripsLiveData to null notifies the VehicleSelectedToViewModelHandler
            // observer registered below with a null value.
            clearVehicleButton.setOnDebouncedClick { sharedViewModel.tripsLiveData.value = null }

            // These observe activity-scoped LiveData, so values set from any fragment of the same
            // activity reach this sheet while it is shown.
            observe(sharedViewModel.primaryWorkplace, WorkplaceSelectedHandler(this@EditShiftAttendanceBottomFragment))
            observe(sharedViewModel.secondaryWorkplace, RefundWorkplaceSelectedHandler(this@EditShiftAttendanceBottomFragment))
            observe(sharedViewModel.tripsLiveData, VehicleSelectedToViewModelHandler(this@EditShiftAttendanceBottomFragment))

        }
        // Renders the tab for the current shiftOffset once at startup; since shiftOffset lives in
        // the view model, a recreated view shows the tab that was last chosen.
        updateTabsVisibility()
    }



    /**
     * Handles the logic for updating the visibility of various tabs and UI elements.
     * Hides all optional layouts by default and reveals the appropriate one
     * based on the selected tab.
     */
    internal fun updateTabsVisibility() {
        binding.apply {
            // Hide all layouts and the save button by default
            attendanceLayout.hide()
            absenceLayout.hide()
            refundLayout.refundLayout.hide()
            saveButton.hide()

            // Reset tab text colors
            val defaultColor = ContextCompat.getColor(requireContext(), R.color.text_gray)
            attendanceTabTitle.setTextColor(defaultColor)
            attendanceTabUnderline.hide()
            absenceTabTitle.setTextColor(defaultColor)
            absenceTabUnderline.hide()
            refundsTabTitle.setTextColor(defaultColor)
            refundsTabUnderline.hide()

            // Reset the refund tab flag
            sharedViewModel.isRefundTabSelected = false

            // Only offsets 0, 1 and 2 match; any other value leaves every layout and the save
            // button hidden and isRefundTabSelected false, because the flag was reset just above.
            when (viewModel.shiftOffset) {
                0 -> { // Attendance tab
                    binding.attendanceLayout.show()
                    binding.saveButton.show()
                    attendanceTabTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                    attendanceTabUnderline.show()
                }

                1 -> { // Absence tab
                    binding.absenceLayout.show()
                    binding.saveButton.show()
                    absenceTabTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                    absenceTabUnderline.show()

                }

                2 -> { // Refunds tab, also sets the refund tab flag
                    binding.refundLayout.refundLayout.show()
                    binding.saveButton.show()
                    refundsTabTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                    refundsTabUnderline.show()
                    sharedViewModel.isRefundTabSelected = true
                }
            }
        }
    }

    fun applySearchQuery(newText: String?) {
        // Null or blank text is ignored, so clearing the search field does not reload the activity
        // type options.
        if (!newText.isNullOrBlank()) {
            viewModel.loadAttendanceActivityTypeOptions(newText)
        }
    }

    /**
     * Updates the title of the bottom sheet header based on the current shift's
     * start time and end time. If either time is null, a default title is displayed.
     */
    internal fun updateTitle() {
        binding.headerRootLayout.headerTitle.apply {
            // Only the two times are checked; shiftDate is passed to DateUtils.formatDateDotted as
            // is, and its result fills the first template slot before the start and end time.
            if (viewModel.shiftStartTime == null || viewModel.shiftEndTime == null) {
                text = getString(R.string.edit_attendance_default_title)
            } else {
                val formattedDate = DateUtils.formatDateDotted(viewModel.shiftDate)
                text = getString(
                    R.string.edit_attendance_title_template,
                    formattedDate,
                    viewModel.shiftStartTime,
                    viewModel.shiftEndTime
                )
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
