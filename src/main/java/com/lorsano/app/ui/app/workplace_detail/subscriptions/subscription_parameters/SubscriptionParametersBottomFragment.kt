/*
 * Shows a bottom sheet where the user edits a subscription's parameters: up to three multi-select
 * sections shown as chips, and one on/off switch chosen by the event type of the loaded state.
 * onCreate gets this fragment's view model from the application graph's factory and an
 * activity-scoped shared view model. initViews copies the navigation arguments into the view
 * model, then draws each state update by walking its parameter fields. Options are picked on a
 * separate selector destination: openParametersSelector records the active section, and the pick
 * comes back through the shared selectedOption, which becomes a chip in that section. The three
 * option lists hold what saveParameters receives, and onDestroyView resets selectedOption to null.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.selector_options.ParametersSelectorOption
import api.subscription.Parameters
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.show
import com.google.android.material.chip.Chip
import com.google.android.material.shape.ShapeAppearanceModel
import app.ui.binding.SubscriptionParametersBinding
import app.ui.binding.ToolbarBinding
import app.ui.subscriptions.SubscriptionParametersBottomFragmentArgs
import extensions.observe
import app.subscriptions.navigation.SubscriptionSharedViewModel as SubscriptionNavigationViewModel

class SubscriptionParametersBottomFragment : BaseDataBottomSheetFragment() {

    /**
     * Assigned in onCreate and reused in initViews, so initViews relies on onCreate having run
     * first.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent = LorsaNoApplication.graph

        // logoutManager is a field of the base sheet, filled here from the application graph.
        logoutManager = appComponent.logoutManager
        viewModelFactory = appComponent.viewModelFactory.get()
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(SubscriptionParametersBottomViewModel::class.java)

        // Scoped to the activity, so fragments of the same activity that ask for this class share
        // one instance; this sheet reads selectedOption and writes searchText through it.
        sharedViewModel = ViewModelProvider(requireActivity())[SubscriptionNavigationViewModel::class.java]
    }

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below assumes the view
     * still exists.
     */
    private var binding: SubscriptionParametersBinding? = null
    lateinit var viewModel: SubscriptionParametersBottomViewModel
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view =  inflater.inflate(R.layout.fragment_workplace_subscription_parameters_bottom_sheet, container, false)
        binding = SubscriptionParametersBinding.bind(view)
        return view
    }

    /**
     * Supplies the subscription id, workplace id and event type name that initViews hands to the
     * view model.
     */
    private val args: SubscriptionParametersBottomFragmentArgs by navArgs()

    override fun getHeaderBinding(): ToolbarBinding {
        return binding!!.headerRootLayout
    }

    override fun initViews() {
        // The view model gets the ids from the arguments before anything reads them.
        viewModel.subscriptionId = args.subscriptionId
        viewModel.workplaceId = args.workplaceId
        viewModel.subscriptionName = args.typeEventName
        binding!!.headerRootLayout.headerTitle.setText(getString(R.string.subscription_parameters_title))

        // The same owner and factory as in onCreate, so the provider returns the cached instance
        // already held in viewModel.
        val observedViewModel = ViewModelProvider(this, viewModelFactory)
            .get<SubscriptionParametersBottomViewModel>(SubscriptionParametersBottomViewModel::class.java)

        observe(observedViewModel.loadingResult, ::onLoadingResultChanged)

        observe(observedViewModel.state) { state ->
            if (state != null) {
                // The accepted names are the nameEn of every SubscriptionsEventTypes value; any
                // other typeEvent, null included, shows the warning text instead of the fields.
                val validTypeEvents =
                    SubscriptionsEventTypes.values().map { it.nameEn }

                if (validTypeEvents.contains(state.typeEvent)) {
                    showParametersFields()

                    showParametersFields()
                    if (!state.helpText.isNullOrEmpty()) {
                        show(binding!!.helpTextLayout)
                        binding!!.helpText.text = state.helpText
                    } else hide(binding!!.helpTextLayout)

                    // Counts only SELECT_MULTIPLE fields, so the nth multi-select field fills the
                    // nth section whatever boolean fields sit between them. For fields [BOOLEAN,
                    // SELECT_MULTIPLE a, SELECT_MULTIPLE b], a goes to FIRST and b to SECOND; a
                    // fourth multi-select field matches no branch and is skipped.
                    var counter = 0
                    for (field in state.parametersFields.orEmpty()) {
                        if (field.type == ParametersFieldType.SELECT_MULTIPLE.identifier) {
                            counter++
                            when (counter) {
                                1 -> setupSection(
                                    field.label,
                                    field.name,
                                    state.parameters,
                                    state.typeEvent,
                                    MultipleSectionType.FIRST
                                )

                                2 -> setupSection(
                                    field.label,
                                    field.name,
                                    state.parameters,
                                    state.typeEvent,
                                    MultipleSectionType.SECOND
                                )

                                3 -> setupSection(
                                    field.label,
                                    field.name,
                                    state.parameters,
                                    state.typeEvent,
                                    MultipleSectionType.THIRD
                                )
                            }
                        } else if (field.type == ParametersFieldType.BOOLEAN.identifier) {
                            // The switch used depends on the event type, not the field's position;
                            // a boolean field for any other type shows nothing. Both switches
                            // start from onlyMine, or false when parameters is null.
                            if (state.typeEvent == SubscriptionsEventTypes.STORAGE_MOVEMENT.nameEn) {
                                show(binding!!.firstBooleanTypeLayout)
                                binding!!.firstBooleanTypeName.text = field.label
                                binding!!.firstBooleanTypeSwitch.isChecked = state.parameters?.onlyMine ?: false
                            } else if (state.typeEvent == SubscriptionsEventTypes.SENSOR_DATA_WARNING.nameEn) {
                                show(binding!!.secondBooleanTypeLayout)
                                binding!!.secondBooleanTypeName.text = field.label
                                binding!!.secondBooleanTypeSwitch.isChecked = state.parameters?.onlyMine ?: false
                            }
                        }
                    }

                } else {
                    show(binding!!.warningText)
                    hide(binding!!.parametersFieldLayout)
                }
            }
        }

        // After the view model signals navigation, the shared search text is emptied before the
        // sheet closes.
        observe(observedViewModel.navigationEvents) {
            sharedViewModel.searchText.value = ""
            dismiss()
        }

        // The list and the chips are cleared together, so what is saved always matches what is
        // visible.
        binding!!.firstTrashBinImage.setOnClickListener {
            firstOptions.clear()
            binding!!.firstChipGroup.removeAllViews()
            binding!!.firstTrashBinImage.visibility = View.GONE
            showSectionHint(MultipleSectionType.FIRST)
        }

        binding!!.secondTrashBinImage.setOnClickListener {
            secondOptions.clear()
            binding!!.secondChipGroup.removeAllViews()
            binding!!.secondTrashBinImage.visibility = View.GONE
            showSectionHint(MultipleSectionType.SECOND)
        }

        binding!!.thirdTrashBinImage.setOnClickListener {
            thirdOptions.clear()
            binding!!.thirdChipGroup.removeAllViews()
            binding!!.thirdTrashBinImage.visibility = View.GONE
            showSectionHint(MultipleSectionType.THIRD)
        }

        // Debounced so fast repeat taps do not save twice.
        binding!!.saveButton.setOnDebouncedClick {
            // With no state loaded yet, the tap does nothing.
            val state = viewModel.state.value ?: return@setOnDebouncedClick
            // The value comes from whichever switch belongs to the event type; every other type
            // sends false.
            val boolValue = when (state.typeEvent) {
                SubscriptionsEventTypes.STORAGE_MOVEMENT.nameEn -> binding!!.firstBooleanTypeSwitch.isChecked
                SubscriptionsEventTypes.SENSOR_DATA_WARNING.nameEn -> binding!!.secondBooleanTypeSwitch.isChecked
                else -> false
            }
            // toList copies each section, so later chip edits do not change the lists already
            // passed to saveParameters.
            val firstList = firstOptions.toList()
            val secondList = secondOptions.toList()
            val thirdList = thirdOptions.toList()

            viewModel.saveParameters(boolValue, firstList, secondList, thirdList)
        }

        binding!!.firstArrowImage.setOnClickListener {
            openParametersSelector(MultipleSectionType.FIRST)
        }
        binding!!.secondArrowImage.setOnClickListener {
            openParametersSelector(MultipleSectionType.SECOND)
        }
        binding!!.thirdArrowImage.setOnClickListener {
            openParametersSelector(MultipleSectionType.THIRD)
        }

        // A returned option goes to the section opened last. A null value, such as the reset in
        // onDestroyView, or no open section is ignored; the add methods drop options whose id is
        // already present.
        sharedViewModel.selectedOption.observe(viewLifecycleOwner) {
            if (it != null) {
                when(currentSection) {
                    MultipleSectionType.FIRST -> addFirstOption(it, MultipleSectionType.FIRST)
                    MultipleSectionType.SECOND -> addSecondOption(it, MultipleSectionType.SECOND)
                    MultipleSectionType.THIRD -> addThirdOption(it, MultipleSectionType.THIRD)
                    else -> {}
                }
            }
        }
    }

    /**
     * Set only by openParametersSelector and never cleared, so any later non-null selectedOption
     * also lands in this section.
     */
    private var currentSection: MultipleSectionType? = null

    /**
     * Finds the parameter field behind the section and opens the selector with the ids already
     * chosen there. It needs a loaded state and a non-null parametersFields list long enough for
     * the index used.
     */
    fun openParametersSelector(section: MultipleSectionType) {
        val state = viewModel.state.value ?: return

        currentSection = section

        // STORAGE_MOVEMENT skips the field at index 0: FIRST reads parametersFields[1], SECOND [2]
        // and THIRD [3]. For other types FIRST reads [0], SECOND [1] and THIRD [2].
        val offset = if (state.typeEvent == SubscriptionsEventTypes.STORAGE_MOVEMENT.nameEn) 1 else 0

        val (fieldName, selectedParamsIds) =
            when (section) {
                MultipleSectionType.FIRST -> state.parametersFields!![offset].name to idsOf(firstOptions)
                MultipleSectionType.SECOND -> state.parametersFields!![offset + 1].name to idsOf(secondOptions)
                MultipleSectionType.THIRD -> state.parametersFields!![offset + 2].name to idsOf(thirdOptions)
            }

        // safety check before navigation
        if (fieldName == null) return
        val currentWorkplaceId = viewModel.workplaceId

        // Navigates only while this sheet is the current destination, so a second tap after the
        // selector has opened does not try to navigate again.
        navController.let { navController ->
            if (navController.currentDestination?.id == R.id.SubscriptionParametersBottomFragment) {
                // baseType is set to null on purpose, and selectedParamsIds carries the ids of the
                // active section in chip order.
                val bundle = Bundle().apply {
                    putString("itemId", currentWorkplaceId)
                    putString("fieldName", fieldName)
                    putString("baseType", null)
                    putStringArray("selectedParamsIds", selectedParamsIds)
                }
                navController.navigate(
                    R.id.actionSubscriptionParametersBottomFragmentToParametersSelectorBottomFragment,
                    bundle
                )
            }
        }
    }

    /**
     * Adds an option only if its id is not already in the section; the chip's tag stores that id
     * so removeMatchingOption can find the option later.
     */
    private fun addFirstOption(option: ParametersSelectorOption, section: MultipleSectionType) {
        if (firstOptions.none { it.id == option.id }) {
            hide(binding!!.firstHint)

            val chip = createChip(option.label)
            chip.tag = option.id
            binding!!.firstChipGroup.addView(chip)
            firstOptions.add(option)

            // The trash bin is shown only on the first chip, when it is still hidden.
            if (binding!!.firstTrashBinImage.visibility != View.VISIBLE) {
                showSectionTrashBin(section)
            }

            // Removing a chip also removes its option; when the last one goes, the hint comes back
            // in place of the trash bin.
            chip.setOnCloseIconClickListener {
                binding!!.firstChipGroup.removeView(it)
                firstOptions.removeMatchingOption(chip)
                if (firstOptions.isEmpty()) {
                    hide(binding!!.firstTrashBinImage)
                    showSectionHint(section)
                }
            }
        }
    }

    /**
     * Works like addFirstOption, for the second section's chips and list.
     */
    private fun addSecondOption(option: ParametersSelectorOption, section: MultipleSectionType) {
        if (secondOptions.none { it.id == option.id }) {
            hide(binding!!.secondHint)

            val chip = createChip(option.label)
            chip.tag = option.id
            binding!!.secondChipGroup.addView(chip)
            secondOptions.add(option)

            if (binding!!.secondTrashBinImage.visibility != View.VISIBLE) {
                showSectionTrashBin(section)
            }

            chip.setOnCloseIconClickListener {
                binding!!.secondChipGroup.removeView(it)
                secondOptions.removeMatchingOption(chip)
                if (secondOptions.isEmpty()) {
                    hide(binding!!.secondTrashBinImage)
                    showSectionHint(section)
                }
            }
        }
    }

    /**
     * Works like addFirstOption, for the third section's chips and list.
     */
    private fun addThirdOption(option: ParametersSelectorOption, section: MultipleSectionType) {
        if (thirdOptions.none { it.id == option.id }) {
            hide(binding!!.thirdHint)

            val chip = createChip(option.label)
            chip.tag = option.id
            binding!!.thirdChipGroup.addView(chip)
            thirdOptions.add(option)

            if (binding!!.thirdTrashBinImage.visibility != View.VISIBLE) {
                showSectionTrashBin(section)
            }

            chip.setOnCloseIconClickListener {
                binding!!.thirdChipGroup.removeView(it)
                thirdOptions.removeMatchingOption(chip)
                if (thirdOptions.isEmpty()) {
                    hide(binding!!.thirdTrashBinImage)
                    showSectionHint(section)
                }
            }
        }
    }

    /**
     * One list per section. Options are added and removed together with their chips, so the list
     * order matches the chip order.
     */
    private val firstOptions = arrayListOf<ParametersSelectorOption>()
    private val secondOptions = arrayListOf<ParametersSelectorOption>()
    private val thirdOptions = arrayListOf<ParametersSelectorOption>()

    /**
     * Returns the ids in list order as an array, the form putStringArray expects.
     */
    private fun idsOf(list: ArrayList<ParametersSelectorOption>) = list.map { it.id }.toTypedArray()
    /**
     * Removal matches on the option id stored in the chip's tag, so only the option behind that
     * chip is dropped.
     */
    private fun ArrayList<ParametersSelectorOption>.removeMatchingOption(chip: Chip) {
        // The add methods refuse duplicate ids, so at most one entry matches here.
        removeIf { it.id == chip.tag }
    }

    /**
     * Assigned in onCreate and used from initViews and onDestroyView.
     */
    lateinit var sharedViewModel: SubscriptionNavigationViewModel
    /**
     * Builds a chip with a close icon, text cut off at the end, white text on the green
     * background, and a default ShapeAppearanceModel in place of its shape. The minimum touch
     * target is turned off so the chip keeps its own size.
     */
    private fun createChip(text: String?): Chip {
        // Built from the fragment's context, so this runs only while the fragment is attached.
        val chip = Chip(context, null)

        chip.text = text
        chip.ellipsize = TextUtils.TruncateAt.END
        chip.textEndPadding = 0.02f
        chip.isCloseIconVisible = true
        chip.setChipBackgroundColorResource(R.color.green_icon)
        chip.closeIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_close)
        val contrastTextColor = ContextCompat.getColor(requireContext(), R.color.white)
        chip.setTextColor(contrastTextColor)
        chip.setEnsureMinTouchTargetSize(false)
        val shapeBuilder = ShapeAppearanceModel.Builder(ShapeAppearanceModel())
        chip.shapeAppearanceModel = shapeBuilder.build()
        return chip
    }


    /**
     * Together with showSectionTrashBin, keeps exactly one of a section's hint and trash bin
     * visible.
     */
    private fun showSectionHint(section: MultipleSectionType) {
        when (section) {
            MultipleSectionType.FIRST -> {
                show(binding!!.firstHint)
                hide(binding!!.firstTrashBinImage)
            }

            MultipleSectionType.SECOND -> {
                show(binding!!.secondHint)
                hide(binding!!.secondTrashBinImage)
            }

            MultipleSectionType.THIRD -> {
                show(binding!!.thirdHint)
                hide(binding!!.thirdTrashBinImage)
            }
        }
    }

    private fun showSectionTrashBin(section: MultipleSectionType) {
        when (section) {
            MultipleSectionType.FIRST -> {
                hide(binding!!.firstHint)
                show(binding!!.firstTrashBinImage)
            }

            MultipleSectionType.SECOND -> {
                hide(binding!!.secondHint)
                show(binding!!.secondTrashBinImage)
            }

            MultipleSectionType.THIRD -> {
                hide(binding!!.thirdHint)
                show(binding!!.thirdTrashBinImage)
            }
        }
    }

    /**
     * Shows the section with its title, then fills it with chips from the saved parameters. The
     * list is picked by event type and, for some types, by field name in upper case. For example,
     * STORAGE_MOVEMENT with field "storage_item" uses parameters.storageItem. Sensor and
     * alarm-type events ignore the field name, so any multi-select field gets the same list.
     */
    private fun setupSection(
        sectionName: String?,
        fieldName: String?,
        parameters: Parameters?,
        typeEvent:String?,
        section: MultipleSectionType
    ) {
        when (section) {
            MultipleSectionType.FIRST -> {
                show(binding!!.firstMultipleSelectionLayout)
                binding!!.firstNameParameter.setText(sectionName)
            }
            MultipleSectionType.SECOND -> {
                show(binding!!.secondMultipleSelectionLayout)
                binding!!.secondNameParameter.setText(sectionName)
            }
            MultipleSectionType.THIRD -> {
                show(binding!!.thirdMultipleSelectionLayout)
                binding!!.thirdNameParameter.setText(sectionName)
            }
        }

        // With no saved parameters the section keeps its hint and stays empty.
        parameters?.let {
            when(typeEvent) {
                SubscriptionsEventTypes.PERSON_ON_CONSTRUCTION.nameEn ->
                    when(fieldName?.uppercase()) {
                        "PERSON" -> { addOptions(parameters.person, section) }
                        "ROLE" -> { addOptions(parameters.role, section) }
                        else -> {}
                    }
                SubscriptionsEventTypes.VEHICLE_ON_CONSTRUCTION.nameEn ->
                    when(fieldName?.uppercase()) {
                        "VEHICLE" -> { addOptions(parameters.vehicle, section) }
                        "VEHICLE_TYPE" -> { addOptions(parameters.vehicleType, section) }
                        else -> {}
                    }
                SubscriptionsEventTypes.STORAGE_MOVEMENT.nameEn ->
                    when(fieldName?.uppercase()) {
                        "STORAGE" -> { addOptions(parameters.storage, section) }
                        "STORAGE_ITEM" -> { addOptions(parameters.storageItem, section) }
                        "MOVEMENT_TYPE" -> { addOptions(parameters.movementType, section) }
                        else -> {}
                    }
                 SubscriptionsEventTypes.SENSOR_DATA_WARNING.nameEn -> {
                     addOptions(parameters.sensor, section)
                 }

                SubscriptionsEventTypes.CAM_ALARM.nameEn,
                SubscriptionsEventTypes.ALARM_VIDEO.nameEn,
                SubscriptionsEventTypes.LOCK.nameEn,
                SubscriptionsEventTypes.UNLOCK.nameEn -> {
                    addOptions(parameters.alarmZone, section)
                }

                else -> {}
            }
        }
    }

    /**
     * A null or empty list leaves the section as it is. Because the add methods skip ids already
     * present, a new state update for the same data adds no duplicate chips.
     */
    private fun addOptions(objects: List<ParametersSelectorOption>?, section: MultipleSectionType) {
        if (!objects.isNullOrEmpty()) {
            // Switched to the trash bin once, before the loop, because there will be at least one
            // chip.
            showSectionTrashBin(section)
            for (obj in objects) {
                when (section) {
                    MultipleSectionType.FIRST -> addFirstOption(obj, MultipleSectionType.FIRST)
                    MultipleSectionType.SECOND -> addSecondOption(obj, MultipleSectionType.SECOND)
                    MultipleSectionType.THIRD -> addThirdOption(obj, MultipleSectionType.THIRD)
                }
            }
        }
    }

    private fun showParametersFields() {
        hide(binding!!.warningText)
        show(binding!!.parametersFieldLayout)
    }

    /**
     * Starts the load; its results arrive through the observers registered in initViews.
     */
    override fun initObservers() {
        viewModel.loadData()
    }

    override fun onDestroyView() {
        // The binding is dropped with the view, so no binding!! may run after this.
        binding = null
        // Reset so that an observer on a later view is not handed the last picked option again.
        sharedViewModel.selectedOption.value = null
        super.onDestroyView()
    }
}
