/*
 * A profile attendance overview entry that carries nothing but its id.
 */
package app.profile.overview

data class ProfileOverviewAttendanceEmptySpaceItem(override val id: String) : ProfileOverviewAttendanceItem(id)
