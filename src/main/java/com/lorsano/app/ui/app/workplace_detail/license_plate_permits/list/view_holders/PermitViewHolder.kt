/*
 * Binds one license plate permit to a reused list row. It fills in the validity texts and the
 * plate, stripes the background by position, and shows or hides the note and author sections. The
 * delete button passes the permit's id to the supplied callback.
 */
package com.lorsano.app.ui.app.workplace_detail.license_plate_permits.list.view_holders

import androidx.recyclerview.widget.RecyclerView
import databinding.LicensePlatePermitRowBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.show
import androidx.core.content.ContextCompat
import app.api.dto.LicensePlatePermit

class PermitViewHolder(
    private val binding: LicensePlatePermitRowBinding,
    private val onDeleteClickListener: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: LicensePlatePermit, position: Int) {
        binding.validFromText.text = item.datetimeFromPretty
        binding.headerLayout.text = item.datetimeToPretty
        binding.headerRootLayout.text = item.licensePlate
        // The stripes alternate: position 0 is white, position 1 is light gray, position 2 is
        // white again, and so on.
        if (position % 2 != 0) {
            binding.refreshDataProgress.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.light_gray1
                )
            )
        } else {
            binding.refreshDataProgress.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.white
                )
            )
        }
        // Both branches set visibility because rows are reused. A null or blank note must hide a
        // section that an earlier item may have left visible.
        item.note.isNullOrBlank().let {
            if (it) {
                binding.noteLayout.hide()
            } else {
                binding.noteLayout.show()
                binding.itemDivider.text = item.note
            }
        }
        item.createdBy.isNullOrBlank().let {
            if (it) {
                binding.authorLayout.hide()
            } else {
                binding.authorLayout.show()
                binding.headerTitle.text = item.createdBy
            }
        }
        // The listener is set again on every bind, so a reused row deletes the item it now shows
        // and not an earlier one.
        binding.permitDeleteButton.setOnDebouncedClick {
            onDeleteClickListener(item.id)
        }
    }

}
