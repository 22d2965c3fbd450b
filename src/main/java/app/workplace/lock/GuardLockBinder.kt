/*
 * Shows a lock group's guard controller as a switch row and decides whether the user may toggle
 * it. bindGuardState picks text, color and icon from the guarded flags. It then either freezes the
 * row or attaches a GuardCheckListener. That listener reads onGuardControllerSwitchClickListener
 * and container and calls bindDisabledState on this binder.
 */
package app.workplace.lock

import androidx.core.content.ContextCompat
import android.view.ViewGroup
import android.widget.LinearLayout
import api.lock.LocksOverview
import databinding.FragmentWorkplaceDetailLockGuardControllerViewBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.GuardLockState

class GuardLockBinder(
    private val guardController: LocksOverview.GuardController,
    private val interactive: Boolean,
    val onGuardControllerSwitchClickListener: (GuardLockState) -> Unit,
    container: LinearLayout
) {
    /**
     * Held as ViewGroup so GuardCheckListener can walk its children with forEach.
     */
    val container = container as ViewGroup
    fun bindGuardState(binding: FragmentWorkplaceDetailLockGuardControllerViewBinding) {
        var guardText: String
        var color: Int
        var icon: Int
        var checked = false
        // isGuarded wins over isPartiallyGuarded: with both true the row shows the guarded text,
        // red and the lock icon. Only the guarded case checks the switch.
        when (true == guardController.isGuarded) {
            true -> {
                guardText = binding.root.context.getString(R.string.workplace_overview_lock_guarded)
                color = R.color.red
                icon = R.drawable.ic_icon_lock_1
                checked = true
            }
            else -> {
                if(true == guardController.isPartiallyGuarded) {
                    guardText =
                        binding.root.context.getString(R.string.workplace_overview_lock_partially_guarded)
                    color = R.color.md_orange_600
                    icon = R.drawable.ic_icon_partially_locked
                } else {
                    guardText =
                        binding.root.context.getString(R.string.workplace_overview_lock_not_guarded)
                    color = R.color.green_icon
                    icon = R.drawable.ic_icon_lock_unlock

                }
            }
        }
        binding.lockSwitch.apply {
            text = guardText
            setTextColor(ContextCompat.getColor(binding.root.context, color))
            // Set before any listener is attached below, so on a fresh binding this initial value
            // does not reach the callback.
            isChecked = checked
        }

        when {
            // A true interactive flag disables the switch here, just as a controller that cannot
            // guard all does; only the remaining case gets the listener. A disabled row keeps the
            // checked state of the guarded flag.
            interactive || !guardController.canGuardAll -> {
                bindDisabledState(binding)
                // bindDisabledState flips the switch to the opposite of isGuarded, so this line
                // puts it back. E.g. guarded: checked true, flipped to false, restored to true.
                binding.lockSwitch.isChecked = checked
            }
            else -> binding.lockSwitch.setOnCheckedChangeListener(
                GuardCheckListener(this, binding )
            )
        }
        binding.stateImage.setImageDrawable(ContextCompat.getDrawable(binding.root.context, icon))
    }

    fun bindDisabledState(view: FragmentWorkplaceDetailLockGuardControllerViewBinding) {
        // Half alpha plus grey text is the same disabled look GuardCheckListener gives alarm rows.
        view.stateImage.alpha = .5f
        view.lockSwitch.apply {
            // With isGuarded false, partially guarded included, the switch ends up checked.
            isChecked = !guardController.isGuarded
            isEnabled = false
            isClickable = false
            setTextColor(
                ContextCompat.getColor(
                    view.root.context,
                    R.color.light_gray
                )
            )
        }
        view.lockName.setTextColor(ContextCompat.getColor(view.root.context, R.color.light_gray))
    }
}
