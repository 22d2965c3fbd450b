/*
 * Fills a current-weather layout from one ActualWeather snapshot: three summary tiles with icon,
 * label and value, then a details panel of text fields. A click handler shows or hides the details
 * panel. Most values go through formatValue, which gives a fixed-pattern number with its unit, or
 * a localized unknown text when the item is missing.
 */
package app.ui.weather

import android.view.View
import databinding.ViewLayoutActualWeatherBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.getGroupContext
import java.text.DecimalFormat
import app.models.weather.ActualWeather
import app.models.weather.WeatherDetailItem

class WeatherViewBinder(
    val actualWeather: ActualWeather,
) {

    fun bind(binding: ViewLayoutActualWeatherBinding) {
        // weather items
        binding.temperature.run {
            weatherIcon.setImageResource(R.drawable.ic_temperature)
            extra.setText(R.string.weather_temperature)
            titleLabel.text = formatValue(binding, actualWeather.outsideTemp)
        }
        binding.wind.run {
            weatherIcon.setImageResource(R.drawable.ic_pylon)
            extra.setText(R.string.weather_wind)
            titleLabel.text = formatValue(binding, actualWeather.windSpeed)
        }
        binding.solarRadiation.run {
            weatherIcon.setImageResource(R.drawable.ic_sun_half)
            extra.setText(R.string.weather_solar_radiation)
            titleLabel.text = formatValue(binding, actualWeather.solarRadiation)
        }

        // details
        binding.technologyRoomTemp.text =
            formatValue(binding, actualWeather.technologyRoomTemp)
        binding.technologyRoomHumidity.text =
            formatValue(binding, actualWeather.technologyRoomHum)
        binding.outsideTemp.text = formatValue(binding, actualWeather.outsideTemp)
        binding.roomHumidity.text = formatValue(binding, actualWeather.technologyRoomHum)
        binding.pressure.text = formatValue(binding, actualWeather.pressure)
        binding.windSpeed.text = formatValue(binding, actualWeather.windSpeed)
        binding.windDir.text = formatValue(binding, actualWeather.windDir)
        binding.windGust.text = formatValue(binding, actualWeather.windGust)
        binding.hourlyRainfall.text = formatValue(binding, actualWeather.hourlyRainfall)
        // The UV index text is shown as it is, without formatting, so a missing uvi leaves the
        // field empty instead of showing the unknown text.
        binding.uvi.text = actualWeather.uvi?.value
        binding.uv.text = formatValue(binding, actualWeather.uv)
        binding.solarRadiationValue.text = formatValue(binding, actualWeather.solarRadiation)

        // clicks
        binding.detailsContainer.setOnClickListener {
            // The open or closed state lives in the button's selected flag. Each click flips the
            // flag and the panel's visibility follows it, starting from whatever the layout sets.
            binding.showDetailsButton.isSelected = !binding.showDetailsButton.isSelected
            binding.weatherDetailsContainer.visibility = if(binding.showDetailsButton.isSelected) View.VISIBLE else View.GONE
        }
    }

    private fun formatValue(binding: ViewLayoutActualWeatherBinding, item: WeatherDetailItem?): String {
        // Pattern 0.# keeps at most one decimal and drops a trailing zero, so 21.46 shows as 21.5
        // and 20.0 as 20. The number uses the default locale's decimal separator, and the unit
        // string is appended directly, or nothing if the unit is absent.
        val decimalFormat = DecimalFormat("0.#")
        return item?.let {
            decimalFormat.format(it.value) + (it.unitIdentifier?.unit ?: "")
        } ?: binding.root.getGroupContext().getString(R.string.unknown)
    }
}
