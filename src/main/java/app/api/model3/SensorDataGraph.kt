/*
 * Graph data ready for display, with optional total text.
 */
package app.api.model3

data class SensorDataGraph(
    val id: String = "",
    val constructionId: String = "",
    val totalSum: String? = "",
    val valueUnit: String = "",
    val data: List<DataGraph> = listOf(),
)
