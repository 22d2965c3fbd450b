/*
 * Applies a loaded WeatherDays payload to the fragment's two day lists. While the view model
 * reports loading, the results are appended to the history list as a further page; otherwise both
 * adapters get fresh copies of the results. Null or empty results clear both lists and show the
 * no-data label. The receiver's binding must be non-null when this runs.
 */
package com.lorsano.app.ui.app.workplace_detail.weather

import android.os.Handler
import android.os.Looper
import app.models.weather.WeatherDays
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import java.util.UUID
import items.DisplayAllItem

internal class WeatherDaysLoadedCallback(private val receiver: Any) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val weatherDaysRes = p1 as WeatherDays?
        val receiver = this.receiver as WorkplaceWeatherFragment
        with(receiver.binding!!) {
            val results = weatherDaysRes?.results
            if (!results.isNullOrEmpty()) {
                show(secondList)
                if (receiver.viewModel.isLoading) {
                    receiver.historyAdapter?.removeDisplayAll()
                    receiver.isRefreshing = false
                    // Appending keeps the history items already shown and adds the new page after
                    // them.
                    receiver.historyAdapter?.items?.addAll(results)
                } else {
                    receiver.weatherDaysAdapter?.items = results.toMutableList()

                    // A display-all item with a fresh random id is added only when the view model
                    // holds a non-blank date.
                    if (!receiver.viewModel.date.isNullOrBlank()) {
                        receiver.weatherDaysAdapter?.addItem(DisplayAllItem(UUID.randomUUID().toString()))
                    }
                    receiver.historyAdapter?.displayAllShown = false
                    receiver.historyAdapter?.items = results.toMutableList()
                }
                hide(weatherDaysNoDataLabel)
            } else {
                receiver.weatherDaysAdapter?.items?.clear()
                receiver.historyAdapter?.items?.clear()
                hide(secondList)
                show(weatherDaysNoDataLabel)
            }

            // setLoaded runs on the main thread 500 ms later, after both the data path and the
            // empty path.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    receiver.historyAdapter?.setLoaded()
                }, 500
            )

            // The debug message is built only when a log tree is planted.
            if (logging.ErrorLog.loggerCount() > 0) {
                logging.ErrorLog.logger.d(
                    "FIRST PAGE LOADED, last date: ${receiver.viewModel.date} ,isLoading: ${receiver.isRefreshing} "
                )
            }
        }
    }
}
