/*
 * Parses year and month from date1: text with a dot uses fixed positions (day.month.year),
 * otherwise "year - month".
 */
package app.api.model3

data class DataGraph(
    val date1: String,
    val value: Double,
    val date2: String,
    val year: Int = if (!date1.contains(".")) date1.split(" - ")[0].toInt() else date1.substring(6, 10).toInt(),
    val month: Int = if (!date1.contains(".")) date1.split(" - ")[1].toInt() else date1.substring(3, 5).toInt()
)
