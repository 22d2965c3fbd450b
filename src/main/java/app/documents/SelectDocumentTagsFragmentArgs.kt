/*
 * Carries the documents screen's state into the tag selection screen: unit, selected tags,
 * selected unit, search query, filter operator and tab name. Each value is written to a Bundle
 * under its property name when navigation calls getArguments. Only tabName is non-null; the other
 * values may be null and are then stored as null.
 */
package app.documents

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.services.selector_options.ParametersSelectorOption
import com.lorsano.app.standalone.R
import java.io.Serializable

data class SelectDocumentTagsFragmentArgs(
    val unitId: String?,
    val selectedTags: Array<DocumentTag>?,
    val selectedUnit: ParametersSelectorOption?,
    val searchQuery: String?,
    val filterOperator: String?,
    val tabName: String
) : NavDirections {
    override fun getActionId(): Int = R.id.actionDocumentsFragmentToSelectDocumentTagsFragment

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        bundle.putString("unitId", unitId)
        bundle.putParcelableArray("selectedTags", selectedTags)
        // The selected unit goes into the bundle in whichever form its class supports
        if (Parcelable::class.java.isAssignableFrom(ParametersSelectorOption::class.java)) {
            // A null selectedUnit passes the nullable cast and is stored as a null entry.
            bundle.putParcelable("selectedUnit", selectedUnit as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ParametersSelectorOption::class.java)) {
            bundle.putSerializable("selectedUnit", selectedUnit as Serializable?)
        }
        // If ParametersSelectorOption implements neither interface, both branches are skipped and
        // selectedUnit is left out of the bundle without an error.
        bundle.putString("searchQuery", searchQuery)
        bundle.putString("filterOperator", filterOperator)
        bundle.putString("tabName", tabName)
        return bundle
    }

    // Named after the navigation action
    override fun toString(): String =
        "ActionDocumentsFragmentToSelectDocumentTagsFragment(unitId=$unitId, selectedTags=${selectedTags.contentToString()}, selectedUnit=$selectedUnit, searchQuery=$searchQuery, filterOperator=$filterOperator, tabName=$tabName)"
}
