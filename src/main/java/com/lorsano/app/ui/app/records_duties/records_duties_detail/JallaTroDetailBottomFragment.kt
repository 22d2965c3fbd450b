package com.lorsano.app.ui.app.records_duties.records_duties_detail

import app.factory.jallatro.JallaTroDetailViewModel
import app.factory.jallatro.JallaTroDetailBottomFragmentArgs
import app.factory.jallatro.ActionJallaTroDetailBottomFragmentToParametersSelectorBottomFragment
import com.lorsano.app.ui.app.parameters_selector.ParametersFieldNameType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import databinding.FragmentRecordsDutiesDetailSheetBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.records_duties.model.UnitType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.show
import com.lorsano.app.utils.showMaterialDateTimeDialog
import com.google.android.material.chip.Chip
import com.google.android.material.shape.ShapeAppearanceModel
import app.common.resource.parseGregorianDateTimeMinutes
import app.common.resource.toGregorianCalendar2
import app.documents.navargs.DocumentsViewState
import extensions.observe
import records.duty.WarningPerson
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import app.selector.SelectorViewModel

class JallaTroDetailBottomFragment : BaseDataBottomSheetFragment() {
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: JallaTroDetailViewModel

    private var _binding: FragmentRecordsDutiesDetailSheetBinding? = null
    private val binding get() = _binding!!
    private val navArgs: JallaTroDetailBottomFragmentArgs by navArgs()
    private lateinit var sharedViewModel: SelectorViewModel
    private lateinit var documentsSharedViewModel: DocumentsViewState
    private val selectedPersons = arrayListOf<WarningPerson>()

