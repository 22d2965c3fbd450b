/*
 * Inflates the weather widget layout and fills it from a Workplace.WeatherWidget, turning its icon
 * class into a drawable and showing its description. The binding returned by createBinding is the
 * one bind expects. bind casts both the binding and the widget, so a mismatched binding or widget
 * type throws ClassCastException.
 */
package app.workplace.widgets

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.WidgetWeatherBinding
import app.vehicle.Workplace
import com.lorsano.app.services.workplaces.model.detail.WeatherIconClass
import com.lorsano.app.standalone.R

/**
 * Holder for weather widget, displaying weather icon and description.
 * @property onClickListener Callback for click events.
 */
class WeatherHolder(
    widget: Workplace.Widget,
    val onClickListener: () -> Unit
) :
    WidgetHolder<ViewBinding>(widget) {

    /**
     * Create the view binding for the weather widget.
     */
    override fun createBinding(inflater: LayoutInflater, layout: LinearLayout): ViewBinding {
        // Passing false gives the view the parent's layout params without attaching it, so the
        // caller must add root itself.
        return WidgetWeatherBinding.inflate(inflater, layout, false)
    }

    /**
     * Bind the weather data to the view binding.
     */
    override fun bind(view: ViewBinding) {
        with(view as WidgetWeatherBinding) {
            (widget as Workplace.WeatherWidget).run {
                // Any icon class not listed, such as an unknown value, falls back to the no-data
                // drawable.
                val drawable = when (icon) {
                    WeatherIconClass.ICON_SUNNY -> R.drawable.ic_weather_sunny
                    WeatherIconClass.ICON_CLOUDY -> R.drawable.ic_weather_cloudy
                    WeatherIconClass.ICON_RAINY -> R.drawable.ic_weather_rain
                    WeatherIconClass.ICON_PARTLY_CLOUDY -> R.drawable.ic_weather_cloudy_sun_cloud
                    WeatherIconClass.ICON_STORMY -> R.drawable.ic_weather_stormy
                    else -> R.drawable.ic_weather_no_data
                }
                weatherIcon.setImageResource(drawable)
                // A null description shows the no_data_found string instead.
                weatherValue.text = description ?: root.context.getString(R.string.no_data_found)
                // Each bind replaces the previous listener with one that invokes the constructor
                // callback.
                root.setOnClickListener { onClickListener() }
            }
        }
    }
}
