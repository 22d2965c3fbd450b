package app.workplace.widgets

import app.meal.options.ClickHandler
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.WidgetVehiclesBinding
import app.vehicle.Workplace

/**
 * Holder for vehicles widget, showing internal and external vehicle counts.
 * @property onClickListener Callback for click events.
 */
class VehiclesHolder(
    widget: Workplace.Widget,
    val onClickListener: () -> Unit
) :
    WidgetHolder<ViewBinding>(widget) {

    /**
     * Create the view binding for the vehicles widget.
     */
    override fun createBinding(inflater: LayoutInflater, layout: LinearLayout): ViewBinding {
        // Inflated with attachToRoot false; the caller attaches the root.
        return WidgetVehiclesBinding.inflate(inflater, layout, false)
    }

    /**
     * Bind the vehicles data to the view binding.
     */
    override fun bind(view: ViewBinding) {
        // Both casts throw ClassCastException if the binding or widget is of another type.
        with(view as WidgetVehiclesBinding) {
            (widget as Workplace.VehiclesWidget).run {
                vehiclesInternal.text = internal.toString()
                vehiclesExternal.text = external.toString()

                // The whole widget is the click target, and each bind replaces the previous
                // listener.
                root.setOnClickListener(ClickHandler(13, this@VehiclesHolder))
            }
        }
    }
}
