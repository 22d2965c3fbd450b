package com.lorsano.app.ui.base

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.util.AttributeSet
import com.lorsano.app.utils.getGroupContext
import com.github.mikephil.charting.components.XAxis
import app.ui.common.ChartMarkerView
import app.models.weather.WeatherChart

class BaseBarChart(
    context: Context?,
    attributeSet: AttributeSet?,
) : zj.a_2(context, attributeSet) {

    override fun i() {
        super.i()
        xAxis.apply {
            G = XAxis.XAxisPosition.BOTTOM
            o = 3
            r = false
        }

        axisLeft.f(0.0f)
        axisRight.a = false

        description = null
    }

    fun setWeatherChart(weatherChart: WeatherChart, colorRes: Int) {
        // Each entry's x is its position in data, so it lines up with the label at that index. A
        // missing value is plotted as 0.
        val entries = weatherChart.data?.mapIndexed { index, pair ->
            bk.c_2(index.toFloat(), pair.value ?: 0f)
        }

        val dataSet = bk.b_2(weatherChart.unitIdentifier?.unit, entries).apply {
            l0(k2.e_2.b_2.a(resources, colorRes, null))
            j = false
        }
        data = bk.a_2(dataSet)
        xAxis.f = ck.c_2(weatherChart.data?.map { it.label })
        val markerView = ChartMarkerView(getGroupContext()).apply {
            // In the marker, null labels show as "~", while the axis labels above keep nulls as
            // they are.
            setXAxisLabels(weatherChart.data?.map { it.label ?: "~" })
        }

        marker = markerView

        // Animate the X phase over 1 s and the Y phase over 2 s with the same easing
        val chartAnimator = M
        val easing: TimeInterpolator = xj.b_2.a
        // ObjectAnimator looks up the property by name, so "phaseX" and "phaseY" must match setter
        // names on the animator object.
        val phaseXAnimator = ObjectAnimator.ofFloat(chartAnimator, "phaseX", 0.0f, 1.0f)
        phaseXAnimator.interpolator = easing
        phaseXAnimator.duration = 1000
        val phaseYAnimator = ObjectAnimator.ofFloat(chartAnimator, "phaseY", 0.0f, 1.0f)
        phaseYAnimator.interpolator = easing
        phaseYAnimator.duration = 2000
        // Only the Y animator gets the update listener. Its 2 s run lasts longer than the 1 s X
        // run.
        phaseYAnimator.addUpdateListener(chartAnimator.a)
        phaseXAnimator.start()
        phaseYAnimator.start()
    }
}
