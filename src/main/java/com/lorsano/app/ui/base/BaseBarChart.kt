/*
 * Shows a WeatherChart as an animated bar chart. init sets the axis layout once, and
 * setWeatherChart turns each data point into a bar at its list index, labels the x axis and the
 * marker from the same points, then restarts the grow-in animation.
 */
package com.lorsano.app.ui.base

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.util.AttributeSet
import com.lorsano.app.utils.getGroupContext
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import androidx.core.content.res.ResourcesCompat
import app.ui.common.ChartMarkerView
import app.models.weather.WeatherChart

class BaseBarChart(
    context: Context?,
    attributeSet: AttributeSet?,
) : BarChart(context, attributeSet) {

    override fun init() {
        super.init()
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            // Asks for about three x labels without forcing exactly three.
            setLabelCount(3, false)
        }

        // Bars grow from a zero baseline.
        axisLeft.axisMinimum = 0.0f
        axisRight.isEnabled = false

        description = null
    }

    fun setWeatherChart(weatherChart: WeatherChart, colorRes: Int) {
        // The list index becomes the bar's x position, so the index formatter below maps bar 0 to
        // the first point's x label; a null y is drawn as a zero-height bar.
        val entries = weatherChart.data?.mapIndexed { index, pair ->
            BarEntry(index.toFloat(), pair.y ?: 0f)
        }

        val dataSet = BarDataSet(entries, weatherChart.unitIdentifier?.unit).apply {
            color = ResourcesCompat.getColor(resources, colorRes, null)
            setDrawValues(false)
        }
        data = BarData(dataSet)
        xAxis.valueFormatter = IndexAxisValueFormatter(weatherChart.data?.map { it.x })
        val markerView = ChartMarkerView(getGroupContext()).apply {
            // The marker gets the same labels by index, with "~" where a point has no x.
            xAxisLabels = weatherChart.data?.map { it.x ?: "~" }
        }

        marker = markerView

        // Animate the X phase over 1 s and the Y phase over 2 s with the same easing
        val chartAnimator = animator
        val easing: TimeInterpolator = Easing.Linear
        val phaseXAnimator = ObjectAnimator.ofFloat(chartAnimator, "phaseX", 0.0f, 1.0f)
        phaseXAnimator.interpolator = easing
        phaseXAnimator.duration = 1000
        val phaseYAnimator = ObjectAnimator.ofFloat(chartAnimator, "phaseY", 0.0f, 1.0f)
        phaseYAnimator.interpolator = easing
        phaseYAnimator.duration = 2000
        // Only the Y animator triggers redraws; because it runs 2 s, its updates also show the 1 s
        // X phase as it advances.
        phaseYAnimator.addUpdateListener { postInvalidate() }
        phaseXAnimator.start()
        phaseYAnimator.start()
    }
}
