/*
 * Shows a bottom sheet for creating a shift on a chosen date, and after a successful save opens
 * the screen for editing the new shift. onCreate gets the fragment's NewShiftViewModel and the
 * activity-wide AttendanceSharedViewModel. onCreateView looks up each child view by hand and
 * builds the binding from them. initViews copies the navigation arguments into the view model and
 * connects its LiveData to the spinner, date text and save handling. When a save succeeds, the
 * shared model's dataChanged is set and the reply data fills the navigation action.
 */
package com.lorsano.app.ui.app.profile.attendance.new_shift_bottom_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.j_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import api.attendance.CreateNewShiftResponseBody
import app.profile.attendance.AttendanceSharedViewModel
import databinding.FragmentProfileNewShiftBottomSheetBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import com.lorsano.app.utils.createSpinnerAdapter
import app.common.resource.formatCalendarDate
import app.common.resource.formatDateDotted
import app.common.resource.parseDateDotted
import com.lorsano.app.utils.setOnDebouncedClick
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import app.di.component.AppComponent as DaggerAppComponent
import logging.ErrorLog
import app.shift.ActionNewShiftBottomFragmentToEditGarvoDorFragment
import app.shift.NewShiftBottomFragmentArgs
import app.shift.NewShiftViewModel
import profile.api.ProfileShiftOption

class NewShiftBottomFragment : BaseDataBottomSheetFragment() {
    /**
     * Used for both lookups of NewShiftViewModel. With the same owner and class, ViewModelProvider
     * returns the same instance each time.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: NewShiftViewModel
    private val navArgs: NewShiftBottomFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so other fragments of that activity can observe dataChanged.
     */
    private lateinit var sharedViewModel: AttendanceSharedViewModel
    /**
     * Non-null only from onCreateView until onDestroyView. Every binding!! access assumes it runs
     * inside that window.
     */
    private var binding: FragmentProfileNewShiftBottomSheetBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast exposes the providers used below. It throws ClassCastException if appComponent
        // is another type.
        val component = LorsaNoApplication.appComponent as DaggerAppComponent

