/*
 * Shows a bottom sheet form for adding a phone permit to a workplace and hands the entered values
 * to AddPhonePermitViewModel for saving. initViews fills the form defaults, subscribes to the view
 * model's LiveData and wires the save button, while initObservers starts loading the role options
 * for the spinner. Picked dates travel from the date-time dialog into the view model's
 * dateTimeFrom and dateTimeTo, and the observers write them back into the text fields. A
 * successful save flips the activity-scoped MitaTixState visibility flag and closes the sheet.
 */
package com.lorsano.app.ui.app.workplace_detail.phone_permits.add_phone_permit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.S0
import androidx.activity.b1
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import app.common.resource.DateUtils
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.showMaterialDateTimeDialog
import app.ui.binding.AddPhonePermitBinding
import app.ui.binding.ToolbarBinding
import extensions.observe
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import app.navigation.args2.MitaTixState
import app.factory.workplaces.AddPhonePermitBottomFragmentArgs
import app.factory.workplaces.AddPhonePermitViewModel
import java.util.Calendar
import java.util.GregorianCalendar
import javax.inject.Inject

class AddPhonePermitBottomFragment : BaseDataBottomSheetFragment() {
    private val navArgs by navArgs<AddPhonePermitBottomFragmentArgs>()

    /**
     * Holds the view binding only between onCreateView and onDestroyView, so every binding!! here
     * must run while the view exists.
     */
    private var binding: AddPhonePermitBinding? = null

    lateinit var viewModel: AddPhonePermitViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var sharedViewModel: MitaTixState

    override fun getHeaderBinding(): ToolbarBinding = binding!!.headerRootLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first because viewModelFactory is read on the next line.
        LorsaNoApplication.graph.inject(this)
        viewModel =
            ViewModelProvider(this, viewModelFactory)[AddPhonePermitViewModel::class.java]
        // Scoped to the activity rather than this fragment, so the same MitaTixState instance is
        // shared with other screens of that activity.
        sharedViewModel =
            ViewModelProvider(requireActivity()).get(MitaTixState::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(
            R.layout.fragment_workplace_add_new_phone_permit_bottom_sheet,
            container,
            false
        )
        binding = AddPhonePermitBinding.bind(root)

        return root
    }

    override fun onDestroyView() {
        // Cleared before the super call so that no callback after this point reaches the destroyed
        // views.
        binding = null
        super.onDestroyView()
    }

