/*
 * Shows a bottom sheet form for adding, editing or viewing one planned absence. initViews copies
 * the navigation arguments into a fragment-scoped view model and then reacts to its LiveData:
 * absence types fill the spinner, a saveResult value fills the form and may lock it read-only, and
 * errors appear as toasts or under field labels. Save and delete requests go through the view
 * model. On success, the activity-scoped shared view model is cleared, its dataChanged is set to
 * null, and the sheet is dismissed. The binding exists only between onCreateView and
 * onDestroyView, and every binding!! access relies on that window.
 */
package com.lorsano.app.ui.app.profile.attendance.add_edit_planned_absence

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.profile.attendance.AttendanceSharedViewModel
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import app.common.resource.bindApprovedAbsence
import com.lorsano.app.utils.createSpinnerAdapter
import app.common.resource.formatCalendarDate
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import com.lorsano.app.utils.setOnDebouncedClick
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.ui.binding.FragmentAddEditPlannedAbsenceBinding
import app.ui.binding.ToolbarBinding
import extensions.observe
import javax.inject.Inject
import androidx.activity.L0
import androidx.activity.showSnackbar
import com.lorsano.app.utils.showToast
import app.attendance.listeners.AddEditPlannedAbsenceBottomFragmentArgs
import app.attendance.listeners.SpinnerItemSelectedListener
import timber.log.Timber

class AddEditPlannedAbsenceBottomFragment : BaseDataBottomSheetFragment() {

