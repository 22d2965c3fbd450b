/*
 * Shows a paged list of planned absences in a RecyclerView, mixing absence rows with
 * loading-spinner and end-of-list rows in one list of IdHolder entries. Each entry's runtime class
 * picks the view type, the view type picks the layout and holder, and only absence rows get data
 * bound. Callers grow the list through addIfAbsent, which skips ids already present, and drop
 * spinner rows with removeLoadingItems; both send the matching insert or remove notification.
 */
package profile.absences

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ids.IdHolder
import app.ids.LastItem
import app.ids.LoadingItem
import databinding.ItemPlannedAbsenceBinding
import app.ui.common.LoadingViewHolder
import app.ui.itemholder.ClickableItemHolder
import profile.api.MyPlannedAbsence
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.inflateView
import com.lorsano.app.utils.makeInvisible
import com.lorsano.app.utils.show

class PlannedAbsenceAdapter(
    private val itemClickListener: (MyPlannedAbsence) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var loadingVisible = false
    /**
     * getItemCount and binding read this list directly, so code that replaces or edits it outside
     * addIfAbsent and removeLoadingItems must send its own change notifications.
     */
    var items = mutableListOf<IdHolder>()

    /**
     * Maps each entry to a view type by class: absences to 1, LastItem to 2, LoadingItem to 3. Any
     * other IdHolder throws, so only these three kinds may be put in items.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is MyPlannedAbsence -> ITEM_VIEW_HOLDER
        is LastItem -> LAST_VIEW_HOLDER
        is LoadingItem -> LOADING_ITEM_VIEW_TYPE
        else -> throw RuntimeException("Unknown view type ")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ClickableItemHolder -> {
                // The cast holds because only ITEM_VIEW_HOLDER positions get a
                // ClickableItemHolder; spinner and last-item rows both use LoadingViewHolder and
                // are left unbound.
                val item = items[position] as MyPlannedAbsence
                with(holder.binding) {
                    root.setOnClickListener(app.ui.holders.ItemClickListener(13, holder, item))

                    // Builds the range text: with dateFrom "A" and dateTo "B" the first line reads
                    // "A - B", while a null or blank dateTo leaves just "A".
                    var date = item.dateFrom
                    if (item.dateTo != null && item.dateTo.isNotBlank()) date +=
                        " - ${item.dateTo}"
                    first.text = date
                    second.text = item.typeAbsence

                    val context = root.context
                    val approvedInfo = item.approvedInfo
                    val approvedDatetime = third
                    val approvedView = divider
                    // Every branch sets the text, color and background of divider and the
                    // visibility of third, because recycled holders would otherwise keep the state
                    // of a row bound earlier. Null approvedInfo means pending (grey), approved
                    // true means green, and false means red.
                    if (approvedInfo == null) {
                        approvedDatetime.makeInvisible()

                        approvedView.text = root.resources.getString(
                            R.string.profile_planned_absences_waiting_for_approval
                        )
                        approvedView.setTextColor(
                            ContextCompat.getColor(context, R.color.text_light_gray)
                        )
                        approvedView.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.background_round_grey_light
                        )
                    } else {
                        approvedDatetime.show()
                        approvedDatetime.text = approvedInfo.approvedDatetime

                        if (approvedInfo.approved) {
                            approvedView.text = root.resources.getString(
                                R.string.profile_planned_absences_approved
                            )
                            approvedView.setTextColor(
                                ContextCompat.getColor(context, R.color.text_green)
                            )
                            approvedView.background = ContextCompat.getDrawable(
                                context,
                                R.drawable.background_round_green_light_1
                            )
                        } else {
                            approvedView.text = root.resources.getString(
                                R.string.profile_planned_absences_not_approved
                            )
                            approvedView.setTextColor(ContextCompat.getColor(context, R.color.red))
                            approvedView.background = ContextCompat.getDrawable(
                                context,
                                R.drawable.background_round_red_light
                            )
                        }
                    }
                }
            }
            is LoadingViewHolder -> {}
        }
    }

    /**
     * The end-of-list row reuses LoadingViewHolder, since it only needs a static view with no
     * binding.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = when (viewType) {
        ITEM_VIEW_HOLDER -> {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.fragment_profile_planned_absence_item,
                parent,
                false
            )
            // The item layout is bound through ItemPlannedAbsenceBinding, so it must contain the views
            // that binding expects.
            val binding = ItemPlannedAbsenceBinding.bind(view)
            ClickableItemHolder(
                binding,
                itemClickListener
            )
        }
        LOADING_ITEM_VIEW_TYPE -> {
            LoadingViewHolder(
                parent.inflateView(
                    R.layout.view_layout_generic_loading_spinner_transparent_item
                )
            )
        }
        LAST_VIEW_HOLDER -> {
            LoadingViewHolder(
                parent.inflateView(
                    R.layout.view_generic_recycler_view_last_item
                )
            )
        }
        else -> {
            throw RuntimeException("Unknown view type for creating view holder")
        }
    }

    override fun getItemCount() = items.size

    /**
     * Linear search by id, so each call costs O(n). A new entry is appended and announced at its
     * new last index: if the list holds 4 entries after the add, position 3 is notified.
     */
    fun addIfAbsent(mc: IdHolder) {
        if (items.find { it.id == mc.id } == null) {
            items.add(mc)
            notifyItemInserted(items.size - 1)
        }
    }

    fun removeLoadingItems() {
        loadingVisible = false

        val itemsToRemove = items.filterIsInstance<LoadingItem>()
        // The index is looked up again on each pass, since every removal shifts later entries down
        // by one and the notified position must match the list at that moment.
        itemsToRemove.forEach {
            val indexOf = items.indexOf(it)
            items.removeAt(indexOf)
            notifyItemRemoved(indexOf)
        }
    }

    companion object {
        private const val ITEM_VIEW_HOLDER = 1
        private const val LAST_VIEW_HOLDER = 2
        private const val LOADING_ITEM_VIEW_TYPE = 3
    }
}
