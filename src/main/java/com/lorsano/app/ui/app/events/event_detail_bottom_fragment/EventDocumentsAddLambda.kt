/*
 * Passes an added or changed document to the fragment's documents adapter; nothing happens while
 * there is no adapter.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

import app.api.models.Document

class EventDocumentsAddLambda(
    private val fragment: EventDetailBottomFragment,
) : (Document) -> Unit {
    override fun invoke(document: Document) {
        fragment.documentsAdapter?.updateDocument(document)
    }
}
