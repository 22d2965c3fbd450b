/*
 * Turns a tapped profile attendance option into navigation from the overview screen. The receiver
 * must be an OverviewFragment, or the cast throws. The option's id, title and type go to one of
 * two bottom-sheet destinations, and the last argument is left null.
 */
package com.lorsano.app.ui.app.overview

import com.lorsano.app.services.profile.model.AttendanceType
import com.lorsano.app.services.profile.model.ProfileAttendanceOption
import app.navigation.overview.ActionOverviewToAddAttendanceBottom
import app.navigation.overview.ActionOverviewToAddEditPlannedAbsenceBottom

class OnAttendanceOptionItemClick(
    private val receiver: Any?
) : Function1<ProfileAttendanceOption, Unit> {

    override fun invoke(p: ProfileAttendanceOption) {
        val receiver = this.receiver as OverviewFragment
        // An option with no type is ignored and nothing navigates. PLANNED_ABSENCE opens the
        // add/edit planned absence sheet, and every other type opens the add attendance sheet.
        p.type?.let { attendanceType ->
            receiver.navigateFromCurrent(
                if (attendanceType == AttendanceType.PLANNED_ABSENCE) {
                    ActionOverviewToAddEditPlannedAbsenceBottom(
                        p.id,
                        p.title,
                        attendanceType,
                        null,
                    )
                } else {
                    ActionOverviewToAddAttendanceBottom(
                        p.id,
                        p.title,
                        attendanceType,
                        null,
                    )
                }
            )
        }
    }
}
