/*
 * Describes the navigation action to a person documents destination and flattens its five values
 * into a Bundle. Every property has a default, so callers may pass only what they change;
 * getArguments writes each value under its own property name.
 */
package app.documents.navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable
import java.util.Arrays

data class DocumentsToPersonDocumentsArgs(
    val workplaceDescriptor: WorkplaceDescriptor? = null,
    val unitId: String = "8d761a19-0d9b-4677-8952-32ed85f81e27",
    val selectedTags: Array<DocumentTag>? = null,
    val searchQuery: String = "",
    val filterOperator: String = "or"
) : NavDirections {
    override fun getActionId(): Int = R.id.actionDocumentsFragmentToPersonDocumentsFragment

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tried first. If WorkplaceDescriptor were neither Parcelable nor
        // Serializable, the key would be skipped without error. A null descriptor is stored as a
        // null entry.
        if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            result.putParcelable("workplaceDescriptor", this.workplaceDescriptor as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            result.putSerializable("workplaceDescriptor",
                    this.workplaceDescriptor as Serializable?)
        }
        result.putString("unitId", this.unitId)
        // This compiles only because DocumentTag is Parcelable. A null array is still stored, so
        // the key exists with a null value.
        result.putParcelableArray("selectedTags", this.selectedTags)
        result.putString("searchQuery", this.searchQuery)
        result.putString("filterOperator", this.filterOperator)
        return result
    }

    /**
     * Arrays.toString prints the tag elements instead of the array's identity.
     */
    override fun toString(): String =
            "ActionDocumentsFragmentToPersonDocumentsFragment(workplaceDescriptor=$workplaceDescriptor" +
                    ", unitId=$unitId, selectedTags=${Arrays.toString(selectedTags)}" +
                    ", searchQuery=$searchQuery, filterOperator=$filterOperator)"
}
