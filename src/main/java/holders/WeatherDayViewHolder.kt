package holders

import androidx.recyclerview.widget.RecyclerView
import app.models.weather.WeatherDays
import app.models.weather.WeatherDetailItem
import databinding.ViewLayoutWeatherDayBinding

/** A day of the weather history: its date, lowest and highest temperature, strongest wind and rainfall. */
class WeatherDayViewHolder(val binding: ViewLayoutWeatherDayBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(day: WeatherDays.WeatherDay) {
        binding.dayDate.text = day.datePretty ?: day.date
        binding.minTempValue.text = day.minTemp.asText()
        binding.maxTempValue.text = day.maxTemp.asText()
        binding.maxWindValue.text = day.maxWind.asText()
        binding.rainfallValue.text = day.hourlyRainfall.asText()
    }

    private fun WeatherDetailItem?.asText(): String =
        this?.value?.let { "$it ${unitIdentifier?.unit.orEmpty()}".trim() } ?: "-"
}
