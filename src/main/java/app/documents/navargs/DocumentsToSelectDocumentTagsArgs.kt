/*
 * Describes the navigation action to a tag selection destination and writes its six values into a
 * Bundle. No property has a default, so each caller must supply all six. The nullable unitId,
 * selectedTags and selectedUnit may be passed as null.
 */
package app.documents.navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.services.selector_options.ParametersSelectorOption
import com.lorsano.app.standalone.R
import java.io.Serializable
import java.util.Arrays

data class DocumentsToSelectDocumentTagsArgs(
    val unitId: String?,
    val selectedTags: Array<DocumentTag>?,
    val selectedUnit: ParametersSelectorOption?,
    val searchQuery: String,
    val filterOperator: String,
    val tabName: String
) : NavDirections {
    override fun getActionId(): Int =
            R.id.actionDocumentsFragmentToSelectDocumentTagsFragment

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // putString accepts null, so a null unitId becomes a key with a null value rather than a
        // missing key.
        result.putString("unitId", this.unitId)
        result.putParcelableArray("selectedTags", this.selectedTags)
        // Parcelable is checked before Serializable. If ParametersSelectorOption implemented
        // neither, selectedUnit would be left out of the Bundle with no error.
        if (Parcelable::class.java.isAssignableFrom(ParametersSelectorOption::class.java)) {
            result.putParcelable("selectedUnit", this.selectedUnit as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ParametersSelectorOption::class.java)) {
            result.putSerializable("selectedUnit", this.selectedUnit as Serializable?)
        }
        result.putString("searchQuery", this.searchQuery)
        result.putString("filterOperator", this.filterOperator)
        result.putString("tabName", this.tabName)
        return result
    }

    /**
     * Tags are printed element by element through Arrays.toString.
     */
    override fun toString(): String =
            "ActionDocumentsFragmentToSelectDocumentTagsFragment(unitId=$unitId" +
                    ", selectedTags=${Arrays.toString(selectedTags)}, selectedUnit=$selectedUnit" +
                    ", searchQuery=$searchQuery, filterOperator=$filterOperator, tabName=$tabName)"
}
