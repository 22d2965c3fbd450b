/*
 * Opens the document detail destination through navigateIfOnThisFragment, passing the document's
 * id and title.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

import app.api.models.Document

class OpenDocumentDetailReference(
    private val receiver: EventDetailBottomFragment,
) : (Document) -> Unit {
    override fun invoke(document: Document) {
        // Unlike the share callback, this one needs no optional field and always navigates.
        receiver.navigateIfOnThisFragment(
            eventdetail.ActionEventDetailBottomFragmentToDocumentDetailFragment(
                document.id,
                document.title
            )
        )
    }
}
