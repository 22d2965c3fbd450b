/*
 * Shows an array of navigation keys as rows of the navigation_dialog_item layout. ArrayAdapter
 * binds each key's text into android.R.id.text1, and getView then restyles that TextView with a
 * medium text appearance, a leading icon and padding.
 */
package app.ui.callbacks

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import app.navigation.items.NavigationKey

class NavigationItemAdapter(
    val activity: AppActivity,
    val items: Array<NavigationKey>,
) : ArrayAdapter<NavigationKey>(activity, R.layout.navigation_dialog_item, android.R.id.text1, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        val text1 = view.findViewById<TextView>(android.R.id.text1)!!.apply {
            setTextAppearance(android.R.style.TextAppearance_Medium)
        }
        // The key's position holds the icon's drawable resource id; the other three sides get 0,
        // meaning no drawable.
        text1.setCompoundDrawablesWithIntrinsicBounds(items.get(position).position, 0, 0, 0)
        // Converts 20 dp to pixels, rounding to the nearest pixel; at density 2.0, 20 * 2 + 0.5 =
        // 40.5, which truncates to 40.
        text1.compoundDrawablePadding =
            (20 * activity.resources.displayMetrics.density + 0.5f).toInt()
        return view
    }
}
