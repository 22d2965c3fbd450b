/*
 * Shows a bottom-sheet date-range picker with a preset-range spinner, a calendar and optional
 * hour/minute pickers, then publishes the chosen range to an activity-scoped shared view model.
 * Navigation arguments are copied into a fragment-scoped view model first, and every later step
 * reads and writes dates through that view model. The spinner, the calendar and the confirm button
 * each route through setupDateRange or the time pickers to update the view model's dates and
 * identifier. Confirm converts those dates to zoned values, posts them together with the resolved
 * theme, and dismisses the sheet. Cancel posts nothing.
 */
package com.lorsano.app.ui.app.date_picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.services.date_picker.model.DatePickerSelectionIdentifier
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setMargins as setMarginsDefault
import com.wisnu.datetimerangepickerandroid.CalendarPickerView
import com.wisnu.datetimerangepickerandroid.R as LibR
import databinding.DatePickerBottomSheetBinding
import datepicker.DatePickerBottomFragmentArgs
import datepicker.DatePickerSpinnerListener
import datepicker.DatePickerViewModel
import android.widget.ArrayAdapter
import app.common.resource.DateUtils
import app.common.resource.getBackgroundRes
import app.common.resource.getDayColorRes
import app.common.resource.getSelectorRes
import app.common.resource.resolveTheme
import app.datepicker.result.DatePickerSelectedResult
import logging.ErrorLog
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

class DatePickerBottomFragment : BaseDataBottomSheetFragment() {

    /**
     * Backing field for the view binding, set only between onCreateView and onDestroyView; the
     * binding getter's !! throws if it is read outside that window.
     */
    private var _binding: DatePickerBottomSheetBinding? = null
    val binding
        get() = _binding!!

    val navArgs: DatePickerBottomFragmentArgs by navArgs()
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: DatePickerViewModel
    lateinit var sharedViewModel: DatePickerSharedViewModel

    private var preselectedDatesAdapter: ArrayAdapter<String>? = null

