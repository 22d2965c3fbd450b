/*
 * Draws a bar chart of one or more yearly series by hosting an MPAndroidChart BarChart view inside
 * Compose. The view is built once in the AndroidView factory, with zoom, the description and the
 * right axis turned off. The update block then rebuilds all chart data from barsEntries. Each year
 * becomes one BarDataSet coloured from a fixed palette, and the x-axis labels are chosen from the
 * entry count of the first year. With several years the bars are grouped so that each group fills
 * exactly one x unit.
 */
package com.lorsano.app.ui.app.energy

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import ui.model.BarChartYear
import com.lorsano.app.ui.theme.CommonYearColor
import com.lorsano.app.ui.app.energy.BarChart
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import kotlin.NotImplementedError
import kotlin.collections.listOf

/**
 * Needs at least one year in barsEntries, because the first year's entries choose the labels. With
 * more than four years the update throws.
 */
@Composable
fun BarChart(barsEntries: List<BarChartYear>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .height(200.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The factory runs once to create the view, and update runs after it and again
                // when barsEntries changes, so all setup that depends on the data lives in update.
                AndroidView(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(5.dp),
                    factory = { context ->
                        BarChart(context).apply {
                            // Both scale flags are off, so pinch and double-tap zoom are disabled
                            // and the bars stay within the fixed axis range set in update.
                            setScaleYEnabled(false)
                            setScaleXEnabled(false)
                            description.isEnabled = false
                            axisLeft.isEnabled = true
                            axisRight.isEnabled = false
                            setAutoScaleMinMaxEnabled(false)
                            legend.horizontalAlignment =
                                com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.CENTER
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        }
                    },
                    update = { chart ->
                        val barData = BarData()
                        val monthAttendances = barsEntries[0].entries
                        val commonYearColor = CommonYearColor
                        val colors: List<Color> = listOf(
                            commonYearColor,
                            Color(133, 133, 133),
                            Color(180, 180, 180),
                            Color(209, 209, 209)
                        )
                        val cycleColors = colors.subList(0, barsEntries.size).reversed()

                        barsEntries.forEachIndexed { index, year ->
                            val color = cycleColors.getOrNull(index) ?: cycleColors.last()
                            // Each bar keeps the entry's own xPosition here, but with several
                            // years groupBars later moves these x values.
                            val chartEntries = year.entries.map { entry ->
                                BarEntry(entry.xPosition, entry.yValue)
                            }

                            val set = BarDataSet(chartEntries, year.label).apply {
                                // Tapping a bar draws no highlight.
                                isHighlightEnabled = false
                                // The palette is cut to the year count and reversed, so the last
                                // year gets CommonYearColor and earlier years get lighter grays.
                                // With three years, index 0 gets (180,180,180), index 1 gets
                                // (133,133,133) and index 2 gets CommonYearColor.
                                setColor(color.toArgb())
                            }

                            barData.addDataSet(set)
                        }

                        val searchLabels = when (monthAttendances.size) {
                            // The label set follows the first year's entry count. One entry gets a
                            // blank label, four get Roman numerals and twelve get a fixed set of
                            // twelve labels. Any other count leaves the list empty.
                            1 -> arrayListOf("")
                            4 -> arrayListOf("I", "II", "III", "IV")
                            12 -> arrayListOf("Led", "\u00dano", "B\u0159e", "Dub", "Kv\u011b", "\u010cer", "\u010cerc", "Srp", "Z\u00e1\u0159", "\u0158\u00edj", "Lis", "Pro")
                            else -> arrayListOf()
                        }

                        //Přidání prázdného labelu pokud je pouze jeden bar pro každy rok

                        if (barsEntries.size == 1) {
                            // IndexAxisValueFormatter shows the label at list index k at x = k, so
                            // this leading blank makes the first real label appear at x = 1.
                            // Twelve entries then give thirteen labels and an axis maximum of 13.
                            searchLabels.add(0, "")
                        }

                        val xAxis = chart.xAxis

                        xAxis.run {
                            granularity = 1f
                            isGranularityEnabled = true
                            position = XAxis.XAxisPosition.BOTTOM

                            // With an empty list the chart keeps its default numeric formatter.
                            if (searchLabels.isNotEmpty()) {
                                valueFormatter = IndexAxisValueFormatter(searchLabels)
                            }

                            // The count is clamped to the range 2 to 25: one label gives 2, twelve
                            // give 12 and thirty give 25.
                            labelCount = if (searchLabels.size > 25) {
                                25
                            } else if (searchLabels.size < 2) {
                                2
                            } else {
                                searchLabels.size
                            }

                            setDrawGridLines(false)

                            if (barsEntries.size > 1) {
                                // Centred labels sit in the middle of each one-unit group instead
                                // of on its left edge.
                                setCenterAxisLabels(true)
                            }

                            setDrawAxisLine(false)
                        }

                        barData.run {
                            // This 0.1 bar width, together with the 0.1 bar space passed to
                            // groupBars, fixes the group width.
                            barWidth = 0.1f

                            chart.data = this
                        }

                        chart.run {
                            setAutoScaleMinMaxEnabled(false)
                            axisLeft.axisMinimum = 0f
                            // The x range runs from 0 up to the label count, one unit per label.
                            this.xAxis.axisMinimum = 0f
                            xAxis.run {
                                val maxXValue = searchLabels.size.toFloat()
                                axisMaximum = maxXValue
                            }
                        }

                        //nastaví group spacesv případě více barů v egále

                        if (barsEntries.size > 1) {
                            // The group width is count times (bar width 0.1 plus bar space 0.1)
                            // plus groupSpace. Two years give 0.4 + 0.6 = 1.0, three give 0.6 +
                            // 0.4 = 1.0 and four give 0.8 + 0.2 = 1.0, so every group spans one
                            // unit, matching granularity 1 and the label index.
                            val groupSpace = when (barsEntries.size) {
                                //Group space se řídí podle počtu barů, které jsou potřeba vytvořit
                                //aby se dosáhlo správného vykreslení
                                2 -> 0.6f
                                3 -> 0.4f
                                4 -> 0.2f
                                else -> {
                                    //v případě načteného rozsahu více jak 4 roky bude použito throw
                                    //popřípadě se musí přepsat groupspace ve vzorci, který je níže
                                    throw NotImplementedError()
                                }
                            }
                            // Starting at 0 places group i between x = i and x = i + 1.
                            chart.groupBars(0f, groupSpace, 0.1f)
                        }

                        chart.invalidate()
                  }
                )
            }
        }
    }
}
