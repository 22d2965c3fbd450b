/*
 * Turns a spinner position into the matching absence option for a callback, keeping both lists
 * only weakly.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import android.view.View
import android.widget.AdapterView
import profile.api.ProfileAbsenceOption
import java.lang.ref.WeakReference

/**
 * Maps the selected spinner title back to its absence option by description; both lists are held
 * weakly, and null is passed once either has been collected.
 */
class WorkplaceSpinnerListener(
    private val adapterItemsRef: WeakReference<List<String>>,
    private val workplaceListRef: WeakReference<List<ProfileAbsenceOption>>,
    private val listener: (ProfileAbsenceOption?) -> Unit,
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A position outside the titles gives a null title. The first option whose description
        // equals the title is passed, or null when none matches.
        val title = adapterItemsRef.get()?.getOrNull(position)
        listener(workplaceListRef.get()?.firstOrNull { it.description == title })
    }

    /**
     * The listener is not called, so the caller keeps its last selection.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
