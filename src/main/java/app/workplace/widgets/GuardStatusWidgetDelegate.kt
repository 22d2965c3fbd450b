/*
 * Shows guard statuses as a list: the inflated RecyclerView is the whole widget. bind builds a
 * GuardStatusAdapter from the root context and the widget's status, then attaches it with a
 * LinearLayoutManager. Each bind replaces the stored adapter and the layout manager.
 */
package app.workplace.widgets

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.overview.adapters.GuardStatusAdapter
import app.ui.binding.WorkplaceWidgetGuardStatusBinding
import app.vehicle.Workplace
import com.lorsano.app.standalone.R

class GuardStatusWidgetDelegate(widget: Workplace.Widget)
    : WidgetHolder<androidx.viewbinding.ViewBinding>(widget) {

    override fun createBinding(inflater: LayoutInflater, container: LinearLayout): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(R.layout.workplace_widget_guard_status, container, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val recyclerView = view as RecyclerView
        return WorkplaceWidgetGuardStatusBinding(recyclerView, recyclerView)
    }

    override fun bind(view: androidx.viewbinding.ViewBinding) {
        val binding = view as WorkplaceWidgetGuardStatusBinding
        (widget as Workplace.GuardStatusWidget).run {
            with(binding) {
                // status is asserted non-null, so a widget without status throws
                // NullPointerException before the list is touched.
                viewAdapter = GuardStatusAdapter(root.context, status!!)

                with(guardStatusRecyclerView) {
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(binding.root.context)
                    adapter = viewAdapter
                }
            }
        }
    }

    /**
     * Holds the adapter from the latest bind and stays unset until bind has run once.
     */
    lateinit var viewAdapter: GuardStatusAdapter

}
