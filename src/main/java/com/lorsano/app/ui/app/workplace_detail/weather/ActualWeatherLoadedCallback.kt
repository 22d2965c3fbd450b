package com.lorsano.app.ui.app.workplace_detail.weather

import app.models.weather.ActualWeather
import com.lorsano.app.utils.hide
import databinding.ViewLayoutActualWeatherBinding
import app.ui.weather.WeatherViewBinder

internal class ActualWeatherLoadedCallback(private val receiver: Any) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val actualWeatherRes = p1 as ActualWeather?
        val receiver = this.receiver as WorkplaceWeatherFragment
        with(receiver.binding!!) {
            hide(actualWeatherProgress)
            // A null result only hides the progress indicator; the previous card and header stay
            // as they were.
            actualWeatherRes?.let {
                // Old views are removed before inflating, so at most one card is shown.
                actualWeatherLayout.removeAllViews()
                lastUpdateLabel.text = it.datetimePretty
                val viewBinder = WeatherViewBinder(it)
                // The binder fills the inflated card; a failure there is only logged and the card is left out
                val itemBinding = ViewLayoutActualWeatherBinding.inflate(
                    receiver.layoutInflater, actualWeatherLayout, false
                )
                try {
                    viewBinder.bind(itemBinding)
                    actualWeatherLayout.addView(itemBinding.root)
                } catch (e: Exception) {
                    // Binding errors are passed to the log instead of crashing the screen.
                    logging.ErrorLog.log(e)
                }
            }
        }
    }
}
