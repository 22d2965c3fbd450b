/*
 * Builds and fills a list row for one switchable lock: name, state icon, on/off switch, optional
 * time and gate settings buttons, an expand area and a divider. createBinding inflates the layout
 * and checks every required child. bind casts the result back and shows each optional control
 * whose callback was supplied. Unless readOnly is set, bind also wires the switch to a
 * SwitchCheckListener. When the user flips the switch, that listener reports the lock id and new
 * state through onSwitchStateChanged and calls disableControls, so the row stays frozen on the
 * requested state.
 */
package app.workplace.lock

import app.meal.options.ClickHandler
import androidx.core.content.ContextCompat
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import api.lock.LockDetail
import app.ui.binding.ItemDividerBinding
import databinding.FragmentWorkplaceDetailLockSwitchViewBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.SwitchLockState
import com.lorsano.app.utils.getIconColorRes
import com.lorsano.app.utils.getIconDrawableRes
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

class LockSwitchDelegate(
    lockDetail: LockDetail,
    val readOnly: Boolean,
    val onSwitchStateChanged: (String, Int) -> Unit,
    val onGateSettingsClick: ((LockDetail) -> Unit)?,
    val onTimeSettingsClick: ((LockDetail) -> Unit)?,
    val onExpandClick: ((String) -> Unit)?

) : LockRowBinder<androidx.viewbinding.ViewBinding>(lockDetail) {

    override fun createBinding(inflater: LayoutInflater, layout: LinearLayout): androidx.viewbinding.ViewBinding {
        // attachToRoot is false, so the view is not added to layout here; layout only serves as
        // the parent for layout parameters.
        val view = inflater.inflate(R.layout.fragment_workplace_detail_lock_switch_view, layout, false)
        // id of the first required child that could not be found
        var missingId = R.id.buttonBlock
        // Ten children are checked in this order: buttonBlock, divider, expandIcon, expandLayout,
        // gateSettingsButton, lockLayout, lockName, lockSwitch, stateImage, timeSettingsButton.
        // buttonBlock, expandIcon and lockLayout must exist but are not kept in the binding.
        if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.buttonBlock) as LinearLayout?) != null) {
            missingId = R.id.divider
            val dividerView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.divider)
            if (dividerView != null) {
                val divider = ItemDividerBinding.bind(dividerView)
                missingId = R.id.expandIcon
                if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.expandIcon) as ImageView?) != null) {
                    missingId = R.id.expandLayout
                    val expandLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.expandLayout) as LinearLayout?
                    if (expandLayout != null) {
                        missingId = R.id.gateSettingsButton
                        val gateSettingsButton =
                            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.gateSettingsButton) as ImageView?
                        if (gateSettingsButton != null) {
                            missingId = R.id.lockLayout
                            if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.lockLayout) as ConstraintLayout?) != null) {
                                missingId = R.id.lockName
                                val lockName = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.lockName) as TextView?
                                if (lockName != null) {
                                    missingId = R.id.lockSwitch
                                    val lockSwitch = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.lockSwitch) as Switch?
                                    if (lockSwitch != null) {
                                        val root = view as LinearLayout
                                        missingId = R.id.stateImage
                                        val stateImage =
                                            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.stateImage) as ImageView?
                                        if (stateImage != null) {
                                            missingId = R.id.timeSettingsButton
                                            val timeSettingsButton =
                                                androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.timeSettingsButton) as ImageView?
                                            if (timeSettingsButton != null) {
                                                return FragmentWorkplaceDetailLockSwitchViewBinding(
                                                    root,
                                                    divider,
                                                    expandLayout,
                                                    gateSettingsButton,
                                                    lockName,
                                                    lockSwitch,
                                                    stateImage,
                                                    timeSettingsButton
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the first failed lookup; e.g. a layout lacking only timeSettingsButton
        // passes the other nine checks and fails with that id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind(binding: androidx.viewbinding.ViewBinding) {
        // Throws ClassCastException if handed a binding of another row type.
        binding as FragmentWorkplaceDetailLockSwitchViewBinding
        binding.lockName.text = lockDetail.description
        // A missing controller counts as off: the safe call gives null, and null == true is false.
        // Only a state equal to SwitchLockState.ON.value counts as on.
        val enabled: Boolean = lockDetail.controller?.let {
            (it.state == SwitchLockState.ON.value)
        } == true
        // Set before the listener below is attached, so on a fresh binding the stored state is not
        // reported as a user change.
        binding.lockSwitch.isChecked = enabled
        // A null callback means the matching button is never shown, whatever allowTimeSettings or
        // allowGateSettings say. These calls only ever show controls and never hide them, so a
        // skipped control keeps its visibility from the layout.
        if (lockDetail.allowTimeSettings && onTimeSettingsClick != null) {
            binding.timeSettingsButton.show()
        }
        if (lockDetail.allowGateSettings && onGateSettingsClick != null) {
            binding.gateSettingsButton.show()
        }
        if (onExpandClick != null) {
            binding.expandLayout.show()
        }
        // In read-only mode no listeners are attached to the toggle or the settings buttons, and
        // the toggle is set back to the stored state after disableControls flips it.
        if (readOnly) {
            disableControls(binding)
            binding.lockSwitch.isChecked = enabled
        } else {
            // The lambdas use ?.invoke because both buttons get listeners even when their
            // callbacks are null.
            binding.timeSettingsButton.setOnClickListener { onTimeSettingsClick?.invoke(lockDetail) }
            binding.gateSettingsButton.setOnClickListener { onGateSettingsClick?.invoke(lockDetail) }
            binding.lockSwitch.setOnCheckedChangeListener(SwitchCheckListener(this, binding))
        }
        if (lockDetail.isLast) {
            (binding.divider.itemDivider as View).hide()
        }
        val context = binding.root.context
        val drawable: Drawable? = ContextCompat.getDrawable(context!!, lockDetail.icon.getIconDrawableRes())
        binding.stateImage.setImageDrawable(drawable)
        binding.stateImage.setColorFilter(
            ContextCompat.getColor(
                binding.root.context,
                lockDetail.icon.getIconColorRes()
            )
        )
        // The expand click handler is attached in both modes and whether or not expandLayout was
        // shown.
        binding.expandLayout.setOnClickListener(ClickHandler(10, this))
    }

    // shows the switch flipped from the stored state and greys out all controls
    fun disableControls(view: FragmentWorkplaceDetailLockSwitchViewBinding) {
        // Shows the opposite of the stored state: after a user toggle this matches the requested
        // state while the row is frozen; bind restores the stored state for a read-only row.
        view.lockSwitch.apply {
            // A null controller counts as off, so the switch shows checked; a controller in state
            // ON shows unchecked.
            isChecked = lockDetail.controller?.let {
                (it.state == SwitchLockState.ON.value)
            } != true
            // Disabled and not clickable, so further taps no longer reach SwitchCheckListener.
            isEnabled = false
            isClickable = false
            setTextColor(ContextCompat.getColor(view.root.context, R.color.light_gray))
        }
        view.lockName.setTextColor(ContextCompat.getColor(view.root.context, R.color.light_gray))
        // The settings buttons are dimmed and disabled whether or not bind showed them.
        view.timeSettingsButton.apply {
            isEnabled = false
            isClickable = false
            alpha = .5f
        }
        view.gateSettingsButton.apply {
            isEnabled = false
            isClickable = false
            alpha = .5f
        }
    }
}
