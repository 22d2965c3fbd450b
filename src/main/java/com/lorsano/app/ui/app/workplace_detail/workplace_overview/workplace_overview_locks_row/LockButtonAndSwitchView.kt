/*
 * Builds and wires one lock row that pairs a lock button with an on/off switch. It inflates the
 * layout in createBinding and fills it in bind from the LockDetail held by LockRowBinder. bind
 * first decides which optional buttons appear. It then either attaches the click and switch
 * callbacks or, when readOnly, greys everything out through disableControls. Pressing the lock
 * button reports the lock id and then disables the row's controls, and switch changes are reported
 * as SwitchLockState values rather than a Boolean.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row

import app.meal.options.ClickHandler
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.getIconColorRes
import com.lorsano.app.utils.getIconDrawableRes
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.show
import databinding.FragmentWorkplaceDetailLockButtonSwitchViewBinding
import api.lock.LockDetail
import app.workplace.lock.LockRowBinder

/**
 * Callbacks receive either the lock id or the whole LockDetail; passing null for one of the
 * nullable callbacks keeps bind from showing its button or expand area.
 */
class LockButtonAndSwitchView(
    lockDetail: LockDetail,
    val readOnly: Boolean,
    val onLockClick: (id: String) -> Unit,
    val onSwitchChanged: (id: String, newValue: Int) -> Unit,
    val onGateSettingsClick: ((item: LockDetail) -> Unit)?,
    val onTimeSettingsClick: ((item: LockDetail) -> Unit)?,
    val onExpandClick: ((item: String) -> Unit)?,
) : LockRowBinder<FragmentWorkplaceDetailLockButtonSwitchViewBinding>(lockDetail) {

    /**
     * The container is passed as parent so layout params resolve, but attachToRoot false returns
     * the view unattached.
     */
    override fun createBinding(inflater: LayoutInflater, container: LinearLayout): FragmentWorkplaceDetailLockButtonSwitchViewBinding {
        val v = inflater.inflate(
            /* resource = */ R.layout.fragment_workplace_detail_lock_button_switch_view,
            /* root = */ container,
            /* attachToRoot = */ false
        )
        return FragmentWorkplaceDetailLockButtonSwitchViewBinding.bind(v)
    }

    public override fun bind(view: FragmentWorkplaceDetailLockButtonSwitchViewBinding) {
        with(view) {
            lockName.text = lockDetail.description
            // The switch is checked only when a controller exists and its state equals
            // SwitchLockState.ON.value, so a null controller leaves it unchecked. The change
            // listener is attached later, so restoring the state here does not fire
            // onSwitchChanged.
            lockSwitch.isChecked = lockDetail.controller?.state == SwitchLockState.ON.value
            // A settings button needs both the LockDetail flag and a handler; for example,
            // allowTimeSettings true with a null onTimeSettingsClick leaves the time button
            // unshown.
            if (lockDetail.allowTimeSettings && onTimeSettingsClick != null) {
                timeSettingsButton.show()
            }
            if (lockDetail.allowGateSettings && onGateSettingsClick != null) {
                gateSettingsButton.show()
            }
            if (onExpandClick != null) {
                expandLayout.show()
            }
        }
        // In read-only mode no lock, switch or settings listeners are attached, so the row only
        // displays state.
        if (readOnly) {
            disableControls(view)
        } else {
            with(view) {
                gateSettingsButton.setOnClickListener(ClickHandler(9, this@LockButtonAndSwitchView))
                lockButton.setOnDebouncedClick {
                    // The id is reported first and the controls are disabled afterwards; nothing
                    // in this class re-enables them.
                    run { onLockClick.invoke(lockDetail.id) }
                    disableControls(view)
                }
                timeSettingsButton.setOnClickListener { onTimeSettingsClick?.invoke(lockDetail) }
                lockSwitch.setOnCheckedChangeListener { _, isChecked ->
                    onSwitchChanged.invoke(lockDetail.id, if (isChecked) SwitchLockState.ON.value else SwitchLockState.OFF.value)
                }
            }
        }
        // The last row drops its divider.
        if (lockDetail.isLast)
            view.divider.itemDivider.hide()
        // The drawable and its tint are both derived from lockDetail.icon, so image and colour
        // follow the same icon value.
        view.stateImage.setImageDrawable(
            ContextCompat.getDrawable(view.root.context, lockDetail.icon.getIconDrawableRes())
        )
        view.stateImage.setColorFilter(
            ContextCompat.getColor(
                view.root.context,
                lockDetail.icon.getIconColorRes()
            )
        )
        // This is set outside the readOnly branch, so expanding still works on a read-only row
        // when onExpandClick is given.
        view.expandLayout.setOnClickListener {
            onExpandClick?.invoke(lockDetail.id)
        }
    }

    /**
     * Disables the lock, time and gate buttons at half opacity whether or not bind showed them.
     * The switch and lock name are greyed through text colour instead of alpha.
     */
    fun disableControls(view: FragmentWorkplaceDetailLockButtonSwitchViewBinding) {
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
        with(view.lockSwitch) {
            isEnabled = false
            isClickable = false
            setTextColor(ContextCompat.getColor(view.root.context, R.color.light_gray))
        }
        view.lockName.setTextColor(ContextCompat.getColor(view.root.context, R.color.light_gray))
    }
}
