/*
 * Binds one lock row with three gate-state buttons (open, half open, close) and optional
 * time-settings, gate-settings and expand controls. createBinding inflates the row layout
 * unattached, and bind fills it from lockDetail. Tapping a state button reports the lock id and
 * the chosen KuhnGateLockState through onStateChange. It then disables every button and grays the
 * name, so a row sends at most one state change per bind. Read-only rows get that disabled look at
 * once and no button listeners.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.getIconColorRes
import com.lorsano.app.utils.getIconDrawableRes
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.show
import databinding.LockKuhnGateBinding
import api.lock.LockDetail
import app.workplace.lock.LockRowBinder

class LockKuhnGateView(
  lockDetail: LockDetail,
  private val readOnly: Boolean,
  private val onStateChange: (lockId: String, state: KuhnGateLockState) -> Unit,
  private val onGateSettingsClick: ((lockDetail: LockDetail) -> Unit)?,
  val onTimeSettingsClick: ((lockDetail: LockDetail) -> Unit)?,
  private val onExpandClick: ((lockId: String) -> Unit)?,
) : LockRowBinder<ViewBinding>(lockDetail) {
  override fun createBinding(inflater: LayoutInflater, layout: LinearLayout): ViewBinding =
    LockKuhnGateBinding.inflate(inflater, layout, false)

  /**
   * The unchecked cast expects the LockKuhnGateBinding made by createBinding; any other binding
   * type throws ClassCastException.
   */
  override fun bind(view: ViewBinding) {
    with(view as LockKuhnGateBinding) {
      lockName.text = lockDetail.description

      // Only the last row in the list drops its divider.
      if (lockDetail.isLast) divider.itemDivider.hide()

      with(lockDetail) {
        // Each optional button is shown only when its callback exists and lockDetail allows it;
        // nothing here hides it otherwise, so its starting visibility comes from the layout.
        if (onTimeSettingsClick != null && allowTimeSettings) timeSettingsButton.show()
        if (onGateSettingsClick != null && allowGateSettings) gateSettingsButton.show()
        if (onExpandClick != null) expandLayout.show()

        // Read-only rows get no button listeners, but the expand listener further down is still
        // set.
        if (readOnly) disableControls(binding = view)
        else {
          timeSettingsButton.setOnClickListener { onTimeSettingsClick?.invoke(lockDetail) }
          gateSettingsButton.setOnClickListener { onGateSettingsClick?.invoke(lockDetail) }

          lockButtonOpen.setOnDebouncedClick {
            onStateChange(lockDetail.id, KuhnGateLockState.OPEN)
            // Disabling right after the callback blocks repeat taps until the row is bound again.
            disableControls(view)
          }

          lockButtonOpenHalf.setOnDebouncedClick {
            onStateChange(lockDetail.id, KuhnGateLockState.OPEN_HALF)
            disableControls(view)
          }

          lockButtonClose.setOnDebouncedClick {
            onStateChange(lockDetail.id, KuhnGateLockState.CLOSE)
            disableControls(view)
          }
        }

        // Drawable and tint both come from lockDetail.icon, so the image and its color always
        // match.
        stateImage.setImageDrawable(
          ContextCompat.getDrawable(
            rootLayout.context,
            icon.getIconDrawableRes(),
          ),
        )
        stateImage.setColorFilter(ContextCompat.getColor(rootLayout.context, icon.getIconColorRes()))

        expandLayout.setOnClickListener { onExpandClick?.invoke(lockDetail.id) }
      }
    }
  }

  /**
   * Disabled look shared by all five buttons: inert, unclickable and at alpha 0.5.
   */
  private fun disableImageView(imageView: ImageView) {
    imageView.isEnabled = false
    imageView.isClickable = false
    imageView.alpha = 0.5f
  }

  /**
   * Settings buttons are disabled along with the state buttons; expandLayout stays active.
   */
  private fun disableControls(binding: LockKuhnGateBinding) {
    with(binding) {
      disableImageView(timeSettingsButton)
      disableImageView(gateSettingsButton)
      disableImageView(lockButtonOpen)
      disableImageView(lockButtonOpenHalf)
      disableImageView(lockButtonClose)

      binding.lockName.setTextColor(ContextCompat.getColor(rootLayout.context, R.color.light_gray))
    }
  }
}
