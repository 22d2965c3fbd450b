/*
 * Backs a RecyclerView showing document groups, documents to fill, documents and a load-more row,
 * all kept in one flat items list whose order is the display order. A group's documents appear
 * right after its row only while they are inserted. A group click flips the group's expanded flag
 * and hands the group to onGroupClickListener, whose owner can then call expandGroup or
 * removeGroupItems. getItemViewType maps each item class to a number from 1 to 4, and
 * onCreateViewHolder builds the matching holder from that number, so both must change together.
 * The group with id "all" receives paged documents through addDocumentsToAllGroup, while
 * showLoadingItem and removeLoadingItem append and remove the load-more row.
 */
package app.ohs.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ContainerBinding
import app.ui.binding.ListScreenBinding
import app.ui.binding.LoadingItemBinding
import app.ui.binding.OhsDocumentBinding
import app.ui.binding.SearchBarBinding
import app.ui.binding.ToolItemBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import app.ui.common.LoadMoreViewHolder
import app.model.identified.IdentifiedEntity
import app.model.identified.LoadingItem
import api.document.OhsDocument
import api.document.OhsDocumentToFill
import ui.documents.DocumentGroup as OhsDocumentGroup
import app.ui.viewholder.DetailNavigableViewHolder
import app.ui.viewholder.ExpandGroupViewHolder
import app.ui.viewholder.OhsRestrictionViewHolder
import app.ui.views.CustomTypefaceSpan
import java.util.UUID

