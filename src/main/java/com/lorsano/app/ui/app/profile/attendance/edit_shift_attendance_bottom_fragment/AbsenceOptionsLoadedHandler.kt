/*
 * Fills the edit-shift fragment's absence spinner when absence options arrive; a null list leaves
 * it unchanged. Descriptions become the entries, and the selection listener receives weak
 * references to the labels and the options, plus a toggle function.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment.WorkplaceSpinnerListener
import com.lorsano.app.utils.createSpinnerAdapter
import java.lang.ref.WeakReference

internal class AbsenceOptionsLoadedHandler(
    private val fragment: EditShiftAttendanceBottomFragment
) : (List<profile.api.ProfileAbsenceOption>?) -> Unit {

    override fun invoke(list: List<profile.api.ProfileAbsenceOption>?) {
        list?.let {

            val options = mutableListOf<String>()

            // Labels keep list order, so spinner position i matches element i of the options list.
            list.forEach {
                options.add(it.description)
            }

            val adapter = fragment.binding.absenceOptionsSpinner.createSpinnerAdapter(options, AbsenceOptionsAdapterFunction(fragment))

            fragment.binding.absenceOptionsSpinner.adapter = adapter
            fragment.binding.absenceOptionsSpinner.onItemSelectedListener = WorkplaceSpinnerListener(
                WeakReference(options),
                WeakReference(list),
                AbsenceOptionsToggleFunction(fragment)
            )

        }
    }
}
