/*
 * Navigation action from the documents screen to the upload bottom sheet, carrying a unit id, an
 * optional record id and optional preselected tags.
 */
package documents.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.standalone.R

data class ActionDocumentsFragmentToDocumentsUploadBottomFragment(
  val unitId: String,
  val unitRecordId: String?,
  val selectedTags: Array<DocumentTag>?
) : NavDirections {
  override fun getActionId(): Int =
      R.id.actionDocumentsFragmentToDocumentsUploadBottomFragment

  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("unitId", this.unitId)
    result.putString("unitRecordId", this.unitRecordId)
    // Passing Array<DocumentTag> here compiles only because DocumentTag is a Parcelable type. A
    // null array, like a null record id above, is stored as a null value, so the key is still
    // present.
    result.putParcelableArray("selectedTags", this.selectedTags)
    return result
  }
}
