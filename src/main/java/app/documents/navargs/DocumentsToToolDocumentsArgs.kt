/*
 * Describes the navigation action to a tool documents destination and flattens its five values
 * into a Bundle. Every property has a default, so a caller can name just the values it sets;
 * getArguments stores each value under its property name.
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

data class DocumentsToToolDocumentsArgs(
    val workplaceDescriptor: WorkplaceDescriptor? = null,
    val unitId: String = "8d761a19-0d9b-4677-8952-32ed85f81e27",
    val selectedTags: Array<DocumentTag>? = null,
    val searchQuery: String = "",
    val filterOperator: String = "or"
) : NavDirections {
    override fun getActionId(): Int = R.id.actionDocumentsFragmentToToolDocumentsFragment

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The Parcelable branch wins if both interfaces apply. If neither applies, the descriptor
        // is left out without error, and a null descriptor becomes a null entry.
        if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            result.putParcelable("workplaceDescriptor", this.workplaceDescriptor as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
            result.putSerializable("workplaceDescriptor",
                    this.workplaceDescriptor as Serializable?)
        }
        result.putString("unitId", this.unitId)
        // This requires DocumentTag to be Parcelable. A null array still creates the key, holding
        // null.
        result.putParcelableArray("selectedTags", this.selectedTags)
        result.putString("searchQuery", this.searchQuery)
        result.putString("filterOperator", this.filterOperator)
        return result
    }

    /**
     * Arrays.toString lists the tag elements rather than printing the array reference.
     */
    override fun toString(): String =
            "ActionDocumentsFragmentToToolDocumentsFragment(workplaceDescriptor=$workplaceDescriptor" +
                    ", unitId=$unitId, selectedTags=${Arrays.toString(selectedTags)}" +
                    ", searchQuery=$searchQuery, filterOperator=$filterOperator)"
}
