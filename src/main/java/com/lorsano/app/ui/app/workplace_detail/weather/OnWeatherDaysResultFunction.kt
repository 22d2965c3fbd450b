/*
 * Updates the weather-days list section of the fragment for each state of its request, and reports
 * connection and other failures through a message or dialog. Null results are ignored.
 */
package com.lorsano.app.ui.app.workplace_detail.weather

import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import androidx.activity.showNoConnection
import androidx.activity.showGenericError

internal class OnWeatherDaysResultFunction(private val receiver: Any?) : Function1<NetworkResult<*>?, Unit> {
    override fun invoke(value: NetworkResult<*>?) {
        val vm = this.receiver as WorkplaceWeatherFragment
        if (value != null) {
            when (value.dataState) {
                ResourceStatus.Loading -> {
                    // Loading empties the adapter's items before the spinner appears; if the
                    // adapter or its item list is null, the clear is skipped.
                    vm.weatherDaysAdapter?.items?.clear()
                    vm.binding!!.weatherDaysNoDataLabel.hide()
                    vm.binding!!.weatherDaysProgress.show()
                }
                ResourceStatus.Success -> {
                    // Success only hides the spinner, leaving the list content as it is.
                    vm.binding!!.weatherDaysProgress.hide()
                }
                ResourceStatus.Forbidden -> {
                    // Forbidden empties the items as well as hiding the list, its title, its label
                    // and its spinner.
                    vm.weatherDaysAdapter?.items?.clear()
                    WorkplaceWeatherFragment.hideViews(
                        vm.binding!!.secondList,
                        vm.binding!!.weatherHistoryTitle,
                        vm.binding!!.weatherDaysNoDataLabel,
                        vm.binding!!.weatherDaysProgress
                    )
                }
                ResourceStatus.NoConnection -> {
                    showNoConnection(vm.requireContext())
                }
                ResourceStatus.Failure -> {
                    vm.showExceptionDialog(value.error ?: Exception())
                }
                else -> {
                    showGenericError(vm.requireContext())
                }
            }
        }
    }
}
