/*
 * A profile attendance overview entry that pairs an id with an attendance option.
 */
package app.profile.overview

import com.lorsano.app.services.profile.model.ProfileAttendanceOption

data class ProfileOverviewAttendanceButtonItem(
    override val id: String,
    val optionType: ProfileAttendanceOption
) : ProfileOverviewAttendanceItem(id)
