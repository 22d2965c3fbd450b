package app.workplace.lock

import android.graphics.Typeface
import android.view.ViewGroup
import api.lock.LocksOverview
import databinding.FragmentWorkplaceDetailLockFireAlarmControllerViewBinding
import databinding.FragmentWorkplaceDetailLockAlarmControllerViewBinding
import com.lorsano.app.services.locks.model.AlarmZoneType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.GuardLockState
import com.lorsano.app.utils.hide

/**
 * Binds one alarm zone row, either security or fire style, and reports switch changes through
 * onLockChanged.
 */
class WorkplaceLockRowBinder(
    val lockDetail: LocksOverview.AlarmZone,
    val onLockChanged: (String, AlarmZoneType, GuardLockState) -> Unit,
) {
    fun bindSecurityAlarm(binding: FragmentWorkplaceDetailLockAlarmControllerViewBinding) {
        val stateString: String
        val switchColor: Int
        val image: Int

        // The guarded look is used only for a security alarm in the guarded state; every other
        // combination shows not guarded.
        if (lockDetail.type == AlarmZoneType.SECURITY_ALARM && lockDetail.state == GuardLockState.GUARDED) {
            stateString = binding.root.context.getString(R.string.workplace_overview_lock_guarded)
            switchColor = R.color.red
            image = R.drawable.ic_icon_lock_1
        } else {
            stateString = binding.root.context.getString(R.string.workplace_overview_lock_not_guarded)
            switchColor = R.color.green_icon
            image = R.drawable.ic_icon_lock_unlock
        }

        binding.alarmName.text = lockDetail.description
        binding.alarmSwitch.text = stateString
        binding.alarmSwitch.setTextColor(binding.root.context.getColor(switchColor))
        // Set before the listener is attached further down, so restoring the stored state does not
        // report a change.
        binding.alarmSwitch.isChecked = lockDetail.state.value

        // The divider is only hidden, never shown again, so a recycled row keeps a hidden divider.
        if (lockDetail.isLast) {
            binding.divider.itemDivider.hide()
        }

        if (lockDetail.isOnlyOneLock) {
            // Changes the existing layout params in place, without calling requestLayout.
            val margins = binding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams
            margins.marginStart = 0
        }

        // Without permission the switch gets no listener and is disabled.
        if (lockDetail.hasPermission) {
            binding.alarmSwitch.setOnCheckedChangeListener(
                LockSwitchCheckedListener(
                    this,
                    binding,
                    0,
                ),
            )
        } else {
            disableAlarmSwitch(binding)
        }

        // A disabled zone is greyed out even when permission is granted.
        if (lockDetail.isDisabled) {
            disableAlarmSwitch(binding)
        }

        binding.stateImage.setImageDrawable(
            binding.root.context.getDrawable(image),
        )
    }

    fun bindFireAlarm(binding: FragmentWorkplaceDetailLockFireAlarmControllerViewBinding) {
        val stateString: String
        val switchColor: Int
        val image: Int

        // Active look only for a fire alarm in the guarded state.
        if (lockDetail.type == AlarmZoneType.FIRE_ALARM && lockDetail.state == GuardLockState.GUARDED) {
            stateString = binding.root.context.getString(R.string.workplace_overview_active)
            switchColor = R.color.green_icon
            image = R.drawable.ic_fire_alarm_active
        } else {
            stateString = binding.root.context.getString(R.string.workplace_overview_inactive)
            switchColor = R.color.gray
            image = R.drawable.ic_fire_alarm_inactive
        }

        binding.alarmName.text = lockDetail.description
        // The font is loaded from assets on each bind.
        binding.alarmName.setTypeface(
            Typeface.createFromAsset(
                binding.alarmName.context.assets,
                "fonts/roboto/Roboto-Bold.ttf",
            ),
            Typeface.BOLD,
        )

        binding.alarmSwitch.text = stateString
        binding.alarmSwitch.setTextColor(binding.root.context.getColor(switchColor))
        // Set before the click listener exists, so this does not fire onLockChanged.
        binding.alarmSwitch.isChecked = lockDetail.state.value

        if (lockDetail.isLast) {
            binding.divider.itemDivider.hide()
        }

        if (lockDetail.isOnlyOneLock) {
            val margins = binding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams
            margins.marginStart = 0
        }

        if (lockDetail.hasPermission) {
            // A click listener is used, so the new state is read from isChecked after the toggle.
            binding.alarmSwitch.setOnClickListener {
                onLockChanged(
                    lockDetail.id,
                    lockDetail.type,
                    if (binding.alarmSwitch.isChecked) GuardLockState.GUARDED else GuardLockState.NOT_GUARDED,
                )

                // The row is disabled after one report, so a further click cannot send a second
                // change.
                disableAlarmSwitchRow(binding)
            }
        } else {
            disableAlarmSwitchRow(binding)
        }

        if (lockDetail.isDisabled) {
            disableAlarmSwitchRow(binding)
        }

        binding.stateImage.setImageDrawable(
            binding.root.context.getDrawable(image),
        )
    }

    companion object {
        /**
         * Greys out the row and blocks input; nothing here enables it again.
         */
        fun disableAlarmSwitch(binding: FragmentWorkplaceDetailLockAlarmControllerViewBinding) {
            binding.stateImage.alpha = 0.5f

            binding.alarmSwitch.apply {
                isEnabled = false
                isClickable = false
                val textColor = binding.root.context.getColor(R.color.light_gray)
                setTextColor(textColor)
            }

            binding.alarmName.setTextColor(
                binding.root.context.getColor(R.color.light_gray),
            )
        }

        fun disableAlarmSwitchRow(binding: FragmentWorkplaceDetailLockFireAlarmControllerViewBinding) {
            binding.stateImage.alpha = 0.5f

            binding.alarmSwitch.apply {
                isEnabled = false
                isClickable = false
                val textColor = binding.root.context.getColor(R.color.light_gray)
                setTextColor(textColor)
            }

            binding.alarmName.setTextColor(
                binding.root.context.getColor(R.color.light_gray),
            )
        }
    }
}
