/*
 * Renders a LineChartData as an MPAndroidChart line chart inside Compose, hosted through
 * AndroidView in a 200dp-tall, full-width column. The factory sets up each chart view with fixed
 * axis and legend settings. The update block rebuilds all chart data from the current entries each
 * time it runs. Entries are split by their hidden flag into a regular set and an optional
 * highlighted set. Both sets are styled by styleDataSet, and Crossfade animates between charts
 * when lineChartData changes.
 */
package com.lorsano.app.ui.app.energy

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import ui.model.LineChartData
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import theme.colorPrimary

@Composable
fun LineChart(
    lineChartData: LineChartData,
    backgroundDrawable: Drawable,
    colorText: Color = colorPrimary
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Crossfade keys on the whole lineChartData value, so a new value fades the old
                // AndroidView out and composes another one whose update reads the new data.
                Crossfade(targetState = lineChartData) { data ->
                    AndroidView(
                        factory = { context ->
                            LineChart(context).apply {
                                // With Y scaling off, pinch gestures can only change the X scale.
                                isScaleYEnabled = false
                                description.isEnabled = false
                                axisLeft.isEnabled = true
                                axisRight.isEnabled = false
                                // Automatic min/max scaling is turned off here and again in
                                // update, so the Y range is not recomputed from the entries
                                // currently visible.
                                isAutoScaleMinMaxEnabled = false
                                legend.apply {
                                    horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
                                }
                                // MATCH_PARENT in both directions makes the chart fill whatever
                                // size the AndroidView gives it.
                                layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            }
                        },
                        modifier = Modifier.wrapContentSize().padding(5.dp),
                        update = { chart ->
                            val monthDataList = data.entries
                            val dataSets = LineData()

                            val regular = monthDataList.filter { !it.hidden }
                            val highlighted = monthDataList.filter { it.hidden }

                            val regularEntries = regular.map { Entry(it.xPosition, it.yValue) }
                            val regularDataSet = LineDataSet(regularEntries, "").apply {
                                // The regular set is always added, even when every entry is
                                // hidden, in which case it holds no entries.
                                styleDataSet(this, backgroundDrawable, colorText, isHighlighted = false)
                            }
                            dataSets.addDataSet(regularDataSet)

                            if (highlighted.isNotEmpty()) {
                                // Entries with hidden = true form a second, separate line, so no
                                // segment joins a regular point to a highlighted one.
                                val highlightedEntries = highlighted.map { Entry(it.xPosition, it.yValue) }
                                val highlightedDataSet = LineDataSet(highlightedEntries, "").apply {
                                    styleDataSet(
                                        this,
                                        backgroundDrawable,
                                        colorText,
                                        isHighlighted = true
                                    )
                                }
                                dataSets.addDataSet(highlightedDataSet)
                            }

                            val monthLabels = data.labels

                            chart.xAxis.apply {
                                // Granularity 1 keeps axis labels on whole x values, and each of
                                // those values is used as an index into monthLabels.
                                granularity = 1f
                                isGranularityEnabled = true
                                position = XAxis.XAxisPosition.BOTTOM
                                valueFormatter = IndexAxisValueFormatter(monthLabels)
                                // The label count is clamped to the range 2..25. For example, 30
                                // labels give 25, 12 labels give 12, and 0 or 1 label give 2.
                                labelCount =
                                    monthLabels.size.let { size -> if (size > 25) 25 else size }
                                    .takeIf { it >= 2 }
                                        ?: 2
                                // The visible x range comes from data.minX and data.maxX, not from
                                // the entries, so points outside that range are not shown.
                                axisMinimum = data.minX
                                axisMaximum = data.maxX
                                setDrawGridLines(false)
                            }

                            chart.data = dataSets
                            chart.isAutoScaleMinMaxEnabled = false
                            chart.legend.isEnabled = false
                            chart.invalidate()
                        }
                    )
                }
            }
        }
    }
}

/**
 * styleDataSet applies the shared line style to a data set in place and returns nothing. Only the
 * colour and the fill depend on isHighlighted.
 */
fun styleDataSet(
    dataSet: LineDataSet,
    backgroundDrawable: Drawable,
    lineColor: Color,
    isHighlighted: Boolean
) {
    // Point values and circle markers are both hidden, so only the line itself is drawn.
    dataSet.setDrawValues(false)
    dataSet.setDrawCircles(false)
    // The color is converted to ARGB before it is applied to the line.
    dataSet.color = (if (isHighlighted) Color.Red else lineColor).toArgb()
    dataSet.lineWidth = 2.5f

    // Only the regular set gets the drawable fill under its line. The highlighted set is drawn as
    // a bare red line over it.
    if (!isHighlighted) {
        dataSet.fillDrawable = backgroundDrawable
        dataSet.setDrawFilled(true)
    }
}
