package app.overview.items

/** The attendance block of the overview: its rows (spacer and option buttons) in order. */
data class AttendanceOptionsState(
    override val id: String,
    val innerList: List<OverviewItem>
) : OverviewItem(id)
