/*
 * Builds the NavDirections for moving from document-tag selection to tool documents, carrying the
 * same five values under the same Bundle keys as the person-documents action. A new Bundle is
 * created on each getArguments call, so separate calls never share one instance.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

data class SelectTagsToToolDocumentsArgs(
    val workplaceDescriptor: WorkplaceDescriptor? = null,
    val unitId: String = "8d761a19-0d9b-4677-8952-32ed85f81e27",
    val selectedTags: Array<DocumentTag>? = null,
    val searchQuery: String = "",
    val filterOperator: String = "or"
) : NavDirections {
    override fun getActionId(): Int {
        return R.id.actionSelectDocumentTagsFragmentToToolDocumentsFragment
    }

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            bundle.putParcelable("workplaceDescriptor", workplaceDescriptor)
        } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            bundle.putSerializable("workplaceDescriptor", workplaceDescriptor as Serializable?)
        }
        bundle.putString("unitId", unitId)
        // putParcelableArray makes DocumentTag being Parcelable a compile-time requirement, and a
        // null array is stored as a null entry.
        bundle.putParcelableArray("selectedTags", selectedTags)
        bundle.putString("searchQuery", searchQuery)
        bundle.putString("filterOperator", filterOperator)
        return bundle
    }

    override fun toString(): String =
        "ActionSelectDocumentTagsFragmentToToolDocumentsFragment(workplaceDescriptor=$workplaceDescriptor, unitId=$unitId, selectedTags=${selectedTags.contentToString()}, searchQuery=$searchQuery, filterOperator=$filterOperator)"
}
