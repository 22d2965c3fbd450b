/*
 * Binds each fire alarm status row from a fixed list into a reused controller layout, so every row
 * shows a read-only status. For each position it picks an active or inactive text and icon
 * together, formats the text with the row description into the name label, and hides the switch
 * and the divider line that the shared layout also contains. The list comes in once through the
 * constructor and is never changed here, so the row count stays fixed.
 */
package app.overview.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentWorkplaceDetailLockFireAlarmControllerViewBinding as FireAlarmControllerBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setMargins as setMarginsDefault
import app.vehicle.Workplace

class FireAlarmStatusAdapter(
    private val fireAlarmStatusWidget: List<Workplace.FireAlarmStatusWidget.FireAlarmStatusWidgetRow>
) : RecyclerView.Adapter<FireAlarmStatusAdapter.FireAlarmStatusHolder>() {

    class FireAlarmStatusHolder(
        val binding: FireAlarmControllerBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FireAlarmStatusHolder =
        FireAlarmStatusHolder(FireAlarmControllerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FireAlarmStatusHolder, position: Int) {
        val notification = fireAlarmStatusWidget[position]
        /**
         * A null active flag counts as inactive, the same as false.
         */
        val active = notification.active == true
        /**
         * Text and icon are chosen in one branch, so the label and the image always agree for a
         * row.
         */
        val (statusText, icon) = if (active) holder.binding.root.context.getString(R.string.workplace_overview_fire_alarm_status_active) to R.drawable.ic_fire_alarm_active
        else holder.binding.root.context.getString(R.string.workplace_overview_fire_alarm_status_inactive) to R.drawable.ic_fire_alarm_inactive

        holder.binding.alarmName.apply {
            text = holder.binding.root.context.getString(R.string.workplace_overview_fire_alarm_status, notification.description, statusText)
            setTypeface(
                Typeface.createFromAsset(
                    context.assets,
                    "fonts/roboto/Roboto-Regular.ttf"
                ), Typeface.NORMAL
            )
        }

        holder.binding.root.run {
            setMarginsDefault(top = 5)
        }

        holder.binding.divider.root.run {
            val lp = layoutParams
            // The height is 15 divided by the screen density, truncated: density 3.0 gives 5 px,
            // and density 2.0 gives 7 px.
            lp.height = (15 / holder.binding.root.context.resources.displayMetrics.density).toInt()
            // Assigning the params back is what makes the view apply the changed height.
            layoutParams = lp
        }

        holder.binding.alarmSwitch.hide()
        holder.binding.divider.itemDivider.hide()

        holder.binding.stateImage.run {
            setImageDrawable(
                ContextCompat.getDrawable(holder.binding.root.context, icon)
            )
        }
    }

    override fun getItemCount(): Int = fireAlarmStatusWidget.size
}
