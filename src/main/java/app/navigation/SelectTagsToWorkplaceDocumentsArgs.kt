/*
 * Carries the navigation action from document-tag selection to workplace documents. Unlike the
 * other tag-selection actions, it passes a plain workplaceId string instead of a descriptor
 * object, so no Parcelable or Serializable check is needed.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.standalone.R

data class SelectTagsToWorkplaceDocumentsArgs(
    val workplaceId: String = "8d761a19-0d9b-4677-8952-32ed85f81e27",
    val selectedTags: Array<DocumentTag>? = null,
    val searchQuery: String = "",
    val filterOperator: String = "or"
) : NavDirections {
    override fun getActionId(): Int {
        return R.id.action_select_document_tags_fragment_to_workplace_documents_fragment
    }

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        // The keys are string literals, so renaming one here needs the same change wherever this
        // Bundle is read.
        bundle.putString("workplaceId", workplaceId)
        bundle.putParcelableArray("selectedTags", selectedTags)
        bundle.putString("searchQuery", searchQuery)
        bundle.putString("filterOperator", filterOperator)
        return bundle
    }

    override fun toString(): String =
        "ActionSelectDocumentTagsFragmentToWorkplaceDocumentsFragment(workplaceId=$workplaceId, selectedTags=${selectedTags.contentToString()}, searchQuery=$searchQuery, filterOperator=$filterOperator)"
}
