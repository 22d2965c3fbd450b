/*
 * Opens the document share destination with the document's id and share link, through
 * navigateIfOnThisFragment.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

import app.api.models.Document

class NavigateToShareDialogReference(
    private val receiver: EventDetailBottomFragment,
) : (Document) -> Unit {
    override fun invoke(document: Document) {
        // Documents without a share link are ignored.
        document.shareLink?.let {
            receiver.navigateIfOnThisFragment(
                eventdetail.ActionEventDetailBottomFragmentToDocumentShareBottomFragment(
                    document.id,
                    it
                )
            )
        }
    }
}
