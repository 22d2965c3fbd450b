/*
 * Wraps an already inflated day view of the weather history and exposes its date and four values:
 * minimum and maximum temperature, maximum wind and rainfall.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of view_layout_weather_day.xml: one day of the weather history. */
class ViewLayoutWeatherDayBinding private constructor(private val rootView: View) : ViewBinding {
    val dayDate: TextView = rootView.findViewById(R.id.dayDate)
    val minTempValue: TextView = rootView.findViewById(R.id.minTempValue)
    val maxTempValue: TextView = rootView.findViewById(R.id.maxTempValue)
    val maxWindValue: TextView = rootView.findViewById(R.id.maxWindValue)
    val rainfallValue: TextView = rootView.findViewById(R.id.rainfallValue)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Only wraps the view; all five lookups run while the constructor builds the fields.
         */
        @JvmStatic
        fun bind(rootView: View) = ViewLayoutWeatherDayBinding(rootView)
    }
}
