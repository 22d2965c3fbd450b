/*
 * Shows one row per unit group, each with a title, a nested two-column grid of that unit's
 * documents and an optional load-more button. Each row's grid gets its own DocumentListAdapter,
 * which is created on first bind and refilled on later binds; the document callbacks are passed
 * into it. A row click maps the reported position back to its group and hands the group id and
 * unit type to onUnitClick.
 */
package com.lorsano.app.ui.app.documents.list

import documents.list.ClickDispatcher
import documents.list.DocumentListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.services.workplaces.model.detail.TypeUnit
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import com.lorsano.app.standalone.databinding.ItemGroupedDocumentsBinding as ListScreenBinding
import app.documents.listeners.DocumentClickListener
import app.api.models.Document
import app.api.models.UnitGroupedDocument

/**
 * Adapter pro seznam sdruzujici dokumenty podle jednotek.
 */
class GroupedDocumentsAdapter(
    private val accessToken: String,
    private val onUnitClick: (activityId: String, typeUnit: TypeUnit?) -> Unit,
    private val onDocumentClick: (document: Document) -> Unit,
    private val onDocumentLongClick: (document: Document) -> Unit,
    val onDocumentAction: (action: String, documentId: String?, url: String?) -> Unit,
    private val onDocumentMenu: (document: Document) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var loadMoreButton: Button? = null
    var documentsAdapter: DocumentListAdapter? = null
    var lastPosition: Int? = null
    /**
     * Every callback indexes this list directly by position, so callers that change it must notify
     * the adapter before rows are bound again.
     */
    var groups: MutableList<UnitGroupedDocument> = ArrayList()

    override fun getItemCount() = groups.size

    /**
     * Ids are the position itself, so a group moved to another position gets a different id.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * Each position is its own view type, so a holder is only reused for the same position and its
     * nested grid adapter stays with that row; onCreateViewHolder ignores the value.
     */
    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListScreenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The Int the holder reports back is used as an index into groups.
        return UnitViewHolder(binding) {
            groups[it].run { onUnitClick.invoke(id, typeUnit) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as UnitViewHolder)
        val unitWithDocumentsItem = groups[position]
        with(viewHolder.binding) {
            // A unit with no documents and nothing more to load hides its title row; any other
            // unit shows it.
            if (unitWithDocumentsItem.documents.isEmpty() && !unitWithDocumentsItem.hasNext) {
                unitTitleLayout.hide()
            } else {
                unitTitleLayout.show()
            }
            unitTitle.text = unitWithDocumentsItem.label
            with(documentsRecycleView) {
                // A holder that already has an inner adapter is being rebound: its list is
                // replaced with a fresh copy of the group's documents and fully refreshed, while a
                // newly created adapter starts expanded.
                val haveAdapter = adapter != null
                val recycleAdapter =
                    adapter ?: DocumentListAdapter(
                        accessToken = accessToken,
                        onDocumentClick = onDocumentClick,
                        onDocumentDownloadClick = onDocumentLongClick,
                        documents = unitWithDocumentsItem.documents.toMutableList(),
                        onDocumentShareClick = onDocumentMenu,
                    )
                if (haveAdapter) (recycleAdapter as DocumentListAdapter).run {
                    documents = unitWithDocumentsItem.documents.toMutableList()
                    notifyDataSetChanged()
                } else {
                    (recycleAdapter as DocumentListAdapter).expanded = true
                }
                adapter = recycleAdapter
                // A new two-span grid is set on each bind; five documents, for example, lay out as
                // three rows, the last holding one.
                layoutManager = GridLayoutManager(root.context, 2)
                val selectedPosition: Int? = position
                val loadMoreButton = loadMore.textView

                loadMoreButton?.let { loadMoreButton ->
                    selectedPosition?.let {
                        // Shown only when more pages exist and not all are loaded yet; hasNext
                        // true with wasAllDocumentsLoaded true still hides it.
                        if (groups[it].hasNext && !groups[it].wasAllDocumentsLoaded) {
                            loadMoreButton.show()
                            // The listener receives this adapter, the position captured at this
                            // bind, the button and the inner adapter.
                            loadMoreButton.setOnClickListener(
                                DocumentClickListener(
                                    this@GroupedDocumentsAdapter,
                                    selectedPosition,
                                    loadMoreButton,
                                    recycleAdapter
                                )
                            )
                        } else {
                            loadMoreButton.hide()
                        }
                    }
                }
            }
        }
    }

    class UnitViewHolder(
        val binding: ListScreenBinding,
        onClick: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The row click listener is attached once when the holder is created, not on each
            // bind.
            binding.root.setOnClickListener(ClickDispatcher(2, onClick, this))
        }

        companion object {
            const val viewType = 0
        }
    }
}
