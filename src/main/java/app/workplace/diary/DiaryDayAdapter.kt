/*
 * Feeds a RecyclerView from the public days list, which callers fill directly. Every DiaryMonthDay
 * entry maps to view type 1, that type is turned into a DiaryDayViewHolder over a freshly inflated
 * item binding, and each bind hands the entry at that position to the holder. The click callback
 * given to the constructor is passed to every holder this adapter creates.
 */
package app.workplace.diary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.dto.DiaryMonthDay2 as DiaryMonthDay
import com.lorsano.app.standalone.databinding.FragmentWorkplaceDiaryDayItemBinding
import com.lorsano.app.ui.app.workplace_detail.diary.list.view_holders.DiaryDayViewHolder
import identifier.ItemIdentifier

class DiaryDayAdapter(private val onDayClick: (DiaryMonthDay) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Typed as ItemIdentifier, but only DiaryMonthDay entries can be shown; any other entry makes
     * getItemViewType throw before a holder is made.
     */
    val days = arrayListOf<ItemIdentifier>()

    override fun getItemViewType(position: Int): Int = when (days[position]) {
        is DiaryMonthDay -> 1
        else -> throw RuntimeException("Unknown view type")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> return DiaryDayViewHolder(
                FragmentWorkplaceDiaryDayItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false),
                onDayClick
            )
        }

        throw Exception("Unknown view type for creating view holder")
    }

    override fun getItemCount(): Int = days.size

    /**
     * The id is just the position, so a day's id changes when entries are inserted or removed
     * before it.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is DiaryDayViewHolder) {
            // The cast holds because getItemViewType already threw for any entry that is not a
            // DiaryMonthDay.
            viewHolder.bind(days[position] as DiaryMonthDay)
        }
    }

}
