/*
 * Binds forecast cells from the forecast list of a WorkplaceWeatherForecast, each cell with an
 * icon, a title and a temperature. replaceItems swaps in a whole new list and redraws every cell.
 * spanCount, fixed at 3, decides which cells show the top divider.
 */
package com.lorsano.app.ui.app.workplace_detail.weather.list

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.view.menu.r_2
import androidx.recyclerview.widget.RecyclerView

import app.models.weather.WorkplaceWeatherForecast
import com.lorsano.app.standalone.databinding.ViewWeatherForecastCellBinding as ItemBinding

import com.lorsano.app.standalone.R
import com.lorsano.app.utils.loadImage

class WeatherForecastRecyclerAdapter :
    RecyclerView.Adapter<WeatherForecastRecyclerAdapter.WeatherForecastViewHolder>() {
    private val spanCount = 3
    var forecastItems: MutableList<WorkplaceWeatherForecast.WeatherForecast> = mutableListOf()

    class WeatherForecastViewHolder(val binding: ItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: WeatherForecastViewHolder, position: Int) {
        val item = forecastItems[position]
        with(holder.binding) {
            weatherIcon.loadImage(
                imageUrl = item.icon,
                placeholder = R.color.transparent,
            )
            titleLabel.text = getForecastTitle(item.time)
            valueLabel.text = holder.binding.root.resources.getString(
                R.string.weather_temp_degree_celsius,
                item.temp.toString(),
            )
            endDivider.root.visibility = when (itemCount % spanCount == 0) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            // Only positions 0, 1 and 2, the first spanCount cells, show the top divider.
            topDivider.root.visibility = when (position < spanCount) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    // A title of several words gets a line break after each word longer than one character
    private fun getForecastTitle(title: String?): String? {
        // A null title gives a null list of size 0, so null is returned. For example, "Sat 3 pm"
        // splits into Sat, 3 and pm and becomes "Sat\n3 pm\n". Every word keeps its suffix, so the
        // result ends in a break or a space.
        val words = title?.split(" ")
        return if ((words?.size ?: 0) > 1) {
            words?.joinToString(separator = "") { it + (if (it.length > 1) "\n" else " ") }
        } else {
            title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeatherForecastViewHolder {
        return WeatherForecastViewHolder(
            ItemBinding.bind(
                r_2.e(
                    parent,
                    R.layout.view_weather_forecast_cell,
                    parent,
                    false
                )
            )
        )
    }

    /** Shows the forecast of a new load in place of the cells shown before. */
    fun replaceItems(forecast: WorkplaceWeatherForecast?) {
        // A null forecast or a null forecast list gives an empty list, so the adapter then shows
        // no cells.
        forecastItems = forecast?.forecast.orEmpty().toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = forecastItems.size
}
