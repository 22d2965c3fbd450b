/*
 * Drives the wind section of the weather fragment from the state of its chart request. It shows
 * the spinner while loading and removes it on success. It hides the whole section when forbidden,
 * and shows a no-connection, exception or generic error otherwise. Nothing happens for a null
 * result.
 */
package com.lorsano.app.ui.app.workplace_detail.weather

import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import androidx.activity.showNoConnection
import androidx.activity.showGenericError
import app.models.weather.WeatherChart

internal class OnWindChartResultFunction(private val receiver: Any?) : Function1<NetworkResult<*>?, Unit> {
    override fun invoke(value: NetworkResult<*>?) {
        val vm = this.receiver as WorkplaceWeatherFragment
        if (value != null) {
            when (value.dataState) {
                ResourceStatus.Loading -> {
                    // The bar chart and no-data label are hidden so nothing stale shows beside the
                    // spinner.
                    vm.binding!!.windBarChart.hide()
                    vm.binding!!.windNoDataLabel.hide()
                    vm.binding!!.windChartProgress.show()
                }
                ResourceStatus.Success -> {
                    vm.binding!!.windChartProgress.hide()
                }
                ResourceStatus.Forbidden -> {
                    // Hiding the title too removes the wind section entirely.
                    WorkplaceWeatherFragment.hideViews(
                        vm.binding!!.windChartTitle,
                        vm.binding!!.windBarChart,
                        vm.binding!!.windNoDataLabel,
                        vm.binding!!.windChartProgress
                    )
                }
                ResourceStatus.NoConnection -> {
                    showNoConnection(vm.requireContext())
                }
                ResourceStatus.Failure -> {
                    // If the result carries no error, a new Exception is passed so the dialog
                    // still opens.
                    vm.showExceptionDialog(value.error ?: Exception())
                }
                else -> {
                    showGenericError(vm.requireContext())
                }
            }
        }
    }
}
