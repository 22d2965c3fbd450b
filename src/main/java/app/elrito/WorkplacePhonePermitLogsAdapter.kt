package app.elrito

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContainerBinding2
import app.ui.binding.SearchBarBinding
import app.ui.common.LoadingViewHolder
import app.api.dto.PhonePermitLog
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.inflateView
import com.lorsano.app.utils.show
import app.ui.list.ListItem
import items.LoadingItem
import listitems.NextPageItem
import viewholders.NextPageHolder
import viewholders.PhonePermitLogHolder

/**
 * Shows phone permit log rows plus loading and next-page rows; the view type numbers 1, 2 and 3
 * must match in getItemViewType and onCreateViewHolder.
 */
class WorkplacePhonePermitLogsAdapter(
    private val itemClickCallback: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: MutableList<ListItem> = mutableListOf()

    override fun getItemViewType(position: Int): Int {
        // Any other ListItem subtype throws, so every item added must be one of these three kinds.
        return when (items[position]) {
            is PhonePermitLog -> 1
            is LoadingItem -> 2
            is NextPageItem -> 3
            else -> throw RuntimeException("Unknown view type ")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PhonePermitLogHolder) {
            val item = items[position] as PhonePermitLog

            // The string resource is rendered as HTML, so message and unit end up inside markup; a
            // null action gives null arguments.
            holder.binding.unitNameValue.text = Html.fromHtml(
                holder.binding.root.context.getString(
                    R.string.phone_permits_logs_item_name,
                    item.action?.message,
                    item.action?.unit,
                ),
            )

            holder.binding.timeValue.text = item.datetimePretty

            holder.binding.person.text = item.action?.person

            // A null or blank extra text hides the view; it is shown again otherwise because
            // recycled holders may arrive hidden.
            if (item.action?.extraInfo.isNullOrBlank()) {
                holder.binding.extraInfo.hide()
            } else {
                holder.binding.extraInfo.show()
                holder.binding.extraInfo.text = item.action?.extraInfo
            }
        } else if (holder is LoadingViewHolder) {
            // nothing to bind
        } else if (holder is NextPageHolder) {
            // The listener is reassigned on every bind, so a recycled holder never keeps a stale
            // one.
            holder.binding.childView.setOnClickListener {
                holder.onNewPageNeeded()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> PhonePermitLogHolder(inflatePhonePermitLogBinding(parent))
            2 -> LoadingViewHolder(
                parent.inflateView(R.layout.view_layout_generic_loading_spinner_transparent_item),
            )
            3 ->
                NextPageHolder(
                    SearchBarBinding.inflateNextPageButton(LayoutInflater.from(parent.context), parent as RecyclerView),
                    itemClickCallback,
                )
            else -> throw RuntimeException("Unknown view type for creating view holder")
        }

    // Inflates the log item layout and binds its views, reporting the first missing one.
    private fun inflatePhonePermitLogBinding(parent: ViewGroup): ContainerBinding2 {
        // Inflated without attaching to the parent, as RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_workplace_phone_permit_logs_item_layout, parent, false)
        // missingId moves forward before each lookup, so the exception names the first view not
        // found in lookup order: extraInfo, person, timeValue, unitNameValue.
        var missingId = R.id.extraInfo
        val extraInfo: TextView? = view.findViewById(R.id.extraInfo)
        if (extraInfo != null) {
            missingId = R.id.person
            val person: TextView? = view.findViewById(R.id.person)
            if (person != null) {
                missingId = R.id.timeValue
                val timeValue: TextView? = view.findViewById(R.id.timeValue)
                if (timeValue != null) {
                    missingId = R.id.unitNameValue
                    val unitNameValue: TextView? = view.findViewById(R.id.unitNameValue)
                    if (unitNameValue != null) {
                        // The cast assumes the root of this layout is a LinearLayout.
                        return ContainerBinding2(view as LinearLayout, extraInfo, person, timeValue, unitNameValue, 2)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Items whose id is already present are ignored, so adding the same page twice does not
     * duplicate rows.
     */
    fun addItem(item: ListItem) {
        val existingItem = items.find { it.id == item.id }

        if (existingItem == null) {
            items.add(item)
            // New items always go at the end, so only the last position is announced.
            notifyItemInserted(items.size - 1)
        }
    }

    /**
     * Both LoadingItem and NextPageItem rows are removed.
     */
    fun removeLoadingItems() {
        // Iterates over a filtered copy, so removing from items inside the loop is allowed; the
        // index is looked up again each time because earlier removals shift positions.
        for (item in items.filter { it is LoadingItem || it is NextPageItem }) {
            val position = items.indexOf(item)
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun getItemCount(): Int = items.size
}
