package app.workplace.lock

import android.widget.CompoundButton
import androidx.viewbinding.ViewBinding
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.GuardLockState
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.LockButtonAndSwitchView
import databinding.FragmentWorkplaceDetailLockButtonSwitchViewBinding
import databinding.FragmentWorkplaceDetailLockAlarmControllerViewBinding

// Kind 0 serves the security alarm row, any other kind the lock button and switch view.
class LockSwitchCheckedListener(
    private val owner: Any,
    private val binding: ViewBinding,
    private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Kind 0 expects owner to be a WorkplaceLockRowBinder with a FragmentWorkplaceDetailLockAlarmControllerViewBinding; any other
     * kind expects a LockButtonAndSwitchView with an FragmentWorkplaceDetailLockButtonSwitchViewBinding, and a mismatch fails
     * with ClassCastException.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val lockRowBinder = owner as WorkplaceLockRowBinder
                val screenLayoutBinding = binding as FragmentWorkplaceDetailLockAlarmControllerViewBinding
                val guardLockState = if (isChecked) GuardLockState.GUARDED else GuardLockState.NOT_GUARDED
                lockRowBinder.onLockChanged.invoke(
                    lockRowBinder.lockDetail.id,
                    lockRowBinder.lockDetail.type,
                    guardLockState,
                )

                // The switch is disabled right after the change is reported, so the user cannot
                // toggle again before the row is rebound.
                WorkplaceLockRowBinder.disableAlarmSwitch(screenLayoutBinding)
            }

            else -> {
                val lockButtonAndSwitchView = owner as LockButtonAndSwitchView
                // Checked maps to state 2 and unchecked to 0.
                val state = if (isChecked) 2 else 0
                val id = lockButtonAndSwitchView.lockDetail.id
                lockButtonAndSwitchView.onSwitchChanged(id, state)
                lockButtonAndSwitchView.disableControls(binding as FragmentWorkplaceDetailLockButtonSwitchViewBinding)
            }
        }
    }
}
