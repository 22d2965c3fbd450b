/*
 * Fills the shift-days spinner from a ProfileShiftDaysOptionsResponse and ignores a null response.
 * Each option's label becomes a spinner entry in response order, and once the adapter is set, the
 * response's defaultSelectedIndex is selected.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import profile.api.ProfileShiftDaysOptionsResponse
import com.lorsano.app.utils.createSpinnerAdapter

internal class ShiftDaysOptionsHandler(
    private val receiver: AddAttendanceBottomFragment,
) : (ProfileShiftDaysOptionsResponse?) -> Unit {
    fun onShiftDaysOptionsLoaded(options: ProfileShiftDaysOptionsResponse?
    ) {
        val fragment = this.receiver as AddAttendanceBottomFragment
        options?.also { response ->
            val sItems = ArrayList<String>(response.options.size).apply {
                response.options.forEach { option -> add(option.label) }
            }
            val adapter = fragment.binding!!.shiftDaysOptionsSpinner.createSpinnerAdapter(
                options = sItems,
                getDefaultPosition = ShiftDaysPositionProvider(
                    fragment = fragment,
                ),
            )
            fragment.binding!!.shiftDaysOptionsSpinner.adapter = adapter
            // The index is read against response.options, which lines up with sItems; setSelection
            // has to follow the adapter assignment so it selects within this new adapter.
            fragment.binding!!.shiftDaysOptionsSpinner.setSelection(response.defaultSelectedIndex)
        }
    }

    override fun invoke(options: ProfileShiftDaysOptionsResponse?) {
        onShiftDaysOptionsLoaded(options)
    }

}
