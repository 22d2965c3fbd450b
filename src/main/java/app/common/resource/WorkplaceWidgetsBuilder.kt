/*
 * Builds the workplace dashboard inside layout. For each widget, in list order, it picks a holder
 * by the widget's subtype, chooses or creates a row, and lets the holder inflate and bind its
 * view. The only state kept across iterations is halfRow, the row still waiting for a second
 * half-width widget.
 */
package app.common.resource

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.vehicle.Workplace
import app.workplace.widgets.DataSyncWidgetDelegate
import app.workplace.widgets.EvacuationStatusWidgetDelegate
import app.workplace.widgets.EventsWidgetDelegate
import app.workplace.widgets.FireAlarmStatusWidgetDelegate
import app.workplace.widgets.FullNameWidgetDelegate
import app.workplace.widgets.GuardStatusWidgetDelegate
import app.workplace.widgets.LicensePermitsWidgetDelegate
import app.workplace.widgets.LocationWidgetDelegate
import app.workplace.widgets.MitaTixWidgetDelegate
import app.workplace.widgets.PersonsWidgetDelegate
import app.workplace.widgets.VehiclesHolder
import app.workplace.widgets.WeatherHolder
import app.workplace.widgets.WidgetHolder
import app.workplace.widgets.WorkplaceStatusHolder
import com.lorsano.app.services.workplaces.model.detail.WidgetTypeWidth
import logging.ErrorLog

/**
 * Lays the dashboard's widgets out in [layout]: a full-width widget takes a row of its own, half-width
 * ones share a row two by two (a lone one is left alone in its row). Each widget is drawn by its holder.
 */
fun addWidgets(fragment: Fragment, widgets: List<Workplace.Widget>, layout: LinearLayout, listeners: WorkplaceWidgetsListeners) {
    val context = fragment.requireContext()
    val inflater = fragment.layoutInflater
    // Set only right after a half-width widget opens a new row. It is null whenever the last row
    // is full-width or already holds two halves.
    var halfRow: LinearLayout? = null
    for (widget in widgets) {
        // A when used as an expression must be exhaustive, so a new Workplace.Widget subtype needs
        // a holder here before the code compiles.
        val holder: WidgetHolder<ViewBinding> = when (widget) {
            is Workplace.DataSyncWidget -> DataSyncWidgetDelegate(widget)
            is Workplace.EventsWidget -> EventsWidgetDelegate(widget, listeners.onEventsClickListener)
            is Workplace.PersonsWidget -> PersonsWidgetDelegate(widget, listeners.onPersonsClickListener)
            is Workplace.VehiclesWidget -> VehiclesHolder(widget, listeners.onVehiclesClickListener)
            is Workplace.WeatherWidget -> WeatherHolder(widget, listeners.onWeatherClickListener)
            is Workplace.LocationWidget -> LocationWidgetDelegate(widget, listeners.onLocationClickListener)
            is Workplace.GuardStatusWidget -> GuardStatusWidgetDelegate(widget)
            is Workplace.FireAlarmStatusWidget -> FireAlarmStatusWidgetDelegate(widget)
            is Workplace.EvacuationStatusWidget -> EvacuationStatusWidgetDelegate(widget)
            is Workplace.StatusWidget -> WorkplaceStatusHolder(widget)
            is Workplace.FullNameWidget -> FullNameWidgetDelegate(widget)
            is Workplace.LicensePlatesPermitsWidget -> LicensePermitsWidgetDelegate(widget, listeners.onLicensePlatesPermitsClickListener)
            is Workplace.MitaTixWidget -> MitaTixWidgetDelegate(widget, listeners.onMitaTixClickListener)
        }
        // Example with widths HALF, HALF, FULL, HALF, FULL. The first HALF opens a row of weight
        // 2, the second fills it and clears halfRow, and FULL gets a row of weight 1. The next
        // HALF opens a new weight-2 row, and the last FULL clears halfRow, leaving that HALF alone
        // in its row.
        val row = if (widget.widgetTypeWidth == WidgetTypeWidth.HALF_VIEW && halfRow != null) {
            halfRow.also { halfRow = null }
        } else {
            createRowLayout(context).also {
                it.weightSum = if (widget.widgetTypeWidth == WidgetTypeWidth.HALF_VIEW) 2f else 1f
                layout.addView(it)
                halfRow = if (widget.widgetTypeWidth == WidgetTypeWidth.HALF_VIEW) it else null
            }
        }
        // A holder that fails to inflate or bind is logged and skipped, so the remaining widgets
        // are still drawn. Its row has already been added to layout.
        try {
            val binding = holder.createBinding(inflater, row)
            holder.bind(binding)
            row.addView(binding.root)
        } catch (e: Exception) {
            ErrorLog.log(e)
        }
    }
}
