/*
 * Renders a loaded weather chart into the fragment's temperature line chart, or shows the no-data
 * label instead. Each data item becomes one entry, and its x text labels both the axis and the tap
 * marker. It reads the fragment's binding with !!, so it must run only while that binding is set.
 */
package com.lorsano.app.ui.app.workplace_detail.weather

import androidx.core.content.res.ResourcesCompat
import app.models.weather.WeatherChart
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.getGroupContext
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import app.ui.common.ChartMarkerView

internal class TemperatureChartLoadedFunction(private val receiver: WorkplaceWeatherFragment) :
    (WeatherChart?) -> Unit {

    override fun invoke(value: WeatherChart?) {
        val fragment = receiver as WorkplaceWeatherFragment

        // A null chart and a null or empty data list both fall through to the empty-state steps at
        // the end.
        if (value != null) {
            val data = value.data
            if (!data.isNullOrEmpty()) {
                val chart = fragment.binding!!.temperatureLineChart
                // Each point is placed at its index on the x axis
                val entries = data.mapIndexed { index, item ->
                    Entry(index.toFloat(), item.y ?: 0f)
                }
                // The set's label is the unit text, or null when the chart has no unit identifier.
                val dataSet = LineDataSet(entries, value.unitIdentifier?.unit)
                val color = ResourcesCompat.getColor(chart.resources, R.color.red, null)
                dataSet.setCircleColor(color)
                dataSet.color = color
                dataSet.circleHoleColor = color
                dataSet.enableDashedLine(0f, 1f, 0f)
                dataSet.setDrawValues(false)
                chart.data = LineData(dataSet)
                // Labels follow data order, so the entry at x = 2 shows the third item's x text.
                chart.xAxis.valueFormatter = IndexAxisValueFormatter(data.map { it.x })
                val marker = ChartMarkerView(chart.getGroupContext())
                // Missing labels are shown as "~" in the marker
                marker.xAxisLabels = data.map { it.x ?: "~" }
                chart.marker = marker
                // The x axis animates in over 1000 milliseconds.
                chart.animateX(1000)
                fragment.binding!!.temperatureLineChart.show()
                fragment.binding!!.temperatureNoDataLabel.hide()
                // Returning here keeps the empty-state steps from hiding the chart that was just
                // drawn.
                return
            }
        }
        // Clearing drops any earlier data so a stale chart cannot reappear.
        fragment.binding!!.temperatureLineChart.clear()
        fragment.binding!!.temperatureNoDataLabel.show()
        fragment.binding!!.temperatureLineChart.hide()
    }
}
