/*
 * Presents a bottom sheet for copying one person's day attendance. Navigation arguments seed the
 * view model with the person and the target day. A date picker fills the source date label, and
 * the save button parses that label and passes it to the view model. Success flags a change on the
 * shared view model and closes the sheet, while a failure shows a message and leaves the sheet
 * open.
 */
package com.lorsano.app.ui.app.profile.attendance.copy_day_attendance_bottom_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.profile.attendance.AttendanceSharedViewModel
import databinding.FragmentProfileCopyDayAttendanceBottomSheetBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.setOnDebouncedClick
import androidx.activity.S0
import com.lorsano.app.utils.showToast
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import garvodor.CopyGarvoDorBottomFragmentArgs
import garvodor.CopyGarvoDorViewModel
import extensions.observeLiveData
import javax.inject.Inject
import logging.ErrorLog
import app.common.resource.ResourceStatus
import app.common.resource.DateUtils.formatDateDotted
import app.common.resource.formatCalendarDate
import app.common.resource.parseDateDotted

class CopyGarvoDorBottomFragment : BaseDataBottomSheetFragment() {

    companion object

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: CopyGarvoDorViewModel

    private lateinit var sharedViewModel: AttendanceSharedViewModel

    private var binding: FragmentProfileCopyDayAttendanceBottomSheetBinding? = null

    private val navArgs: CopyGarvoDorBottomFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.graph.inject(this)
        // This view model is scoped to the fragment, so its state lasts only as long as the sheet;
        // injection on the line above must run first so the factory is set.
        viewModel = ViewModelProvider(this, viewModelFactory)[CopyGarvoDorViewModel::class.java]
        // Scoped to the activity with the default factory, so other screens in the same activity
        // can read the dataChanged flag set here.
        sharedViewModel = ViewModelProvider(requireActivity())[AttendanceSharedViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileCopyDayAttendanceBottomSheetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the binding is cleared here, and every binding!!
        // access assumes the view currently exists.
        binding = null
        super.onDestroyView()
    }

    override fun getHeaderBinding(): ToolbarBinding = binding!!.headerRootLayout

    override fun initViews() {
        with(viewModel) {
            // A missing person id becomes an empty string rather than null.
            personId = navArgs.personId.orEmpty()
            currentDate = navArgs.dateTo
            personName = navArgs.personName
        }

        binding!!.headerRootLayout.headerTitle.text = getString(R.string.profile_copy_attendance_bottom_sheet_title)
        // The owner and class are the same as in onCreate, so the provider returns the existing
        // instance rather than creating a new one.
        val viewModel = ViewModelProvider(this, viewModelFactory)[CopyGarvoDorViewModel::class.java]
        observeLiveData(this, viewModel.loadingResult) { onLoadingResultChanged(it) }
        observeLiveData(this, viewModel.messageEvent) { binding!!.dateFromTextView.text = it }

        observeLiveData(this, viewModel.resultEvent) {
            when {
                // On success the shared data is marked changed, a toast is shown and the sheet is
                // dismissed. Any other non-null result shows its message, or the error title when
                // it has none, and hides loading. A null result does nothing.
                it != null && it.dataState == ResourceStatus.Success -> {
                    sharedViewModel.dataChanged.value = true
                    requireActivity().showToast(R.string.profile_copy_attendance_save_successfull)
                    dismiss()
                }
                it != null -> requireActivity().S0(it.message ?: getString(R.string.dialog_error_title))
                    .also { hideLoading() }
            }
        }

        // The picker writes dateLabel, and this observer copies it into the text view that save
        // later reads back and parses.
        observeLiveData(this, viewModel.dateLabel) { binding!!.dateFromTextView.text = it }
        binding!!.dateFromTextView.setOnClickListener { showDatePicker(this) }
        binding!!.saveButton.setOnDebouncedClick {
            // Saving is blocked until a source date is shown.
            if (binding!!.dateFromTextView.text.isNullOrBlank()) {
                requireActivity().S0(getString(R.string.profile_copy_attendance_fill_all))
            } else {
                val date = binding!!.dateFromTextView.text.toString().parseDateDotted()
                viewModel.copyDate(date)
            }
        }

        binding!!.personNameTextView.text = viewModel.personName
        // The target day from the navigation arguments is only displayed here; copyDate receives
        // just the source date.
        binding!!.dayEditText.text = formatDateDotted(viewModel.currentDate)
    }

    override fun initObservers() {
        viewModel.loadInitialCopyDate()
    }


    private fun showDatePicker(fragment: CopyGarvoDorBottomFragment) {
        val mDialog = MaterialDialog(requireContext())
        mDialog.datePicker { dialog, date ->
            val datePretty = date.formatCalendarDate()
            if (ErrorLog.treeCount() > 0) {
                ErrorLog.d("datePretty:$datePretty")
            }
            fragment.viewModel.dateLabel.value = datePretty
        }
        mDialog.show()
    }
}
