/*
 * Binds one phone permit to a list row: it colours the validity dates, shades the divider by row
 * position and fills the text fields. It shows the note only when the note has content, and sends
 * delete, SMS, log and box-open taps to the constructor callbacks. The lock and key buttons appear
 * only when the permit has a box lock, and the key is tinted from the permit's icon colour. Every
 * bind sets all colours, visibilities and listeners again, so a recycled row keeps nothing from
 * its previous permit.
 */
package com.lorsano.app.ui.app.workplace_detail.phone_permits.list.view_holders

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.setVisible
import com.lorsano.app.utils.show
import databinding.PhonePermitItemBinding
import app.api.dto.PhonePermit

class PhonePermitViewHolder(
    private val binding: PhonePermitItemBinding,
    private val onDeleteClickListener: (permitId: String) -> Unit,
    private val onSendSmsClickListener: (permitId: String) -> Unit,
    val onShowPermitLogsClickListener: (phonePermit: PhonePermit) -> Unit,
    private val onBoxOpenClickListener: (phonePermit: PhonePermit) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(phonePermit: PhonePermit, position: Int) {
        // Invalid permits show both dates in red and valid ones in gray.
        val textColor = if (phonePermit.isValid) {
            ContextCompat.getColor(binding.root.context, R.color.text_gray)
        } else {
            ContextCompat.getColor(binding.root.context, R.color.red)
        }
        binding.datetimeFromText.setTextColor(textColor)
        binding.datetimeToText.setTextColor(textColor)
        binding.datetimeFromText.text = phonePermit.datetimeFromPretty
        binding.datetimeToText.text = phonePermit.datetimeToPretty
        binding.contactPhoneText.text = phonePermit.contactPhoneNumber

        with(binding) {
            // Odd positions get light_gray1 and even ones get white. For example, position 3 gives
            // 3 % 2 = 1, so light_gray1, and position 0 gives white.
            dividerView.setBackgroundColor(
                if (position % 2 != 0) {
                    ContextCompat.getColor(root.context, R.color.light_gray1)
                } else {
                    ContextCompat.getColor(root.context, R.color.white)
                }
            )

            nameText.text = phonePermit.name
            roleNameText.text = phonePermit.roleName
            pinText.text = phonePermit.pin
            boxLockNameText.text = phonePermit.boxLockName
            createdByText.text = phonePermit.createdBy

            with(noteLayout) {
                val permitNote = phonePermit.note
                // Blank covers empty and whitespace-only notes, so a note made only of spaces
                // hides the layout even though its text is still set.
                setVisible(!permitNote.isBlank())
                noteText.text = permitNote
            }

            // Only delete uses the debounced click helper; the SMS and log buttons use plain
            // listeners.
            permitDeleteButton.setOnDebouncedClick {
                onDeleteClickListener(phonePermit.id)
            }

            callButton.setOnClickListener {
                onSendSmsClickListener(phonePermit.id)
            }

            showLogsButton.setOnClickListener {
                onShowPermitLogsClickListener(phonePermit)
            }

            val keyButton = keyButton
            // LOCK SETUP
            val lockButton = lockButton
            with(phonePermit.boxLock) {
                if (this == null) {
                    lockButton.hide()
                    keyButton.hide()
                } else {
                    keyButton.show()
                    lockButton.show()
                    // Both a null icon and an unlisted colour string give black. Matching is exact
                    // and case-sensitive, so "Red" also gives black.
                    val colorRes = when (phonePermit.icon?.color) {
                        "red" -> R.color.red
                        "orange" -> R.color.yellow
                        "green" -> R.color.green_icon
                        else -> R.color.black
                    }
                    val keyButtonTintColor = ContextCompat.getColor(root.context, colorRes)

                    ImageViewCompat.setImageTintList(
                        keyButton,
                        ColorStateList.valueOf(keyButtonTintColor)
                    )
                    // The enabled state follows the box lock's own isEnabled flag, while the click
                    // handler is set either way.
                    lockButton.isEnabled = this.isEnabled
                    lockButton.setOnClickListener {
                        onBoxOpenClickListener(phonePermit)
                    }
                }
            }
        }
    }
}
