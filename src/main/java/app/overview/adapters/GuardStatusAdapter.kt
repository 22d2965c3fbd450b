/*
 * Fills a list of guard rows, each showing its label followed by a guarded or not guarded text and
 * a matching lock or unlock icon. Strings are read through the context passed to the constructor,
 * not through the parent's context.
 */
package app.overview.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GuardStatusBinding
import com.lorsano.app.standalone.R
import app.vehicle.Workplace

class GuardStatusAdapter(
    private val context: Context,
    private val guards: List<Workplace.GuardStatusWidget.GuardStatusWidgetRow>
) : RecyclerView.Adapter<GuardStatusAdapter.GuardStatusHolder>() {

    class GuardStatusHolder(
        val binding: GuardStatusBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuardStatusHolder =
        GuardStatusHolder(GuardStatusBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: GuardStatusHolder, position: Int) {
        val guard = guards[position]
        /**
         * The separator is added here so both branches share it: a label of Door gives Door -
         * followed by the status text.
         */
        val label = guard.label + " - "
        val (text, icon) =
            if (guard.guarded == true) {
                label + context.getString(R.string.workplace_overview_lock_guarded) to R.drawable.ic_icon_lock_1
            } else {
                label + context.getString(R.string.workplace_overview_lock_not_guarded) to R.drawable.ic_icon_lock_unlock
            }

        holder.binding.run {
            guardStatusValue.text = text
            guardStatusIcon.setImageResource(icon)
        }
    }

    override fun getItemCount(): Int = guards.size
}
