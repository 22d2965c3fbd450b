/*
 * Feeds a RecyclerView a flat list of month attendance rows: one kind for the month summary, one
 * for each day, and one for each entry of a day's sub data, which is shown only while that day is
 * expanded. getItemViewType maps each item's class to 1, 2 or 3. onCreateViewHolder builds the
 * matching binding and holder for that number, and onBindViewHolder picks its branch from the
 * holder's class and fills the views from the item at that position. The items list is the one
 * shared state: expandDay and collapseDay insert or remove sub rows directly after their day and
 * then report that exact range.
 */
package profile.attendance.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.menu.r_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import api.attendance.MonthAttendance
import app.attendance.model.MonthAttendanceDayItem
import app.attendance.model.MonthAttendanceDaySubItem
import app.attendance.model.MonthAttendanceItem
import app.attendance.model.MonthAttendanceSummaryItem
import app.attendance.viewholders.AttendanceDayViewHolder
import app.attendance.viewholders.AttendanceSummaryViewHolder
import app.attendance.viewholders.SubItemViewHolder
import app.ui.binding.ItemAttendanceSubDataBinding
import app.ui.binding.ItemAttendanceSummaryBinding
import app.ui.binding.ItemViewAttendanceDayBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

/**
 * Shows attendance rows and passes user actions on to the four callbacks. onDetailsClick,
 * onCopyClick and onDayClick go to every day holder, and onSubItemClick goes to every sub row
 * holder, at the time each holder is created.
 */
