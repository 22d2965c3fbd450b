package app.workplace.widgets

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.vehicle.Workplace

/**
 * Abstract holder for a workplace widget.
 * @param widget The widget data to bind.
 */
abstract class WidgetHolder<T : ViewBinding>(val widget: Workplace.Widget) {
    /**
     * Creates the view binding for this widget.
     * @param inflater LayoutInflater for inflating the layout.
     * @param layout The parent layout.
     * @return The created ViewBinding.
     */
    abstract fun createBinding(inflater: LayoutInflater, layout: LinearLayout): ViewBinding

    /**
     * Binds the widget data to the view binding.
     * @param view The ViewBinding to bind.
     */
    abstract fun bind(view: T)
}
