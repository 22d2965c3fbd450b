/*
 * Builds and wires a lock row with only a lock button, following the same inflate-then-bind steps
 * through LockRowBinder as the switch variant. bind shows the expand area and settings buttons
 * only when their handlers are given and the LockDetail allows them. It then either attaches click
 * handlers or greys the row out via disableControls when readOnly. Pressing the lock button
 * disables the controls before reporting the lock id.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.getIconColorRes
import com.lorsano.app.utils.getIconDrawableRes
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.show
import databinding.FragmentWorkplaceDetailLockButtonViewBinding
import api.lock.LockDetail
import app.workplace.lock.LockRowBinder

/**
 * With a null nullable callback, bind does not show the matching button or expand area.
 */
class LockButtonView(
    lockDetail: LockDetail,
    val readOnly: Boolean,
    val onLockClick: (id: String) -> Unit,
    val onGateSettingsClick: ((item: LockDetail) -> Unit)?,
    val onTimeSettingsClick: ((item: LockDetail) -> Unit)?,
    val onExpandClick: ((item: String) -> Unit)?,
) : LockRowBinder<FragmentWorkplaceDetailLockButtonViewBinding>(lockDetail) {

    /**
     * The container is passed as parent for layout params, but attachToRoot false leaves the
     * returned view unattached.
     */
    override fun createBinding(inflater: LayoutInflater, container: LinearLayout): FragmentWorkplaceDetailLockButtonViewBinding {
        val v = inflater.inflate(
            /* resource = */ R.layout.fragment_workplace_detail_lock_button_view,
            /* root = */ container,
            /* attachToRoot = */ false
        )
        return FragmentWorkplaceDetailLockButtonViewBinding.bind(v)
    }

    public override fun bind(view: FragmentWorkplaceDetailLockButtonViewBinding) {
        with(view) {
            if (onExpandClick != null)
                expandLayout.show()
            lockName.text = lockDetail.description
            // Both the LockDetail flag and a non-null handler are needed; if either is missing,
            // the button stays unshown.
            if (lockDetail.allowTimeSettings && onTimeSettingsClick != null) {
                timeSettingsButton.show()
            }
            if (lockDetail.allowGateSettings && onGateSettingsClick != null) {
                gateSettingsButton.show()
            }
            // Read-only rows get no lock or settings listeners; only the expand listener below is
            // attached in both modes.
            if (readOnly) {
                disableControls(view)
            } else {
                lockButton.setOnDebouncedClick {
                    // Controls are disabled before onLockClick runs, and nothing in this class
                    // re-enables them.
                    disableControls(view)
                    onLockClick.invoke(lockDetail.id)
                }
                timeSettingsButton.setOnClickListener { onTimeSettingsClick?.invoke(lockDetail) }
                gateSettingsButton.setOnClickListener { onGateSettingsClick?.invoke(lockDetail) }
            }
            // The last row omits its divider.
            if (lockDetail.isLast)
                view.divider.itemDivider.hide()
            // The drawable and tint are both looked up from lockDetail.icon through the utils
            // extensions.
            view.stateImage.setImageDrawable(
                ContextCompat.getDrawable(view.root.context, lockDetail.icon.getIconDrawableRes())
            )
            view.stateImage.setColorFilter(
                ContextCompat.getColor(
                    view.root.context,
                    lockDetail.icon.getIconColorRes()
                )
            )
            expandLayout.setOnClickListener { onExpandClick?.invoke(lockDetail.id) }
        }
    }

    /**
     * Disables and fades the lock, time and gate buttons to half opacity whether or not bind
     * showed them, and greys the lock name; there is no switch to handle here.
     */
    fun disableControls(view: FragmentWorkplaceDetailLockButtonViewBinding) {
        with(view.lockButton) {
            isEnabled = false
            isClickable = false
            alpha = 0.5f
        }
        with(view.timeSettingsButton) {
            isEnabled = false
            isClickable = false
            alpha = 0.5f
        }
        with(view.gateSettingsButton) {
            isEnabled = false
            isClickable = false
            alpha = 0.5f
        }
        view.lockName.setTextColor(ContextCompat.getColor(view.root.context, R.color.light_gray))
    }
}
