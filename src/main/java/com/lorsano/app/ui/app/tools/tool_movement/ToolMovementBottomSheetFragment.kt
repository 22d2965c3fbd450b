/*
 * Shows a bottom sheet for recording a tool movement: the user picks a movement type, dates, a
 * storage, a workplace and a person, then saves. The fragment-scoped ToolMovementViewModel holds
 * the date texts and search ids and does the loading and saving, while the activity-scoped
 * WorkplaceViewModel carries the storage, workplace and person selections to and from the selector
 * sheets. Date pickers and quick buttons write into view model LiveData, and observers copy those
 * values back into the views. Every view access goes through `binding!!`, so handlers must only
 * run between onCreateView and onDestroyView.
 */
package com.lorsano.app.ui.app.tools.tool_movement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.services.tools.model.ToolMovementOption
import com.lorsano.app.services.tools.model.ToolsFilterSelectorType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.hide
import app.common.resource.parseGregorianDateTimeMinutes
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.setVisible
import com.lorsano.app.utils.show
import com.lorsano.app.utils.showMaterialDateTimeDialog
import com.lorsano.app.utils.toGregorianCalendar
import app.common.resource.formatCalendarDateTimeMinutes
import app.ui.binding.ToolbarBinding
import databinding.ToolsMovementSheetBinding
import timber.log.Timber
import extensions.observe
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import api.tools.ToolsSelectItem
import api.tools.ToolsStorage
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import workplace3.WorkplaceViewModel
import tools.movement.ActionToolsBottomSheetFragmentToToolsFilterSelectorBottomFragment
import tools.movement.ToolMovementBottomSheetFragmentArgs
import tools.movement.ToolMovementViewModel as ToolMovementBottomSheetViewModel

class ToolMovementBottomSheetFragment : BaseDataBottomSheetFragment() {

    val args by navArgs<ToolMovementBottomSheetFragmentArgs>()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ToolMovementBottomSheetViewModel

    lateinit var sharedViewModel: WorkplaceViewModel
    /**
     * Kept in a field so onDestroyView can drop it together with the spinner's adapter.
     */
    var movementSpinnerListener: SpinnerItemSelectedListener? = null

    /**
     * Non-null only while the view exists; set in onCreateView and cleared in onDestroyView.
     */
    var binding: ToolsMovementSheetBinding? = null

    private fun showDateTimeFromPicker() {
        binding!!.run {
            val pickupDateString = date.text?.toString()
            // Opens the picker on the date already shown, or on the current local time when the
            // field is empty.
            val currentDate = if (pickupDateString.isNullOrBlank().not()) {
                pickupDateString!!.parseGregorianDateTimeMinutes()
            } else {
                val now = ZonedDateTime.now(ZoneId.systemDefault())
                now.toGregorianCalendar()
            }
            // The picked value does not go into the view directly: updateDateTimeFrom stores it in
            // dateText, and the dateText observer copies it into the field.
            requireActivity().showMaterialDateTimeDialog(currentDate, ::updateDateTimeFrom)
        }
    }

    private fun showDateTimeToPicker() {
        binding!!.run {
            val returnDateString = returnDate.text?.toString()
            val currentDate = if (returnDateString.isNullOrBlank().not()) {
                returnDateString!!.parseGregorianDateTimeMinutes()
            } else {
                val now = ZonedDateTime.now(ZoneId.systemDefault())
                now.toGregorianCalendar()
            }
            // Same round trip as the pickup date, through returnDateText and
            // onReturnDateValueChanged, which also hides the return-date error label.
            requireActivity().showMaterialDateTimeDialog(currentDate, ::updateDateTimeTo)
        }
    }

    private fun updateDateTimeFrom(calendar: Calendar) {
        val datePretty = calendar.formatCalendarDateTimeMinutes()
        // The string is only built for logging when at least one Timber tree is planted.
        if (Timber.treeCount > 0) {
            Timber.d("datePretty:$datePretty")
        }
        viewModel.dateText.value = datePretty
    }

    internal fun updateDateTimeTo(calendar: Calendar) {
        val datePretty = calendar.formatCalendarDateTimeMinutes()
        if (Timber.treeCount > 0) {
            Timber.d("datePretty:$datePretty")
        }
        viewModel.returnDateText.value = datePretty
    }

