/*
 * Shows diary change entries in a RecyclerView. Callers fill items, and each DiaryDay.Change
 * becomes one row with the author photo, creation date and author name. The items list accepts any
 * IdentifierBase, but only changes can be shown.
 */
package app.ui.diary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.identifiers.IdentifierBase
import app.api.dto.DiaryDay
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.binding.FragmentWorkplaceDiaryChangeItemBinding
import ui.selection.ChangeViewHolder
import com.lorsano.app.utils.loadImage

class DiaryChangeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<IdentifierBase>()

    override fun getItemCount() = items.size

    /**
     * Only DiaryDay.Change maps to view type 1. Any other element in items throws here.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is DiaryDay.Change -> 1
        else -> throw RuntimeException("Unknown view type")
    }

    /**
     * The id is just the position: row 3 gets id 3 whatever entry sits there.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> ChangeViewHolder(FragmentWorkplaceDiaryChangeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> throw Exception("Unknown view type for creating view holder")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChangeViewHolder) {
            // This cast holds because type 1 holders are created only for DiaryDay.Change items.
            val item = items[position] as DiaryDay.Change
            val binding = holder.binding
            // A null personDetail passes a null photo, with the no_photo_man drawable given as the
            // other argument.
            binding.authorPhoto.loadImage(item.personDetail?.personPhoto, R.drawable.no_photo_man)
            binding.date.text = item.createdPretty
            binding.author.text = item.person
        }
    }
}
