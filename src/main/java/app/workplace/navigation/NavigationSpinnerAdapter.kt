/*
 * Turns a list of tab labels into spinner rows with an icon, a tint that marks the active tab and
 * a count badge. Row text comes from the adapter's own items through getItem, while the icon and
 * count come from the parallel tabs list, indexed with an offset because the selected entry is
 * skipped. Popup padding and background are only stored by their setters and are applied when a
 * row is inflated, so recycled rows keep the styling they were created with.
 */
package app.workplace.navigation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.vehicle.Workplace
import com.lorsano.app.services.tools.model.ToolScreenType
import com.lorsano.app.services.workplaces.model.detail.PersonDetailScreenType
import com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType
import com.lorsano.app.services.workplaces.model.detail.VehicleScreenType
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.show
import compat.ContextHelper
import profile.api.ProfileHeader
import app.model3.CountedLabel
import spinner.TintedSpinnerAdapter

class NavigationSpinnerAdapter(
        private val context: Context?,
        objects: ArrayList<Any>,
        private val tabs: List<CountedLabel>,
        spinnerTextPaddingWithIcon: Int,
        private val emptyIconVisibility: Int
) : TintedSpinnerAdapter<Any>(context, objects, spinnerTextPaddingWithIcon) {
    /**
     * Stored by setTextColor and setBackgroundSelector; a background of zero means no background
     * resource is applied.
     */
    private var textColor = 0
    private var backgroundResource = 0

    /**
     * Popup padding as passed to View.setPadding, applied to each newly inflated row layout.
     */
    private var paddingTop = 0
    private var paddingLeft = 0
    private var paddingBottom = 0
    private var paddingRight = 0

    /**
     * Defaults emptyIconVisibility to INVISIBLE, so a row without a known icon keeps the icon's
     * space and its text stays aligned.
     */
    constructor(
            context: Context?,
            objects: ArrayList<Any>,
            tabs: List<CountedLabel>,
            spinnerTextPadding: Int
    ) : this(context, objects, tabs, spinnerTextPadding, View.INVISIBLE)


    override fun setPopupPadding(left: Int, top: Int, right: Int, bottom: Int) {
        paddingLeft = left
        paddingTop = top
        paddingRight = right
        paddingBottom = bottom
    }

    override fun setBackgroundSelector(backgroundRes: Int) {
        backgroundResource = backgroundRes
    }

    override fun setTextColor(color: Int) {
        textColor = color
    }

    /**
     * Needs a non-null context, since ctx is dereferenced with !! on inflation and for every
     * colour lookup. Builds or reuses a row, maps the position to a tab, picks an icon from the
     * tab's type and key, tints by active state and shows the count.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var rowView = convertView
        val viewHolder: ViewHolder
        val textView: TextView
        val imageView: ImageView
        val countView: TextView
        val ctx = context

        // New rows get padding, background, text colour and RTL text direction once; recycled rows
        // skip this.
        if (rowView == null) {
            rowView = LayoutInflater.from(ctx).inflate(R.layout.ms__list_item_with_icon, parent, false)
            val layout = rowView.findViewById<View>(R.id.tv_tinted_spinner_with_icon) as LinearLayout
            textView = layout.findViewById<View>(R.id.tv_tinted_spinner) as TextView
            textView.setTextColor(textColor)
            imageView = layout.findViewById<View>(R.id.tv_tinted_spinner_icon) as ImageView
            countView = layout.findViewById<View>(R.id.tv_tinted_spinner_notification) as TextView
            layout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            if (backgroundResource != 0) {
                layout.setBackgroundResource(backgroundResource)
            }
            if (ctx!!.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                textView.textDirection = View.TEXT_DIRECTION_RTL
            }
            // Only the layout is cached in the holder, so the child views are looked up again each
            // time a row is reused.
            rowView.tag = ViewHolder(layout)
        } else {
            viewHolder = rowView.tag as ViewHolder
            val layout = viewHolder.layout
            textView = layout.findViewById<View>(R.id.tv_tinted_spinner) as TextView
            imageView = layout.findViewById<View>(R.id.tv_tinted_spinner_icon) as ImageView
            countView = layout.findViewById<View>(R.id.tv_tinted_spinner_notification) as TextView
        }

        // The selected entry is left out of the dropdown, so later positions shift by one
        val tabPosition = if (position >= selectedIndex && items.size != 1) {
            // For example, with selectedIndex 2, dropdown position 2 reads tabs[3] while position
            // 1 reads tabs[1]; with a single item no shift is applied.
            position + 1
        } else {
            position
        }
        // tabs must line up with the adapter items by index, because the icon and count come from
        // here while the text comes from getItem.
        val item = tabs[tabPosition]

        // The icon is chosen first by the tab's runtime type, then by comparing its tab key with
        // that type's screen enum; an unmatched key or type gives null.
        val iconRes = when {
            item is Workplace.AvailableBookmark -> when (item.tab) {
                WorkplaceDetailScreenType.OVERVIEW.value -> R.drawable.ic_house_1
                WorkplaceDetailScreenType.EVENTS.value -> R.drawable.ic_icon_alarm_bell
                WorkplaceDetailScreenType.SUBSCRIPTIONS.value -> R.drawable.ic_bookmark
                WorkplaceDetailScreenType.CAMERAS.value -> R.drawable.ic_icon_surveillance_cctv_camera
                WorkplaceDetailScreenType.RECORDS.value -> R.drawable.ic_movie_record
                WorkplaceDetailScreenType.PERSONS.value -> R.drawable.ic_multiple_users_1
                WorkplaceDetailScreenType.VEHICLES.value -> R.drawable.ic_vehicle
                WorkplaceDetailScreenType.OHS.value -> R.drawable.ic_ohs
                WorkplaceDetailScreenType.WEATHER.value -> R.drawable.ic_weather
                WorkplaceDetailScreenType.TOOLS.value -> R.drawable.ic_tool
                WorkplaceDetailScreenType.LOCKS_OVERVIEW.value -> R.drawable.ic_streamline_icon_tools_wench
                WorkplaceDetailScreenType.BARRIERS.value -> R.drawable.ic_gate_closed
                WorkplaceDetailScreenType.DOCUMENTS.value -> R.drawable.ic_documents
                WorkplaceDetailScreenType.LICENSE_PLATE_PERMITS.value -> R.drawable.ic_license_plates_permits_icon
                WorkplaceDetailScreenType.PHONE_PERMITS.value -> R.drawable.ic_license_plates_permits_icon
                WorkplaceDetailScreenType.FOOD.value -> R.drawable.ic_food
                WorkplaceDetailScreenType.SECURITY_TOURS.value -> R.drawable.ic_license_plates_permits_icon
                WorkplaceDetailScreenType.DIARY.value -> R.drawable.ic_diary
                WorkplaceDetailScreenType.UNIT_RECORDS.value -> R.drawable.ic_diary
                WorkplaceDetailScreenType.DELIVERY.value -> R.drawable.ic_vehicle
                else -> null
            }

            item is ProfileHeader.AvailableBookmark -> when (item.tab) {
                com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType.OVERVIEW.value -> R.drawable.ic_house_1
                com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType.ATTENDANCE.value -> R.drawable.ic_time_clock
                com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType.PLANNED_ABSENCES.value -> R.drawable.ic_time_clock
                com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType.MY_TRIPS.value -> R.drawable.ic_trips
                com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType.EXPENSES.value -> R.drawable.ic_profile_expenses
                com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType.OHS.value -> R.drawable.ic_ohs
                com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType.TOOLS.value -> R.drawable.ic_tool
                com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType.CONTACTS.value -> R.drawable.ic_profile_contacts
                com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType.QR.value -> R.drawable.ic_qr_code
                com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType.FOOD.value -> R.drawable.ic_food
                com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType.LOGOUT.value -> R.drawable.ic_streamline_icon_logout_1
                else -> null
            }

            item is app.person.AvailableBookmark -> when (item.tab) {
                PersonDetailScreenType.OVERVIEW.value -> R.drawable.ic_house_1
                PersonDetailScreenType.ATTENDANCE.value -> R.drawable.ic_time_clock
                PersonDetailScreenType.OHS.value -> R.drawable.ic_ohs
                PersonDetailScreenType.TOOLS.value -> R.drawable.ic_tool
                PersonDetailScreenType.MAP.value -> R.drawable.ic_map
                PersonDetailScreenType.UNIT_RECORDS.value -> R.drawable.ic_person
                PersonDetailScreenType.DOCUMENTS.value -> R.drawable.ic_documents
                else -> null
            }

            item is app.vehicle.AvailableBookmark -> when (item.tab) {
                VehicleScreenType.OVERVIEW.value -> R.drawable.ic_house_1
                VehicleScreenType.EXPENSES.value -> R.drawable.ic_gas_load
                VehicleScreenType.MOVEMENTS.value -> R.drawable.ic_vehicle_movements
                VehicleScreenType.MAP_TRIPS.value -> R.drawable.ic_map
                VehicleScreenType.TRIPS.value -> R.drawable.ic_trips
                VehicleScreenType.UNIT_RECORDS.value -> R.drawable.ic_trips
                VehicleScreenType.DOCUMENTS.value -> R.drawable.ic_documents
                else -> null
            }

            // Tool bookmarks are matched against the enum's title instead of its value.
            item is app.tool.AvailableBookmark -> when (item.tab) {
                ToolScreenType.DETAIL.title -> R.drawable.ic_house_1
                ToolScreenType.MOVEMENTS.title -> R.drawable.ic_tool_movements
                ToolScreenType.UNIT_RECORDS.title -> R.drawable.ic_trips
                ToolScreenType.DOCUMENTS.title -> R.drawable.ic_documents
                else -> null
            }
            else -> null
        }

        if (iconRes != null) {
            imageView.show()
            imageView.setImageDrawable(ContextHelper.DrawableLoader.getDrawable(ctx!!, iconRes))
        } else {
            // Rows without an icon use the visibility given at construction instead of showing the
            // image.
            imageView.visibility = emptyIconVisibility
        }

        // Text is read at the unshifted position, unlike the icon and count above.
        textView.text = getItem(position).toString()
        // Highlight the active tab
        if (position + 1 == activePosition) {
            // activePosition is compared with position plus one, so, for example, activePosition 3
            // highlights dropdown row 2.
            val color = ContextHelper.ColorCompat.getColor(ctx!!, R.color.ms_green_icon)
            imageView.setColorFilter(color)
            textView.setTextColor(color)
        } else {
            // Every other row is set back to black, since a recycled row may still carry the green
            // tint.
            val color = ContextHelper.ColorCompat.getColor(ctx!!, R.color.black)
            imageView.setColorFilter(color)
            textView.setTextColor(color)
        }

        val number = item?.count?.toInt()
        // A missing, zero or negative count hides the badge with GONE, so it takes no room in the
        // row.
        if (number != null && number > 0) {
            countView.visibility = View.VISIBLE
            countView.text = number.toString()
        } else {
            countView.visibility = View.GONE
        }
        return rowView
    }

    /**
     * Holds only the row's root layout; it is stored as the row's tag and read back on reuse.
     */
    private class ViewHolder(
            val layout: LinearLayout
    )
}