class OhsDocumentAdapter(
        private val onGroupClickListener: (OhsDocumentGroup) -> Unit,
        private val onDocumentClickListener: (exportUrl: String, documentName: String) -> Unit,
        private val onFillDocumentClickListener: (documentId: String) -> Unit,
        private val onNextPageButtonClickListener: () -> Unit,
        private val onDetailClickNavigationListener: (identifier: String) -> Unit,
        private val showTitle: Boolean = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Flat display list read by getItemCount and the bind methods. It is public, so any outside
     * change must be followed by a matching notify call. Most lookups match items by id, but
     * expandGroup and removeLoadingItem locate items with indexOf.
     */
    val items = ArrayList<IdentifiedEntity>()

    /**
     * Removes every list item whose id matches one of the group's documents, wherever it sits,
     * then redraws the whole list because the removed rows need not be contiguous. The group row
     * itself stays.
     */
    fun removeGroupItems(group: OhsDocumentGroup) {
        val documentsToRemove = group.documents.map(IdentifiedEntity::id)
        val itemsToRemove = items.filter { it.id in documentsToRemove }

        items.removeAll(itemsToRemove)
        notifyDataSetChanged()
    }

    /**
     * Removes only the first LoadingItem found and notifies just that position. With no loading
     * row it does nothing.
     */
    fun removeLoadingItem() {
        val loadingItem = items.find { it is LoadingItem }
        if (loadingItem != null) {
            val loadingItemIndex = items.indexOf(loadingItem)
            items.removeAt(loadingItemIndex)
            notifyItemRemoved(loadingItemIndex)
        }
    }

    /**
     * Appends the entity at the end only when no item has the same id, so two calls with one id
     * add one row. The check scans all items.
     */
    fun addItemIfAbsent(identifiedEntity: IdentifiedEntity) {
        val itemToAdd = items.find { it.id == identifiedEntity.id }
        if (itemToAdd == null) {
            items.add(identifiedEntity)
            notifyItemInserted(items.size - 1)
        }
    }

    /**
     * Precondition: an item with id "all" must exist and be an OhsDocumentGroup, otherwise the
     * cast throws. The group gains only documents whose ids it lacks and is marked expanded, then
     * each given item is appended unless already shown. For example, with group documents a,b and
     * allItems b,c, the group ends with a,b,c, and c is the only new row if a and b are already
     * listed.
     */
    fun addDocumentsToAllGroup(allItems: List<IdentifiedEntity>) {
        val allGroup = items.find { it.id == "all" } as OhsDocumentGroup
        allGroup.documents.addAll(allItems.filter { item -> allGroup.documents.none { it.id == item.id } })
        allGroup.expanded = true

        allItems.forEach {
            addItemIfAbsent(it)
        }
    }

    /**
     * Inserts the group's documents directly after the group row, in their list order, and
     * notifies that range. If the group is not in items, indexOf gives -1 and the documents go in
     * at position 0. It does not check whether they are already shown.
     */
    fun expandGroup(group: OhsDocumentGroup) {
        val index = items.indexOf(group) + 1
        val subItems = group.documents
        this.items.addAll(index, subItems)
        this.notifyItemRangeInserted(index, subItems.size)
    }

    /**
     * Adds a load-more row only while the "all" group exists and is expanded. The row gets a fresh
     * random id on each call.
     */
    fun showLoadingItem() {
        val allGroup = items.find { it.id == "all" }
        if (allGroup is OhsDocumentGroup && allGroup.expanded) {
            addItemIfAbsent(LoadingItem(UUID.randomUUID().toString()))
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Checks run in this order and the first match wins. The numbers must stay in step with the
     * cases of onCreateViewHolder, and any other item class throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is OhsDocumentGroup -> 1
            is OhsDocumentToFill -> 2
            is OhsDocument -> 3
            is LoadingItem -> 4
            else -> {
                throw RuntimeException("Unknown view type ")
            }
        }
    }

    /**
     * Chooses the binding code by holder class rather than view type, then casts the item at the
     * position to the class that holder was built for.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ExpandGroupViewHolder -> {
                val group = items[position] as OhsDocumentGroup
                val binding = holder.binding
                // The font is loaded from assets again on every bind of a group row.
                val typeface = Typeface.createFromAsset(binding.asLinearLayout().context.assets, "fonts/roboto/Roboto-Medium.ttf")
                // For example, name "Tools" with count 3 gives "Tools (3)". The color span then
                // covers indices 5 to 9 (the space and the bracketed count), and the typeface span
                // covers the whole label.
                val labelSpan = "${group.name} (${group.count})"
                val spannableString = SpannableStringBuilder(labelSpan)
                val countSpanStart = group.name.length
                spannableString.setSpan(
                        ForegroundColorSpan(binding.asLinearLayout().context.getColor(if (group.identifier == "all") R.color.green_icon else R.color.red)),
                        countSpanStart,
                        labelSpan.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                spannableString.setSpan(
                        CustomTypefaceSpan(typeface),
                        0,
                        labelSpan.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                (binding.progressView as TextView).setText(spannableString, TextView.BufferType.SPANNABLE)
                holder.bind(group)

                // A click flips the group's state; the listener then opens or closes the group to match.
                binding.asLinearLayout().setOnClickListener {
                    group.expanded = !group.expanded
                    onGroupClickListener.invoke(group)
                }
            }
            is OhsRestrictionViewHolder -> {
                val document = items[position] as OhsDocumentToFill
                val binding = holder.binding
                (binding.contentHolder as ListScreenBinding).let { listBinding ->
                    listBinding.ohsDocumentName.text = document.documentName
                    // With showTitle set, the holder always binds the document. Otherwise only
                    // documents for all constructions are bound that way, and for the rest the
                    // restriction title is hidden.
                    if (showTitle) {
                        holder.bind(document)
                    } else {
                        if (document.isForAllConstructions) {
                            holder.bind(document)
                        } else {
                            listBinding.ohsConstructionRestrictionTitle.hide()
                        }
                    }
                    // The valid-from value is formatted into a string resource. The detail button
                    // is always shown and passes the document id to onFillDocumentClickListener.
                    listBinding.ohsDateValidFromValue.text = binding.asLinearLayout().resources.getString(R.string.ohs_date_valid_from, document.validFrom)
                    listBinding.ohsDocumentDetailButton.show()
                    listBinding.ohsDocumentDetailButton.setOnClickListener { onFillDocumentClickListener.invoke(document.id) }
                }
            }
            is DetailNavigableViewHolder -> {
                val document = items[position] as OhsDocument
                val binding = holder.binding
                (binding.tagObject as OhsDocumentBinding).let {
                    // This text view shows the construction restriction when titles are shown and
                    // the person's name otherwise.
                    if (showTitle) {
                        it.constructionRestriction.text = document.constructionRestriction
                    } else {
                        it.constructionRestriction.text = document.personName
                    }
                    it.documentName.text = document.documentName
                    it.dateCreated.text = document.dataCreated
                    // Tapping the row always passes exportUrl and documentName, for manual
                    // documents too.
                    it.documentLayout.setOnClickListener { onDocumentClickListener.invoke(document.exportUrl, document.documentName) }
                    // The download button has three cases. A non-manual document with a non-blank
                    // exportUrl navigates to its detail by id. A manual one with a non-blank
                    // manualFileUrl opens that file under the name from parseNameForManual.
                    // Anything else hides the button; blank means empty or whitespace only.
                    if (!document.manual && !document.exportUrl.isBlank()) {
                        it.lastOhsDownloadButton.show()
                        it.lastOhsDownloadButton.setOnClickListener { onDetailClickNavigationListener.invoke(document.id) }
                    } else if (document.manual && !document.manualFileUrl.isBlank()) {
                        it.lastOhsDownloadButton.show()
                        it.lastOhsDownloadButton.setOnClickListener {
                            val name = document.parseNameForManual()
                            onDocumentClickListener.invoke(document.manualFileUrl, name)
                        }
                    } else {
                        it.lastOhsDownloadButton.hide()
                    }
                }
            }
            is LoadMoreViewHolder -> holder.bindLoadMoreButton()
        }
    }

    /**
     * Each number builds the holder that getItemViewType assigns to that item class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_ohs_group, parent, false)
                // missingId always names the view about to be looked up, so the exception below
                // reports the first required child the layout lacks.
                var missingId = R.id.expand_icon
                val expandIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.expand_icon)
                if (expandIcon != null) {
                    missingId = R.id.ohs_group
                    val groupTitle = ViewBindings.findChildViewById<TextView>(view, R.id.ohs_group)
                    if (groupTitle != null) {
                        // the last argument selects the layout variant of the shared binding class
                        val binding = LoadingItemBinding(view as LinearLayout, expandIcon, groupTitle, 5)
                        return ExpandGroupViewHolder(binding, onGroupClickListener)
                    }
                }
                // Reached only when expand_icon or ohs_group is absent from the inflated layout.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.ohs_document_item_to_fill_view, parent, false)
                // innerView is required first, because the later lookups search inside it rather
                // than in the row root.
                val innerView = ViewBindings.findChildViewById<View>(view, R.id.innerView)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.innerView))
                var missingId = R.id.infoLayout
                val infoLayout = ViewBindings.findChildViewById<LinearLayout>(innerView, R.id.infoLayout)
                if (infoLayout != null) {
                    missingId = R.id.ohsConstructionRestrictionTitle
                    val restrictionTitle = ViewBindings.findChildViewById<TextView>(innerView, R.id.ohsConstructionRestrictionTitle)
                    if (restrictionTitle != null) {
                        missingId = R.id.ohsDateValidFromValue
                        val validFromValue = ViewBindings.findChildViewById<TextView>(innerView, R.id.ohsDateValidFromValue)
                        if (validFromValue != null) {
                            missingId = R.id.ohs_document_detail_button
                            val detailButton = ViewBindings.findChildViewById<ImageView>(innerView, R.id.ohs_document_detail_button)
                            if (detailButton != null) {
                                missingId = R.id.ohsDocumentName
                                val documentName = ViewBindings.findChildViewById<TextView>(innerView, R.id.ohsDocumentName)
                                if (documentName != null) {
                                    val listBinding = ListScreenBinding(innerView as LinearLayout, infoLayout, restrictionTitle, validFromValue, detailButton, documentName, 1)
                                    val root = view as LinearLayout
                                    val binding = ToolItemBinding(root, listBinding, root, 1)
                                    return OhsRestrictionViewHolder(binding, onFillDocumentClickListener)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + innerView.resources.getResourceName(missingId))
            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.ohs_document_item_view, parent, false)
                val innerView = ViewBindings.findChildViewById<View>(view, R.id.innerView)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.innerView))
                // The document row leaves the lookup of its inner views to OhsDocumentBinding.bind
                // instead of the explicit checks used for types 1 and 2.
                val documentBinding = OhsDocumentBinding.bind(innerView)
                val root = view as LinearLayout
                val binding = ContainerBinding(root, documentBinding, root, 1)
                DetailNavigableViewHolder(binding, onDocumentClickListener, onDetailClickNavigationListener)
            }
            4 -> {
                // The parent is cast to RecyclerView, which holds only while this adapter is
                // attached to a RecyclerView.
                val binding = SearchBarBinding.inflateNextPageButton(LayoutInflater.from(parent.context), parent as RecyclerView)
                LoadMoreViewHolder(binding, onNextPageButtonClickListener)
            }
            else -> {
                // Reached only for a number that getItemViewType never returns.
                throw RuntimeException("Unknown view type for creating view holder")
            }
        }
    }

    /**
     * Empties the list, including groups and any loading row, and redraws everything.
     */
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }
}

// The views of the to-fill row (ListScreenBinding's second constructor) and of the document row.
private val ListScreenBinding.ohsDocumentName get() = containerView as TextView
/**
 * Each getter casts the stored view on every access, so a layout with another view class at one of
 * these places fails when the row is bound, not when it is created.
 */
private val ListScreenBinding.ohsConstructionRestrictionTitle get() = textView as TextView
private val ListScreenBinding.ohsDateValidFromValue get() = contentView as TextView
private val ListScreenBinding.ohsDocumentDetailButton get() = listView as View
private val OhsDocumentBinding.constructionRestriction get() = ohsConstructionRestrictionTitle as TextView
private val OhsDocumentBinding.documentName get() = ohsDocumentName as TextView
private val OhsDocumentBinding.dateCreated get() = ohsDateCreatedValue as TextView
private val OhsDocumentBinding.documentLayout get() = infoLayout
