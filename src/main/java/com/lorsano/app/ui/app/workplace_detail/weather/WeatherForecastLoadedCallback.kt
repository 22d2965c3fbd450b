/*
 * Shows a loaded forecast. It sets the title, using the location label when there is one, then
 * either fills the forecast list or hides it and shows the no-data label.
 */
package com.lorsano.app.ui.app.workplace_detail.weather

import app.models.weather.WorkplaceWeatherForecast
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

internal class WeatherForecastLoadedCallback(private val receiver: Any) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val forecastRes = p1 as WorkplaceWeatherForecast?
        val receiver = this.receiver as WorkplaceWeatherFragment
        with(receiver.binding!!) {
            hide(weatherForecastProgress)
            // A null payload, location or label falls back to the plain forecast title.
            forecastTitle.text = forecastRes?.location?.label?.let {
                receiver.getString(R.string.weather_forecast_for_location, it)
            } ?: receiver.getString(R.string.weather_forecast)

            // Old items are cleared first, even when the new forecast turns out null or empty.
            receiver.forecastAdapter?.forecastItems?.clear()

            val forecast = forecastRes?.forecast
            if (!forecast.isNullOrEmpty()) {
                hide(forecastNoDataLabel)
                receiver.forecastAdapter?.run {
                    // A copy of the forecast becomes the adapter's list, and the whole list is
                    // then refreshed.
                    forecastItems = forecast.toMutableList()
                    notifyDataSetChanged()
                }
                show(firstList)
            } else {
                hide(firstList)
                show(forecastNoDataLabel)
            }
        }
    }
}