    /**
     * Only the three known keys are shown; other keys are ignored. The labels are hidden again by
     * the observers when the return date, storage or workplace value changes. The person field has
     * no error label.
     */
    override fun showErrors(errors: Map<String, String>) {
        if (errors.containsKey("date_of_return")) {
            binding!!.returnDateRequiredLabel.requiredLabel.text = errors["date_of_return"]
            binding!!.returnDateRequiredLabel.root.show()
        }

        if (errors.containsKey("storage")) {
            binding!!.storageRequiredLabel.requiredLabel.text = errors["storage"]
            binding!!.storageRequiredLabel.root.show()
        }

        if (errors.containsKey("construction")) {
            binding!!.workplaceRequiredLabel.requiredLabel.text = errors["construction"]
            binding!!.workplaceRequiredLabel.root.show()
        }
    }

    // Formats the date (optionally moved one day ahead) as the end of that day.
    fun formatReturnDate(date: Date, addDay: Boolean): String {
        // Calendar.add rolls over month and year boundaries, so the last day of a month becomes
        // the first of the next month before the " 23:59" suffix is added.
        val dateToFormat = if (addDay) {
            val calendar = Calendar.getInstance()
            calendar.setTime(date)
            calendar.add(Calendar.DATE, 1)
            calendar.time
        } else {
            date
        }
        // Uses the device locale, unlike the Locale.US formatter used for the initial pickup date.
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        return dateFormat.format(dateToFormat) + " 23:59"
    }

    /**
     * Despite the parameter name, callers pass a movement choice id that is compared with
     * ToolMovementOption ordinals. Borrow and handover ask for a return date; return and transfer
     * ask for a storage. Any other value leaves the fields as they are.
     */
    fun updateFieldsForMovement(position: Int) {
        when (position) {
            ToolMovementOption.BORROW_FROM_STORAGE.ordinal,
            ToolMovementOption.HANDOVER.ordinal -> {
                binding!!.storageSpinner.hide()
                binding!!.returnDateTextField.show()
                binding!!.timeButtons.show()
                binding!!.returnDateTextView.text = getString(R.string.tools_bottom_sheet_return_date)
            }

            ToolMovementOption.RETURN_TO_STORAGE.ordinal,
            ToolMovementOption.TRANSFER_TO_STORAGE.ordinal -> {
                binding!!.storageSpinner.show()
                binding!!.returnDateTextField.hide()
                binding!!.timeButtons.hide()
                binding!!.returnDateTextView.text = getString(R.string.tools_bottom_sheet_store)
            }
        }
    }

