/*
 * Reacts to a picked calendar date and time by posting it as formatted text on the fragment's view
 * model, then reloading the shift-day options for that moment in a coroutine on the main
 * dispatcher.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import app.common.resource.DateUtils

/**
 * Listener for date/time selection.
 */
private class DateTimeSelectionListener(
    private val fragment: AddAttendanceBottomFragment
) : (java.util.Calendar) -> Unit {
    override fun invoke(selectedDateTime: java.util.Calendar) {
        val formatted = DateUtils.formatCalendarDateTimeMinutes(selectedDateTime)
        
        fragment.viewModel.secondMessage.postValue(formatted)
        val viewModel = fragment.viewModel
        // Reload the shift days for the newly selected date
        viewModel.viewModelScope.launch(viewModel.dispatchers.main) {
            // The Calendar's Date becomes an Instant read in the device's default zone, so the
            // reload follows local wall-clock time.
            val localDateTime = LocalDateTime.ofInstant(DateTimeUtils.toInstant(selectedDateTime.time), ZoneId.systemDefault())
            // join suspends only this coroutine; invoke itself returns at once.
            viewModel.loadShiftDaysOptionsAsync(localDateTime).join()
        }
    }
}
