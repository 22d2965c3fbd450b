/*
 * Shows one duty record in a bottom sheet where the user edits it and then saves it or creates it.
 * onCreate builds the fragment's own view model through the app component's factory, plus two
 * activity-scoped shared view models, and hands the navigation arguments to the view model.
 * initViews observes the view model's LiveData through listener objects and wires the click
 * handlers, and initObservers starts loading the data on the IO dispatcher. Picked persons become
 * chips that are kept in step with selectedPersons. onDestroyView drops the binding and clears the
 * shared selector options.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail

import app.factory.jallatro.JallaTroDetailViewModel
import app.factory.jallatro.ClearWarningClickListener
import app.factory.jallatro.DateTimeClickListener
import app.factory.jallatro.JallaTroActionClickListener
import app.factory.jallatro.JallaTroFieldClickListener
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
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * at those times.
     */
    val binding get() = _binding!!
    private val navArgs: JallaTroDetailBottomFragmentArgs by navArgs()
    lateinit var sharedViewModel: SelectorViewModel
    private lateinit var documentsSharedViewModel: DocumentsViewState
    /**
     * Holds the persons whose chips are in personsChipGroup. addPersonChip adds a person only if
     * its id is not already here, and a chip's close icon removes it again.
     */
    val selectedPersons = arrayListOf<WarningPerson>()

    override fun getHeaderBinding(): ToolbarBinding = binding.headerRootLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills logoutManager and the factory first, because the view model below is created with
        // that factory.
        LorsaNoApplication.appComponent.let {
            logoutManager = it.logoutManager

            viewModelFactory = it.viewModelFactory.get()
        }
        viewModel = ViewModelProvider(this, viewModelFactory).get(JallaTroDetailViewModel::class.java)
        sharedViewModel =
            ViewModelProvider(requireActivity()).get(SelectorViewModel::class.java)
        documentsSharedViewModel =
            ViewModelProvider(requireActivity()).get(DocumentsViewState::class.java)
        // navArgs.recordId goes into searchQuery, and initViews treats a null there as a new
        // record.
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

        // The same owner and factory return the cached JallaTroDetailViewModel, so detailViewModel
        // is the same instance as viewModel.
        ViewModelProvider(this, viewModelFactory).get(
            JallaTroDetailViewModel::class.java
        ).let { detailViewModel ->
            // Save success: the shared selections are reset and the sheet closes.
            viewLifecycleOwner.observe(detailViewModel.eventsLiveData, ClearSelectionsLambda(this))

            // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
            // even though the view model lives on.
            viewLifecycleOwner.observe(detailViewModel.resultLiveData, LoadingResultChangedReference(this))

            viewLifecycleOwner.observe(detailViewModel.uiStateLiveData, RecordDutyLoadedListener(this))
            viewLifecycleOwner.observe(detailViewModel.dateTimeLiveData, DateTimeLoadedListener(this))
            viewLifecycleOwner.observe(detailViewModel.warningDateTimeLiveData, WarningDateTimeLoaded(this))
            viewLifecycleOwner.observe(detailViewModel.completedDateTimeLiveData, CompletedDateTimeLoadedListener(this))
            viewLifecycleOwner.observe(detailViewModel.completeToDateTimeLiveData, CompleteToDateTimeLoadedListener(this))
            viewLifecycleOwner.observe(detailViewModel.typeOptionsLiveData, BaseTypesLoaded(this))
            viewLifecycleOwner.observe(detailViewModel.parametersOptionsLiveData, DutyShiftsLoaded(this))
            // The server's field errors of a refused save show under their fields.
            viewLifecycleOwner.observe(detailViewModel.detailStateLiveData, RecordDutyNotSavedReference(this))
        }

        binding.dateTimeLayout.setOnClickListener(DateTimeClickListener(this, 0))
        // Unlike the other date rows, this opens the dialog directly, seeded with the current
        // completeTo value.
        binding.completeToDateTimeLayout.setOnClickListener {
            showDateTimeDialog(viewModel.completeToDateTimeLiveData.value, DateTimeType.COMPLETE_TO_DATE_TIME)
        }
        binding.completedDateTimeLayout.setOnClickListener(DateTimeClickListener(this, 1))
        binding.warningDateTimeLayout.setOnClickListener(ClearWarningClickListener(this, 1))
        binding.trashBinImage.setOnClickListener(JallaTroActionClickListener(this, 1))
        binding.saveButton.setOnDebouncedClick(SaveClickListener(this))
        binding.personsArrowImage.setOnClickListener(JallaTroFieldClickListener(this, 1))

        // The selector hands a picked type on as secondOption and a picked person as firstOption.
        viewLifecycleOwner.observe(sharedViewModel.secondOption, ParameterOptionSelected(this))
        viewLifecycleOwner.observe(sharedViewModel.firstOption, DutyShiftSelected(this))
        // OUT: DocumentsViewState.selectedDocuments and the view model's onDocumentsSelected exist nowhere.
        // documentsSharedViewModel.selectedDocuments.observe(viewLifecycleOwner) {
        //     viewModel.onDocumentsSelected(it)
        // }

        binding.typeValue.setOnClickListener(JallaTroActionClickListener(this, 2))
        binding.clearCompleteToDateTimeButton.setOnClickListener(ClearWarningClickListener(this, 0))
        binding.clearWarningDateTimeButton.setOnClickListener(JallaTroActionClickListener(this, 0))
        binding.clearCompletedDateTimeButton.setOnClickListener(JallaTroFieldClickListener(this, 0))

        // A record without an id is being created
        viewModel.isSelectionPending = viewModel.searchQuery == null
        // The button reads "create" for a new record and "save" for an existing one.
        if (viewModel.isSelectionPending) {
            binding.saveButton.setText(R.string.create)
        } else {
            binding.saveButton.setText(R.string.tools_bottom_sheet_save)
        }
    }

    override fun initObservers() {
        // loadData runs in viewModelScope, so it is not cancelled with the view. Its results reach
        // the UI only through the LiveData observed in initViews.
        viewModel.viewModelScope.launch(viewModel.dispatchers.io) { viewModel.loadData() }
    }

    fun showDateTimeDialog(date: String?, type: DateTimeType) {
        // A null or blank value starts the picker at the current time in the device zone. Any
        // other value is parsed with parseGregorianDateTimeMinutes.
        val calendar = if (date.isNullOrBlank()) {
            ZonedDateTime.now(ZoneId.systemDefault()).toGregorianCalendar2()
        } else {
            date.parseGregorianDateTimeMinutes()
        }

        // Each pick builds a new DateTimeSelected handler and passes it the chosen value together
        // with the type, which says which field to fill.
        requireActivity().showMaterialDateTimeDialog(calendar) { dateTime ->
            DateTimeSelected(this)(dateTime, type)
        }
    }

    override fun onDestroyView() {
        // The binding is cleared before super so that nothing touches views that are going away.
        _binding = null
        // LiveData hands its latest value to every new observer. Resetting both options to null
        // stops the next sheet from receiving the previous pick again as soon as it observes them.
        sharedViewModel.apply {
            firstOption.value = null
            secondOption.value = null
        }
        super.onDestroyView()
    }

    /**
     * Matching is done on id alone, so a second person with an id already shown is ignored and no
     * chip is added for it.
     */
    fun addPersonChip(selectedPerson: WarningPerson) {

        // Check if the person is already added
        var alreadyExists = false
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
            // The close icon is hidden only when the unit type is WORKPLACE and canEdit is exactly
            // false. With a null ui state, unitType != WORKPLACE is true, so the icon shows.
            chip.isCloseIconVisible = viewModel.uiStateLiveData.value?.unitType != UnitType.WORKPLACE || viewModel.uiStateLiveData.value?.canEdit != false

            chip.setChipBackgroundColorResource(R.color.green_icon)
            chip.closeIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_close)
            chip.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            chip.setEnsureMinTouchTargetSize(false)

            chip.shapeAppearanceModel = ShapeAppearanceModel()
                .toBuilder()
                .setAllCornerSizes(25f)
                .build()

            // Add the chip to the ChipGroup
            binding.personsChipGroup.addView(chip)

            selectedPersons.add(selectedPerson)

            // When the trash bin is not yet visible, hideTrashBin shows it and hides the hint. It
            // does the opposite of showPersonsHint.
            if (!binding.trashBinImage.isVisible) {
                hideTrashBin()
            }

            // Add a close icon click listener to remove the chip
            chip.setOnCloseIconClickListener {
                binding.personsChipGroup.removeView(chip)
                // Removal matches on the person id, so only the person of this chip leaves the
                // list, just as only this one chip leaves the group.
                selectedPersons.removeAll { it.id == selectedPerson.id }
                // Once the last chip is gone, the hint comes back and the trash bin is hidden.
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

    fun showPersonsHint() {
        binding.personsHint.show()
        binding.trashBinImage.hide()
    }

    /**
     * setGroupDisabled and setGroupEnabled are counterparts. Each swaps the background drawable
     * and the clickable flag of the given group.
     */
    fun setGroupDisabled(group: ViewGroup) {
        group.background = ContextCompat.getDrawable(
            requireContext(), R.drawable.rounded_edittext_disabled
        )
        group.isClickable = false
    }

    fun setGroupEnabled(group: ViewGroup) {
        group.background = ContextCompat.getDrawable(
            requireContext(), R.drawable.rounded_edittext_states_white
        )
        group.isClickable = true
    }

    /**
     * While loading, the progress indicator takes the place of the close button, so that button
     * cannot close the sheet.
     */
    override fun showLoading() {
        binding.headerRootLayout.refreshDataProgress.show()
        binding.headerRootLayout.closeButton.hide()
    }

    override fun hideLoading() {
        binding.headerRootLayout.refreshDataProgress.hide()
        binding.headerRootLayout.closeButton.show()
    }

    /**
     * Navigation runs only when this sheet is the current destination. Navigation throws when an
     * action is not reachable from the current destination, for instance after a quick second tap.
     */
    fun navigateIfCurrent(directions: NavDirections) {
        val currentDestination = navController.currentDestination
        if (currentDestination?.id == R.id.JallaTroDetailBottomFragment) {
            navController.navigate(directions)
        }
    }

    companion object {
        /**
         * Counts the colons in the value. For example, "12:30:45" has 2 colons and becomes
         * "12:30". "12:30" has 1 colon and is returned unchanged, and so is any value with 3
         * colons. Null gives an empty string.
         */
        fun stripSeconds(s: String?): String {
            // A time value with two colons carries seconds, which are dropped
            if (s != null) {
                val colonsNr = s.count { ":".contains(it) }
                return if (colonsNr == 2) s.substringBeforeLast(":") else s
            }
            return ""
        }
    }
}