    fun postSelectorType(selectorItemType: ToolsFilterSelectorType) {
        val action = ActionToolsBottomSheetFragmentToToolsFilterSelectorBottomFragment(selectorItemType)
        // Navigates only while this sheet is the current destination, because the action is
        // defined from this destination; repeated taps after a selector has opened are ignored.
        val currentDestination = navController.currentDestination
        if (currentDestination != null && currentDestination.id == R.id.ToolMovementBottomSheetFragment) {
            navController.navigate(action)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen before the factory is used on the next line.
        LorsaNoApplication.appComponent.inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(ToolMovementBottomSheetViewModel::class.java)

        // Scoped to the activity, so the selector sheets opened from here read and write the same
        // instance.
        sharedViewModel =
            ViewModelProvider(requireActivity()).get(WorkplaceViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_tools_movement_sheet, container, false)
        binding = ToolsMovementSheetBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        movementSpinnerListener = null
        // Removes the adapter and listener before the binding is dropped, so the spinner no longer
        // calls back into this fragment after the view is gone.
        binding!!.toolTypeSpinner.adapter = null
        binding!!.toolTypeSpinner.onItemSelectedListener = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Gives the base class the header toolbar from this sheet's layout.
     */
    override fun getHeaderBinding(): ToolbarBinding {
        return binding!!.headerRootLayout
    }

    private fun onAllDataLoaded(loaded: Boolean?) {
        // The root layout is shown only once loading reports true; null or false leave it as it
        // is.
        if (loaded == true) {
            binding!!.rootLayout.show()
        }
    }

    private fun onDateValueChanged(value: String?) {
        binding!!.date.text = value
    }

    private fun onReturnDateValueChanged(value: String?) {
        binding!!.returnDate.text = value
        binding!!.returnDateRequiredLabel.root.hide()
    }

    private fun onToolLoaded(tool: Tool?) {
        if (tool != null) {
            // A tool without movement choices gets no adapter and no listener, so the spinner
            // stays empty.
            val movementChoices = tool.movementChoices
            if (movementChoices != null) {
                val choiceNames = movementChoices.map { it.name }
                // Null choice names are shown as empty strings, so positions in the adapter stay
                // aligned with movementChoices.
                val adapter = binding!!.toolTypeSpinner.createSpinnerAdapter(
                    choiceNames.map { it.orEmpty() },
                    { binding!!.toolTypeSpinner.selectedItemPosition }
                )
                binding!!.toolTypeSpinner.adapter = adapter
                // Sets the fields from the first movement choice before any selection event
                // arrives. The choice id, not the spinner position, is matched against
                // ToolMovementOption ordinals. A missing id falls back to 0. An empty
                // movementChoices list skips this step.
                if (movementChoices.isNotEmpty()) {
                    updateFieldsForMovement(movementChoices[0].id?.toInt() ?: 0)
                }
                // The spinner position indexes movementChoices directly, which holds because the
                // adapter was built from the same list in the same order.
                movementSpinnerListener = SpinnerItemSelectedListener { position ->
                    updateFieldsForMovement(movementChoices[position].id?.toInt() ?: 0)
                    val defaults = movementChoices[position].defaults
                    // Without defaults the shared selections are left unchanged. With defaults,
                    // each missing id or name clears that selection instead of keeping the
                    // previous one.
                    if (defaults != null) {
                        // Preselect the storage, workplace and person suggested for this movement type
                        val storageId = defaults.storage
                        val storageName = defaults.storageName
                        if (!storageId.isNullOrEmpty() && !storageName.isNullOrEmpty()) {
                            sharedViewModel.onTripChanged(ToolsStorage(storageId, storageName, null, null))
                        } else {
                            sharedViewModel.onTripChanged(ToolsStorage("", "", "", null))
                        }

                        val workplaceId = defaults.construction
                        val workplaceName = defaults.constructionName
                        if (!workplaceId.isNullOrEmpty() && !workplaceName.isNullOrEmpty()) {
                            sharedViewModel.selectWorkplace(ToolsSelectItem(workplaceId, workplaceName))
                        } else {
                            sharedViewModel.selectWorkplace(ToolsSelectItem("", ""))
                        }

                        val personId = defaults.person
                        val personName = defaults.personName
                        if (!personId.isNullOrEmpty() && !personName.isNullOrEmpty()) {
                            sharedViewModel.selectPerson(ToolsSelectItem(personId, personName))
                        } else {
                            sharedViewModel.selectPerson(ToolsSelectItem("", ""))
                        }
                    }
                }
                binding!!.toolTypeSpinner.onItemSelectedListener = movementSpinnerListener
            }
        }
    }

    override fun initViews() {
        // Asks for the same owner and factory as onCreate, so this returns the same instance as
        // viewModel.
        with(ViewModelProvider(this, viewModelFactory).get(ToolMovementBottomSheetViewModel::class.java)) {
            observe(allDataLoaded, ::onAllDataLoaded)
            // onLoadingResultChanged comes from the base class.
            observe(loadingResult, ::onLoadingResultChanged)
            // Once the movement is saved, reset the shared selections and close the sheet
            observe(movementCreated) {
                val emptyItem = ToolsSelectItem("", "")
                sharedViewModel.ownerLiveData.value = emptyItem
                sharedViewModel.onTripChanged(ToolsStorage("", "", "", null))
                sharedViewModel.selectWorkplace(emptyItem)
                sharedViewModel.selectPerson(emptyItem)
                // Uses postValue, so the filter reset reaches its observers asynchronously on the
                // main thread rather than within this call.
                sharedViewModel.selectedFilter.postValue(null)
                // Emits a one-off signal to activity-level observers that a movement was created.
                sharedViewModel.eventLiveData.value = Unit
                dismiss()
            }
            observe(dateText, ::onDateValueChanged)
            observe(returnDateText, ::onReturnDateValueChanged)
            observe(tool, ::onToolLoaded)
        }

        with(sharedViewModel) {
            // Storing the id in storageSearch is what links the shared selection to the view model
            // used when saving. The clear button is visible only for a non-blank label, so the
            // empty storage set by clearing hides it again.
            dataLiveData.observe(viewLifecycleOwner) { storage ->
                viewModel.storageSearch = storage.id
                val name = storage.label
                binding!!.storageValue.text = name
                binding!!.storageRequiredLabel.root.hide()
                binding!!.clearStorageButton.setVisible(!name.isBlank())
            }
            // A null workplace is treated like an empty one: the search id becomes null and the
            // name is blank.
            workplaceLiveData.observe(viewLifecycleOwner) { workplace ->
                viewModel.workplaceSearch = workplace?.id
                val name = workplace?.name.orEmpty()
                binding!!.workplaceValue.text = name
                binding!!.workplaceRequiredLabel.root.hide()
                binding!!.clearWorkplaceButton.setVisible(!name.isBlank())
            }
            // Works like the workplace observer but has no error label to hide.
            personLiveData.observe(viewLifecycleOwner) { person ->
                viewModel.personSearch = person?.id
                val name = person?.name.orEmpty()
                binding!!.personValue.text = name
                binding!!.clearPersonButton.setVisible(!name.isBlank())
            }
        }

        (binding!!.headerRootLayout.closeButton as ImageView).setOnClickListener {
            dismiss()
        }

        // Sets the return date to today at 23:59; the returnDateText observer then updates the
        // field.
        binding!!.todayButton.setOnClickListener {
            viewModel.returnDateText.value = formatReturnDate(Date(), false)
        }

        // Sets the return date to tomorrow at 23:59.
        binding!!.tomorrowButton.setOnClickListener {
            viewModel.returnDateText.value = formatReturnDate(Date(), true)
        }

        binding!!.dateFromItem.setOnClickListener {
            showDateTimeFromPicker()
        }

        binding!!.dateToItem.setOnClickListener {
            showDateTimeToPicker()
        }

        // Each value field opens the shared selector sheet with its own type, and the selector
        // writes its result into sharedViewModel, which the observers above pick up.
        binding!!.storageValue.setOnClickListener {
            postSelectorType(ToolsFilterSelectorType.STORAGE)
        }

        binding!!.workplaceValue.setOnClickListener {
            postSelectorType(ToolsFilterSelectorType.WORKPLACE)
        }

        binding!!.personValue.setOnClickListener {
            postSelectorType(ToolsFilterSelectorType.PERSON)
        }

        // Clearing sends an empty storage through the shared view model, so the observers blank
        // the label and hide this button.
        binding!!.clearStorageButton.setOnClickListener {
            sharedViewModel.onTripChanged(ToolsStorage("", "", "", null))
        }

        binding!!.clearWorkplaceButton.setOnClickListener {
            sharedViewModel.selectWorkplace(ToolsSelectItem("", ""))
        }

        binding!!.clearPersonButton.setOnClickListener {
            sharedViewModel.selectPerson(ToolsSelectItem("", ""))
        }

        // Uses a debounced click handler. The movement type is read from args.tool at the
        // spinner's current position, not from the tool LiveData that built the spinner.
        binding!!.saveButton.setOnDebouncedClick {
            val toolTypeId = args.tool?.movementChoices
                ?.get(binding!!.toolTypeSpinner.selectedItemPosition)?.id
            viewModel.createToolMovement(
                args.tool?.id,
                toolTypeId.toString(),
                binding!!.noteTextView.text.toString()
            )
        }

        binding!!.headerRootLayout.headerTitle.text = getString(R.string.tools_bottom_sheet_title)
        binding!!.toolName.text = args.tool?.description
        // The tool id from the navigation arguments is stored on the view model.
        viewModel.selectedToolName = args.tool?.id
        // The pickup date starts at the current local time, formatted as day, month, year, hours
        // and minutes.
        val currDate = LocalDateTime.now(ZoneId.systemDefault())
        val formatter =
            DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm", Locale.US)
                .withZone(ZoneId.systemDefault())
        val dateString = formatter.format(currDate)
        viewModel.dateText.value = dateString
    }

    override fun initObservers() {
        // Triggers loading in the view model; the observers registered in initViews deliver the
        // tool and allDataLoaded.
        viewModel.loadData()
    }

    /**
     * Adapts the spinner's listener interface to a single callback that takes the selected index.
     */
    class SpinnerItemSelectedListener(
        val callback: (selectedIndex: Int) -> Unit
    ) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            arg0: AdapterView<*>,
            arg1: View?,
            selectedIndex: Int,
            arg3: Long
        ) {
            // Only the position is forwarded; the view and row id are ignored.
            callback(selectedIndex)
        }

        /**
         * With nothing selected, the fields keep whatever the last selection set.
         */
        override fun onNothingSelected(arg0: AdapterView<*>) {
            // do nothing
        }
    }
}
