/*
 * Navigation action toward the documents screen, carrying chosen tags, unit, search text and
 * filter operator. getArguments builds a new Bundle on each call, writing fields under keys equal
 * to their property names; an omitted query and operator default to an empty string and "or".
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.services.selector_options.ParametersSelectorOption
import com.lorsano.app.standalone.R

import java.io.Serializable

data class ActionSelectDocumentTagsFragmentToDocumentsFragment(
    val selectedTags: Array<DocumentTag>? = null,
    val selectedUnit: ParametersSelectorOption? = null,
    val searchQuery: String = "",
    val filterOperator: String = "or",
) : NavDirections {
    override fun getActionId(): Int = R.id.actionSelectDocumentTagsFragmentToDocumentsFragment

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putParcelableArray("selectedTags", selectedTags)
            // The unit is written as Parcelable when its class implements that, else as
            // Serializable; otherwise it is left out.
            if (Parcelable::class.java.isAssignableFrom(ParametersSelectorOption::class.java)) {
                result.putParcelable("selectedUnit", selectedUnit as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ParametersSelectorOption::class.java)) {
                result.putSerializable("selectedUnit", selectedUnit as Serializable?)
            }
            result.putString("searchQuery", searchQuery)
            result.putString("filterOperator", filterOperator)
            return result
        }
}
