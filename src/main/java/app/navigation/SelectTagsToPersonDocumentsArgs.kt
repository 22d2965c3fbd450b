/*
 * Describes the navigation action from document-tag selection to person documents: getActionId
 * names the route and getArguments packs the five constructor values into a Bundle under fixed
 * string keys, which the navigation library reads when this object is passed to navigate.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

/**
 * Action args for navigation from document tag selection to person documents.
 */
data class SelectTagsToPersonDocumentsArgs(
    val workplaceDescriptor: WorkplaceDescriptor? = null,
    val unitId: String = "8d761a19-0d9b-4677-8952-32ed85f81e27",
    val selectedTags: Array<DocumentTag>? = null,
    val searchQuery: String = "",
    val filterOperator: String = "or"
) : NavDirections {
    override fun getActionId(): Int = R.id.actionSelectDocumentTagsFragmentToPersonDocumentsFragment

    override fun getArguments() = Bundle().apply {
        // The check runs on the declared class, not the value, so a null descriptor is still
        // written as a null entry, while a class that is neither Parcelable nor Serializable
        // leaves the key out.
        if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            putParcelable("workplaceDescriptor", workplaceDescriptor)
        } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            putSerializable("workplaceDescriptor", workplaceDescriptor as Serializable?)
        }
        putString("unitId", unitId)
        putParcelableArray("selectedTags", selectedTags)
        putString("searchQuery", searchQuery)
        putString("filterOperator", filterOperator)
    }

    /**
     * contentToString lists the tags themselves, and a null array prints as null.
     */
    override fun toString(): String =
        "ActionSelectDocumentTagsFragmentToPersonDocumentsFragment(workplaceDescriptor=$workplaceDescriptor, unitId=$unitId, selectedTags=${selectedTags.contentToString()}, searchQuery=$searchQuery, filterOperator=$filterOperator)"
}
