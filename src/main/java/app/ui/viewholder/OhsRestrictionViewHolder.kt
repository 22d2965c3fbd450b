/*
 * Shows the constructionRestriction text of an OhsDocumentToFill. bind reaches the text view
 * inside the binding's content holder, sets the text and makes the view visible.
 */
package app.ui.viewholder

import androidx.recyclerview.widget.RecyclerView

import api.document.OhsDocumentToFill

import android.widget.TextView
import app.ui.binding.ListScreenBinding
import app.ui.binding.ToolItemBinding

import com.lorsano.app.utils.show

class OhsRestrictionViewHolder(
    val binding: ToolItemBinding,
    val onDetailClickListener: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val ITEM_TYPE = 0
    }

    fun bind(item: OhsDocumentToFill) {
        // Both casts throw if contentHolder is not a ListScreenBinding or its textView is not a
        // TextView.
        with((binding.contentHolder as ListScreenBinding).textView as TextView) {
            text = item.constructionRestriction
            show()
        }
    }
}
