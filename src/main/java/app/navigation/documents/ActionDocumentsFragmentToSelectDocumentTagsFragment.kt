/*
 * Describes navigation from the documents screen to the tag selection screen, handing over the
 * current filter state: unit id and selected unit, selected tags, the search text, the filter
 * operator and the tab name. getArguments stores each value under a key named like its property.
 */
package app.navigation.documents

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.services.selector_options.ParametersSelectorOption
import com.lorsano.app.standalone.R
import java.io.Serializable

data class ActionDocumentsFragmentToSelectDocumentTagsFragment(
    val unitId: String?,
    val selectedTags: Array<DocumentTag?>?,
    val selectedUnit: ParametersSelectorOption?,
    val searchQuery: String,
    val filterOperator: String,
    val tabName: String
) : NavDirections {
    override fun getActionId(): Int = R.id.actionDocumentsFragmentToSelectDocumentTagsFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("unitId", this.unitId)
        result.putParcelableArray("selectedTags", this.selectedTags)
        // selectedUnit is optional: a null value passes the nullable cast and is stored as null.
        // Unlike the required arguments, there is no throwing branch here.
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
}
