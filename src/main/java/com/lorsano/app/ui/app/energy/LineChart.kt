package com.lorsano.app.ui.app.energy

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import bk.i_2
import bk.j_2
import ui.model.LineChartData
import ck.c_2
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineDataSet
import ik.f_2
import rp.b_2
import zj.d_2

@Composable
fun LineChart(
    lineChartData: LineChartData,
    backgroundDrawable: Drawable,
    colorText: Long = b_2.j()
) {
    Column(
        modifier = Modifier,
        verticalArrangement = a_2.b,
        horizontalAlignment = o0.a_2.a_3.f
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            verticalArrangement = a_2.c,
            horizontalAlignment = o0.a_2.a_3.g
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = a_2.a,
                verticalAlignment = o0.a_2.a_3.d
            ) {
                // Fades between charts whenever a new LineChartData arrives; each state builds its
                // own chart view through the factory.
                Crossfade(targetState = lineChartData, label = "") { data ->
                    AndroidView(
                        factory = { context ->
                            d_2(context).apply {
                                // Vertical scaling and auto min/max are off, so the y range does
                                // not shift as the user pans.
                                isScaleYEnabled = false
                                description.a = false
                                axisLeft.a = true
                                axisRight.a = false
                                isAutoScaleMinMaxEnabled = false
                                legend.apply {
                                    g = Legend.LegendHorizontalAlignment.CENTER
                                }
                                // The view fills its parent; the 200dp column sets the actual
                                // height.
                                layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            }
                        },
                        modifier = androidx.activity.j_2.w0(Modifier.wrapContentSize(), 5f),
                        update = { chart ->
                            val monthDataList = data.entries
                            val dataSets = j_2()

                            val regular = monthDataList.filter { !it.highlighted }
                            val highlighted = monthDataList.filter { it.highlighted }

                            val regularEntries = regular.map { i_2(it.x, it.y) }
                            val regularDataSet = LineDataSet("", regularEntries).apply {
                                styleDataSet(this, backgroundDrawable, colorText, isHighlighted = false)
                            }
                            dataSets.b(regularDataSet)
                            dataSets.i.add(regularDataSet)

                            if (highlighted.isNotEmpty()) {
                                val highlightedEntries = highlighted.map { i_2(it.x, it.y) }
                                val highlightedDataSet = LineDataSet("", highlightedEntries).apply {
                                    styleDataSet(
                                        this,
                                        backgroundDrawable,
                                        colorText,
                                        isHighlighted = true
                                    )
                                }
                                dataSets.b(highlightedDataSet)
                                dataSets.i.add(highlightedDataSet)
                            }

                            val monthLabels = data.labels

                            chart.xAxis.apply {
                                // Granularity of 1 with granularity enabled keeps one label per x
                                // step, matching the index-based label formatter.
                                p = 1f
                                q = true
                                position = XAxis.XAxisPosition.BOTTOM
                                valueFormatter = c_2(monthLabels)
                                // Caps the axis at 25 labels and never fewer than 2; e.g. 1 label
                                // gives 2, 12 gives 12, 40 gives 25.
                                labelCount =
                                    monthLabels.size.let { size -> if (size > 25) 25 else size }
                                    .takeIf { it >= 2 }
                                        ?: 2
                                // The axis range comes from the data's own bounds rather than from
                                // the entries, so labels stay aligned even when points are
                                // missing.
                                f(data.minX)
                                axisMaximum = data.maxX
                                s = false
                            }

                            chart.data = dataSets
                            chart.isAutoScaleMinMaxEnabled = false
                            chart.legend.a = false
                            chart.invalidate()
                        }
                    )
                }
            }
        }
    }
}

/**
 * Applies shared styling; highlighted sets get a fixed color and no fill, regular sets use the
 * given color with the background drawable as fill.
 */
fun styleDataSet(
    dataSet: LineDataSet,
    backgroundDrawable: Drawable,
    lineColor: Long,
    isHighlighted: Boolean
) {
    dataSet.j = false
    dataSet.K = false
    // The color is passed in as a Long and converted before it is applied to the line.
    dataSet.l0(b_2.b2(if (isHighlighted) t0.q_2.f else lineColor))
    dataSet.A = f_2.c(2.5f)

    // Only the regular line gets the drawable fill, so the highlighted line does not cover it.
    if (!isHighlighted) {
        dataSet.y = backgroundDrawable
        dataSet.B = true
    }
}
