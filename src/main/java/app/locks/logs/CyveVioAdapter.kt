/*
 * Turns lock log entries into RecyclerView rows of two kinds, result rows and footer rows.
 * getItemViewType maps each entry's class to a code, onCreateViewHolder builds the holder for that
 * code, and onBindViewHolder casts the entry back, so all three must agree on codes 1 and 2. A
 * result row shows the action's message with its unit in bold, the action's extra info as header
 * and the entry's pretty datetime as footer.
 */
package app.locks.logs

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.lock.CyveVio
import app.model.id.IdHolder
import app.model.id.LockLogFooter
import app.ui.viewholder2.LockLogFooterViewHolder
import app.ui.viewholder2.LockLogResultViewHolder

/**
 * Shows CyveVio.Result rows (type 1) and CyveVioFooter rows (type 2). Any other IdHolder in
 * items throws.
 */
class CyveVioAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter never calls any notify method itself, so whoever replaces or edits this list
     * must tell the RecyclerView.
     */
    var items: MutableList<IdHolder> = mutableListOf()

    /**
     * Codes returned here are the only ones onCreateViewHolder accepts.
     */
    override fun getItemViewType(position: Int): Int =
        when(items[position]) {
            is CyveVio.Result -> 1
            is LockLogFooter -> 2
            else -> throw RuntimeException("Unknown view type ")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is LockLogResultViewHolder) {
            val item = items[position] as CyveVio.Result

            item.action.run {

                // The action may be null, so every read from it goes through a safe call.
                val unparsedMessage = "${this?.message} ${this?.unit}"

                SpannableStringBuilder(unparsedMessage).also {
                    // Example: message "Open" and unit "B2" give "Open B2", and the span runs from
                    // 4 (the message length) to 7, so the space and the unit are bold. When the
                    // message is null, no span is set.
                    this?.message?.let { colorString ->
                        it.setSpan(
                            StyleSpan(Typeface.BOLD),
                            colorString.length,
                            it.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }

                    (holder.binding.bodyView as TextView).setText(it, TextView.BufferType.SPANNABLE)
                }
                (holder.binding.headerView as TextView).text = this?.extraInfo
            }
            (holder.binding.footerView as TextView).text = item.datetimePretty

        } else if (holder is LockLogFooterViewHolder){
            val item = items[position] as LockLogFooter
        }
    }

    /**
     * viewType comes from getItemViewType, so any code other than 1 or 2 throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> LockLogResultViewHolder.create(parent)
            2 -> LockLogFooterViewHolder.create(parent)
            else -> { throw RuntimeException("Unknown view type for creating view holder") }
        }

    override fun getItemCount(): Int = items.size
}
