/*
 * Builds the navigation action that opens the document upload sheet; the private constructor
 * leaves the companion factory as the only entry point.
 */
package com.lorsano.app.ui.app.workplace_detail.documents

import androidx.navigation.NavDirections
import com.lorsano.app.services.documents.model.DocumentTag
import documents.navigation.ActionDocumentsFragmentToDocumentsUploadBottomFragment

/** The workplace documents screen's routes (ClickDispatcher3's upload case). */
class WorkplaceDocumentsFragmentDirections private constructor() {
    companion object {
        /**
         * The action's second argument is always null here.
         */
        fun actionDocumentsFragmentToDocumentsUploadBottomFragment(
            unitId: String,
            preFilledTags: Array<DocumentTag>?
        ): NavDirections = ActionDocumentsFragmentToDocumentsUploadBottomFragment(unitId, null, preFilledTags)
    }
}
