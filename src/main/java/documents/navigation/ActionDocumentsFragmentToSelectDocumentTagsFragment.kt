/*
 * Navigation action from the documents screen to the tag selection screen, passing the unit id,
 * chosen tags, selected unit option, search query, filter operator and tab name. getArguments
 * writes each one under a key equal to its property name.
 */
package documents.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.services.selector_options.ParametersSelectorOption
import com.lorsano.app.standalone.R
import java.io.Serializable

data class ActionDocumentsFragmentToSelectDocumentTagsFragment(
  val unitId: String?,
  val selectedTags: Array<DocumentTag>?,
  val selectedUnit: ParametersSelectorOption?,
  val searchQuery: String,
  val filterOperator: String,
  val tabName: String
) : NavDirections {
  override fun getActionId(): Int =
      R.id.actionDocumentsFragmentToSelectDocumentTagsFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  override fun getArguments(): Bundle {
    val result = Bundle()
    // unitId and selectedTags may be null; putString and putParcelableArray keep the key and store
    // a null value.
    result.putString("unitId", this.unitId)
    result.putParcelableArray("selectedTags", this.selectedTags)
    // The selected unit is nullable and has no failure branch. A null value is stored under the
    // key, and a class that is neither Parcelable nor Serializable leaves the key out entirely.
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
