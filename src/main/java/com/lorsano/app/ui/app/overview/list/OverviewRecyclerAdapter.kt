package com.lorsano.app.ui.app.overview.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.j_2
import androidx.appcompat.view.menu.r_2
import androidx.recyclerview.widget.RecyclerView
import ka.ProfileOverviewAttendanceAdapter
import app.ui.binding.ListContainerBinding
import app.ui.binding.ListScreenBinding3
import app.ui.binding.LoadingItemBinding
import app.ui.binding.LoadingSpinnerBinding
import app.ui.binding.PlainBinding
import app.ui.binding.SingleTextBinding
import com.lorsano.app.services.profile.model.ProfileAttendanceOption
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.overview.list.model.OverviewAttendanceOptionsItem
import com.lorsano.app.ui.app.overview.list.model.OverviewEventsItem
import app.overview.items.OverviewInitLoadingItem
import app.overview.items.OverviewItem
import app.overview.items.OverviewLoadingItem
import app.overview.items.OverviewNullItem
import com.lorsano.app.ui.app.overview.list.model.OverviewTripOption
import com.lorsano.app.ui.app.overview.list.model.PrineVikOptionsBlockItem
import com.lorsano.app.ui.app.overview.list.model.OverviewWorkplaceItem
import com.lorsano.app.ui.app.overview.list.model.OverviewWorkplacesTitle
import com.yarolegovich.discretescrollview.DiscreteScrollView
import itemholders.LoadingItemHolder
import itemholders.NullItemHolder
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import app.overview.adapters.OverviewEventsAdapter
import app.overview.adapters.OverviewTripOptionsAdapter
import overviewholders.InitLoadingHolder
import adapters.NestedRecyclerHolder
import overviewholders.OverviewWorkplacesTitleHolder
import adapters.PagedNestedHolder
import adapters.PagerViewHolder
import adapters.WorkplaceListViewHolder

/**
 * Flat list adapter for the overview screen. Each OverviewItem subclass maps to exactly one view
 * type, and the nested scrolling rows share adapters and view pools owned here.
 */
