/*
 * Builds the navigation action from the documents screen to tag selection, packing the unit id,
 * chosen tags, selected unit, search text, filter operator and tab name into a Bundle. Only the
 * action id and the Bundle leave this class, while equals, hashCode and toString cover all six
 * properties.
 */
package app.documents.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.services.selector_options.ParametersSelectorOption
import com.lorsano.app.standalone.R
import java.io.Serializable

class ActionSelectDocumentTagsDirections(
    val unitId: String?,
    val selectedTags: Array<DocumentTag>?,
    val selectedUnit: ParametersSelectorOption?,
    val searchQuery: String,
    val filterOperator: String,
    val tabName: String
) : NavDirections {

    override fun getActionId(): Int = R.id.actionDocumentsFragmentToSelectDocumentTagsFragment

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("unitId", unitId)
            result.putParcelableArray("selectedTags", selectedTags)
            // Chooses how to store selectedUnit by the type's interfaces: Parcelable is checked
            // first, then Serializable, and if ParametersSelectorOption is neither, selectedUnit
            // is left out of the Bundle. The casts are unchecked but hold whenever the matching
            // branch runs, and a null unit is stored as null.
            if (Parcelable::class.java.isAssignableFrom(ParametersSelectorOption::class.java)) {
                result.putParcelable("selectedUnit", selectedUnit as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ParametersSelectorOption::class.java)) {
                result.putSerializable("selectedUnit", selectedUnit as Serializable?)
            }
            // The three strings are non-null, so these keys always hold a value.
            result.putString("searchQuery", searchQuery)
            result.putString("filterOperator", filterOperator)
            result.putString("tabName", tabName)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionSelectDocumentTagsDirections) return false
        if (unitId != other.unitId) return false
        if (selectedTags != other.selectedTags) return false
        if (selectedUnit != other.selectedUnit) return false
        if (searchQuery != other.searchQuery) return false
        if (filterOperator != other.filterOperator) return false
        if (tabName != other.tabName) return false
        return true
    }

    override fun hashCode(): Int {
        // Each field folds in as result = 31 * result + fieldHash, with null fields and a null tag
        // array contributing 0 and tags hashed by content.
        var result = unitId?.hashCode() ?: 0
        result = 31 * result + (selectedTags?.contentHashCode() ?: 0)
        result = 31 * result + (selectedUnit?.hashCode() ?: 0)
        result = 31 * result + searchQuery.hashCode()
        result = 31 * result + filterOperator.hashCode()
        result = 31 * result + tabName.hashCode()
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("ActionDocumentsFragmentToSelectDocumentTagsFragment(unitId=$unitId, selectedTags=")
        sb.append(selectedTags.contentToString())
        sb.append(", selectedUnit=$selectedUnit, searchQuery=$searchQuery, filterOperator=$filterOperator, tabName=$tabName")
        sb.append(")")
        return sb.toString()
    }
}
