/*
 * Reacts when the user toggles the guard switch. It first reports the requested guard state
 * through the owning GuardLockBinder's callback. It then dims and disables the first alarm layout
 * tagged in each child of the owner's container. Finally it freezes the guard row itself through
 * bindDisabledState.
 */
package app.workplace.lock

import androidx.core.content.ContextCompat
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.core.view.forEach
import databinding.FragmentWorkplaceDetailLockGuardControllerViewBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.GuardLockState

class GuardCheckListener(
    val owner: GuardLockBinder,
    val binding: FragmentWorkplaceDetailLockGuardControllerViewBinding,
) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val state = when (isChecked) {
            true -> GuardLockState.GUARDED
            false -> GuardLockState.NOT_GUARDED
        }
        // The new state is reported before any view is frozen; nothing here re-enables the rows
        // afterwards.
        owner.onGuardControllerSwitchClickListener(state)
        // grey out and lock every alarm row in the container
        owner.container.forEach {
            // findViewWithTag also matches the child itself; children with no tagged layout are
            // skipped.
            val view = it.findViewWithTag<LinearLayout>("alarmLockLayout")
            if (view != null) {
                // A tagged layout must contain stateImage, alarmName and alarmSwitch; a missing
                // one yields null and the property access below throws.
                val lockImage = view.findViewById<ImageView>(R.id.stateImage)
                val stateName =
                    view.findViewById<TextView>(R.id.alarmName)
                val switch = view.findViewById<Switch>(R.id.alarmSwitch)
                lockImage.alpha = .5f
                stateName.setTextColor((ContextCompat.getColor(
                    binding.root.context,
                    R.color.light_gray
                )))
                switch.isEnabled = false
                switch.isClickable = false
                switch.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.light_gray
                    )
                )
            }
        }
        // bindDisabledState sets the switch to the opposite of the stored guarded flag, which
        // equals the value just chosen. E.g. stored guarded, user unchecks, switch stays
        // unchecked, so no second change event fires.
        owner.bindDisabledState(binding)
    }
}
