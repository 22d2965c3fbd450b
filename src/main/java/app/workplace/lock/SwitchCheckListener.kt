/*
 * Turns a toggle of a lock row's switch into a report through the owning LockSwitchDelegate, then
 * freezes that row.
 */
package app.workplace.lock

import android.widget.CompoundButton
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.SwitchLockState
import databinding.FragmentWorkplaceDetailLockSwitchViewBinding

class SwitchCheckListener(
    val owner: LockSwitchDelegate,
    val binding: androidx.viewbinding.ViewBinding
) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Checked maps to ON, anything else to OFF. The callback receives the lock's id and the
        // state's Int value.
        val state = when (isChecked) {
            true -> SwitchLockState.ON
            else -> SwitchLockState.OFF
        }

        // The change is reported before disableControls greys out the row.
        owner.onSwitchStateChanged.invoke(owner.lockDetail.id, state.value)
        // The cast relies on the binding being made by LockSwitchDelegate.createBinding, which
        // always returns FragmentWorkplaceDetailLockSwitchViewBinding.
        owner.disableControls(binding as FragmentWorkplaceDetailLockSwitchViewBinding)
    }
}