        logoutManager = component.logoutManagerProvider.get()
        viewModelFactory = component.viewModelFactoryProvider.get()
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            NewShiftViewModel::class.java
        )
        sharedViewModel = ViewModelProvider(requireActivity()).get(AttendanceSharedViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, so container only supplies layout params and the returned view is
        // added by the fragment machinery.
        val root = inflater.inflate(R.layout.fragment_profile_new_shift_bottom_sheet, container, false)
        // Each required child is looked up. If one is absent, a NullPointerException is thrown
        // that names the id's resource.
        val dateTextView = root.findViewById<TextView>(R.id.dateTextView)
            ?: throw missingViewException(root, R.id.dateTextView)
        val headerRootLayout = ToolbarBinding.bind(
            root.findViewById<View>(R.id.headerRootLayout)
                ?: throw missingViewException(root, R.id.headerRootLayout)
        )
        val nestedScrollView = root.findViewById<NestedScrollView>(R.id.nestedScrollView)
            ?: throw missingViewException(root, R.id.nestedScrollView)
        val saveButton = root.findViewById<Button>(R.id.saveButton)
            ?: throw missingViewException(root, R.id.saveButton)
        val shiftOptionsLayout = root.findViewById<LinearLayout>(R.id.shiftOptionsLayout)
            ?: throw missingViewException(root, R.id.shiftOptionsLayout)
        val shiftOptionsSpinner = root.findViewById<Spinner>(R.id.shiftOptionsSpinner)
            ?: throw missingViewException(root, R.id.shiftOptionsSpinner)
        val shiftOptionsTitle = root.findViewById<TextView>(R.id.shift_options_title)
            ?: throw missingViewException(root, R.id.shift_options_title)

        // The cast assumes the layout's root is a CoordinatorLayout and throws otherwise.
        binding = FragmentProfileNewShiftBottomSheetBinding(
            root as CoordinatorLayout,
            dateTextView,
            headerRootLayout,
            nestedScrollView,
            saveButton,
            shiftOptionsLayout,
            shiftOptionsSpinner,
            shiftOptionsTitle
        )
        return binding!!.root
    }

    // Same error a generated view binding raises when a required child view is absent
    private fun missingViewException(root: View, id: Int) =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no reference to the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun initViews() {
        // Copied before the observers are registered and before loadData runs in initObservers.
        viewModel.workplaceId = navArgs.personId
        viewModel.selectedDate = navArgs.date
        // Resolves to the same instance as viewModel.
        val model = ViewModelProvider(this, viewModelFactory).get(NewShiftViewModel::class.java)
        // Observers use the fragment itself as lifecycle owner, not the view's lifecycle.
        model.loadingResult.observe(this, { onLoadingResultChanged(it) })
        model.attendanceActions.observe(this, {
            onShiftOptionsLoaded(it)
        })
        // The errors stream carries the create-shift result. onSaveResult handles both success and
        // failure.
        model.errors.observe(this, {
            onSaveResult(it)
        })
        // title holds the formatted date. The date picker writes it and this observer shows it.
        model.title.observe(this, {
            onDateValueChanged(it)
        })

        binding!!.dateTextView.setOnClickListener {
            showDateDialog()
        }

        binding!!.saveButton.setOnDebouncedClick {
            // Null when the spinner has no items, which then matches no option.
            val selectedOption = binding!!.shiftOptionsSpinner.selectedItem?.toString()
            // The lookup is by display name, so with duplicate names the first match's id wins.
            // The id is an empty string when options aren't loaded or nothing matches.
            var selectedOptionId = viewModel.attendanceActions.value?.find { it.name == selectedOption }?.id ?: ""
            // The date sent is whatever the text view currently shows, parsed with
            // parseDateDotted.
            viewModel.createNewShift(binding!!.dateTextView.text.toString().parseDateDotted(), selectedOptionId)
        }

        binding!!.headerRootLayout.headerTitle.text = getString(R.string.profile_attendance_new_shift_bottom_sheet_title)

        // Initial text comes from the navigation-argument date. A null date sets null text.
        binding!!.dateTextView.text = viewModel.selectedDate?.formatDateDotted()
    }

    override fun initObservers() {
        viewModel.loadData()
    }

    private fun showDateDialog() {
        MaterialDialog(requireContext()).show {
            // All three bounds are null, so the picker puts no limits on the date.
            datePicker(
                currentDate = null,
                minDate = null,
                maxDate = null
            ) { dialog, date ->
                val datePretty = date.formatCalendarDate()
                // Logs only when ErrorLog.treeCount() is above zero.
                if (ErrorLog.treeCount() > 0) {
                    ErrorLog.d("datePretty:$datePretty")
                }
                // Does not set the text directly. The title observer copies this value into
                // dateTextView.
                viewModel.title.value = datePretty
            }
        }
    }

    private fun onShiftOptionsLoaded(shiftOptions: List<ProfileShiftOption>?) {
        // A null list is ignored. Each non-null emission rebuilds the adapter and keeps the
        // currently selected position as the default.
        shiftOptions?.let { options ->
            val optionNames = options.map { it.name }
            binding!!.shiftOptionsSpinner.adapter = binding!!.shiftOptionsSpinner.createSpinnerAdapter(
                options = optionNames,
                getDefaultPosition = { binding!!.shiftOptionsSpinner.selectedItemPosition },
            )
        }
    }

    private fun onSaveResult(response: NetworkResult<CreateNewShiftResponseBody>?) {
        response?.let { res ->
            if (res.dataState == ResourceStatus.Success) {
                sharedViewModel.dataChanged.value = true

                res.data?.let { data ->
                    val newShiftId = data.shiftId
                    // The edit screen's arguments come entirely from the server reply, not from
                    // local state.
                    val action =
                        ActionNewShiftBottomFragmentToEditGarvoDorFragment(
                            shiftId = newShiftId,
                            dayName = data.dayName,
                            date = data.dayIso,
                            personId = data.personId,
                            shiftName = data.shiftTypeName
                        )
                    findNavController().navigate(action)
                }
            } else {
                // On failure, the server message is passed, or the generic error title when there
                // is none. Then loading is hidden and the sheet stays open.
                j_2.W0(
                    requireActivity(),
                    res.message ?: getString(R.string.dialog_error_title),
                )
                hideLoading()
            }

        }
    }

    private fun onDateValueChanged(value: String) {
        binding!!.dateTextView.text = value
    }

    /**
     * Gives the base class the toolbar binding. It must only be called while the view exists.
     */
    override fun getHeaderBinding() = binding!!.headerRootLayout

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
