/*
 * Removes a deleted document from the fragment's adapter and, once none remain, shows a message
 * naming what was deleted.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

import app.api.models.Document
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.show

class EventDocumentsDeletedLambda(
    private val fragment: EventDetailBottomFragment,
) : (Document) -> Unit {
    override fun invoke(document: Document) {
        fragment.documentsAdapter?.removeDocument(document)

        // A null adapter also counts as empty, so the message still shows.
        if (fragment.documentsAdapter?.documents.isNullOrEmpty()) {
            fragment.binding!!.eventMessage.show()
            // Image documents get the photo text; every other document gets the document text.
            if (document.isImage) {
                fragment.binding!!.eventMessage.text =
                    fragment.getString(R.string.photo_was_deleted)
            } else {
                fragment.binding!!.eventMessage.text =
                    fragment.getString(R.string.event_detail_document_was_deleted)
            }
        }
    }
}
