/*
 * Holds the views of the workplace weather screen, all passed in rather than looked up here. They
 * cover the current weather, the forecast and weather-day lists, and precipitation, temperature
 * and wind charts with their progress bars, titles and no-data labels. The date filter row is
 * passed in too. Only Filters does its own lookup, binding the date filter when it is created.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.DateFilterBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseBarChart
import com.lorsano.app.ui.base.BaseLineChart
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

/**
 * Binding of fragment_workplace_weather.xml (WorkplaceWeatherFragment builds it from its own lookups, in this
 * order): the weather now, the forecast grid (firstList), the weather days (secondList) and the three charts.
 */
class FragmentWorkplaceWeatherBinding(
    private val rootView: CoordinatorLayout,
    val actualWeatherLayout: LinearLayout,
    val actualWeatherProgress: MaterialProgressBar,
    val forecastNoDataLabel: TextView,
    val firstList: RecyclerView,
    val forecastTitle: TextView,
    val secondList: RecyclerView,
    val lastUpdateLabel: TextView,
    val precipitationBarChart: BaseBarChart,
    val precipitationChartProgress: MaterialProgressBar,
    val precipitationChartTitle: TextView,
    val precipitationNoDataLabel: TextView,
    val rootLayout: LinearLayout,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val temperatureChartProgress: MaterialProgressBar,
    val temperatureChartTitle: TextView,
    val temperatureLineChart: BaseLineChart,
    val temperatureNoDataLabel: TextView,
    val toolbar: ToolbarBinding,
    val weatherDaysNoDataLabel: TextView,
    val weatherDaysProgress: MaterialProgressBar,
    val weatherForecastProgress: MaterialProgressBar,
    val weatherHistoryTitle: TextView,
    val windBarChart: BaseBarChart,
    val windChartProgress: MaterialProgressBar,
    val windChartTitle: TextView,
    val windNoDataLabel: TextView,
    val workplaceFilters: Filters
) : ViewBinding {

    /** The filter row holding the date filter. */
    class Filters(val workplaceFilters: View) {
        /**
         * The date filter is bound from inside the row at construction, so every Filters carries a
         * ready DateFilterBinding.
         */
        val workplaceDateFilter: DateFilterBinding =
            DateFilterBinding.bind(workplaceFilters.findViewById(R.id.workplaceDateFilter))

        companion object {
            // @JvmStatic makes bind a static factory for Java callers, and it only calls the
            // constructor with the row view.
            @JvmStatic
            fun bind(view: View) = Filters(view)
        }
    }

    /**
     * Returns the CoordinatorLayout passed first to the constructor. Nothing else in the class
     * refers to it.
     */
    override fun getRoot(): CoordinatorLayout = rootView
}
