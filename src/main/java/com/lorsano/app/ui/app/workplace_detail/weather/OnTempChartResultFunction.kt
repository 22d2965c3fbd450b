/*
 * Reflects each state of the temperature chart request on the fragment's temperature views, and
 * shows a dialog or message for connection and other failures; a null result is ignored. The
 * receiver is cast to WorkplaceWeatherFragment, so any other object throws, and a null binding
 * makes the !! throw.
 */
package com.lorsano.app.ui.app.workplace_detail.weather

import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import androidx.activity.showNoConnection
import androidx.activity.showGenericError
import app.models.weather.WeatherChart

internal class OnTempChartResultFunction(private val receiver: Any?) : Function1<NetworkResult<*>?, Unit> {
    override fun invoke(value: NetworkResult<*>?) {
        val vm = this.receiver as WorkplaceWeatherFragment
        if (value != null) {
            when (value.dataState) {
                ResourceStatus.Loading -> {
                    // Hiding the line chart and its no-data label leaves just the spinner while
                    // loading.
                    vm.binding!!.temperatureLineChart.hide()
                    vm.binding!!.temperatureNoDataLabel.hide()
                    vm.binding!!.temperatureChartProgress.show()
                }
                ResourceStatus.Success -> {
                    // The line chart is not shown here; Success leaves it as it was.
                    vm.binding!!.temperatureChartProgress.hide()
                }
                ResourceStatus.Forbidden -> {
                    // Title included, so the whole temperature section is hidden.
                    WorkplaceWeatherFragment.hideViews(
                        vm.binding!!.temperatureChartTitle,
                        vm.binding!!.temperatureLineChart,
                        vm.binding!!.temperatureNoDataLabel,
                        vm.binding!!.temperatureChartProgress
                    )
                }
                ResourceStatus.NoConnection -> {
                    showNoConnection(vm.requireContext())
                }
                ResourceStatus.Failure -> {
                    vm.showExceptionDialog(value.error ?: Exception())
                }
                else -> {
                    // Statuses not matched above end here with a generic error.
                    showGenericError(vm.requireContext())
                }
            }
        }
    }
}
