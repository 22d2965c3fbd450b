/*
 * Builds the navigation action from the documents screen to the workplace documents screen.
 * getArguments writes all four fields into a new Bundle on each call, under keys equal to the
 * field names, with nothing left out when a value is null or default.
 */
package app.documents.navargs

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.standalone.R
import java.util.Arrays

data class ActionDocumentsToWorkplaceDocuments(
    val workplaceId: String = "8d761a19-0d9b-4677-8952-32ed85f81e27",
    val selectedTags: Array<DocumentTag>? = null,
    val searchQuery: String = "",
    val filterOperator: String = "or"
) : NavDirections {
    override fun getActionId(): Int = R.id.actionDocumentsFragmentToWorkplaceDocumentsFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("workplaceId", this.workplaceId)
            // This call compiles only because DocumentTag is a Parcelable. A null selectedTags is
            // written as a null entry under the key, not omitted.
            result.putParcelableArray("selectedTags", this.selectedTags)
            result.putString("searchQuery", this.searchQuery)
            result.putString("filterOperator", this.filterOperator)
            return result
        }

    override fun toString(): String =
        "ActionDocumentsFragmentToWorkplaceDocumentsFragment(workplaceId=$workplaceId, " +
            "selectedTags=${Arrays.toString(selectedTags)}, searchQuery=$searchQuery, filterOperator=$filterOperator)"
}
