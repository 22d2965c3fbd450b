/*
 * Inflates the current-weather card and exposes three reading tiles plus the detail fields. Each
 * tile is an Item that searches only its own container, so the tiles can reuse the child ids
 * weatherIcon, extra and titleLabel and still yield distinct views. The detail readings sit
 * directly under the card root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of view_layout_actual_weather.xml: the current-weather card (three readings, then the details). */
class ViewLayoutActualWeatherBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /** One reading of view_layout_actual_weather_item.xml. */
    class Item(view: View) {
        /**
         * Lookups are scoped to view, the tile's container; searching from the card root instead
         * would return the first tile's icon for every tile.
         */
        val weatherIcon: ImageView = view.findViewById(R.id.weatherIcon)
        val extra: TextView = view.findViewById(R.id.extra)
        val titleLabel: TextView = view.findViewById(R.id.titleLabel)
    }

    /**
     * temperature, wind and solarRadiation are the ids of the three tile containers; each is
     * passed to Item, which resolves its children at once.
     */
    val temperature = Item(rootView.findViewById(R.id.temperature))
    val wind = Item(rootView.findViewById(R.id.wind))
    val solarRadiation = Item(rootView.findViewById(R.id.solarRadiation))
    val detailsContainer: View = rootView.findViewById(R.id.detailsContainer)
    val showDetailsButton: ImageView = rootView.findViewById(R.id.showDetailsButton)
    val weatherDetailsContainer: View = rootView.findViewById(R.id.weatherDetailsContainer)
    val technologyRoomTemp: TextView = rootView.findViewById(R.id.technologyRoomTemp)
    val technologyRoomHumidity: TextView = rootView.findViewById(R.id.technologyRoomHumidity)
    val outsideTemp: TextView = rootView.findViewById(R.id.outsideTemp)
    val roomHumidity: TextView = rootView.findViewById(R.id.roomHumidity)
    val pressure: TextView = rootView.findViewById(R.id.pressure)
    val windSpeed: TextView = rootView.findViewById(R.id.windSpeed)
    val windDir: TextView = rootView.findViewById(R.id.windDir)
    val windGust: TextView = rootView.findViewById(R.id.windGust)
    val hourlyRainfall: TextView = rootView.findViewById(R.id.hourlyRainfall)
    val uvi: TextView = rootView.findViewById(R.id.uvi)
    val uv: TextView = rootView.findViewById(R.id.uv)
    /**
     * solarRadiationValue is a plain text view among the details, separate from the solarRadiation
     * tile above.
     */
    val solarRadiationValue: TextView = rootView.findViewById(R.id.solarRadiationValue)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The card is added to parent before the constructor runs its lookups, which search only
         * the card itself; a null parent skips the add.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ViewLayoutActualWeatherBinding(
                (inflater.inflate(R.layout.view_layout_actual_weather, parent, false) as LinearLayout)
                    .also { if (attachToParent) parent?.addView(it) }
            )
    }
}
