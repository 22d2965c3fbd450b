/*
 * Wraps one grid cell and finds its textView once, so every layout it wraps must contain that id.
 */
package app.calendar.months

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.date.R

internal class MonthGridItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val label: TextView = view.findViewById(R.id.textView)
}
