package app.workplace.lock

import documents.list.ClickAction
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.ViewGroup
import api.lock.LocksOverview
import databinding.FragmentWorkplaceDetailLockEvacuationControllerViewBinding
import com.lorsano.app.services.locks.model.AlarmZoneType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.GuardLockState
import com.lorsano.app.utils.hide

/**
 * Binds one evacuation alarm zone row and reports switch clicks through onLockChanged.
 */
class EvacuationLockRowBinder(
    val lockDetail: LocksOverview.AlarmZone,
    val onLockChanged: (String, AlarmZoneType, GuardLockState) -> Unit,
) {
    fun bindEvacuation(binding: FragmentWorkplaceDetailLockEvacuationControllerViewBinding) {
        val stateString: String
        val switchColor: Int

        // Active look only for an evacuation zone in the guarded state.
        if (lockDetail.type == AlarmZoneType.EVACUATION && lockDetail.state == GuardLockState.GUARDED) {
            stateString = binding.rootLayout.context.getString(R.string.workplace_overview_active)
            switchColor = R.color.green_icon
        } else {
            stateString = binding.rootLayout.context.getString(R.string.workplace_overview_inactive)
            switchColor = R.color.gray
        }

        binding.alarmName.text = lockDetail.description
        binding.alarmName.setTypeface(
            Typeface.createFromAsset(
                binding.alarmName.context.assets,
                "fonts/roboto/Roboto-Bold.ttf",
            ),
            Typeface.BOLD,
        )

        binding.alarmSwitch.text = stateString
        binding.alarmSwitch.setTextColor(binding.rootLayout.context.getColor(switchColor))
        // Set before the click listener is attached, so restoring state does not report a change.
        binding.alarmSwitch.isChecked = lockDetail.state.value

        if (lockDetail.isLast) {
            binding.divider.itemDivider.hide()
        }

        if (lockDetail.isOnlyOneLock) {
            val margins = binding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams
            margins.marginStart = 0
        }

        if (lockDetail.hasPermission) {
            // Reports the state after the toggle, then disables the switch so only one change is
            // sent per bind.
            // the code's own switch handler (documents/list/ClickAction case 22)
            binding.alarmSwitch.setOnClickListener(ClickAction(22, this, binding))
        } else {
            disableEvacuationSwitch(binding)
        }

        // A disabled zone is greyed out regardless of permission.
        if (lockDetail.isDisabled) {
            disableEvacuationSwitch(binding)
        }

        // The tint comes from the same colour that the state text uses.
        binding.stateImage.imageTintList = ColorStateList.valueOf(
            binding.stateImage.context.getColor(switchColor),
        )
    }

    companion object {
        /**
         * Greys out the row and blocks input; nothing here enables it again.
         */
        fun disableEvacuationSwitch(binding: FragmentWorkplaceDetailLockEvacuationControllerViewBinding) {
            binding.stateImage.alpha = 0.5f

            binding.alarmSwitch.apply {
                isEnabled = false
                isClickable = false
                val textColor = binding.rootLayout.context.getColor(R.color.light_gray)
                setTextColor(textColor)
            }

            binding.alarmName.setTextColor(
                binding.rootLayout.context.getColor(R.color.light_gray),
            )
        }
    }
}