    override fun initViews() = with(binding!!) {
        // The view model needs the workplace id before any save, so it is set before the observers
        // and listeners are attached.
        viewModel.workplaceId = navArgs.workplaceId

        // setup header
        headerRootLayout.headerTitle.setText(getString(R.string.add_phone_permits_screen_title))

        // set default value of dates
        dateTimeFromEditText.setText(
            DateUtils.formatDateTimeMinutes(ZonedDateTime.now(ZoneId.systemDefault()))
        )
        // The end field defaults to three days after now, so opening the sheet at 10:00 gives an
        // end of 10:00 three days later.
        dateTimeToEditText.setText(
            DateUtils.formatDateTimeMinutes(
                ZonedDateTime.now(ZoneId.systemDefault()).plusDays(3)
            )
        )

        // A provider with the same owner and factory returns the cached instance, so this block
        // observes the same object as viewModel.
        with(
            ViewModelProvider(this@AddPhonePermitBottomFragment, viewModelFactory).get(
                AddPhonePermitViewModel::class.java
            )
        ) {
            observe(loadingResult) { result ->
                onLoadingResultChanged(result)
            }
            // Any emission of saveResult is treated as success: it sets the shared visibility flag
            // to true, calls b1 with the saved message and dismisses the sheet.
            observe(saveResult) {
                sharedViewModel.visibility.value = true
                requireActivity().b1(getString(R.string.successfully_saved))
                dismiss()
            }
            observe(dateTimeFrom) { dateTime ->
                binding!!.dateTimeFromEditText.setText(dateTime)
            }
            observe(dateTimeTo) { dateTime ->
                binding!!.dateTimeToEditText.setText(dateTime)
            }
            // A null role list becomes an empty spinner, and each entry shows only a role label.
            observe(options) { roles ->
                val options = roles?.map { it.label } ?: emptyList()
                binding!!.rolesOptionsSpinner.adapter = createSpinnerAdapter(
                    binding!!.rolesOptionsSpinner,
                    options,
                    { binding!!.rolesOptionsSpinner.selectedItemPosition }
                )
            }
        }

        saveButton.setOnDebouncedClick {
            // Every title is reset to gray first, so after this click only the field that fails
            // the check below is shown in red.
            val grayColor = ContextCompat.getColor(requireContext(), R.color.text_gray)
            dateTimeFromTitle.setTextColor(grayColor)
            dateTimeToTitle.setTextColor(grayColor)
            phoneTitle.setTextColor(grayColor)
            phoneEditText.clearFocus()
            nameTitle.setTextColor(grayColor)
            nameEditText.clearFocus()

            // read fields
            val dateTimeFrom = dateTimeFromEditText.text?.toString()
            val dateTimeTo = dateTimeToEditText.text?.toString()

            val name = nameEditText.text?.toString()
            val note = noteEditText.text?.toString()
            val phoneNumber = phoneEditText.text?.toString()
            val roleLabel = rolesOptionsSpinner.selectedItem?.toString()
            // The selected label is mapped back to its role value; with duplicate labels the first
            // match wins, and no selection or no loaded options gives an empty string.
            val role =
                viewModel.options.value?.find { it.label == roleLabel }?.value ?: ""

            // verification
            val redColor = ContextCompat.getColor(requireContext(), R.color.red)
            var isValid = true
            // Only the first failing branch runs, in the order start, end, name, phone and then
            // date order, so a single error is shown per click.
            when {
                dateTimeFrom.isNullOrBlank() -> {
                    requireActivity().S0(getString(R.string.add_phone_permits_fill_date_time_from_error))
                    dateTimeFromTitle.setTextColor(redColor)
                    isValid = false
                }

                dateTimeTo.isNullOrBlank() -> {
                    requireActivity().S0(getString(R.string.add_phone_permits_fill_date_time_to_error))
                    dateTimeToTitle.setTextColor(redColor)
                    isValid = false
                }

                name.isNullOrBlank() -> {
                    requireActivity().S0(getString(R.string.add_phone_permits_fill_name_error))
                    nameTitle.setTextColor(redColor)
                    nameEditText.requestFocus()
                    isValid = false
                }

                phoneNumber.isNullOrBlank() -> {
                    requireActivity().S0(getString(R.string.add_phone_permits_fill_phone_error))
                    phoneTitle.setTextColor(redColor)
                    phoneEditText.requestFocus()
                    isValid = false
                }

                // The !! calls hold because the earlier branches have already rejected blank
                // dates; equal start and end pass, but a start of 10:00 with an end of 09:00 on
                // the same day fails.
                DateUtils.parseDateTimeMinutes(dateTimeFrom!!)
                    .isAfter(DateUtils.parseDateTimeMinutes(dateTimeTo!!)) -> {
                    requireActivity().S0(getString(R.string.add_phone_permits_dates_error))
                    isValid = false
                }
            }
            // save
            if (isValid) {
                // The note is optional and is sent as an empty string when it has no text.
                viewModel.saveNewPhonePermit(
                    phoneNumber ?: "",
                    name ?: "",
                    note ?: "",
                    if (dateTimeFrom != null)
                        DateUtils.parseDateTimeMinutes(dateTimeFrom)
                    else ZonedDateTime.now(ZoneId.systemDefault()),
                    if (dateTimeTo != null)
                        DateUtils.parseDateTimeMinutes(dateTimeTo)
                    else ZonedDateTime.now(ZoneId.systemDefault()),
                    role
                )
            }
        }

        setDateTimeListeners()
    }

    /**
     * Each date field opens its dialog on a click and also whenever it gains focus.
     */
    private fun AddPhonePermitBinding.setDateTimeListeners() {
        dateTimeFromEditText.setOnClickListener { showDateTimeFromDialog() }
        dateTimeFromEditText.setOnFocusChangeListener { _, focused ->
            if (focused) showDateTimeFromDialog()
        }
        dateTimeToEditText.setOnClickListener { showDateTimeToDialog() }
        dateTimeToEditText.setOnFocusChangeListener { _, focused ->
            if (focused) showDateTimeToDialog()
        }
    }

    // Parses the shown date time, falling back to the current time when it is blank
    private fun getCalendar(dateTime: String): GregorianCalendar =
        if (dateTime.isNotBlank()) {
            DateUtils.parseGregorianDateTimeMinutes(dateTime)
        } else {
            DateUtils.toGregorianCalendar(ZonedDateTime.now(ZoneId.systemDefault()))
        }

    internal fun showDateTimeFromDialog() {
        // get date time from
        val dateTimeFromText = binding!!.dateTimeFromEditText.text?.toString() ?: ""

        val calendar = getCalendar(dateTimeFromText)

        // The chosen date goes through updateDateTimeFrom into the view model, and the
        // dateTimeFrom observer then writes it into the text field.
        showMaterialDateTimeDialog(requireActivity(), calendar, ::updateDateTimeFrom)
    }

    internal fun showDateTimeToDialog() {
        // get date time to
        val dateTimeToText = binding!!.dateTimeToEditText.text?.toString() ?: ""

        val calendar = getCalendar(dateTimeToText)

        showMaterialDateTimeDialog(requireActivity(), calendar, ::updateDateTimeTo)
    }

    private fun updateDateTimeFrom(calendar: Calendar) {
        // Formatting matches the minute-level pattern that the save handler parses again later.
        viewModel.dateTimeFrom.setValue(DateUtils.formatCalendarDateTimeMinutes(calendar))
    }

    private fun updateDateTimeTo(calendar: Calendar) {
        viewModel.dateTimeTo.setValue(DateUtils.formatCalendarDateTimeMinutes(calendar))
    }

    override fun initObservers() {
        // Loading begins only here, and the result reaches the spinner through the options
        // observer registered in initViews.
        viewModel.loadMitaTixRoles()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
