/*
 * Three bindings for the overview's restaurant list: a restaurant item, one opening-hours row, and
 * the list title. Each inflate creates its layout without attaching, casts the root to the
 * expected type, optionally adds it to a non-null parent, and passes the children it finds to a
 * public constructor. None of them offers a separate bind method.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.flexbox.FlexboxLayout
import com.lorsano.app.standalone.R

/** Binding of fragment_overview_restaurant_item: one restaurant of the overview. */
class FragmentOverviewRestaurantItemBinding(
    private val rootView: LinearLayout,
    val restaurantName: TextView,
    val restaurantPlace: TextView,
    val callButton: View,
    val openingHoursFlexView: FlexboxLayout
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentOverviewRestaurantItemBinding {
            // The cast runs before the attach, so a layout with a different root type throws
            // ClassCastException and nothing is added to the parent.
            val root = inflater.inflate(R.layout.fragment_overview_restaurant_item, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            // openingHoursFlexView is typed FlexboxLayout, so callers can add child views that
            // wrap across lines.
            return FragmentOverviewRestaurantItemBinding(
                root,
                root.findViewById(R.id.restaurantName),
                root.findViewById(R.id.restaurantPlace),
                root.findViewById(R.id.callButton),
                root.findViewById(R.id.openingHoursFlexView)
            )
        }
    }
}

/** Binding of fragment_overview_restaurant_opening_hour_item: one day's opening hours. */
class FragmentOverviewRestaurantOpeningHourItemBinding(
    private val rootView: LinearLayout,
    val weekDayValue: TextView,
    val hoursValue: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentOverviewRestaurantOpeningHourItemBinding {
            // This follows the same order as the restaurant item: cast first, then the optional
            // attach, then the lookups of the day and hours texts.
            val root = inflater.inflate(R.layout.fragment_overview_restaurant_opening_hour_item, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return FragmentOverviewRestaurantOpeningHourItemBinding(
                root,
                root.findViewById(R.id.weekDayValue),
                root.findViewById(R.id.hoursValue)
            )
        }
    }
}

/** Binding of fragment_overview_restaurants_title: the title row of the restaurant list. */
class FragmentOverviewRestaurantsTitleBinding(private val rootView: TextView) : ViewBinding {
    /**
     * The whole layout is a single TextView, so the binding holds only its root and has no
     * children to look up.
     */
    override fun getRoot(): TextView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentOverviewRestaurantsTitleBinding =
            FragmentOverviewRestaurantsTitleBinding(
                (inflater.inflate(R.layout.fragment_overview_restaurants_title, parent, false) as TextView)
                    .also { if (attachToParent) parent?.addView(it) }
            )
    }
}
