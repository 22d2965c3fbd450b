package ui.model

/** One year of the energy comparison chart: x is the month (or period) of the year. */
data class BarChartYear(
    val label: String,
    val entries: List<LineChartEntry>,
)
