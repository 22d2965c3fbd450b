/*
 * Draws a document group's expand arrow. bind makes the binding's infoView visible and shows an up
 * arrow when the group is expanded, or a down arrow otherwise. The group click callback is stored
 * on the holder.
 */
package app.ui.viewholder

import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.LoadingItemBinding

import com.lorsano.app.standalone.R
import com.lorsano.app.utils.show

import ui.documents.DocumentGroup

class ExpandGroupViewHolder(
    val binding: LoadingItemBinding,
    val onExpandGroupClickListener: (DocumentGroup) -> Unit,
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DocumentGroup) {
        // infoView is cast to ImageView, so bind throws ClassCastException if that view is of
        // another type.
        val expandIcon = binding.infoView as ImageView
        expandIcon.show()
        expandIcon.setImageDrawable(ContextCompat.getDrawable(binding.root.context, if (item.expanded) R.drawable.ic_streamline_icon_arrow_up_1 else R.drawable.ic_streamline_icon_arrow_down_1))
    }

    companion object {
        const val ITEM_TYPE = 0
    }

}
