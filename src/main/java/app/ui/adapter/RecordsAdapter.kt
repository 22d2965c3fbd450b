/*
 * Shows ParameterSelectItem rows in a RecyclerView, each as one text line built from the item's
 * identifier, name, client and cargo-type fields, in bold when the item is selected. Nothing here
 * signals data changes, so callers that replace or mutate items must notify the adapter
 * themselves. Each bound row gets an ItemClickListener that reads items when the click happens and
 * hands that item to onItemClick.
 */
package app.ui.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.dto2.ParameterSelectItem
import app.ui.binding.SelectOptionItemBinding

class RecordsAdapter(
    val onItemClick: (item: ParameterSelectItem) -> Unit
) : RecyclerView.Adapter<RecordsAdapter.ViewHolder>() {
    /**
     * Backing list for rows; both getItemCount and the click listener read it directly, so it must
     * match what the adapter was last notified about.
     */
    var items = mutableListOf<ParameterSelectItem>()
    var query = ""

    class ViewHolder(val binding: SelectOptionItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        with(holder.binding) {
            // "identifier - name, clientIdentifier - clientName, typeCargoName", skipping empty parts
            var text = (if (item.identifier.isNullOrEmpty().not()) "" + item.identifier + " - " else "") + item.name
            if (item.clientIdentifier.isNullOrEmpty().not()) {
                // With a client identifier the trailing " - " is always appended and clientName
                // follows it directly; e.g. identifier "7", name "Box", clientIdentifier "C1",
                // clientName "Acme" gives "7 - Box, C1 - Acme".
                text = text + ", " + item.clientIdentifier + " - "
            }
            if (item.clientName.isNullOrEmpty().not()) {
                // Without a client identifier the separator is added here instead, so name "Box"
                // with clientName "Acme" gives "Box, Acme".
                if (item.clientIdentifier.isNullOrEmpty()) {
                    text += ", "
                }
                text += item.clientName
            }
            (itemNameValue as TextView).text = if (item.typeCargoName.isNullOrEmpty().not()) {
                text + ", " + item.typeCargoName
            } else {
                text
            }

            // Both branches set the typeface, because a recycled holder may still carry bold from
            // a previous item.
            if (items[position].isSelected) {
                (itemNameValue as TextView).typeface = Typeface.DEFAULT_BOLD
            } else {
                (itemNameValue as TextView).typeface = Typeface.DEFAULT
            }

            // A new listener is created on each bind and keeps the position passed to that bind.
            root.setOnClickListener(ItemClickListener(this@RecordsAdapter, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The cast requires the parent to be a RecyclerView; any other ViewGroup throws
        // ClassCastException.
        val binding = SelectOptionItemBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView)

        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size
}
