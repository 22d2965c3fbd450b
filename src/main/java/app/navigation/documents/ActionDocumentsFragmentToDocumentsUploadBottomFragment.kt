/*
 * Describes navigation from the documents screen to the upload bottom sheet, carrying the target
 * unit id, an optional record id and the currently selected tags.
 */
package app.navigation.documents

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.standalone.R

data class ActionDocumentsFragmentToDocumentsUploadBottomFragment(
    val unitId: String,
    val unitRecordId: String?,
    val selectedTags: Array<DocumentTag?>?
) : NavDirections {
    override fun getActionId(): Int = R.id.actionDocumentsFragmentToDocumentsUploadBottomFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("unitId", this.unitId)
        result.putString("unitRecordId", this.unitRecordId)
        // A null array is stored as a null value. The array is passed straight to
        // putParcelableArray, so DocumentTag must be Parcelable for this call to compile.
        result.putParcelableArray("selectedTags", this.selectedTags)
        return result
    }
}
