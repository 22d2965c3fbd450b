/*
 * Shows document tags as outlined chips in a RecyclerView, in one of two modes. In remove mode,
 * each chip's button deletes its tag from tags. Otherwise, a chip shows whether its tag is in
 * selectedTags, and tapping it toggles that membership through TagToggleListener, unless readOnly
 * is set or icons are off. The mode flags are read only during binding, so changing them takes
 * effect on the next rebind.
 */
package documents.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide

class TagsAdapter(
    var tags: MutableList<DocumentTag> = mutableListOf(),
    var selectedTags: MutableList<DocumentTag> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var removeMode = false
    var readOnly = false
    /**
     * Called only after a tag is removed in remove mode, not when a selection is toggled.
     */
    var selectionListener: (() -> Unit)? = null
    var highlightError: Boolean = false
    var iconsEnabled: Boolean = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as DocumentTagViewHolder

        val tag = tags[position]
        itemHolder.descriptionText.text = tag.description

        if (removeMode) {
            // setBackgroundResource can replace the padding with the drawable's own, so the
            // current top padding is read first and reapplied on all four sides.
            val padding = itemHolder.root.paddingTop

            itemHolder.addButton.setImageResource(R.drawable.ic_cross)
            itemHolder.root.setBackgroundResource(R.drawable.background_round_outline_green)
            itemHolder.root.setPadding(padding, padding, padding, padding)
            // Removal matches by equality and shifts later positions, so the whole list is redrawn
            // before selectionListener is told.
            itemHolder.addButton.setOnClickListener {
                tags.remove(tag)
                notifyDataSetChanged()
                selectionListener?.invoke()
            }
        } else {
            val padding = itemHolder.root.paddingTop

            if (highlightError) {
                itemHolder.descriptionText.setTextColor(ContextCompat.getColor(itemHolder.root.context, R.color.red))
            } else {
                itemHolder.descriptionText.setTextColor(ContextCompat.getColor(itemHolder.root.context, R.color.black))
            }

            // Example: with selectedTags holding B, B's chip gets the green outline and the check
            // icon, and A's chip gets the grey outline and the add icon.
            if (selectedTags.contains(tag)) {
                if (iconsEnabled) {
                    itemHolder.addButton.setImageResource(R.drawable.ic_button_icon_check)
                } else {
                    itemHolder.addButton.hide()
                }

                itemHolder.root.setBackgroundResource(R.drawable.background_round_outline_green)
                itemHolder.root.setPadding(padding, padding, padding, padding)
            } else {
                if (iconsEnabled) {
                    itemHolder.addButton.setImageResource(R.drawable.ic_button_add_1)
                } else {
                    itemHolder.addButton.hide()
                }
                itemHolder.root.setBackgroundResource(R.drawable.background_round_outline_grey)
                itemHolder.root.setPadding(padding, padding, padding, padding)
            }

            // The toggle listener keeps the bind-time position, which it passes to
            // notifyItemChanged. It does not call selectionListener.
            if (!readOnly && iconsEnabled) {
                itemHolder.root.setOnClickListener(TagToggleListener(this, tag, position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DocumentTagViewHolder(
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.unit_document_tag_item, parent, false)
        )
    }

    override fun getItemCount(): Int = tags.size

    inner class DocumentTagViewHolder(val root: View) : RecyclerView.ViewHolder(root) {

        val descriptionText: TextView = root.findViewById(R.id.tag_description_text)
        val addButton: ImageView = root.findViewById(R.id.tag_add_button)
    }
}
