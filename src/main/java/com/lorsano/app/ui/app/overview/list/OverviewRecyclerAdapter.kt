/*
 * Shows overview rows drawn from the shared `items` list of `OverviewItem` subclasses.
 * `getItemViewType` maps each item's class to one of eight view-type constants.
 * `onCreateViewHolder` turns that constant into a holder with a checked binding, and
 * `onBindViewHolder` casts the item at the same position back to the class the holder expects.
 * Three row types host a horizontal list; each of those lists has one adapter and one recycled
 * view pool that are owned here and shared by every holder of that type. `addItem`,
 * `removeLoadingItems` and `setEventCount` change `items` and notify the exact positions; direct
 * edits to `items` need `refresh` or `refreshItemAt` afterwards.
 */
package com.lorsano.app.ui.app.overview.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.appcompat.view.menu.r_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.events.EventListItem
import app.overview.items.PrineVikOptionsBaseItem
import ka.ProfileOverviewAttendanceAdapter
import app.ui.binding.ListContainerBinding
import app.ui.binding.ListScreenBinding3
import app.ui.binding.LoadingItemBinding
import app.ui.binding.LoadingSpinnerBinding
import app.ui.binding.PlainBinding
import app.ui.binding.SingleTextBinding
import com.lorsano.app.services.profile.model.ProfileAttendanceOption
import com.lorsano.app.standalone.R
import app.overview.items.AttendanceOptionsState
import app.overview.items.CountHeaderItem
import app.overview.items.PrineVikOptionsBlockItem
import app.overview.items.TopEventsListItem
import app.overview.items.OverviewWorkplaceItem
import app.events.EventItem
import app.profile.overview.ProfileOverviewAttendanceItem
import app.overview.items.OverviewInitLoadingItem
import app.overview.items.OverviewItem
import app.overview.items.OverviewLoadingItem
import app.overview.items.OverviewNullItem
import com.lorsano.app.ui.app.overview.list.model.OverviewTripOption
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
 * The callbacks are not called here: they are handed to the nested events adapter, the trip and
 * attendance adapters, or the workplace and events holders, which call them with the ids of the
 * clicked rows.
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

    /**
     * `getItemViewType`, `onBindViewHolder` and `getItemCount` all read this list by position, so
     * any change must be followed by a notify call before the next layout pass; otherwise a holder
     * can be bound to an item of another class and the casts in `onBindViewHolder` throw
     * `ClassCastException`.
     */
    val items: ArrayList<OverviewItem> = ArrayList()

    var lastInsertedItem: OverviewItem? = null

    /**
     * There is one pool per nested row type, given to the holder when it is created and attached
     * to its inner list on each bind, so inner item views can be recycled across rebinds of that
     * row type.
     */
    val eventsViewPool = RecyclerView.RecycledViewPool()
    val attendanceViewPool = RecyclerView.RecycledViewPool()
    val tripsViewPool = RecyclerView.RecycledViewPool()

    /**
     * Created once per outer adapter, so every events row shows this same nested adapter; the
     * `PagerViewHolder.bind` helper below replaces its items on each bind.
     */
    val eventsAdapter = OverviewEventsAdapter(
        onWorkplaceClick, onDeliveriesClick, onEventClick, context
    )
    val attendanceAdapter = ProfileOverviewAttendanceAdapter(onAttendanceOptionClick)
    val tripsOptionsAdapter = OverviewTripOptionsAdapter(onTripOptionClick)

    var headerItem: OverviewItem? = null
    var footerItem: OverviewItem? = null

    /**
     * Checked bindings return straight from their successful branch; only the title, loading and
     * null types reach the shared return at the end.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemHolder: RecyclerView.ViewHolder
        // Bindings are built by looking up each child view; the first missing one is reported
        when (viewType) {
            VIEW_TYPE_WORKPLACE -> {
                val view = r_2.e(parent, R.layout.fragment_overview_workplace_item, parent, false)
                var missingId = R.id.deliveriesImageIcon
                val deliveriesImageIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.deliveriesImageIcon)
                if (deliveriesImageIcon != null) {
                    missingId = R.id.eventCountNotificationsBadge
                    val eventCountNotificationsBadge = ViewBindings.findChildViewById<TextView>(view, R.id.eventCountNotificationsBadge)
                    if (eventCountNotificationsBadge != null) {
                        missingId = R.id.frameLayout1
                        val frameLayout1 = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameLayout1)
                        if (frameLayout1 != null) {
                            missingId = R.id.guardedImageIcon
                            val guardedImageIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.guardedImageIcon)
                            if (guardedImageIcon != null) {
                                missingId = R.id.infoLayout
                                val infoLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.infoLayout)
                                if (infoLayout != null) {
                                    // The root must itself be a `LinearLayout` or this cast
                                    // throws; it fills two slots of the binding constructor.
                                    val rootLayout = view as LinearLayout
                                    missingId = R.id.topEventsIcon
                                    val topEventsIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.topEventsIcon)
                                    if (topEventsIcon != null) {
                                        missingId = R.id.unitNameValue
                                        val unitNameValue = ViewBindings.findChildViewById<TextView>(view, R.id.unitNameValue)
                                        if (unitNameValue != null) {
                                            missingId = R.id.workplaceValue
                                            val workplaceValue = ViewBindings.findChildViewById<TextView>(view, R.id.workplaceValue)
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
                // Reached only when some lookup above returned null; the resource name makes the
                // message readable instead of a bare integer id.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            VIEW_TYPE_EVENTS_SCROLL_VIEW -> {
                val view = r_2.e(parent, R.layout.fragment_overview_events_scroll_view_item, parent, false)
                var missingId = R.id.eventsScrollView
                val eventsScrollView = ViewBindings.findChildViewById<DiscreteScrollView>(view, R.id.eventsScrollView)
                if (eventsScrollView != null) {
                    missingId = com.karumi.dexter.R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(view, com.karumi.dexter.R.id.title)
                    if (title != null) {
                        val binding = LoadingItemBinding(view as LinearLayout, eventsScrollView, title, 2)
                        // `onRetry` is wrapped in a lambda for the holder; `shouldShowEvents` and
                        // the shared events pool are passed along for the holder to use when
                        // bound.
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
                // The root doubles as the title view, so the layout's root must be a `TextView` or
                // the cast below throws.
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val titleView = view as TextView
                val binding = SingleTextBinding(titleView, titleView, 1)
                itemHolder = OverviewWorkplacesTitleHolder(binding)
            }
            VIEW_TYPE_LOADING -> {
                // Unlike the other types, this binding comes from its own inflate helper and needs
                // the parent as a `RecyclerView`, which holds because `RecyclerView` passes itself
                // as the parent when it asks for holders.
                val binding = LoadingItemBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView)
                itemHolder = LoadingItemHolder(binding)
            }
            VIEW_TYPE_ATTENDANCE_OPTIONS -> {
                val view = r_2.e(parent, R.layout.fragment_overview_attendance_options_scroll_view_item, parent, false)
                var missingId = R.id.add_attendance_title
                // The title view is only checked for presence; the binding keeps just the root and
                // the nested list.
                if (ViewBindings.findChildViewById<TextView>(view, R.id.add_attendance_title) != null) {
                    missingId = R.id.attendanceScrollView
                    val attendanceScrollView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.attendanceScrollView)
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
                if (ViewBindings.findChildViewById<TextView>(view, R.id.overview_vehicle_trips_title) != null) {
                    missingId = R.id.jalteRenOptionsScrollView
                    val jalteRenOptionsScrollView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.jalteRenOptionsScrollView)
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
                // Both children are only checked for presence; the binding keeps just the root.
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.infoLayout) != null) {
                    missingId = R.id.loadingProgress
                    if (ViewBindings.findChildViewById<MaterialProgressBar>(view, R.id.loadingProgress) != null) {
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
     * Dispatches on the holder class. Each holder class is created for exactly one view type, so
     * each cast below matches the class `getItemViewType` saw at this position, as long as `items`
     * has not changed without a notify. A holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is WorkplaceListViewHolder -> {
                val item = items[position] as OverviewWorkplaceItem
                holder.bind(item)
            }
            is PagerViewHolder -> {
                val item = items[position] as TopEventsListItem
                // Events and count come from the same item; the count is the field `setEventCount`
                // updates in place, and it feeds the row's title string.
                val count = (items[position] as TopEventsListItem).count
                holder.bind(item.events, count, eventsAdapter)
            }
            is NestedRecyclerHolder -> {
                val item = items[position] as AttendanceOptionsState
                // Only `ProfileOverviewAttendanceItem` entries of `innerList` reach the nested
                // adapter; entries of other classes are left out of the row.
                holder.bind(item.innerList.filterIsInstance<ProfileOverviewAttendanceItem>(), attendanceAdapter)
            }
            is PagedNestedHolder -> {
                val item = items[position] as PrineVikOptionsBlockItem
                holder.bind(item.options, tripsOptionsAdapter)
            }
            is OverviewWorkplacesTitleHolder -> {
                val item = items[position] as CountHeaderItem
                holder.bind(item.count)
            }
            is LoadingItemHolder -> {
                // These holders take no item data, so the item at this position is not read.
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
     * Branches are tested in order, so an item matching more than one of these classes gets the
     * type of the first match.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is OverviewWorkplaceItem -> {
                VIEW_TYPE_WORKPLACE
            }
            is TopEventsListItem -> {
                VIEW_TYPE_EVENTS_SCROLL_VIEW
            }
            is CountHeaderItem -> {
                VIEW_TYPE_WORKPLACES
            }
            is OverviewLoadingItem -> {
                VIEW_TYPE_LOADING
            }
            is AttendanceOptionsState -> {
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
                // Adding an item of any other class to `items` makes the list throw as soon as
                // that position is laid out.
                throw RuntimeException("Unknown view type")
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /** The nested adapter of the top events row. */
    val topEventsAdapter: OverviewEventsAdapter get() = eventsAdapter

    /**
     * Returns the same callback the events holders receive, so both answers agree at the moment of
     * the call.
     */
    fun hasNextTopEventsPage(): Boolean = shouldShowEvents()

    /**
     * Rebinds every row; needed after direct edits to `items` that the per-position helpers below
     * do not cover.
     */
    fun refresh() = notifyDataSetChanged()

    fun refreshItemAt(index: Int) = notifyItemChanged(index)

    /**
     * An item whose id already appears in `items` is ignored, so adding the same id twice leaves
     * one row, and the first one added stays.
     */
    fun addItem(item: OverviewItem) {
        if (items.find { it.id == item.id } == null) {
            items.add(item)
            // `indexOf` uses `equals` and returns the first equal element; the item was just
            // appended, so a match is found and the check only guards the notify.
            val index = items.indexOf(item)
            if (index >= 0) {
                notifyItemInserted(index)
            }
        }
    }

    /**
     * `filterIsInstance` builds a separate list first, so removing from `items` does not disturb
     * the loop. Each index is looked up again after earlier removals shift positions: loading
     * items at 3 and 7 are removed as 3, then 6.
     */
    fun removeLoadingItems() {
        items.filterIsInstance(OverviewLoadingItem::class.java).forEach {
            val index = items.indexOf(it)
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Updates the first `TopEventsListItem` in place and notifies only its row; a null count is
     * stored as 0, and nothing happens when no such item exists.
     */
    fun setEventCount(count: Long?) {
        val item =
            items.firstOrNull { it is TopEventsListItem } as TopEventsListItem?
        if (item != null) {
            // `takeIf` turns a `-1` from `indexOf` into null, so no notify is sent for a position
            // that is not in the list.
            val index = items.indexOf(item).takeIf { it >= 0 }
            item.count = count ?: 0
            index?.let {
                notifyItemChanged(it)
            }
        }
    }

    /**
     * These are the values returned by `getItemViewType` and matched in `onCreateViewHolder`; they
     * must stay distinct, since `RecyclerView` reuses a holder only for items of the same type.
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

/**
 * Fills a workplace row and sets its click listeners on every bind; each `setOnClickListener`
 * replaces the earlier one, so a recycled row never reports the id of an item it showed before.
 */
private fun WorkplaceListViewHolder.bind(item: OverviewWorkplaceItem) {
    val deliveriesIcon = binding.contentIcon as ImageView
    val badge = binding.contentTitle
    val guardedIcon = binding.checkbox as ImageView
    val topEventsIcon = binding.pdfIcon as ImageView
    (binding.pdfLabel as TextView).text = item.name
    (binding.pdfText as TextView).text = item.place
    // The badge shows the count only when it is positive; with 0 it is set to `GONE`, so it takes
    // no space in the row.
    if (item.topEvents > 0) {
        badge.text = item.topEvents.toString()
        badge.visibility = View.VISIBLE
    } else {
        badge.visibility = View.GONE
    }
    guardedIcon.visibility = if (item.canBeGuarded) View.VISIBLE else View.GONE
    // Guarded and partially guarded workplaces get the same lock icon; only one that is neither
    // gets the unlocked icon. The icon is set even when it is hidden.
    guardedIcon.setImageResource(if (item.guarded || item.partiallyGuarded) R.drawable.ic_icon_lock_1 else R.drawable.ic_icon_lock_unlock)
    deliveriesIcon.visibility = if (item.hasEnabledDelivery) View.VISIBLE else View.GONE
    // The row container reports the workplace click, while the events icon and the content frame
    // both report the events click with the item's id and name.
    binding.dateContainer.setOnClickListener { onWorkplaceClick(item.id) }
    topEventsIcon.setOnClickListener { onEventsClick(item.id, item.name) }
    binding.contentFrame.setOnClickListener { onEventsClick(item.id, item.name) }
    deliveriesIcon.setOnClickListener { onWorkplaceDeliveryClick(item.id) }
}

private fun PagerViewHolder.bind(events: List<EventListItem>, count: Long, adapter: OverviewEventsAdapter) {
    val scrollView = binding.infoView as DiscreteScrollView
    (binding.progressView as TextView).text = itemView.context.getString(R.string.overview_top_events_title, count)
    // `toMutableList` copies the events, so the adapter's list and the item's list are separate
    // objects.
    adapter.items = events.toMutableList()
    adapter.hasNextPage = isNextPageAvailable()
    scrollView.setRecycledViewPool(viewPool)
    // Removing before adding keeps this holder registered once, however many times the same scroll
    // view is bound.
    scrollView.removeScrollListener(this)
    scrollView.addScrollListener(this)
    // Assigning an adapter makes the list drop its current item views, so the shared adapter is
    // set only the first time this view is bound and is otherwise just refreshed.
    if (scrollView.adapter !== adapter) scrollView.adapter = adapter else adapter.notifyDataSetChanged()
}

/**
 * Shows the attendance options in a horizontal list through the shared attendance adapter.
 */
private fun NestedRecyclerHolder.bind(options: List<ProfileOverviewAttendanceItem>, adapter: ProfileOverviewAttendanceAdapter) {
    val list = binding.recyclerView
    // The layout manager is created on the first bind of this inner list and kept on later
    // rebinds.
    if (list.layoutManager == null) {
        list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
    }
    list.setRecycledViewPool(viewPool)
    adapter.items = options
    // As with the events row, the adapter is assigned only once per inner list and then refreshed.
    if (list.adapter !== adapter) list.adapter = adapter else adapter.notifyDataSetChanged()
}

/**
 * Takes the same steps as the attendance bind for the trip options row: a horizontal layout
 * manager created once, the shared pool attached on each bind, and the shared
 * `tripsOptionsAdapter` given this row's options each time.
 */
private fun PagedNestedHolder.bind(options: List<PrineVikOptionsBaseItem>, adapter: OverviewTripOptionsAdapter) {
    val list = binding.recyclerView
    if (list.layoutManager == null) {
        list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
    }
    list.setRecycledViewPool(viewPool)
    adapter.options = options
    if (list.adapter !== adapter) list.adapter = adapter else adapter.notifyDataSetChanged()
}
