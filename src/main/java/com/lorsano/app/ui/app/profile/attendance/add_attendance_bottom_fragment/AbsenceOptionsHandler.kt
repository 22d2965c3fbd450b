/*
 * Fills the absence-options spinner of an AddAttendanceBottomFragment whenever a list of
 * ProfileAbsenceOption is delivered, and leaves the spinner alone for a null list. invoke just
 * forwards to onAbsenceOptionsLoaded; the spinner lists each option's description, gets its
 * default position from an AbsenceOptionsPositionProvider, and is given a WorkplaceSpinnerListener
 * that reports to an AbsenceOptionSelectedHandler.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import com.lorsano.app.utils.createSpinnerAdapter
import profile.api.ProfileAbsenceOption
import java.lang.ref.WeakReference

internal class AbsenceOptionsHandler(
    private val receiver: AddAttendanceBottomFragment,
) : (List<ProfileAbsenceOption>?) -> Unit {
    fun onAbsenceOptionsLoaded(absenceOptions: List<ProfileAbsenceOption>?) {
        val fragment = this.receiver as AddAttendanceBottomFragment
        absenceOptions?.also { options ->
            val strOptions = ArrayList<String>(options.size).apply {
                options.forEach { workplaceName -> add(workplaceName.description) }
            }

            val adapter = fragment.binding!!.absenceOptionsSpinner.createSpinnerAdapter(
                options = strOptions,
                getDefaultPosition = AbsenceOptionsPositionProvider(fragment),
            )
            fragment.binding!!.absenceOptionsSpinner.adapter = adapter

            // The listener receives the label list and the option list through weak references;
            // both follow the same order, so entry i of strOptions is the description of
            // options[i].
            val selectedListener = WorkplaceSpinnerListener(
                adapterItemsRef = WeakReference(strOptions),
                workplaceListRef = WeakReference(options),
                listener = AbsenceOptionSelectedHandler(fragment),
            )

            fragment.binding!!.absenceOptionsSpinner.onItemSelectedListener = selectedListener
        }
    }

    override fun invoke(absenceOptions: List<ProfileAbsenceOption>?) {
        onAbsenceOptionsLoaded(absenceOptions)
    }

}
