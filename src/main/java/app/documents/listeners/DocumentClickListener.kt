/*
 * A listener is built for each group row with that row's position, load-more button and nested
 * adapter. A click writes these into GroupedDocumentsAdapter's single set of fields, then calls
 * onDocumentAction with the group's id, nextDatetimeTo and nextCursor.
 */
package app.documents.listeners

import android.view.View
import android.widget.Button
import com.lorsano.app.ui.app.documents.list.GroupedDocumentsAdapter
import documents.list.DocumentListAdapter

/**
 * The load-more button of the unit at [position]: remembers which unit, button and nested adapter
 * asked, so the next page lands there, and asks for the unit's next page.
 */
class DocumentClickListener(
    private val adapter: GroupedDocumentsAdapter,
    private val position: Int,
    private val button: Button,
    private val documentsAdapter: DocumentListAdapter,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.lastPosition = position
        adapter.loadMoreButton = button
        adapter.documentsAdapter = documentsAdapter
        // position is fixed when the listener is built, so it must still index adapter.groups at
        // click time.
        val group = adapter.groups[position]
        adapter.onDocumentAction(group.id, group.nextDatetimeTo, group.nextCursor)
    }
}