class OverviewRecyclerAdapter(val onWorkplaceClick: (String) -> Unit,
                              val onDeliveriesClick: (String) -> Unit,
                              val onEventClick: (String) -> Unit,
                              val onGuardedIconClick: (String) -> Unit,
                              val onTripOptionClick: (OverviewTripOption) -> Unit,
                              val onAttendanceOptionClick: (ProfileAttendanceOption) -> Unit,
                              val onRetry: () -> Unit,
                              context: Int,
                              val onItemPairClick: (objectId: String, type: String) -> Unit,
                              val shouldShowEvents: () -> Boolean,
                              val onTitleClick: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: ArrayList<OverviewItem> = ArrayList()

    var lastInsertedItem: OverviewItem? = null

    /**
     * One pool per nested list kind. Every row of that kind shares it, so inner item views can be
     * recycled across rows instead of each row inflating its own.
     */
    val eventsViewPool = RecyclerView.RecycledViewPool()
    val attendanceViewPool = RecyclerView.RecycledViewPool()
    val tripsViewPool = RecyclerView.RecycledViewPool()

    /**
     * A single events adapter is handed to every events row on bind. All such rows therefore show
     * the same adapter, fed with the events of the item being bound.
     */
    val eventsAdapter = OverviewEventsAdapter(
        onWorkplaceClick, onDeliveriesClick, onEventClick, context
    )
    val attendanceAdapter = ProfileOverviewAttendanceAdapter(onAttendanceOptionClick)
    val tripsOptionsAdapter = OverviewTripOptionsAdapter(onTripOptionClick)

    var headerItem: OverviewItem? = null
    var footerItem: OverviewItem? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemHolder: RecyclerView.ViewHolder
        // Bindings are built by looking up each child view; the first missing one is reported
        when (viewType) {
            VIEW_TYPE_WORKPLACE -> {
                val view = r_2.e(parent, R.layout.fragment_overview_workplace_item, parent, false)
                // missingId always holds the id of the lookup about to be tried. When a check
                // fails, it still names the view that was absent.
                var missingId = R.id.deliveriesImageIcon
                val deliveriesImageIcon = j_2.P<ImageView>(R.id.deliveriesImageIcon, view)
                if (deliveriesImageIcon != null) {
                    missingId = R.id.eventCountNotificationsBadge
                    val eventCountNotificationsBadge = j_2.P<TextView>(R.id.eventCountNotificationsBadge, view)
                    if (eventCountNotificationsBadge != null) {
                        missingId = R.id.frameLayout1
                        val frameLayout1 = j_2.P<FrameLayout>(R.id.frameLayout1, view)
                        if (frameLayout1 != null) {
                            missingId = R.id.guardedImageIcon
                            val guardedImageIcon = j_2.P<ImageView>(R.id.guardedImageIcon, view)
                            if (guardedImageIcon != null) {
                                missingId = R.id.infoLayout
                                val infoLayout = j_2.P<LinearLayout>(R.id.infoLayout, view)
                                if (infoLayout != null) {
                                    // The root is cast to LinearLayout and passed to the binding
                                    // twice: once as its root and once as a named field.
                                    val rootLayout = view as LinearLayout
                                    missingId = R.id.topEventsIcon
                                    val topEventsIcon = j_2.P<ImageView>(R.id.topEventsIcon, view)
                                    if (topEventsIcon != null) {
                                        missingId = R.id.unitNameValue
                                        val unitNameValue = j_2.P<TextView>(R.id.unitNameValue, view)
                                        if (unitNameValue != null) {
                                            missingId = R.id.workplaceValue
                                            val workplaceValue = j_2.P<TextView>(R.id.workplaceValue, view)
                                            if (workplaceValue != null) {
                                                val binding = ListScreenBinding3(
                                                    rootLayout, deliveriesImageIcon, eventCountNotificationsBadge,
                                                    frameLayout1, guardedImageIcon, infoLayout, rootLayout,
                                                    topEventsIcon, unitNameValue, workplaceValue
                                                )
                                                return WorkplaceListViewHolder(binding, onGuardedIconClick, onItemPairClick, onTitleClick)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This is reached only when one of the nested lookups returned null. The message
                // carries the resource name of that view.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            VIEW_TYPE_EVENTS_SCROLL_VIEW -> {
                val view = r_2.e(parent, R.layout.fragment_overview_events_scroll_view_item, parent, false)
                var missingId = R.id.eventsScrollView
                val eventsScrollView = j_2.P<DiscreteScrollView>(R.id.eventsScrollView, view)
                if (eventsScrollView != null) {
                    // The title id comes from a library's R class rather than the app's. The
                    // layout must still contain a view with that id.
                    missingId = com.karumi.dexter.R.id.title
                    val title = j_2.P<TextView>(com.karumi.dexter.R.id.title, view)
                    if (title != null) {
                        val binding = LoadingItemBinding(view as LinearLayout, eventsScrollView, title, 2)
                        return PagerViewHolder(
                            binding, { onRetry() },
                            shouldShowEvents, eventsViewPool
                        )
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            VIEW_TYPE_WORKPLACES -> {
                val view = r_2.e(parent, R.layout.fragment_overview_workplaces_title, parent, false)
                // An inflated root of null is reported with the same NullPointerException style as
                // a missing child view.
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The whole layout is a single TextView. It serves as both the root and the text
                // field of the binding.
                val titleView = view as TextView
                val binding = SingleTextBinding(titleView, titleView, 1)
                itemHolder = OverviewWorkplacesTitleHolder(binding)
            }
            VIEW_TYPE_LOADING -> {
                val binding = LoadingItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                itemHolder = LoadingItemHolder(binding)
            }
            VIEW_TYPE_ATTENDANCE_OPTIONS -> {
                val view = r_2.e(parent, R.layout.fragment_overview_attendance_options_scroll_view_item, parent, false)
                var missingId = R.id.add_attendance_title
                // The title view is only checked for presence. The binding keeps just the root and
                // the nested list.
                if (j_2.P<TextView>(R.id.add_attendance_title, view) != null) {
                    missingId = R.id.attendanceScrollView
                    val attendanceScrollView = j_2.P<RecyclerView>(R.id.attendanceScrollView, view)
                    if (attendanceScrollView != null) {
                        val binding = ListContainerBinding(view as LinearLayout, attendanceScrollView, 0)
                        return NestedRecyclerHolder(binding, attendanceViewPool)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            VIEW_TYPE_TRIPS_OPTIONS -> {
                val view = r_2.e(parent, R.layout.fragment_overview_vehicle_trip_options_scroll_view_item, parent, false)
                var missingId = R.id.overview_vehicle_trips_title
                if (j_2.P<TextView>(R.id.overview_vehicle_trips_title, view) != null) {
                    missingId = R.id.jalteRenOptionsScrollView
                    val jalteRenOptionsScrollView = j_2.P<RecyclerView>(R.id.jalteRenOptionsScrollView, view)
                    if (jalteRenOptionsScrollView != null) {
                        val binding = ListContainerBinding(view as LinearLayout, jalteRenOptionsScrollView, 1)
                        return PagedNestedHolder(binding, tripsViewPool)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            VIEW_TYPE_INIT_LOADING_SPINNER -> {
                val view = r_2.e(parent, R.layout.fragment_overview_init_loading_spinner_item, parent, false)
                var missingId = R.id.infoLayout
                if (j_2.P<LinearLayout>(R.id.infoLayout, view) != null) {
                    missingId = R.id.loadingProgress
                    // The progress bar is required to exist in the layout but is not stored in the
                    // binding.
                    if (j_2.P<MaterialProgressBar>(R.id.loadingProgress, view) != null) {
                        val binding = LoadingSpinnerBinding(view as LinearLayout, 0)
                        return InitLoadingHolder(binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            VIEW_TYPE_NULL -> {
                val view = r_2.e(parent, R.layout.fragment_overview_null_value_item, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val binding = PlainBinding(2, view as LinearLayout)
                itemHolder = NullItemHolder(binding)
            }
            else -> throw Exception("Unknown view type for creating view holder")
        }
        return itemHolder
    }

    /**
     * The holder's class decides which item type is expected at this position. If the two
     * disagree, the cast throws ClassCastException. That cannot happen while getItemViewType and
     * onCreateViewHolder stay in step.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is WorkplaceListViewHolder -> {
                val item = items[position] as OverviewWorkplaceItem
                holder.bind(item)
            }
            is PagerViewHolder -> {
                val item = items[position] as OverviewEventsItem
                // The count is read from the same item that supplies the events, so the header
                // count and the list come from one snapshot of the item.
                val count = (items[position] as OverviewEventsItem).count
                holder.bind(item.events, count, eventsAdapter)
            }
            is NestedRecyclerHolder -> {
                val item = items[position] as OverviewAttendanceOptionsItem
                holder.bind(item.options, attendanceAdapter)
            }
            is PagedNestedHolder -> {
                val item = items[position] as PrineVikOptionsBlockItem
                holder.bind(item.options, tripsOptionsAdapter)
            }
            is OverviewWorkplacesTitleHolder -> {
                val item = items[position] as OverviewWorkplacesTitle
                // Only the count is bound. The title text itself comes from the holder.
                holder.bind(item.count)
            }
            is LoadingItemHolder -> {
                holder.bind()
            }
            is InitLoadingHolder -> {
                holder.bind()
            }
            is NullItemHolder -> {
                holder.bind()
            }
        }
    }

    /**
     * Any OverviewItem subclass without a branch here throws. A new item kind needs a branch here,
     * a view type constant, a case in onCreateViewHolder, and a bind case.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is OverviewWorkplaceItem -> {
                VIEW_TYPE_WORKPLACE
            }
            is OverviewEventsItem -> {
                VIEW_TYPE_EVENTS_SCROLL_VIEW
            }
            is OverviewWorkplacesTitle -> {
                VIEW_TYPE_WORKPLACES
            }
            is OverviewLoadingItem -> {
                VIEW_TYPE_LOADING
            }
            is OverviewAttendanceOptionsItem -> {
                VIEW_TYPE_ATTENDANCE_OPTIONS
            }
            is PrineVikOptionsBlockItem -> {
                VIEW_TYPE_TRIPS_OPTIONS
            }
            is OverviewInitLoadingItem -> {
                VIEW_TYPE_INIT_LOADING_SPINNER
            }
            is OverviewNullItem -> {
                VIEW_TYPE_NULL
            }
            else -> {
                throw RuntimeException("Unknown view type")
            }
        }
    }

    override fun getItemCount(): Int = items.size

    fun addItem(item: OverviewItem) {
        // Items are deduplicated by id. Adding an item whose id is already present is silently
        // ignored and triggers no notification.
        if (items.find { it.id == item.id } == null) {
            items.add(item)
            // The position is looked up by equality after the append, so the notification uses
            // wherever the list reports the item. On a plain append this is size - 1.
            val index = items.indexOf(item)
            if (index >= 0) {
                notifyItemInserted(index)
            }
        }
    }

    fun removeLoadingItems() {
        // filterIsInstance builds a separate list, so removing from items inside forEach does not
        // disturb the iteration. Each removal shifts later positions down, which is why the index
        // is looked up again per item. For example, with loading items at 3 and 5, removing 3
        // moves the second one to 4, and 4 is what gets notified.
        items.filterIsInstance(OverviewLoadingItem::class.java).forEach {
            val index = items.indexOf(it)
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Only the first events item is updated. A null count is stored as 0. If there is no events
     * item, nothing happens.
     */
    fun setEventCount(count: Long?) {
        val item =
            items.firstOrNull { it is OverviewEventsItem } as OverviewEventsItem?
        if (item != null) {
            val index = items.indexOf(item).takeIf { it >= 0 }
            // The item is mutated in place, so the row is only redrawn because of the
            // notifyItemChanged below.
            item.count = count ?: 0
            index?.let {
                notifyItemChanged(it)
            }
        }
    }

    /**
     * These values are the contract between getItemViewType and onCreateViewHolder. They must stay
     * distinct, and each must be handled in both places.
     */
    companion object {
        const val VIEW_TYPE_WORKPLACE = 1
        const val VIEW_TYPE_EVENTS_SCROLL_VIEW = 2
        const val VIEW_TYPE_WORKPLACES = 3
        const val VIEW_TYPE_LOADING = 4
        const val VIEW_TYPE_ATTENDANCE_OPTIONS = 5
        const val VIEW_TYPE_TRIPS_OPTIONS = 6
        const val VIEW_TYPE_INIT_LOADING_SPINNER = 7
        const val VIEW_TYPE_NULL = 8
    }
}
