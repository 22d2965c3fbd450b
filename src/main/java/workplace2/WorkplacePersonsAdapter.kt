/*
 * Feeds a RecyclerView a flat mixed list of group headers and person rows held in items.
 * getItemViewType maps each item's runtime type to 1 for a group or 2 for a person, and
 * onCreateViewHolder turns that number into the matching layout and holder. onBindViewHolder then
 * picks its work by holder class and casts the item at that position, so all three must stay in
 * step or the cast fails. Callers fill items directly, and the adapter itself calls no notify
 * method when the list changes.
 */
package workplace2

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.WorkplaceGroupRowBinding
import databinding.WorkplacePersonsItemBinding
import com.lorsano.app.standalone.R
import documents.list.ClickDispatcher
import com.lorsano.app.ui.app.workplace_detail.persons.list.holders.WorkplacePersonGroupHolder
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.loadImage
import com.lorsano.app.utils.show
import app.workplace.persons2.IdentifiedItem
import app.workplace.persons2.WorkplacePerson
import app.workplace.persons2.WorkplacePersonGroup
import app.ui.people.PersonViewHolder
import app.ui.views.CustomTypefaceSpan
import java.util.Locale

class WorkplacePersonsAdapter(
    val groupClickListener: (WorkplacePersonGroup) -> Unit,
    val personClickListener: (WorkplacePerson) -> Unit,
    val personApproveClickListener: (WorkplacePerson) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared backing list read by position in every override; any element that is neither a group
     * nor a person makes getItemViewType throw.
     */
    val items = ArrayList<IdentifiedItem>()

    /**
     * These numbers must match the cases in onCreateViewHolder, which builds a holder only for 1
     * and 2.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is WorkplacePersonGroup -> 1
            is WorkplacePerson -> 2
            else -> throw RuntimeException("Unknown view type ")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by holder class, so a holder of any other type is left unbound.
        when (holder) {
            is WorkplacePersonGroupHolder -> {
                val workplaceGroupItem = items[position] as WorkplacePersonGroup
                with(holder.binding) {
                    // The font is read from the assets on every bind of a group row.
                    val tf = Typeface.createFromAsset(rootLayout.context.assets, "fonts/roboto/Roboto-Medium.ttf")
                    val personsText = workplaceGroupItem.count
                    val name = workplaceGroupItem.name
                    // A group named "Company" with count 5 gives "Company (5)".
                    val fullText = "$name ($personsText)"
                    val nameText = SpannableStringBuilder(fullText)

                    // The count's colour comes from matching the group id against the
                    // PERSONS_BLOCK values, and any id that matches none of them falls through to
                    // red.
                    val colorRid = when (workplaceGroupItem.id) {
                        WorkplacePersonGroupHolder.PERSONS_BLOCK.PRESENT_COMPANY_PERSONS_BLOCK.value -> {
                            R.color.green_icon
                        }
                        WorkplacePersonGroupHolder.PERSONS_BLOCK.PRESENT_PARTNERS_PERSONS_BLOCK.value -> {
                            R.color.yellow
                        }
                        WorkplacePersonGroupHolder.PERSONS_BLOCK.WAITING_FOR_PARTNER_PERSONS_BLOCK.value -> {
                            R.color.blue
                        }
                        else -> {
                            R.color.red
                        }
                    }

                    val color = ContextCompat.getColor(rootLayout.context, colorRid)
                    // Colours only the count suffix; for "Company (5)" the span runs from 7 to 11
                    // and covers " (5)".
                    nameText.setSpan(ForegroundColorSpan(color), name.length, fullText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                    // The typeface span covers the whole text, name and count together.
                    nameText.setSpan(CustomTypefaceSpan(tf), 0, fullText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    locationText.setText(nameText, TextView.BufferType.SPANNABLE)
                    holder.bind(workplaceGroupItem)

                    // Root clicks go through ClickDispatcher, which gets the group item and its
                    // holder.
                    rootLayout.setOnClickListener(ClickDispatcher(22, workplaceGroupItem, holder))
                }
            }
            is PersonViewHolder -> {
                val workplacePersonItem = items[position] as WorkplacePerson
                with(holder.binding) {
                    // Placeholder photo URLs fall back to the bundled drawable
                    if (!workplacePersonItem.photo.isNullOrBlank() &&
                        workplacePersonItem.photo?.contains("no-photo-man") == false) {
                        // The non-null assertion holds because the photo was checked to be
                        // non-blank just above.
                        personPhoto.loadImage(workplacePersonItem.photo!!, R.drawable.no_photo_man)
                    } else {
                        personPhoto.setImageResource(R.drawable.no_photo_man)
                    }

                    val locale = Locale.getDefault()
                    // Each part is capitalized under the device's default locale, so "anna" and
                    // "berg" give "Anna Berg".
                    val fullName =
                        workplacePersonItem.firstName.capitalize(locale) + " " + workplacePersonItem.lastName.capitalize(locale)
                    personName.text = fullName
                    personRole.text = workplacePersonItem.constructionRole.capitalize(locale)
                    // A null company leaves the text null through the safe call.
                    personCompany.text = workplacePersonItem.company?.capitalize(locale)

                    // Each branch either sets or clears the listener, because recycled holders
                    // would otherwise keep the previous person's visibility and approve action.
                    if (workplacePersonItem.showApproveButton) {
                        personApproveButton.show()
                        personApproveButton.setOnClickListener {
                            personApproveClickListener.invoke(
                                workplacePersonItem
                            )
                        }
                    } else {
                        personApproveButton.hide()
                        personApproveButton.setOnClickListener(null)
                    }

                    // Visibility is set in both branches for the same recycling reason.
                    if (workplacePersonItem.blocked) {
                        personBlockedStatus.show()
                    } else {
                        personBlockedStatus.hide()
                    }

                    // The whole latest-arrival block is hidden when the value is null or blank;
                    // otherwise only its label gets the text.
                    if (workplacePersonItem.latestArrival.isNullOrBlank()) {
                        personLatestArrival.hide()
                    } else {
                        personLatestArrival.show()
                        personLatestArrivalLabel.text = workplacePersonItem.latestArrival
                    }

                    // selteViaAdded is shown only for persons whose attendanceArrival flag is set.
                    if (workplacePersonItem.attendanceArrival) {
                        selteViaAdded.show()
                    } else {
                        selteViaAdded.hide()
                    }

                    // The call button exists only when a non-blank mobile number is present.
                    if (workplacePersonItem.mobile.isNullOrBlank()) {
                        personCallButton.hide()
                        personCallButton.setOnClickListener(null)
                    } else {
                        personCallButton.show()
                        personCallButton.setOnClickListener {
                            // ACTION_DIAL opens the dialer with the number filled in rather than
                            // placing the call.
                            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${workplacePersonItem.mobile}"))
                            it.context.startActivity(intent)
                        }
                    }

                    // A tap anywhere on the row hands the whole person to personClickListener.
                    rootLayout.setOnClickListener { personClickListener.invoke(workplacePersonItem) }
                }
            }
        }
    }

    /**
     * viewType arrives from getItemViewType, so only 1 and 2 are expected here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The group holder also receives groupClickListener.
            1 -> WorkplacePersonGroupHolder(
                WorkplaceGroupRowBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.workplace_persons_group, parent, false)
                ), groupClickListener
            )
            // The person holder also receives the person and approve listeners.
            2 -> PersonViewHolder(
                WorkplacePersonsItemBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.workplace_persons_item, parent, false)
                ), personClickListener, personApproveClickListener
            )
            else -> throw RuntimeException("Unknown view type for creating view holder")
        }
    }

    /**
     * The count is the current size of items, so changes to the list show once the adapter is
     * refreshed.
     */
    override fun getItemCount() = items.size

}
