/*
 * Binds one diary day to a list row: an export marker, an optional note, the day name and date
 * text, and a click that passes the bound day to the constructor's callback.
 */
package com.lorsano.app.ui.app.workplace_detail.diary.list.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.standalone.databinding.FragmentWorkplaceDiaryDayItemBinding
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.show
import app.api.dto.DiaryMonthDay2

class DiaryDayViewHolder(
    val binding: FragmentWorkplaceDiaryDayItemBinding,
    val onDayItemClickLister: (DiaryMonthDay2) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    
    fun bind(item: DiaryMonthDay2) {
        if (item.exported) {
            binding.exportedStateImg.show()
        } else {
            // INVISIBLE keeps the marker's layout space, unlike a removed view.
            binding.exportedStateImg.visibility = View.INVISIBLE
        }
        
        val note = item.note
        if (!note.isNullOrBlank()) {
            binding.noteValue.show()
            binding.noteValue.text = note
        } else {
            binding.noteValue.hide()
        }
        
        binding.first.text = item.dayName
        binding.second.text = item.datePretty
        // The listener is set again on every bind, so a recycled row reports the day it currently
        // shows.
        binding.mainLayout.setOnDebouncedClick { onDayItemClickLister(item) }
    }
}