class MonthAttendanceAdapter(
    val onDetailsClick: (day: MonthAttendanceDayItem) -> Unit,
    val onCopyClick: (day: MonthAttendanceDayItem) -> Unit,
    val onSubItemClick: (day: MonthAttendance.MonthAttendanceDay) -> Unit,
    val onDayClick: (MonthAttendanceDayItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The single source for positions, counts and view types. expandDay and collapseDay change it
     * in place. Assigning a new list here calls no notify method, so whoever replaces it must
     * refresh the adapter.
     */
    var items: MutableList<MonthAttendanceItem> = mutableListOf()

    // View types: 1 = month summary, 2 = day, 3 = day sub item
    override fun getItemViewType(position: Int): Int {
        // The numbers returned here must match the branches of onCreateViewHolder. Any other
        // MonthAttendanceItem subtype fails the row at once instead of getting a wrong layout.
        return when (items[position]) {
            is MonthAttendanceSummaryItem   -> 1
            is MonthAttendanceDayItem       -> 2
            is MonthAttendanceDaySubItem    -> 3
            else -> {
                throw RuntimeException("Unknown view type")
            }
        }
    }

    /**
     * The branch is chosen from the holder's class, and the item is then cast to the model that
     * belongs to it. This only works while getItemViewType and onCreateViewHolder keep each model
     * paired with its holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is AttendanceSummaryViewHolder -> {
                (items[position] as MonthAttendanceSummaryItem).summary.run {
                    holder.binding.apply {
                        this.workedTimeValue.text = workedTime
                        this.absentTimeValue.text = absenceTime
                        this.breakTimeValue.text = breakTime

                        // When there are no days off, the days-off label and value are hidden and
                        // the work time label fits on one line. Otherwise its spaces become line
                        // breaks so it can sit beside the days-off column. For example, a label
                        // "Worked time" would show as "Worked\ntime".
                        val daysOffValuesEmpty = this@run.daysOff.isNullOrEmpty()
                        // Here `it` is the binding's daysOff label view, not the summary's daysOff
                        // text.
                        this.daysOff.also {
                            if (daysOffValuesEmpty) {
                                this.root.context.getString(R.string.profile_attendance_work_time).also {
                                    this.workTime.text = it.replace("\n", " ")
                                }
                                // Both branches set the label text and the visibility, so a
                                // recycled summary row never keeps the layout from an earlier
                                // bind.
                                it.hide()
                                this.daysOffValue.hide()
                            } else {
                                this.root.context.getString(R.string.profile_attendance_work_time).also {
                                    this.workTime.text = it.replace(" ", "\n")
                                }
                                it.show()
                                this.daysOffValue.show()
                                this.daysOffValue.text = this@run.daysOff
                            }
                        }
                    }
                }
            }

            holder is AttendanceDayViewHolder -> {
                // Every view state is set on each bind, whichever way each condition turns out.
                // This matters because recycled day holders would otherwise keep colours, icons
                // and listeners from the day they showed before.
                val dayItem = items[position] as MonthAttendanceDayItem
                val day = dayItem.day
                val binding = holder.binding

                // An invalid day shows its date in red, and any other day in black.
                if (day.isInvalid) {
                    binding.dateValue.setTextColor(ContextCompat.getColor(binding.root.context, R.color.red))
                } else {
                    binding.dateValue.setTextColor(ContextCompat.getColor(binding.root.context, R.color.black))
                }

                // An approved day shows the state icon in orange if it was modified and in green
                // if not. An unapproved day makes the icon INVISIBLE, so it still takes up its
                // space and the row layout does not shift.
                if (day.approved) {
                    val iconView = binding.approvedStateImg
                    iconView.show()

                    if (day.modified) {
                        iconView.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.orange))
                    } else {
                        iconView.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.green_icon))
                    }
                } else {
                    val iconView = binding.approvedStateImg
                    iconView.visibility = View.INVISIBLE
                }

                val subDataEmpty = day.subData.isNullOrEmpty()

                // Copying needs both flags. A day with canCopy but not canCopyInMonth gets no copy
                // button, and its expand area is handled as in the last case below.
                val copyEnabled = day.canCopyInMonth && day.canCopy

                // Sub data comes first: a day that has sub rows always shows the expand area, even
                // if it can also be copied. With no sub data, a copyable day hides the area, and
                // any other day keeps it only as invisible space.
                when {
                    !subDataEmpty -> {
                        val contentLayout = binding.expandLayout
                        contentLayout.show()
                        // Sets the holder to the day's stored expanded flag, so a rebound row
                        // matches whether its sub rows are currently in the list.
                        holder.setExpanded(dayItem.expanded)
                    }
                    copyEnabled -> {
                        val contentLayout = binding.expandLayout
                        contentLayout.hide()
                    }
                    else -> {
                        val contentLayout = binding.expandLayout
                        contentLayout.visibility = View.INVISIBLE
                    }
                }

                // The alcohol test icon shows only when a test was done, in red for a positive
                // result and in green otherwise.
                if (day.alcoholTestDone) {
                    val imageView = binding.alcoholTestImg
                    imageView.show()

                    if (day.alcoholTestPositive) {
                        imageView.setColorFilter(
                            ContextCompat.getColor(binding.root.context, R.color.red)
                        )
                    } else {
                        imageView.setColorFilter(
                            ContextCompat.getColor(binding.root.context, R.color.green_icon)
                        )
                    }
                } else {
                    val imageView = binding.alcoholTestImg
                    imageView.hide()
                }

                if (day.ohsDone) binding.ohsDoneImg.show() else binding.ohsDoneImg.hide()

                if (day.hasRefunds) binding.refundImg.show() else binding.refundImg.hide()

                if (copyEnabled) binding.copyAttendanceButton.show() else binding.copyAttendanceButton.hide()

                // Each sum view is GONE when its text is null or blank, so an empty value takes no
                // room in the row. Its text is still assigned below.
                val absenceEmpty = day.absenceTime.isNullOrBlank()
                val breakEmpty = day.breakTime.isNullOrBlank()
                val workedEmpty = day.workedTime.isNullOrBlank()

                binding.sumAbsenceHours.visibility = if (!absenceEmpty) View.VISIBLE else View.GONE
                binding.sumWorkHours.visibility = if (!workedEmpty) View.VISIBLE else View.GONE
                binding.sumBreakHours.visibility = if (!breakEmpty) View.VISIBLE else View.GONE

                // The date is followed by " - " and the shift name only when the name is not
                // blank. For example, day "12" with shift "Night" gives "12 - Night", and with a
                // blank shift it gives "12".
                binding.dateValue.text = "${day.day}${if (!day.shiftName.isNullOrBlank()) " - ${day.shiftName}" else ""}"
                binding.dayNameValue.text = day.dayName

                binding.sumWorkHours.text = day.workedTime
                binding.sumAbsenceHours.text = day.absenceTime
                binding.sumBreakHours.text = day.breakTime

                // The listeners are set again on every bind so they capture the current dayItem
                // and not the one from an earlier bind of this holder.
                binding.expandLayout.setOnClickListener {
                    // Flips the stored flag before updating the holder, so the flag and the view
                    // stay in step across rebinds. The holder's expand callback runs only while
                    // the expand area is VISIBLE, which in this method is the case when the day
                    // has sub data.
                    dayItem.expanded = !dayItem.expanded
                    holder.setExpanded(dayItem.expanded)
                    if (binding.expandLayout.visibility == View.VISIBLE) holder.onExpandClickListener(dayItem)
                }

                binding.copyAttendanceButton.setOnClickListener {
                    holder.onCopyAttendanceButtonClickListener(dayItem)
                }

                // The whole row gets a listener built from the holder and the current dayItem.
                binding.dayItemLayout.setOnClickListener(app.ui.holders.ItemClickListener(9, holder, dayItem))
            }

            holder is SubItemViewHolder -> {
                // Sub rows use the same approval colours as day rows. Each time value is handled
                // the same way: null or blank hides its view, and any other text is shown.
                val subItem = items[position] as MonthAttendanceDaySubItem
                val subData = subItem.subData
                holder.binding.apply {
                    description.text = subData.name
                    activityName.text = subData.activityName
                    if (subData.approved) {
                        approvedStateImg.show()
                        if (subData.modified) {
                            approvedStateImg.setColorFilter(ContextCompat.getColor(this.root.context, R.color.orange))
                        } else {
                            approvedStateImg.setColorFilter(ContextCompat.getColor(this.root.context, R.color.green_icon))
                        }
                    } else {
                        approvedStateImg.visibility = View.INVISIBLE
                    }

                    // A null value goes to the elvis branch and hides the view. A blank value is
                    // caught by the check inside let.
                    subData.workedTime?.let { workedTime ->
                        if (workedTime.isBlank().not()) {
                            this.workedHours.run {
                                text = workedTime
                                show()
                            }
                        } else {
                            this.workedHours.hide()
                        }
                    } ?: this.workedHours.hide()

                    subData.breakTime?.let { breakTime ->
                        if (breakTime.isBlank().not()) {
                            this.breakTimeHours.run {
                                text = breakTime
                                show()
                            }
                        } else {
                            this.breakTimeHours.hide()
                        }
                    } ?: this.breakTimeHours.hide()

                    subData.absenceTime?.let { absenceTime ->
                        if (absenceTime.isBlank().not()) {
                            this.absenceHours.run {
                                text = absenceTime
                                show()
                            }
                        } else {
                            this.absenceHours.hide()
                        }
                    } ?: this.absenceHours.hide()

                    this.subDataItemLayout.setOnClickListener {
                        // Passes the parent day stored in the sub item, not the sub data itself,
                        // to the holder's click handler.
                        holder.onSubItemClickListener(subItem.day)
                    }
                }
            }
        }
    }

    /**
     * Each case finds every required child by id from the view that r_2.e returns. It returns a
     * holder once all of them are found, and otherwise throws with the resource name of the first
     * id that was missing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> {
                val view = r_2.e(parent, R.layout.fragment_profile_attendance_summary_item, parent, false)
                // Binds the inflated row; the id of the first missing view is reported
                var missingId = R.id.absentTime
                run bind@{
                    // The absentTime and breakTime views are not kept, but they must still exist,
                    // or the row fails here. A view of the wrong type fails with a
                    // ClassCastException at the cast, not with the missing-id message.
                    androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.absentTime) as TextView? ?: return@bind
                    missingId = R.id.absentTimeValue
                    val absentTimeValue = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.absentTimeValue) as TextView? ?: return@bind
                    missingId = R.id.breakTime
                    androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.breakTime) as TextView? ?: return@bind
                    missingId = R.id.breakTimeValue
                    val breakTimeValue = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.breakTimeValue) as TextView? ?: return@bind
                    missingId = R.id.daysOff
                    val daysOff = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.daysOff) as TextView? ?: return@bind
                    missingId = R.id.daysOffValue
                    val daysOffValue = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.daysOffValue) as TextView? ?: return@bind
                    missingId = R.id.workTime
                    val workTime = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.workTime) as TextView? ?: return@bind
                    missingId = R.id.workedTimeValue
                    val workedTimeValue = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.workedTimeValue) as TextView? ?: return@bind
                    val rowLayout = ItemAttendanceSummaryBinding(
                        view as LinearLayout, absentTimeValue, breakTimeValue, daysOff, daysOffValue, workTime, workedTimeValue
                    )
                    // This return leaves onCreateViewHolder from inside the run block, so the
                    // throw after it runs only when some lookup failed.
                    return AttendanceSummaryViewHolder(rowLayout)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            2 -> {
                val view = r_2.e(parent, R.layout.fragment_profile_attendance_day_item, parent, false)
                // Binds the inflated row; the id of the first missing view is reported
                var missingId = R.id.alcoholTestImg
                run bind@{
                    val alcoholTestImg = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.alcoholTestImg) as ImageView? ?: return@bind
                    missingId = R.id.approvedStateImg
                    val approvedStateImg = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.approvedStateImg) as ImageView? ?: return@bind
                    missingId = R.id.copyAttendanceButton
                    val copyAttendanceButton = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.copyAttendanceButton) as ImageView? ?: return@bind
                    missingId = R.id.dateValue
                    val dateValue = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.dateValue) as TextView? ?: return@bind
                    missingId = R.id.dayNameValue
                    val dayNameValue = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.dayNameValue) as TextView? ?: return@bind
                    missingId = R.id.divider
                    // The divider and hoursLayout views are only checked for being there. Neither
                    // is passed to the binding.
                    if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.divider) as View?) == null) return@bind
                    missingId = R.id.expandIcon
                    val expandIcon = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.expandIcon) as ImageView? ?: return@bind
                    missingId = R.id.expandLayout
                    val expandLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.expandLayout) as LinearLayout? ?: return@bind
                    missingId = R.id.hoursLayout
                    androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.hoursLayout) as LinearLayout? ?: return@bind
                    // The root view itself is used as the day row layout, and the binding gets it
                    // both as its root and as dayItemLayout.
                    val dayItemLayout = view as ConstraintLayout
                    missingId = R.id.ohsDoneImg
                    val ohsDoneImg = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.ohsDoneImg) as ImageView? ?: return@bind
                    missingId = R.id.refundImg
                    val refundImg = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.refundImg) as ImageView? ?: return@bind
                    missingId = R.id.sumAbsenceHours
                    val sumAbsenceHours = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.sumAbsenceHours) as TextView? ?: return@bind
                    missingId = R.id.sumBreakHours
                    val sumBreakHours = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.sumBreakHours) as TextView? ?: return@bind
                    missingId = R.id.sumWorkHours
                    val sumWorkHours = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.sumWorkHours) as TextView? ?: return@bind
                    missingId = R.id.verticalCenterGuideline
                    val verticalCenterGuideline = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.verticalCenterGuideline) as Guideline? ?: return@bind
                    val rowLayout = ItemViewAttendanceDayBinding(
                        dayItemLayout, alcoholTestImg, approvedStateImg, copyAttendanceButton, dateValue, dayNameValue,
                        expandIcon, expandLayout, dayItemLayout, ohsDoneImg, refundImg, sumAbsenceHours, sumBreakHours,
                        sumWorkHours, verticalCenterGuideline
                    )
                    // The day holder gets the details, copy and day callbacks. onSubItemClick goes
                    // only to sub row holders.
                    return AttendanceDayViewHolder(rowLayout, onDetailsClick, onCopyClick, onDayClick)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            3 -> {
                val view = r_2.e(parent, R.layout.fragment_profile_attendance_day_sub_data_item, parent, false)
                // Binds the inflated row; the id of the first missing view is reported
                var missingId = R.id.absenceHours
                run bind@{
                    val absenceHours = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.absenceHours) as TextView? ?: return@bind
                    missingId = R.id.activityName
                    val activityName = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.activityName) as TextView? ?: return@bind
                    missingId = R.id.approvedStateImg
                    val approvedStateImg = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.approvedStateImg) as ImageView? ?: return@bind
                    missingId = R.id.breakTimeHours
                    val breakTimeHours = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.breakTimeHours) as TextView? ?: return@bind
                    missingId = R.id.description
                    val description = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.description) as TextView? ?: return@bind
                    missingId = R.id.descriptionLayout
                    val descriptionLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.descriptionLayout) as LinearLayout? ?: return@bind
                    missingId = R.id.hoursValueLayout
                    val hoursValueLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.hoursValueLayout) as LinearLayout? ?: return@bind
                    missingId = R.id.subDataItemLayout
                    val subDataItemLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.subDataItemLayout) as LinearLayout? ?: return@bind
                    missingId = R.id.workedHours
                    val workedHours = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.workedHours) as TextView? ?: return@bind
                    val rowLayout = ItemAttendanceSubDataBinding(
                        view as LinearLayout, absenceHours, activityName, approvedStateImg, breakTimeHours, description,
                        descriptionLayout, hoursValueLayout, subDataItemLayout, workedHours
                    )
                    // Sub row holders get only the sub item callback.
                    return SubItemViewHolder(rowLayout, onSubItemClick)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> throw Exception("Unknown view type for creating view holder")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The id is simply the position. Once rows are inserted or removed, the rows after that point
     * get different ids.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Builds one sub item for each entry of the day's sub data and inserts them, in order, right
     * after the day. For example, a day at index 4 with 3 sub entries fills indexes 5 to 7, then
     * reports an insert of 3 rows at position 5.
     */
    fun expandDay(dayItem: MonthAttendanceDayItem) {
        // Any earlier sub rows of this day are not removed here, so calling this twice without
        // collapseDay in between adds the sub rows a second time.
        var ind = items.indexOf(dayItem)

        val list = dayItem.day.subData.map {
            MonthAttendanceDaySubItem(it.id, it, dayItem.day)
        }

        // The list is changed before the notify call, so the RecyclerView sees a count that
        // matches the reported insert.
        items.addAll(ind.inc(), list)

        notifyItemRangeInserted(ind.inc(), list.size)
    }

    /**
     * Removes the run of sub items directly after the day whose ids match the day's sub data ids,
     * then reports that many rows removed starting just after the day.
     */
    fun collapseDay(dayItem: MonthAttendanceDayItem) {
        var ind = items.indexOf(dayItem)

        // `this` in this block is the list of the day's sub data ids, which the run is matched
        // against.
        dayItem.day.subData.map { it.id }.run {
            // Only the sub items directly after the day are matched; the next day row ends the run.
            val list = items.drop(ind.inc()).takeWhile { it is MonthAttendanceDaySubItem && this.contains(it.id) }
            // Clearing the subList view removes those rows from items itself. With the example
            // above, indexes 5 and 6 go and the next day moves up to index 5.
            items.subList(ind.inc(), ind.inc() + list.size).clear()
            // The reported count is exactly the number of rows removed after the day.
            notifyItemRangeRemoved(ind.inc(), list.size)
        }
    }
}
