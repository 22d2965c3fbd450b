/*
 * Holds view bindings for the dashboard widgets. The first nine are plain holders whose
 * constructors take views that were already found, so they do no lookups and cannot fail. The last
 * four inflate their own layout and find their views while the binding is built. When asked, they
 * then add the root to the parent. Every class returns its root through getRoot, typed to the root
 * view's class.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

// Bindings of the workplace dashboard's widgets (app/workplace/widgets): the delegates look their
// views up themselves and build these; the three holders inflate theirs.

class WorkplaceWidgetDataSyncBinding(val icon: ImageView, val value: TextView, private val rootView: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/**
 * eventsRow is a separate layout from the root; the caller supplies both.
 */
class WorkplaceWidgetEventsBinding(val topEventsValue: TextView, private val rootView: ConstraintLayout, val eventsRow: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/**
 * The list view and the root are separate parameters, so the binding keeps whatever pair the
 * caller passes; nothing ties them together.
 */
class WorkplaceWidgetFireAlarmStatusBinding(val fireAlarmStatusRecyclerView: RecyclerView, private val rootView: RecyclerView) : ViewBinding {
    override fun getRoot(): RecyclerView = rootView
}

/**
 * Same shape as the fire alarm binding: a list view plus a RecyclerView root.
 */
class WorkplaceWidgetGuardStatusBinding(val guardStatusRecyclerView: RecyclerView, private val rootView: RecyclerView) : ViewBinding {
    override fun getRoot(): RecyclerView = rootView
}

class WorkplaceWidgetFullnameBinding(val messageText: TextView, private val rootView: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/**
 * secondLayout is the only child exposed, and the caller must find it before constructing.
 */
class WorkplaceWidgetLicensePermitsBinding(private val rootView: ConstraintLayout, val secondLayout: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

class WorkplaceWidgetMitaTixBinding(private val rootView: ConstraintLayout, val secondLayout: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/**
 * clickable is kept apart from the root as its own layout, next to the icon and text.
 */
class WorkplaceWidgetLocationBinding(val icon: ImageView, val text: TextView, private val rootView: ConstraintLayout, val clickable: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

class WorkplaceWidgetPersonsBinding(val externalValue: TextView, val internalValue: TextView, private val rootView: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/**
 * Unlike the holders above, this class finds its two counters itself while it is built, so a
 * layout without either id fails at construction.
 */
class WidgetVehiclesBinding private constructor(private val rootView: View) : ViewBinding {
    val vehiclesInternal: TextView = rootView.findViewById(R.id.vehiclesInternal)
    val vehiclesExternal: TextView = rootView.findViewById(R.id.vehiclesExternal)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            WidgetVehiclesBinding(inflater.inflate(R.layout.widget_vehicles, parent, false)).also { if (attachToParent) parent?.addView(it.root) }
    }
}

/**
 * Same pattern as the vehicles widget, with an icon and a value.
 */
class WidgetWeatherBinding private constructor(private val rootView: View) : ViewBinding {
    val weatherIcon: ImageView = rootView.findViewById(R.id.weatherIcon)
    val weatherValue: TextView = rootView.findViewById(R.id.weatherValue)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            WidgetWeatherBinding(inflater.inflate(R.layout.widget_weather, parent, false)).also { if (attachToParent) parent?.addView(it.root) }
    }
}

/**
 * Finds the status text, icon, mobile data value and right-hand layout. Like the other inflating
 * bindings, it returns the binding even when parent is null.
 */
class WorkplaceStatusBinding private constructor(private val rootView: View) : ViewBinding {
    val statusText: TextView = rootView.findViewById(R.id.statusText)
    val statusIcon: ImageView = rootView.findViewById(R.id.statusIcon)
    val mobileDataValue: TextView = rootView.findViewById(R.id.mobileDataValue)
    val statusRightLayout: LinearLayout = rootView.findViewById(R.id.statusRightLayout)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            WorkplaceStatusBinding(inflater.inflate(R.layout.workplace_status, parent, false)).also { if (attachToParent) parent?.addView(it.root) }
    }
}

/** A row of the guard status widget (GuardStatusAdapter). */
class GuardStatusBinding private constructor(private val rootView: View) : ViewBinding {
    val guardStatusIcon: ImageView = rootView.findViewById(R.id.guardStatusIcon)
    val guardStatusValue: TextView = rootView.findViewById(R.id.guardStatusValue)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * For a list row, attachToParent must stay false, because RecyclerView adds the row view
         * itself and the view cannot have two parents.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            GuardStatusBinding(inflater.inflate(R.layout.view_guard_status_row, parent, false)).also { if (attachToParent) parent?.addView(it.root) }
    }
}