    companion object {
        // Spinner position used when the preselected option is not in the list
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component supplies both the base class's logoutManager and the factory; this must
        // run before the view model lookup because viewModelFactory is lateinit.
        LorsaNoApplication.component().let {
            logoutManager = it.logoutManager()
            viewModelFactory = it.viewModelFactory()
        }
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[DatePickerViewModel::class.java]
        // Scoped to the activity rather than this fragment, so the posted result outlives the
        // dismissed sheet and other fragments of the same activity can read it.
        sharedViewModel = ViewModelProvider(requireActivity()).get(DatePickerSharedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DatePickerBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Copies all navigation arguments into the view model before anything else, because
     * setupDateRange, the listeners and confirm read state only from the view model.
     */
    override fun initViews() {

        binding.let {
            it.headerRootLayout.headerTitle.text = getString(R.string.date_picker_title)

            // Update datepicker with sent data
            viewModel.selectedDateFrom = navArgs.selectedDateFrom
            viewModel.selectedDateTo = navArgs.selectedDateTo
            viewModel.datePickerInitValues = navArgs.datePickerInitValues
            viewModel.rangeDateFrom = DateUtils.toGregorianCalendar2(navArgs.datePickerInitValues.range.from)
            viewModel.rangeDateTo = DateUtils.toGregorianCalendar2(navArgs.datePickerInitValues.range.to)
            // Moves the upper bound one day forward, so the calendar built at setupDateRange and
            // the end-date clamps compare against the following day; a range ending on 31 March
            // ends on 1 April instead, and Calendar.add rolls the month over.
            viewModel.rangeDateTo.add(Calendar.DAY_OF_MONTH, 1)
            // An identifier from an earlier user selection wins over the default from the init
            // values.
            viewModel.selectionIdentifier = navArgs.datePickerUserSelection?.identifier ?: navArgs.datePickerInitValues.selection.identifier
            viewModel.spinnerOptions = navArgs.datePickerInitValues.options.toMutableList()
            viewModel.datePickerUserSelection = navArgs.datePickerUserSelection


            // Setup range of datepicker
            setupDateRange(
                viewModel.selectedDateFrom!!,
                viewModel.selectedDateTo!!,
                viewModel.selectionIdentifier
            )

            // If we are showing time selection UI, update it with provided query start and end
            if (navArgs.datePickerInitValues.showTimeRow) {
                val from = viewModel.selectedDateFrom!!
                val to = viewModel.selectedDateTo!!
                // Starts the time pickers at the hour and minute of the incoming range rather than
                // at a fixed default.
                it.hourFromNumberPicker.value = from[Calendar.HOUR_OF_DAY]
                it.minuteFromNumberPicker.value = from[Calendar.MINUTE]
                it.hourToNumberPicker.value = to[Calendar.HOUR_OF_DAY]
                it.minuteToNumberPicker.value = to[Calendar.MINUTE]
            } else {
                // If we have no time selection UI, hide it and update calendar margins
                val timeLayout = it.timeRowView
                timeLayout.hide()
                // Update bottom margins of calendar
                val calendarView = it.calendarView
                // Add default 65dip bottom margin
                val defaultBottomMargins = 65
                calendarView.setMarginsDefault(bottom = defaultBottomMargins)
            }


            // The own-selection option is appended after the given options, so it is always last
            // at this point.
            viewModel.spinnerOptions.add(
                DatePickerInitValues.Option(DatePickerSelectionIdentifier.OWN_SELECTION, getString(R.string.date_picker_own_selection)),
            )
            // Insert last selection if available
            if (viewModel.lastSelection != null) {
                // Inserting at index 0 shifts every other option down by one: options [A, B]
                // become [A, B, Own] and then [Last, A, B, Own].
                viewModel.spinnerOptions.add(DEFAULT_INDEX, DatePickerInitValues.Option(DatePickerSelectionIdentifier.LAST_SELECTION, getString(R.string.date_picker_last_selection)))
            }

            // Labels keep the order of spinnerOptions, so a spinner position is also an index into
            // spinnerOptions; the index lookups below and in selectOwnSelection depend on this.
            val spinnerOptions = viewModel.spinnerOptions.map { option -> option.label }.toMutableList()
            preselectedDatesAdapter = createSpinnerAdapter(
                view = it.preselectedDatesSpinner,
                options = spinnerOptions,
                getDefaultPosition = {
                    binding.preselectedDatesSpinner.selectedItemPosition
                }
            )
            it.preselectedDatesSpinner.adapter = preselectedDatesAdapter

            // Select own selection if the user provided one, else select the matching preselected option
            if (viewModel.datePickerUserSelection?.identifier == DatePickerSelectionIdentifier.OWN_SELECTION) {
                viewModel.ownSelection = true
                selectOwnSelection()
            } else {
                // Get index of proper selected option that exists in spinnerOptions list and select that in spinner
                val selectedOption = viewModel.spinnerOptions.firstOrNull { it.identifier == viewModel.selectionIdentifier }
                // If no option matches, selectedOption is null, indexOfFirst returns -1, and the
                // spinner falls back to DEFAULT_INDEX.
                val selectedIndex = viewModel.spinnerOptions.indexOfFirst { it == selectedOption }
                it.preselectedDatesSpinner.setSelection(if (selectedIndex >= 0) selectedIndex else DEFAULT_INDEX, true)
            }

            it.cancelButton.setOnClickListener {
                // Cancel sends no range: the shared view model carries picked ranges only.
                dismiss()
            }

            it.confirmButton.setOnClickListener {
                // Only OWN_SELECTION takes hour and minute from the pickers; every other
                // identifier sends the dates stored by setupDateRange with their times unchanged.
                when (viewModel.selectionIdentifier) {
                    DatePickerSelectionIdentifier.OWN_SELECTION -> {
                        viewModel.selectedDateFrom?.let {
                            it.set(Calendar.HOUR_OF_DAY, binding.hourFromNumberPicker.value)
                            it.set(Calendar.MINUTE, binding.minuteFromNumberPicker.value)
                            it.set(Calendar.MILLISECOND, 0)
                        }

                        viewModel.selectedDateTo?.let {
                            it.set(Calendar.HOUR_OF_DAY, binding.hourToNumberPicker.value)
                            it.set(Calendar.MINUTE, binding.minuteToNumberPicker.value)
                            // Ends the range at the last millisecond of the chosen minute: 23:59
                            // in the pickers gives 23:59:59.999, so that minute counts as
                            // included.
                            it.set(Calendar.SECOND, 59)
                            it.set(Calendar.MILLISECOND, 999)
                        }

                    }
                    else -> Unit
                }
                val from = viewModel.selectedDateFrom!!
                val to = viewModel.selectedDateTo!!
                // The theme is resolved again from the final identifier and workplace, so the
                // result carries colours that match the selection being sent.
                sharedViewModel.selectedDates.value = DatePickerSelectedResult(
                    DateUtils.toZonedDateTime(from),
                    DateUtils.toZonedDateTime(to),
                    DatePickerUserSelection(
                        viewModel.selectionIdentifier,
                        resolveTheme(viewModel.selectionIdentifier, viewModel.datePickerInitValues.workplace)
                    )
                )

                dismiss()
            }

            // Add listener for spinner to set dates from the selected option
            it.preselectedDatesSpinner.onItemSelectedListener = DatePickerSpinnerListener(this@DatePickerBottomFragment)

            // Add listener for calendar view to set own preselected dates
            it.calendarView.setOnDateSelectedListener(object: CalendarPickerView.OnDateSelectedListener {
                // Clamps the tapped range to the allowed bounds, marks the spinner as own
                // selection, stores the clamped dates, and resets any visible time pickers to the
                // whole day.
                override fun onRangeDateSelected(startDate: Date, endDate: Date) {

                    val startClz = GregorianCalendar().apply { time = startDate }
                    val endClz = GregorianCalendar().apply { time = endDate }
                    val resultStartClz = when {
                        startClz.before(viewModel.rangeDateFrom) -> viewModel.rangeDateFrom
                        else -> startClz
                    }
                    val resultEndClz = when {
                        endClz.after(viewModel.rangeDateTo) -> viewModel.rangeDateTo
                        else -> endClz
                    }

                    selectOwnSelection()
                    viewModel.ownSelection = false

                    // Update selected dates:
                    viewModel.selectedDateFrom = resultStartClz
                    viewModel.selectedDateTo = resultEndClz
                    // Scroll correct month to view
                    binding.calendarView.scrollToDate(startDate)

                    // Update time picker if its visible
                    binding.let {
                        // Check if we should show time UI, if so, change it to default values, full 24h day
                        if (viewModel.datePickerInitValues.showTimeRow) {
                            setTimeToFullDay()
                        }
                    }
                }
            })
        }

    }

    /**
     * Sets the from-pickers to now minus the given hours and the to-pickers to now; at 14:30 with
     * 3 hours this gives 11:30 to 14:30. Only the pickers change, so at 01:00 with 2 hours the
     * start shows 23:00 while the stored dates stay as they were.
     */
    fun setTimeFromHoursAgo(hoursAgo: Long) {
        val now = ZonedDateTime.now(ZoneId.systemDefault())
        val hoursAgo = now.minusHours(hoursAgo)
        // Update query now, setting hours and minutes from "hours ago" query
        binding.hourFromNumberPicker.value = hoursAgo.hour
        binding.minuteFromNumberPicker.value = hoursAgo.minute
        binding.hourToNumberPicker.value = ZonedDateTime.now(ZoneId.systemDefault()).hour
        binding.minuteToNumberPicker.value = ZonedDateTime.now(ZoneId.systemDefault()).minute
    }

    fun selectOwnSelection() {
        // Moves the spinner to the own-selection option by looking up its position in
        // spinnerOptions and animating the change.
        viewModel.spinnerOptions.firstOrNull { it.identifier == DatePickerSelectionIdentifier.OWN_SELECTION }.let { ownSelection ->
            viewModel.spinnerOptions.indexOfFirst { it == ownSelection }.let {
                binding.preselectedDatesSpinner.setSelection(it, true)
            }
        }
    }

    // Set calendar range correctly - allowed range and preselected range
    fun setupDateRange(from: Calendar, to: Calendar, selectedOptionIdentifier: DatePickerSelectionIdentifier?) {
        // Clamps the requested range to the allowed bounds, stores it with its identifier,
        // rebuilds the calendar for the allowed bounds with the range selected, and recolours it
        // from the theme resolved for the identifier.
        val workplace = viewModel.datePickerInitValues.workplace
        val newColorSet = resolveTheme(
            selectedOptionIdentifier = selectedOptionIdentifier,
            workplace = workplace
        )

        // Update calendar with new range that user is allowed to select
        try {
            var startDate = from

            // Keep start date inside the allowed range
            if (startDate.before(viewModel.rangeDateFrom)) {
                // For allowed bounds 1 January to 1 February (after the one-day extension), a
                // requested start of 20 December becomes 1 January.
                startDate = viewModel.rangeDateFrom
            }

            var endDate = to
            // Keep end date inside the allowed range
            if (endDate.after(viewModel.rangeDateTo)) {
                endDate = viewModel.rangeDateTo
            }
            // The range shown is the range that confirm sends.
            viewModel.selectedDateFrom = startDate
            viewModel.selectedDateTo = endDate
            viewModel.selectionIdentifier = selectedOptionIdentifier

            binding.let {
                // The calendar is initialised with the full allowed bounds in the default time
                // zone and locale, and the requested range is then marked inside them.
                val calendarPicker = it.calendarView.init(viewModel.rangeDateFrom.time, viewModel.rangeDateTo.time, TimeZone.getDefault(), Locale.getDefault())
                // Set range selection mode
                calendarPicker.inMode(CalendarPickerView.SelectionMode.RANGE)

                // Now set new selection
                calendarPicker.withSelectedDates(
                    listOf(
                        startDate.time,
                        endDate.time
                    )
                )
                it.calendarView.apply {
                    // Set day background resource, the styled attribute takes precedence
                    val dayBackground = getSelectorRes(newColorSet)
                    // The theme's selector is used only as the fallback when the styled attribute
                    // has no resource.
                    val attributes = context.obtainStyledAttributes(LibR.styleable.CalendarPickerView)
                    N = attributes.getResourceId(LibR.styleable.CalendarPickerView_dayBackground, dayBackground)
                    // A TypedArray must be recycled once its values have been read.
                    attributes.recycle()
                    i()
                    // Set day text color resource
                    T = getDayColorRes(newColorSet)
                    i()
                }

                // Select correct border color background
                it.colorBorderWrap.setBackgroundResource(getBackgroundRes(newColorSet))

                // Scroll to the current month when ALL is selected
                when(selectedOptionIdentifier == DatePickerSelectionIdentifier.ALL) {
                    // Today's date is converted through the same DateUtils helper used for the
                    // range bounds.
                    true -> it.calendarView.scrollToDate(DateUtils.toGregorianCalendar2(ZonedDateTime.now(ZoneId.systemDefault())).time)
                    else -> Unit
                }
            }
        } catch (e: Exception) {
            // Any failure is logged and swallowed, so fields stored before the throw, such as the
            // clamped dates and identifier, stay in the view model.
            ErrorLog.log(e)
        }
    }

    /**
     * This sheet observes nothing; its result flows only outward through the shared view model.
     */
    override fun initObservers() = Unit

    /**
     * Hands the header binding to the base class.
     */
    override fun getHeaderBinding() = binding.headerRootLayout

    /**
     * Sets 00:00 to 23:59; together with the seconds and milliseconds added at confirm, the end
     * becomes 23:59:59.999, which covers the whole day.
     */
    fun setTimeToFullDay() {
        binding.let {
            it.hourFromNumberPicker.value = 0
            it.minuteFromNumberPicker.value = 0
            it.hourToNumberPicker.value = 23
            it.minuteToNumberPicker.value = 59
        }
    }

    /**
     * Sets the range from midnight to the current hour and minute.
     */
    fun setTimeToNow() {
        binding.let {
            it.hourFromNumberPicker.value = 0
            it.minuteFromNumberPicker.value = 0
            it.hourToNumberPicker.value = ZonedDateTime.now(ZoneId.systemDefault()).hour
            it.minuteToNumberPicker.value = ZonedDateTime.now(ZoneId.systemDefault()).minute
        }
    }

    /**
     * The spinner's adapter and listener are cleared while the binding still exists; the listener
     * holds this fragment, and the binding getter would throw once _binding is null.
     */
    override fun onDestroyView() {
        binding.preselectedDatesSpinner.let {
            it.adapter = null
            it.onItemSelectedListener = null
        }
        preselectedDatesAdapter = null
        _binding = null
        super.onDestroyView()
    }
}
