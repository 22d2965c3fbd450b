/*
 * Puts a loaded rain chart into the precipitation bar chart in the blue colour, or clears the
 * chart and shows the no-data label instead.
 */
package com.lorsano.app.ui.app.workplace_detail.weather

import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import app.models.weather.WeatherChart

internal class OnRainChartLoadedFunction(private val receiver: Any?) : Function1<WeatherChart?, Unit> {
    override fun invoke(value: WeatherChart?) {
        val vm = this.receiver as WorkplaceWeatherFragment
        // A null chart, null data and empty data all count as no data, and the clear drops any
        // chart drawn earlier.
        if (value?.data == null || value.data?.isEmpty() == true) {
            vm.binding!!.precipitationBarChart.clear()
            vm.binding!!.precipitationNoDataLabel.show()
            vm.binding!!.precipitationBarChart.hide()
        } else {
            vm.binding!!.precipitationBarChart.setWeatherChart(value, R.color.blue)
            vm.binding!!.precipitationBarChart.show()
            vm.binding!!.precipitationNoDataLabel.hide()
        }
    }
}
