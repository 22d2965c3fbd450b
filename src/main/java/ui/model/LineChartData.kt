/*
 * Holds chart entries with matching labels and x bounds; points is another name that reads
 * entries.
 */
package ui.model

/** Points of the energy time line, with one x-axis label per point. */
data class LineChartData(
    val entries: List<LineChartEntry>,
    val labels: List<String>,
    val minX: Float,
    val maxX: Float,
) {
    val points: List<LineChartEntry> get() = entries
}
