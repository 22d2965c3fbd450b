/*
 * Shows a bottom sheet form for a license plate, a note and a from/to date-time range, checks the
 * input and hands it to WorkplaceViewModel to save for the workplace id from the navigation
 * arguments. The date fields start at now and at now plus three days. A date picked in the dialog
 * is written into the view model's errorMessage or loadingMessage LiveData, and their observers
 * copy it back into the matching field. A navigation event from the view model sets the
 * activity-scoped loading flag, shows a saved toast and closes the sheet.
 */
package com.lorsano.app.ui.app.workplace_detail.license_plate_permits.add_license_plate_permit

import android.os.Bundle
import app.meal.options.ClickHandler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import app.common.resource.DateUtils
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.showErrorToast
import com.lorsano.app.utils.showMaterialDateTimeDialog
import com.lorsano.app.utils.showToast
import databinding.MainScreenBinding
import app.ui.binding.ToolbarBinding
import extensions.observe
import javax.inject.Inject
import workplace.LoadingViewModel
import app.workplace.WorkplaceViewModel
import app.workplace.AddLicensePlatePermitBottomFragmentArgs
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Bottom sheet fragment for adding a new license plate permit to workplace
 */
class AddLicensePlatePermitBottomFragment : BaseDataBottomSheetFragment() {

    /**
     * workplaceId from here is copied into viewModel.unitId in initViews before any save can be
     * triggered.
     */
    private val args: AddLicensePlatePermitBottomFragmentArgs by navArgs()

    /**
     * Filled by injectDependencies in onCreate, so it must be set before either ViewModelProvider
     * lookup below uses it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreate, which has to run before initViews reads it.
     */
    lateinit var viewModel: WorkplaceViewModel
    /**
     * Scoped to the activity, so its loading flag stays visible to the activity's other components
     * after this sheet is dismissed.
     */
    private lateinit var sharedViewModel: LoadingViewModel

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: MainScreenBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MainScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is dropped when the view is destroyed so the fragment no longer holds the
        // old view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection comes first because the next line reads viewModelFactory.
        injectDependencies()

        viewModel = ViewModelProvider(this, viewModelFactory).get(WorkplaceViewModel::class.java)

