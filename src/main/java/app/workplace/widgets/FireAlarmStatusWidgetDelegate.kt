/*
 * Shows fire-alarm status rows in a RecyclerView that is itself the inflated root. Each bind call
 * creates a new FireAlarmStatusAdapter from the widget's rows and stores it in viewAdapter, then
 * attaches it with a LinearLayoutManager. A null rows list gives an empty adapter instead of
 * failing.
 */
package app.workplace.widgets

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.overview.adapters.FireAlarmStatusAdapter
import app.ui.binding.WorkplaceWidgetFireAlarmStatusBinding
import app.vehicle.Workplace
import com.lorsano.app.standalone.R

class FireAlarmStatusWidgetDelegate(widget: Workplace.Widget)
    : WidgetHolder<androidx.viewbinding.ViewBinding>(widget) {

    override fun createBinding(inflater: LayoutInflater, container: LinearLayout): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(R.layout.workplace_widget_fire_alarm_status, container, false)
        // Reports "rootView" if inflation gave no view.
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val recyclerView = view as RecyclerView
        // The same RecyclerView fills both the root slot and the list slot of the binding.
        return WorkplaceWidgetFireAlarmStatusBinding(recyclerView, recyclerView)
    }

    override fun bind(view: androidx.viewbinding.ViewBinding) {
        val binding = view as WorkplaceWidgetFireAlarmStatusBinding
        (widget as Workplace.FireAlarmStatusWidget).run {
            viewAdapter = FireAlarmStatusAdapter(rows.orEmpty())

            with(binding.fireAlarmStatusRecyclerView) {
                // A fixed size lets RecyclerView skip measuring itself again when the adapter's
                // content changes.
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(binding.root.context)
                adapter = viewAdapter
            }
        }
    }

    /**
     * Reading this before the first bind throws UninitializedPropertyAccessException.
     */
    lateinit var viewAdapter: FireAlarmStatusAdapter

}