    /**
     * Filled by the inject call in onCreate, so it must not be read before super.onCreate and the
     * injection have run.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: AddEditPlannedAbsenceBottomViewModel
    /**
     * Scoped to the activity rather than this fragment, so clearing it here is seen by other
     * screens that share the same activity.
     */
    private lateinit var sharedViewModel: AttendanceSharedViewModel
    /**
     * Nullable because the sheet's view can be destroyed while the fragment lives on; it is set in
     * onCreateView and reset in onDestroyView.
     */
    internal var binding: FragmentAddEditPlannedAbsenceBinding? = null
    private val navArgs: AddEditPlannedAbsenceBottomFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.appComponent.inject(this)
        // The factory is needed because the view model is built through injected dependencies;
        // using this fragment as owner keeps it across configuration changes of the sheet only.
        viewModel = ViewModelProvider(this, viewModelFactory)[AddEditPlannedAbsenceBottomViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[AttendanceSharedViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(
            R.layout.fragment_profile_add_edit_planned_absence_bottom_sheet,
            container,
            false,
        ).also {
            binding = FragmentAddEditPlannedAbsenceBinding.bind(it)
        }
    }

    override fun onDestroyView() {
        // The spinner's listener holds this fragment, so both the adapter and the listener are
        // detached before the binding is dropped.
        binding!!.belsaTraSpinner.adapter = null
        binding!!.belsaTraSpinner.onItemSelectedListener = null
        binding = null
        super.onDestroyView()
    }

    override fun getHeaderBinding(): ToolbarBinding = binding!!.headerRootLayout

    override fun initViews() {
        viewModel.apply {
            // The arguments are stored under the view model's own property names: the option title
            // goes to plannedAbsenceId and the planned absence id goes to vehicleId.
            plannedAbsenceId = navArgs.attendanceOptionTitle
            attendanceType = navArgs.attendanceOptionType
            vehicleId = navArgs.plannedAbsenceId
            // A blank vehicleId marks a new entry, so there is nothing to delete and only saving
            // is offered.
            if (vehicleId.isNullOrBlank()) {
                binding!!.deleteButton.hide()
                binding!!.saveButton.show()
            }
        }

        // Title precedence: a non-blank plannedAbsenceId is shown as is; otherwise a blank
        // vehicleId gives the "new" title and a non-blank one gives the "edit" title.
        binding!!.headerRootLayout.headerTitle.text = with(viewModel) {
            when {
                !plannedAbsenceId.isNullOrBlank() -> plannedAbsenceId
                vehicleId.isNullOrBlank() -> getString(R.string.add_planned_absence_title_new)
                else -> getString(R.string.add_planned_absence_title_edit)
            }
        }

        viewModel.apply {
            observe(loading) {
                // Only a true value reveals the root layout; false or null leaves its visibility
                // unchanged.
                if (it == true) {
                    binding!!.rootLayout.show()
                }
            }
            observe(resultLiveData) {
                onLoadingResultChanged(it)
            }
            observe(navigateBackEvent) {
                // The same clear-and-dismiss sequence runs after a save and after a delete; only
                // the snackbar text differs.
                sharedViewModel.apply {
                    clearData()
                    dataChanged.value = null
                }
                requireActivity().showSnackbar(getString(R.string.successfully_saved))
                dismiss()
            }
            observe(deletedEvent) {
                sharedViewModel.apply {
                    clearData()
                    dataChanged.value = null
                }
                requireActivity().showSnackbar(getString(R.string.successfully_deleted))
                dismiss()
            }
            observe(absenceOptions2) {
                // Index 0 is always the "choose option" prompt, so a type at list index i sits at
                // spinner position i + 1. Types whose description is null are dropped.
                val options = mutableListOf<String>()
                options.add(getString(R.string.choose_option))
                options.addAll(it?.map { type -> type.description }?.filterNotNull() ?: emptyList())
                // With an empty or null type list no adapter is set, and the spinner keeps
                // whatever it showed before.
                if (!it.isNullOrEmpty()) {
                    val spinnerAdapter = binding!!.belsaTraSpinner.createSpinnerAdapter(options) {
                        binding!!.belsaTraSpinner.selectedItemPosition
                    }
                    binding!!.belsaTraSpinner.adapter = spinnerAdapter
                    binding!!.belsaTraSpinner.setSelection(0)
                    binding!!.belsaTraSpinner.onItemSelectedListener = SpinnerItemSelectedListener(this@AddEditPlannedAbsenceBottomFragment)
                }
            }
            observe(errorResponse) {
                it?.nonFieldErrors?.let { nonFieldErrors ->
                    if (nonFieldErrors.isNotEmpty()) {
                        // Non-field messages are appended back to back with no separator and shown
                        // as one toast.
                        val message = StringBuffer()
                        nonFieldErrors.forEach { error ->
                            message.append(error)
                        }
                        requireActivity().showToast(message.toString())
                    }
                }

                it?.detail.let { detail ->
                    if (!detail.isNullOrBlank()) {
                        requireActivity().showToast(detail)
                    }
                }

                // Each field error list shows only its first message, under that field's own
                // label; labels for fields without errors are left hidden by hideRequiredLabels.
                it?.dateFrom?.let { dateFromError ->
                    if (dateFromError.isNotEmpty()) {
                        binding!!.plannedAbsenceDateFromRequired.requiredLabel.show()
                        binding!!.plannedAbsenceDateFromRequired.requiredLabel.text = dateFromError.first()
                    }
                }

                it?.dateTo?.let { dateToError ->
                    if (dateToError.isNotEmpty()) {
                        binding!!.plannedAbsenceDateToRequired.requiredLabel.show()
                        binding!!.plannedAbsenceDateToRequired.requiredLabel.text = dateToError.first()
                    }
                }

                it?.typeAbsence?.let { typeErrors ->
                    if (typeErrors.isNotEmpty()) {
                        binding!!.plannedAbsenceTypeRequired.requiredLabel.show()
                        binding!!.plannedAbsenceTypeRequired.requiredLabel.text = typeErrors.first()
                    }
                }

                it?.note?.let { noteErrors ->
                    if (noteErrors.isNotEmpty()) {
                        binding!!.plannedAbsenceNoteRequired.requiredLabel.show()
                        binding!!.plannedAbsenceNoteRequired.requiredLabel.text = noteErrors.first()
                    }
                }
            }
            observe(saveResult) {
                it?.let {
                    binding!!.apply {
                        plannedAbsenceDateFromText.text = it.dateFrom
                        plannedAbsenceDateToText.text = it.dateTo
                        noteValue.setText(it.note)
                        // The spinner is matched by type id here, while saving matches by
                        // description text. Example: if the type is at index 2 of absenceOptions2,
                        // the spinner is set to position 3.
                        val option = viewModel.absenceOptions2.value?.find { option -> option.id == it.typeAbsence }
                        val position = viewModel.absenceOptions2.value?.indexOf(option) ?: 1
                        if (position != -1) {
                            // The selection is posted so it runs after the spinner has laid out
                            // the adapter set by the absenceOptions2 observer, whose entry 0 is
                            // the prompt.
                            belsaTraSpinner.post {
                                binding!!.belsaTraSpinner.setSelection(position + 1)
                            }
                        }
                        // A non-editable absence hides both buttons and swaps the spinner for a
                        // plain text showing the matched option's description.
                        if (!it.canEdit) {
                            saveButton.hide()
                            deleteButton.hide()
                            disableTextView(plannedAbsenceDateFromText)
                            disableTextView(plannedAbsenceDateToText)
                            spinnerLayout.hide()
                            disabledBelsaTraTypeLayout.show()
                            disabledBelsaTraTypeValue.text = option?.description
                            noteValueLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_edittext_disabled)
                            noteValueLayout.isClickable = false
                            noteValueLayout.isFocusable = false
                            noteValue.isFocusable = false
                            noteValue.isEnabled = false
                            noteValue.isCursorVisible = false
                            // Removing the key listener stops typing even if the field somehow
                            // regains focus.
                            noteValue.keyListener = null
                        } else {
                            saveButton.show()
                            deleteButton.show()
                        }
                        // When approval information is present, it is rendered into the header
                        // view.
                        it.approvedInfo?.let { approvedInfo ->
                            bindApprovedAbsence(approvedInfo, header)
                        }
                    }
                }
            }
            observe(showErrorEvent) {
                // The error event ends the sheet immediately after this call.
                requireActivity().L0(R.string.dialog_operation_not_found_title)
                dismiss()
            }
        }

        binding!!.plannedAbsenceDateFromText.setOnClickListener {
            showPlannedAbsenceDateFromDialog()
        }

        // A date field can be opened by either a click or keyboard focus, so each open path is
        // wired to the same picker.
        binding!!.plannedAbsenceDateFromText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showPlannedAbsenceDateFromDialog()
            }
        }
        binding!!.plannedAbsenceDateToText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showPlannedAbsenceDateToDialog()
            }
        }

        binding!!.plannedAbsenceDateToText.setOnClickListener {
            showPlannedAbsenceDateToDialog()
        }

        // The labels start hidden and are shown only by a failed local check or by a server field
        // error.
        hideRequiredLabels()

        binding!!.headerRootLayout.closeButton.setOnClickListener {
            dismiss()
        }

        binding!!.saveButton.setOnDebouncedClick {
            // Labels from an earlier attempt are cleared first, so only the current attempt's
            // problems stay visible.
            hideRequiredLabels()
            val dateFrom = binding!!.plannedAbsenceDateFromText.text?.toString().orEmpty()
            val dateTo = binding!!.plannedAbsenceDateToText.text?.toString()
            val selectedTypeDesc = binding!!.belsaTraSpinner.selectedItem?.toString()
            // The selected spinner text is mapped back to an id through the first option with that
            // description; the prompt matches nothing and yields an empty id.
            val typeId = viewModel.absenceOptions2.value
                ?.find { option -> option.description == selectedTypeDesc }
                ?.id
                .orEmpty()
            val note = binding!!.noteValue.text?.toString().orEmpty()
            // The checks stop at the first failure, so a missing start date hides a missing type
            // until the next attempt. The end date and the note are optional.
            when {
                dateFrom.isBlank() -> binding!!.plannedAbsenceDateFromRequired.requiredLabel.show()
                typeId.isBlank() -> binding!!.plannedAbsenceTypeRequired.requiredLabel.show()
                else -> {
                    viewModel.apply {
                        // A blank end date is sent as null. vehicleId is null or blank for a new
                        // entry, which the view model receives unchanged.
                        saveExistingOrNewPlannedAbsence(vehicleId, dateFrom, dateTo.orEmpty().ifBlank { null }, typeId, note)
                    }
                }
            }
        }

        binding!!.deleteButton.setOnDebouncedClick {
            val deleteDialog = MaterialDialog(requireContext())
            deleteDialog.title(R.string.phone_permits_delete_dialog_title)
            deleteDialog.message(R.string.phone_permits_delete_dialog_text)
            deleteDialog.positiveButton(R.string.dialog_yes) {
                viewModel.apply {
                    // The delete runs only after the user confirms in the dialog.
                    deletePlannedAbsence(vehicleId.orEmpty())
                }
            }
            deleteDialog.negativeButton(R.string.dialog_no)
            deleteDialog.cancelable(true)
            // Ties the dialog to this fragment's lifecycle, so it does not outlive the fragment.
            deleteDialog.lifecycleOwner(this)
            deleteDialog.show()
        }
    }

    override fun initObservers() {
        // Starts the view model's load; the results arrive through the observers registered in
        // initViews.
        viewModel.loadData()
    }

    /**
     * Turns a date field into a read-only display: it drops the click handler and focusability, so
     * neither the click path nor the focus path can open a picker, and it greys the text.
     */
    fun disableTextView(view: TextView) {
        view.background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_edittext_disabled)
        view.isClickable = false
        view.setOnClickListener(null)
        view.isFocusable = false
        view.isEnabled = false
        view.isCursorVisible = false
        view.keyListener = null
        val gray = ContextCompat.getColor(requireContext(), R.color.gray)
        view.setTextColor(gray)
    }

    /**
     * Resets all four error labels at once; it is used at start-up and before each save attempt.
     */
    fun hideRequiredLabels() {
        binding!!.apply {
            plannedAbsenceDateFromRequired.requiredLabel.hide()
            plannedAbsenceDateToRequired.requiredLabel.hide()
            plannedAbsenceTypeRequired.requiredLabel.hide()
            plannedAbsenceNoteRequired.requiredLabel.hide()
        }
    }

    /**
     * The picked date is written as formatted text into the field, and the save handler later
     * reads that same text back and sends it as the start date.
     */
    fun showPlannedAbsenceDateFromDialog() {
        val dialog = MaterialDialog(requireContext())
        dialog.datePicker { _, date ->
            val selectedDate = date.formatCalendarDate()
            // The debug line is built only when a Timber tree is planted.
            if (Timber.treeCount > 0) {
                Timber.d("datePretty:$selectedDate")
            }
            binding!!.plannedAbsenceDateFromText.text = selectedDate
        }
        dialog.show()
    }

    /**
     * This mirrors the start-date picker but writes to the end-date field, which saving treats as
     * optional.
     */
    fun showPlannedAbsenceDateToDialog() {
        val dialog = MaterialDialog(requireContext())
        dialog.datePicker { _, date ->
            val selectedDate = date.formatCalendarDate()
            if (Timber.treeCount > 0) {
                Timber.d("datePretty:$selectedDate")
            }
            binding!!.plannedAbsenceDateToText.text = selectedDate
        }
        dialog.show()
    }
}