        sharedViewModel =
            ViewModelProvider(requireActivity()).get(LoadingViewModel::class.java)
    }

    private fun injectDependencies() {
        LorsaNoApplication.graph.inject(this)
    }

    override fun getHeaderBinding(): ToolbarBinding {
        return binding.headerRootLayout
    }

    override fun initViews() {
        viewModel.unitId = args.workplaceId

        // Example: opening the sheet on a day at 10:15 gives from = that day 10:15 and to = three
        // days later at 10:15, both at minute precision in the system zone.
        binding.dateTimeFromEditText.setText(DateUtils.formatDateTimeMinutes(ZonedDateTime.now(ZoneId.systemDefault())))
        binding.dateTimeToEditText.setText(DateUtils.formatDateTimeMinutes(ZonedDateTime.now(ZoneId.systemDefault()).plusDays(3)))

        // Same owner and class as in onCreate, so the provider returns the instance already stored
        // in viewModel. The observers here and the setters in updateDateTimeFrom/To therefore
        // share the same LiveData.
        val addLicensePlatePermitsViewModel: WorkplaceViewModel =
            ViewModelProvider(this, viewModelFactory)[WorkplaceViewModel::class.java]

        observe(addLicensePlatePermitsViewModel.loadingResult, ::onLoadingResultChanged)
        // Treated as a finished save: the shared loading flag is set, a saved toast is shown and
        // the sheet closes.
        observe(addLicensePlatePermitsViewModel.navigationEvent) {
            sharedViewModel.loading.value = true
            requireActivity().showToast(getString(R.string.successfully_saved))
            dismiss()
        }

        // Despite their names, these two LiveData carry the formatted date-time strings picked in
        // the dialogs. updateDateTimeFrom feeds errorMessage and updateDateTimeTo feeds
        // loadingMessage.
        observe(addLicensePlatePermitsViewModel.errorMessage, ::onDateTimeFromChanged)
        observe(addLicensePlatePermitsViewModel.loadingMessage, ::onDateTimeToChanged)

        binding.headerRootLayout.closeButton.setOnClickListener { dismiss() }

        binding.saveButton.setOnDebouncedClick {
            // All three titles are reset to gray first so a red mark from an earlier failed
            // attempt disappears once that field is valid.
            binding.dateTimeFromTitle.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.text_gray
                )
            )
            binding.dateTimeToTitle.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.text_gray
                )
            )
            binding.licensePlateTitle.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.text_gray
                )
            )
            // Focus leaves the plate field here and is requested again only if the plate turns out
            // to be blank.
            binding.licensePlateEditText.clearFocus()

            var validInput = true
            val dateTimeFrom = binding.dateTimeFromEditText.text?.toString()
            val dateTimeTo = binding.dateTimeToEditText.text?.toString()
            val licensePlate = binding.licensePlateEditText.text?.toString()
            val note = binding.noteEditText.text?.toString()

            // Only the first failing check runs, so each tap shows at most one toast and one red
            // title, in the order from, to, plate, range. The range check is reached only when
            // both dates are non-blank, so parsing always gets text. Example: from 12:00 and to
            // 11:59 on the same day fails only the last branch.
            when {
                dateTimeFrom.isNullOrBlank() -> {
                    showErrorToast(
                        requireActivity(),
                        getString(R.string.add_license_plate_permits_fill_date_time_from_error)
                    )
                    binding.dateTimeFromTitle.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.red
                        )
                    )
                    validInput = false
                }
                dateTimeTo.isNullOrBlank() -> {
                    showErrorToast(
                        requireActivity(),
                        getString(R.string.add_license_plate_permits_fill_date_time_to_error)
                    )
                    binding.dateTimeToTitle.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.red
                        )
                    )
                    validInput = false
                }
                licensePlate.isNullOrBlank() -> {
                    showErrorToast(
                        requireActivity(),
                        getString(R.string.add_license_plate_permits_fill_license_plate_error)
                    )
                    binding.licensePlateTitle.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.red
                        )
                    )
                    binding.licensePlateEditText.requestFocus()
                    validInput = false
                }
                // isAfter is strict, so equal from and to times pass.
                DateUtils.parseDateTimeMinutes(dateTimeFrom)
                    .isAfter(DateUtils.parseDateTimeMinutes(dateTimeTo)) -> {
                    showErrorToast(
                        requireActivity(),
                        getString(R.string.add_license_plate_permits_dates_error)
                    )
                    validInput = false
                }
            }

            if (validInput) {
                // The note is never validated, so whatever it holds, blank included, is passed on.
                viewModel.saveNewLicensePlatePermit(
                    licensePlate.orEmpty(),
                    note.orEmpty(),
                    if (dateTimeFrom != null) {
                        DateUtils.parseDateTimeMinutes(dateTimeFrom)
                    } else {
                        ZonedDateTime.now(ZoneId.systemDefault())
                    },
                    if (dateTimeTo != null) {
                        DateUtils.parseDateTimeMinutes(dateTimeTo)
                    } else {
                        ZonedDateTime.now(ZoneId.systemDefault())
                    }
                )
            }
        }

        // Both a click and gaining focus open the picker, so moving into the field with the
        // keyboard also opens it.
        binding.dateTimeFromEditText.setOnClickListener {
            showDateTimeFromDialog()
        }
        binding.dateTimeFromEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showDateTimeFromDialog()
            }
        }

        binding.dateTimeToEditText.setOnClickListener(ClickHandler(2, this))
        binding.dateTimeToEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showDateTimeToDialog()
            }
        }

        binding.headerRootLayout.headerTitle.text =
            getString(R.string.license_plate_permits_add_new_bottom_sheet_title)
    }

    /**
     * Observer target for errorMessage, which closes the loop started by updateDateTimeFrom.
     */
    private fun onDateTimeFromChanged(value: String) {
        binding.dateTimeFromEditText.setText(value)
    }

    /**
     * Observer target for loadingMessage, which closes the loop started by updateDateTimeTo.
     */
    private fun onDateTimeToChanged(value: String) {
        binding.dateTimeToEditText.setText(value)
    }

    internal fun showDateTimeFromDialog() {
        // Null text becomes blank, which parseOrNowCalendar maps to the current time, so the
        // picker always has a start value.
        val cal = parseOrNowCalendar(binding.dateTimeFromEditText.text?.toString() ?: "")
        showMaterialDateTimeDialog(requireActivity(), cal, ::updateDateTimeFrom)
    }

    internal fun showDateTimeToDialog() {
        val cal = parseOrNowCalendar(binding.dateTimeToEditText.text?.toString() ?: "")
        showMaterialDateTimeDialog(requireActivity(), cal, ::updateDateTimeTo)
    }

    /**
     * The result goes through the view model instead of straight into the field, and the observer
     * set up in initViews writes the text. The view model therefore keeps the last picked value.
     */
    private fun updateDateTimeFrom(calendar: Calendar) {
        viewModel.errorMessage.value = DateUtils.formatCalendarDateTimeMinutes(calendar)
    }

    private fun updateDateTimeTo(calendar: Calendar) {
        viewModel.loadingMessage.value = DateUtils.formatCalendarDateTimeMinutes(calendar)
    }

    /**
     * Non-blank text is parsed with the same minute-precision format used to fill the fields.
     * Blank text gives the current time in the system zone.
     */
    private fun parseOrNowCalendar(value: String): GregorianCalendar {
        return if (value.isNotBlank()) {
            DateUtils.parseGregorianDateTimeMinutes(value)
        } else {
            DateUtils.toGregorianCalendar(ZonedDateTime.now(ZoneId.systemDefault()))
        }
    }


    /**
     * All observers are registered in initViews instead.
     */
    override fun initObservers() {
        //no-op
    }
}
