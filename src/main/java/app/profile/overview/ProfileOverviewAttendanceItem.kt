package app.profile.overview

import app.overview.items.OverviewItem

/** Base of the rows of the attendance options block. */
open class ProfileOverviewAttendanceItem(id: String) : OverviewItem(id)
