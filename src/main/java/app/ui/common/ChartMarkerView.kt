/*
 * Chart marker that shows a highlighted point's x label and y value, drawn centred above the
 * point.
 */
package app.ui.common

import android.content.Context
import android.widget.TextView
import com.lorsano.app.standalone.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import kotlin.math.roundToInt

class ChartMarkerView(context: Context) : MarkerView(context, R.layout.chart_marker_view) {

    private val contentView: TextView = findViewById(R.id.tvContent)
    var xAxisLabels: List<String>? = null

    override fun refreshContent(e: Entry, highlight: Highlight) {
        super.refreshContent(e, highlight)
        // x is rounded to an index into the labels: x = 2.6 becomes 3 and reads labels[3], and an
        // index outside the list throws; without labels the raw x is shown.
        val x: String = xAxisLabels?.get(e.x.roundToInt()) ?: e.x.toString()
        val text = resources.getString(R.string.weather_chart_display_xy_values, x, e.y.toString())
        contentView.text = text
    }

    override fun getOffset(): MPPointF {
        // For a 100 by 40 marker the offset is (-50, -40): centred horizontally and sitting just
        // above the point.
        return MPPointF(-(width.toFloat() / 2), -height.toFloat())
    }
}
