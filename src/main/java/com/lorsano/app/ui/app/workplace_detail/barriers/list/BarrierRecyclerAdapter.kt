/*
 * Shows a list of barriers, each as a row with a title, an expand toggle, a settings button and a
 * horizontal scroller of transits driven by its own TransitAdapter. onCreateViewHolder inflates
 * the row, looks up every required child view and wraps them in a binding handed to
 * PickerViewHolder together with the callbacks. onBindViewHolder builds a fresh TransitAdapter per
 * bind, stores it on the barrier and wires up visibility, icons and clicks. The expanded state
 * lives on each WorkplaceBarrier, so it survives rebinding. Paging is asked for through
 * onLoadNextListener when the last loaded transit of a barrier with a non-blank cursor is reached.
 */
package com.lorsano.app.ui.app.workplace_detail.barriers.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.barrier.WorkplaceBarrier
import app.ui.binding.SwitchableRootBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import com.yarolegovich.discretescrollview.DiscreteScrollView
import app.common.resource.getTrendArrowIcon
import app.picker.PickerViewHolder
import timber.log.Timber
import app.transit.TransitAdapter

/**
 * The lambdas are stored and handed to each view holder; isLicensePlateFilterEnabled is read again
 * on every bind, so the empty-list text follows the current filter setting.
 */
class BarrierRecyclerAdapter(
    private val isLicensePlateFilterEnabled: () -> Boolean,
    private val onGateSettingsListener: (String) -> Unit,
    private val onLoadNextListener: (String) -> Unit,
    private val itemsPerPage: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and filled by callers; RecyclerView only sees changes after the matching notify call.
     */
    val items = ArrayList<WorkplaceBarrier>()

    override fun getItemCount(): Int = items.size

    // Requests the next page of transits once the last loaded one is shown
    private fun onTransitsScrollCurrentPositionChanged(id: String, currentPosition: Int) {
        // lastIndex is -1 for an empty list, so it never matches a real position. An unknown id or
        // null transits gives null, which never equals an Int. Example: with 10 transits, reaching
        // position 9 requests the next page.
        if (findBarrier(id)?.transits?.lastIndex == currentPosition) {
            // A blank cursor stops paging, matching the loading indicator rule in
            // onBindViewHolder.
            if (!findBarrier(id)?.transitsCursor.isNullOrBlank()) {
                // Skips the log call when no Timber tree is planted.
                if (Timber.treeCount > 0) {
                    Timber.d("Called onLoadNextTopEventsListener")
                }
                onLoadNextListener(id)
            }
        }
    }

    /**
     * Each child is looked up in turn, and missingId is moved forward before each lookup, so the
     * exception names the first view that is absent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_layout_barrier_item, parent, false)
        // Id of the child view currently looked up, reported when it is missing
        var missingId = R.id.expandIcon
        val expandIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.expandIcon)
        if (expandIcon != null) {
            missingId = R.id.gateSettingsButton
            val gateSettingsButton = ViewBindings.findChildViewById<ImageView>(view, R.id.gateSettingsButton)
            if (gateSettingsButton != null) {
                missingId = R.id.headerLayout
                val headerLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.headerLayout)
                if (headerLayout != null) {
                    missingId = R.id.noDataLabel
                    val noDataLabel = ViewBindings.findChildViewById<TextView>(view, R.id.noDataLabel)
                    if (noDataLabel != null) {
                        // This id comes from the R class of the com.karumi.dexter library, not
                        // from the app's own R.
                        missingId = com.karumi.dexter.R.id.title
                        val title = ViewBindings.findChildViewById<TextView>(view, com.karumi.dexter.R.id.title)
                        if (title != null) {
                            missingId = R.id.transitScrollView
                            val transitScrollView =
                                ViewBindings.findChildViewById<DiscreteScrollView>(view, R.id.transitScrollView)
                            if (transitScrollView != null) {
                                missingId = R.id.transitsLayout
                                val transitsLayout =
                                    ViewBindings.findChildViewById<LinearLayout>(view, R.id.transitsLayout)
                                if (transitsLayout != null) {
                                    // The inflated root must be a LinearLayout or the cast throws;
                                    // the trailing 5 is passed on as is.
                                    val binding = SwitchableRootBinding(
                                        view as LinearLayout,
                                        expandIcon,
                                        gateSettingsButton,
                                        headerLayout,
                                        noDataLabel,
                                        title,
                                        transitScrollView,
                                        transitsLayout,
                                        5
                                    )
                                    return PickerViewHolder(
                                        binding,
                                        onGateSettingsListener,
                                        ::onTransitsScrollCurrentPositionChanged,
                                        isLicensePlateFilterEnabled,
                                        itemsPerPage
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is PickerViewHolder) {
            val barrier = items[position]
            holder.text = barrier.id
            // A new TransitAdapter replaces whatever adapter the barrier held before; the transits
            // are copied into a new mutable list, and null becomes an empty list.
            val adapter = TransitAdapter(holder.index)
            barrier.transitsAdapter = adapter
            // The binding field beforeStartLabel is used as the transit scroller; the cast throws
            // if the holder's binding stores a different view type there.
            val transitList = holder.binding.beforeStartLabel as DiscreteScrollView
            barrier.transitsAdapter?.addTransits(barrier.transits?.toMutableList() ?: ArrayList())
            transitList.apply {
                this.adapter = adapter
                addScrollListener(holder)
                // Keeps two items on each side of the centred transit laid out ahead of time.
                setOffscreenItems(2)
                setOverScrollEnabled(true)
            }

            // Loading footer is shown only while a non-blank cursor allows more pages.
            barrier.transitsAdapter?.showLoading = barrier.transitsCursor.isNullOrBlank().not()

            val noDataLayout = holder.binding.divider as TextView
            // Null and empty transits both hide the scroller and show the label instead.
            if (barrier.transits.isNullOrEmpty()) {
                transitList.hide()
                noDataLayout.show()
                noDataLayout.setText(if (isLicensePlateFilterEnabled()) R.string.no_license_plate_for_selected_period else R.string.no_data_for_selected_period)
            } else {
                transitList.show()
                noDataLayout.hide()
            }
            val transitsLayout = holder.binding.searchBoxGroup as LinearLayout
            transitsLayout.visibility = if (!barrier.isExpanded) View.GONE else View.VISIBLE

            val expandIcon = holder.binding.searchBox as ImageView
            expandIcon.setImageResource(getTrendArrowIcon(barrier.isExpanded))

            val title = holder.binding.beforeStartCheck as TextView
            title.text = barrier.description

            // The click changes isExpanded on the model object and updates the captured views
            // directly, without a notify call, so the next bind shows the same state.
            holder.binding.root.setOnClickListener {
                barrier.isExpanded = !barrier.isExpanded
                transitsLayout.visibility = if (!barrier.isExpanded) View.GONE else View.VISIBLE
                expandIcon.setImageResource(getTrendArrowIcon(barrier.isExpanded))
            }
            (holder.binding.searchBoxLabel as ImageView).setOnClickListener {
                onGateSettingsListener(barrier.id)
            }
            // When expanded, the icon chosen by getTrendArrowIcon is replaced with the up-arrow
            // drawable.
            if (barrier.isExpanded) {
                expandIcon.setImageResource(R.drawable.ic_streamline_icon_arrow_up_1)
            }
        }
    }

    /**
     * Linear search; with duplicate ids the first match wins, and an unknown id gives null.
     */
    fun findBarrier(id: String): WorkplaceBarrier? {
        return items.find { it.id == id }
    }
}
