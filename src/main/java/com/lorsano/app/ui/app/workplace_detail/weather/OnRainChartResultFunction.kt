/*
 * Turns each state of the precipitation chart request into changes on the fragment's precipitation
 * views, or into a dialog or message for errors. A null result does nothing.
 */
package com.lorsano.app.ui.app.workplace_detail.weather

import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import androidx.activity.showNoConnection
import androidx.activity.showGenericError
import app.models.weather.WeatherChart

internal class OnRainChartResultFunction(private val receiver: Any?) : Function1<NetworkResult<*>?, Unit> {
    override fun invoke(value: NetworkResult<*>?) {
        val vm = this.receiver as WorkplaceWeatherFragment
        if (value != null) {
            when (value.dataState) {
                ResourceStatus.Loading -> {
                    // Chart and no-data label are both hidden so only the spinner shows while
                    // loading.
                    vm.binding!!.precipitationBarChart.hide()
                    vm.binding!!.precipitationNoDataLabel.hide()
                    vm.binding!!.precipitationChartProgress.show()
                }
                ResourceStatus.Success -> {
                    // Success only hides the spinner; chart and label keep whatever state they
                    // had.
                    vm.binding!!.precipitationChartProgress.hide()
                }
                ResourceStatus.Forbidden -> {
                    // The title goes too, so the whole precipitation section disappears.
                    WorkplaceWeatherFragment.hideViews(
                        vm.binding!!.precipitationChartTitle,
                        vm.binding!!.precipitationBarChart,
                        vm.binding!!.precipitationNoDataLabel,
                        vm.binding!!.precipitationChartProgress
                    )
                }
                ResourceStatus.NoConnection -> {
                    showNoConnection(vm.requireContext())
                }
                ResourceStatus.Failure -> {
                    // A Failure with no error still opens the dialog, with a plain Exception.
                    vm.showExceptionDialog(value.error ?: Exception())
                }
                else -> {
                    // Any status not matched above ends here with a generic error message.
                    showGenericError(vm.requireContext())
                }
            }
        }
    }
}
