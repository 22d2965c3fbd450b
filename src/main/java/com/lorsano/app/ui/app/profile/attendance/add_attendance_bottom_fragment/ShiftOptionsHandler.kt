/*
 * Fills the shift-options spinner with the name of each ProfileShiftOption, in list order, when a
 * non-null list arrives; a null list leaves the spinner as it was. It sets no explicit selection
 * and attaches no item-selected listener; the default position comes from a ShiftPositionProvider.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import com.lorsano.app.utils.createSpinnerAdapter
import profile.api.ProfileShiftOption

internal class ShiftOptionsHandler(
    private val receiver: AddAttendanceBottomFragment,
) : (List<ProfileShiftOption>?) -> Unit {
    fun onShiftOptionsLoaded(options: List<ProfileShiftOption>?) {
        val fragment = this.receiver as AddAttendanceBottomFragment
        options?.also {
            val strOptions = ArrayList<String>(options.size).apply {
                options.forEach { option -> add(option.name) }
            }

            val adapter = fragment.binding!!.shiftOptionsSpinner.createSpinnerAdapter(
                options = strOptions,
                getDefaultPosition = ShiftPositionProvider(fragment),
            )

            fragment.binding!!.shiftOptionsSpinner.adapter = adapter
        }
    }

    override fun invoke(options: List<ProfileShiftOption>?) {
        onShiftOptionsLoaded(options)
    }

}
