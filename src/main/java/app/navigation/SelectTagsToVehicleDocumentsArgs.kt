/*
 * Supplies the navigation action from document-tag selection to vehicle documents, along with the
 * Bundle that travels with it. That Bundle is built fresh on each getArguments call from the
 * immutable constructor values.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

data class SelectTagsToVehicleDocumentsArgs(
    val workplaceDescriptor: WorkplaceDescriptor? = null,
    val unitId: String = "8d761a19-0d9b-4677-8952-32ed85f81e27",
    val selectedTags: Array<DocumentTag>? = null,
    val searchQuery: String = "",
    val filterOperator: String = "or"
) : NavDirections {
    override fun getActionId(): Int {
        return R.id.actionSelectDocumentTagsFragmentToVehicleDocumentsFragment
    }

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        // Parcelable is tested first, so a descriptor class that implements both interfaces is
        // always sent as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            bundle.putParcelable("workplaceDescriptor", workplaceDescriptor)
        } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            // The cast only widens the static type for putSerializable, and this branch runs only
            // when the class implements Serializable, so the cast holds for any value, null
            // included.
            bundle.putSerializable("workplaceDescriptor", workplaceDescriptor as Serializable?)
        }
        bundle.putString("unitId", unitId)
        bundle.putParcelableArray("selectedTags", selectedTags)
        bundle.putString("searchQuery", searchQuery)
        bundle.putString("filterOperator", filterOperator)
        return bundle
    }

    /**
     * The text names the navigation action rather than this class.
     */
    override fun toString(): String =
        "ActionSelectDocumentTagsFragmentToVehicleDocumentsFragment(workplaceDescriptor=$workplaceDescriptor, unitId=$unitId, selectedTags=${selectedTags.contentToString()}, searchQuery=$searchQuery, filterOperator=$filterOperator)"
}
