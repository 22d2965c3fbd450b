/*
 * Holds one grouped event row binding and turns a weather detail into display text.
 */
package app.ui.weather2

import androidx.recyclerview.widget.RecyclerView
import app.models.weather.WeatherDetailItem
import databinding.GroupedEventBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.getGroupContext
import java.text.DecimalFormat

class WeatherViewHolder(
    val view: GroupedEventBinding
) : RecyclerView.ViewHolder(view.root) {

    // Formats the value with its unit, or falls back to the "unknown" text
    fun formatWeatherValue(weatherDetail: WeatherDetailItem?): String {
        // The pattern 0.# keeps at most one decimal. For example, 12.34 with unit text °C gives
        // 12.3°C, 5.0 gives 5, and a null unit appends nothing.
        weatherDetail?.let { detail ->
            return DecimalFormat("0.#").format(detail.value) + (detail.unitIdentifier?.unit ?: "")
        }
        // Reached only for a null detail.
        return view.root.getGroupContext().getString(R.string.unknown)
    }

}
