/*
 * Maps a graph response to SensorDataGraph, turning each raw row into a DataGraph and filling in a
 * total when the server sends none.
 */
package app.api.model3

import com.google.gson.annotations.SerializedName
import java.util.Locale

data class ApiSensorDataGraph(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("data")
    val data: List<List<Any>> = listOf(),
    @SerializedName("total_sum")
    val totalSum: String? = "",
    @SerializedName("value_unit")
    val valueUnit: String = "",
    @SerializedName("construction_id")
    val constructionId: String = ""
) {
    fun toGraph(): SensorDataGraph {
        val dataGraph = arrayListOf<DataGraph>()
        data.forEach {
            // Each row needs at least three elements with a Double at index 1; Gson reads untyped
            // JSON numbers as Double, but a shorter row or non-number throws.
            dataGraph.add(DataGraph(date1 = it[0].toString(), value = it[1] as Double, date2 = it[2].toString()))
        }
        return SensorDataGraph(
            id = id,
            constructionId = constructionId,
            data = dataGraph,
            totalSum = totalSum ?: if (dataGraph.isNotEmpty()) String.format(Locale.getDefault(), "%.2f", dataGraph.last().value) else null,
            valueUnit = valueUnit
        )
    }
}
