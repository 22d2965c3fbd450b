/*
 * Puts a loaded wind chart into the wind bar chart in the green_icon_dark colour, or clears it and
 * shows the wind no-data label.
 */
package com.lorsano.app.ui.app.workplace_detail.weather

import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import app.models.weather.WeatherChart

internal class OnWindChartLoadedFunction(private val receiver: Any?) : Function1<WeatherChart?, Unit> {
    override fun invoke(value: WeatherChart?) {
        val vm = this.receiver as WorkplaceWeatherFragment
        // No chart, no data or an empty data list all take the clearing branch.
        if (value?.data == null || value.data?.isEmpty() == true) {
            vm.binding!!.windBarChart.clear()
            vm.binding!!.windNoDataLabel.show()
            vm.binding!!.windBarChart.hide()
        } else {
            vm.binding!!.windBarChart.setWeatherChart(value, R.color.green_icon_dark)
            vm.binding!!.windBarChart.show()
            vm.binding!!.windNoDataLabel.hide()
        }
    }
}
