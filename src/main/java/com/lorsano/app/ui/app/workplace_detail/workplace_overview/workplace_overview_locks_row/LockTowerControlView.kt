/*
 * Binds one lock row with three tower-position buttons (down, middle, up) and an optional expand
 * area. bind fills the inflated layout from lockDetail: name, divider, click wiring and a tinted
 * state icon. Each button reports the lock id and its TowerLockState through onStateChange. It
 * then disables all three buttons and grays the name. Read-only rows get that disabled look at
 * once and no button listeners.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.getIconColorRes
import com.lorsano.app.utils.getIconDrawableRes
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.show
import databinding.FragmentWorkplaceDetailLockTowerControlViewBinding
import api.lock.LockDetail
import app.workplace.lock.LockRowBinder

class LockTowerControlView(
  lockDetail: LockDetail,
  private val readOnly: Boolean,
  private val onStateChange: (lockId: String, state: TowerLockState) -> Unit,
  private val onExpandClick: ((lockId: String) -> Unit)?,
) : LockRowBinder<ViewBinding>(lockDetail) {
  override fun createBinding(inflater: LayoutInflater, layout: LinearLayout): ViewBinding =
    FragmentWorkplaceDetailLockTowerControlViewBinding.inflate(inflater, layout, false)

  override fun bind(view: ViewBinding) {
    // The unchecked cast expects the binding made by createBinding; any other binding type throws
    // ClassCastException.
    with(view as FragmentWorkplaceDetailLockTowerControlViewBinding) {
      lockName.text = lockDetail.description

      if (lockDetail.isLast) divider.itemDivider.hide()
      // The expand area is shown only when a callback exists; its listener is set either way and
      // does nothing while the callback is null.
      if (onExpandClick != null) expandLayout.show()

      if (readOnly) disableControls(binding = view)
      else {
        lockTowerDown.setOnDebouncedClick {
          onStateChange(lockDetail.id, TowerLockState.DOWN)
          // Disabling right after the callback allows only one position change per bind.
          disableControls(view)
        }

        lockTowerMiddle.setOnDebouncedClick {
          onStateChange(lockDetail.id, TowerLockState.MIDDLE)
          disableControls(view)
        }

        lockTowerUp.setOnDebouncedClick {
          onStateChange(lockDetail.id, TowerLockState.UP)
          disableControls(view)
        }
      }

      stateImage.setImageDrawable(
        ContextCompat.getDrawable(
          rootLayout.context,
          lockDetail.icon.getIconDrawableRes(),
        ),
      )

      // The tint comes from the same icon as the drawable, so image and color always match.
      stateImage.setColorFilter(ContextCompat.getColor(rootLayout.context, lockDetail.icon.getIconColorRes()))

      expandLayout.setOnClickListener { onExpandClick?.invoke(lockDetail.id) }
    }
  }

  /**
   * Each tower button becomes inert, unclickable and half transparent, and the name turns light
   * gray; expandLayout is left active.
   */
  private fun disableControls(binding: FragmentWorkplaceDetailLockTowerControlViewBinding) {
    with(binding) {
      lockTowerDown.isEnabled = false
      lockTowerDown.isClickable = false
      lockTowerDown.alpha = 0.5f

      binding.lockTowerMiddle.isEnabled = false
      binding.lockTowerMiddle.isClickable = false
      binding.lockTowerMiddle.alpha = 0.5f

      binding.lockTowerUp.isEnabled = false
      binding.lockTowerUp.isClickable = false
      binding.lockTowerUp.alpha = 0.5f

      binding.lockName.setTextColor(ContextCompat.getColor(rootLayout.context, R.color.light_gray))
    }
  }
}
