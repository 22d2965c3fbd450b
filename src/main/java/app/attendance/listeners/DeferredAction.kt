package app.attendance.listeners

import com.lorsano.app.ui.app.profile.attendance.add_edit_planned_absence.AddEditPlannedAbsenceBottomFragment
// OUT: import com.google.android.exoplayer2.audio.a_2 (no a_2.a_3 type exists anywhere)

@Suppress("NAME_SHADOWING")
class DeferredAction(
    val position: Int,
    val actionKind: Int,
    val target: Any,
) : Runnable {

    /**
     * actionKind 0 expects target to be AddEditPlannedAbsenceBottomFragment; any other value
     * expects the a_3 type.
     */
    override fun run() {
        when (actionKind) {
            0 -> {
                val target = target as AddEditPlannedAbsenceBottomFragment
                // Adds one to position to skip the spinner's first entry, so position 0 selects
                // entry 1.
                target.binding!!.belsaTraSpinner.setSelection(position + 1)
            }
            else -> {
                // OUT: (target as a_2.a_3).b.a(position) -- the a_2.a_3 type (an exoplayer inner class) exists nowhere
            }
        }
    }
}