    override fun getHeaderBinding(): ToolbarBinding = binding.headerRootLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.appComponent.let {
            logoutManager = it.logoutManager

            viewModelFactory = it.viewModelFactory.get()
        }
        viewModel = ViewModelProvider(this, viewModelFactory).get(JallaTroDetailViewModel::class.java)
        sharedViewModel =
            ViewModelProvider(requireActivity()).get(SelectorViewModel::class.java)
        documentsSharedViewModel =
            ViewModelProvider(requireActivity()).get(DocumentsViewState::class.java)
        // The navigation arguments are copied into the view model once per creation; the view
        // model keeps them across view recreation.
        viewModel.selectedRecordId = navArgs.unitId
        viewModel.searchQuery = navArgs.recordId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_records_duties_detail_sheet, container, false)
        _binding = FragmentRecordsDutiesDetailSheetBinding.bind(view)
        return binding.root
    }

    override fun initViews() {
        binding.headerRootLayout.headerTitle.text = getString(R.string.records_duties_detail_title)

        // This resolves the same fragment-scoped instance as viewModel, because the owner and
        // factory are the same.
        ViewModelProvider(this, viewModelFactory).get(
            JallaTroDetailViewModel::class.java
        ).let { detailViewModel ->
            observe(detailViewModel.eventsLiveData) {
                // A save result closes the sheet whatever value it carries.
                dismiss()
            }

            observe(detailViewModel.resultLiveData, LoadingResultChangedReference(this))

            observe(detailViewModel.uiStateLiveData) { detailState ->
                detailState ?: return@observe
                binding.unitValue.text = detailState.unitLabel
                binding.typeValue.text = detailState.recordTypeLabel
                // Seconds are dropped so that all date fields show hours and minutes only.
                binding.dateTime.text = stripSeconds(detailState.datetime)
                binding.dutyDescriptionValue.setText(detailState.description)
                binding.noteValue.setText(detailState.note)

                // The chips and the selected list are rebuilt from scratch on every detail state,
                // so selections made before a reload are replaced by the server's warn persons.
                binding.personsChipGroup.removeAllViews()
                selectedPersons.clear()
                detailState.warningPersons.forEach {
                    addPersonChip(it)
                }

                // Only the type picker area changes with the edit permission; the other fields
                // stay as they are.
                if (detailState.canEdit) {
                    setGroupEnabled(binding.typeSpinnerLayout)
                } else {
                    setGroupDisabled(binding.typeSpinnerLayout)
                }
            }

            observe(detailViewModel.dateTimeLiveData) {
                binding.dateTime.text = stripSeconds(it)
            }

            observe(detailViewModel.warningDateTimeLiveData) {
                binding.warningDateTime.text = stripSeconds(it)
            }

            observe(detailViewModel.completedDateTimeLiveData) {
                binding.completedDateTime.text = stripSeconds(it)
            }

            observe(detailViewModel.completeToDateTimeLiveData) {
                binding.completeToDateTime.text = stripSeconds(it)
            }

            // Only odometer and operating hours produce a unit label, and an empty label hides the
            // whole extra fields block.
            observe(detailViewModel.uiStateLiveData) {
                val extraFieldsType = detailViewModel.extraFieldsType
                val unitText = when (extraFieldsType) {
                    ExtraFieldsType.ODOMETER -> getString(R.string.km)
                    ExtraFieldsType.OPERATING_HOURS ->
                        getString(R.string.records_duties_completed_months_common_label)
                    else -> ""
                }
                binding.warningKmOrMthText.text = unitText
                binding.completedKmOrMthText.text = unitText
                binding.completeToKmOrMthText.text = unitText
                binding.extraFieldsLayout.isVisible = unitText.isNotEmpty()
            }

            observe(detailViewModel.typeOptionsLiveData) { types ->
                binding.baseTypeSpinner.adapter = ArrayAdapter(
                    requireContext(), android.R.layout.simple_spinner_dropdown_item, types?.map { it.label } ?: listOf()
                )
            }

            observe(detailViewModel.parametersOptionsLiveData) { shifts ->
                binding.dutyShiftSpinner.adapter = ArrayAdapter(
                    requireContext(), android.R.layout.simple_spinner_dropdown_item, shifts?.map { it.label } ?: listOf()
                )
            }

            // The server's field errors of a refused save mark the type and description as required.
            observe(detailViewModel.detailStateLiveData) { errors ->
                binding.typeRequiredLabel.isVisible = !errors?.recordType.isNullOrEmpty()
                binding.dutyDescriptionRequiredLabel.isVisible = !errors?.description.isNullOrEmpty()
            }
        }

        binding.dateTimeLayout.setOnClickListener {
            showDateTimeDialog(viewModel.dateTimeLiveData.value, DateTimeType.DATE_TIME)
        }
        binding.completeToDateTimeLayout.setOnClickListener {
            showDateTimeDialog(viewModel.completeToDateTimeLiveData.value, DateTimeType.COMPLETE_TO_DATE_TIME)
        }
        binding.completedDateTimeLayout.setOnClickListener {
            showDateTimeDialog(viewModel.completedDateTimeLiveData.value, DateTimeType.COMPLETED_DATE_TIME)
        }
        binding.warningDateTimeLayout.setOnClickListener {
            showDateTimeDialog(viewModel.warningDateTimeLiveData.value, DateTimeType.WARNING_DATE_TIME)
        }
        binding.trashBinImage.setOnClickListener {
            // Clearing all chips also empties the list that is sent on save.
            binding.personsChipGroup.removeAllViews()
            selectedPersons.clear()
            showPersonsHint()
        }
        // The click is debounced so a quick double tap does not send two saves.
        binding.saveButton.setOnDebouncedClick {
            viewModel.save(selectedPersons)
        }
        // Navigation is guarded so that repeated taps, or taps while another screen is on top, do
        // not navigate twice from a destination that is no longer current.
        binding.personsArrowImage.setOnClickListener {
            navigateIfCurrent(
                ActionJallaTroDetailBottomFragmentToParametersSelectorBottomFragment(
                    null, ParametersFieldNameType.RECORD_DUTY_PERSON.toString(), null, selectedPersons.map { it.id }.toTypedArray()
                )
            )
        }

        sharedViewModel.firstOption.observe(viewLifecycleOwner) {
            viewModel.onTypeSelected(it)
        }
        // A null person marks a cleared result after onDestroyView and is ignored.
        sharedViewModel.secondOption.observe(viewLifecycleOwner) { person ->
            person?.let { addPersonChip(WarningPerson(it.id, it.label)) }
        }
        // OUT: DocumentsViewState.selectedDocuments and the view model's onDocumentsSelected exist nowhere.
        // documentsSharedViewModel.selectedDocuments.observe(viewLifecycleOwner) {
        //     viewModel.onDocumentsSelected(it)
        // }

        binding.typeValue.setOnClickListener {
            navigateIfCurrent(
                ActionJallaTroDetailBottomFragmentToParametersSelectorBottomFragment(
                    viewModel.selectedRecordId, ParametersFieldNameType.RECORD_DUTY_TYPE.toString(), viewModel.selectedType,
                    listOfNotNull(viewModel.typeDependentValue?.takeIf { it.isNotEmpty() }).toTypedArray()
                )
            )
        }
        binding.clearCompleteToDateTimeButton.setOnClickListener {
            viewModel.clearDateTime(DateTimeType.COMPLETE_TO_DATE_TIME)
        }
        binding.clearWarningDateTimeButton.setOnClickListener {
            viewModel.clearDateTime(DateTimeType.WARNING_DATE_TIME)
        }
        binding.clearCompletedDateTimeButton.setOnClickListener {
            viewModel.clearDateTime(DateTimeType.COMPLETED_DATE_TIME)
        }

        // A record without an id is being created
        viewModel.isSelectionPending = viewModel.searchQuery == null
        if (viewModel.isSelectionPending) {
            binding.saveButton.setText(R.string.create)
        } else {
            binding.saveButton.setText(R.string.tools_bottom_sheet_save)
        }
    }

    override fun initObservers() {
        viewModel.viewModelScope.launch(viewModel.dispatchers.io) { viewModel.loadData() }
    }

    private fun showDateTimeDialog(date: String?, type: DateTimeType) {
        // An empty or blank value opens the picker at the current time in the device's zone.
        val calendar = if (date.isNullOrBlank()) {
            ZonedDateTime.now(ZoneId.systemDefault()).toGregorianCalendar2()
        } else {
            date.parseGregorianDateTimeMinutes()
        }

        // The picker hands back the type it was opened with, so one callback serves all four date
        // fields.
        requireActivity().showMaterialDateTimeDialog(calendar) { dateTime ->
            DateTimeSelected(this)(dateTime, type)
        }
    }

    override fun onDestroyView() {
        // The binding is dropped before super so that nothing touches views after this point;
        // binding throws once it is null.
        _binding = null
        // The selector results live in the activity-scoped model, so they are reset here.
        // Otherwise a returning view would get the last type and person again through its new
        // observers.
        sharedViewModel.apply {
            firstOption.value = null
            secondOption.value = null
        }
        super.onDestroyView()
    }

    private fun addPersonChip(selectedPerson: WarningPerson) {

        // Check if the person is already added
        var alreadyExists = false
        // Persons are deduplicated by id, so a person returned again from the selection screen, or
        // again by the detail state, adds no second chip.
        for (selected in selectedPersons) {
            if (selected.id == selectedPerson.id) {
                alreadyExists = true
                break
            }
        }

        if (!alreadyExists) {
            // Create a new Chip instance

            binding.personsHint.hide()

            val chip = Chip(context)
            chip.text = selectedPerson.label
            chip.ellipsize = TextUtils.TruncateAt.END
            chip.setTextEndPadding(0.02F)
            // The close icon is hidden only when the loaded unit is a workplace and the user may
            // not edit. With no detail state loaded yet, both checks pass and the icon shows.
            chip.isCloseIconVisible = viewModel.uiStateLiveData.value?.unitType != UnitType.WORKPLACE || viewModel.uiStateLiveData.value?.canEdit != false

            chip.setChipBackgroundColorResource(R.color.green_icon)
            chip.closeIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_close)
            chip.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            // With the minimum touch target turned off, the chips stay compact inside the group.
            chip.setEnsureMinTouchTargetSize(false)

            chip.shapeAppearanceModel = ShapeAppearanceModel()
                .toBuilder()
                .setAllCornerSizes(25f)
                .build()

            // Add the chip to the ChipGroup
            binding.personsChipGroup.addView(chip)

            selectedPersons.add(selectedPerson)

            // hideTrashBin hides the hint and shows the trash bin; this runs once, when the first
            // chip appears.
            if (!binding.trashBinImage.isVisible) {
                hideTrashBin()
            }

            // Add a close icon click listener to remove the chip
            chip.setOnCloseIconClickListener {
                binding.personsChipGroup.removeView(chip)
                // Removal matches on the chip's label rather than the person id, so every selected
                // person sharing that label leaves the list while only this one chip leaves the
                // group.
                selectedPersons.removeAll { it.label == chip.text.toString() }
                if (selectedPersons.isEmpty()) {
                    showPersonsHint()
                }
            }
        }
    }

    private fun hideTrashBin() {
        binding.personsHint.hide()
        binding.trashBinImage.show()
    }

    private fun showPersonsHint() {
        binding.personsHint.show()
        binding.trashBinImage.hide()
    }

    /**
     * Example: "2024-01-01 10:15:30" has two colons and becomes "2024-01-01 10:15". "10:15" is
     * returned unchanged. Null gives an empty string.
     */
    private fun stripSeconds(s: String?): String {
        // A time value with two colons carries seconds, which are dropped
        if (s != null) {
            // This counts every ':' character in the string.
            val colonsNr = s.count { ":".contains(it) }
            return if (colonsNr == 2) s.substringBeforeLast(":") else s
        }
        return ""
    }

    private fun setGroupDisabled(group: ViewGroup) {
        group.background = ContextCompat.getDrawable(
            requireContext(), R.drawable.rounded_edittext_disabled
        )
        // Turning off clickability stops a layout-level click listener, but not the listeners of
        // its children.
        group.isClickable = false
    }

    private fun setGroupEnabled(group: ViewGroup) {
        group.background = ContextCompat.getDrawable(
            requireContext(), R.drawable.rounded_edittext_states_white
        )
        group.isClickable = true
    }

    override fun showLoading() {
        binding.headerRootLayout.refreshDataProgress.show()
        binding.headerRootLayout.closeButton.hide()
    }

    override fun hideLoading() {
        binding.headerRootLayout.refreshDataProgress.hide()
        binding.headerRootLayout.closeButton.show()
    }

    fun navigateIfCurrent(directions: NavDirections) {
        val currentDestination = navController.currentDestination
        // The navigation only happens while this sheet is the current destination, which avoids an
        // exception from an action unknown to another destination.
        if (currentDestination?.id == R.id.JallaTroDetailBottomFragment) {
            navController.navigate(directions)
        }
    }
}
