/*
 * Builds the navigation arguments for the upload sheet of a unit. The unit id, an optional record
 * id and optional preselected tags go into a Bundle, each under its property name.
 */
package app.documents

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.standalone.R

data class DocumentsUploadBottomFragmentArgs(
    val unitId: String,
    val unitRecordId: String?,
    val selectedTags: Array<DocumentTag>?
) : NavDirections {
    override fun getActionId(): Int = R.id.actionDocumentsFragmentToDocumentsUploadBottomFragment

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        bundle.putString("unitId", unitId)
        bundle.putString("unitRecordId", unitRecordId)
        // A null tag array is stored as a null entry under its key, just as a null record id is
        // above.
        bundle.putParcelableArray("selectedTags", selectedTags)
        return bundle
    }

    // Named after the navigation action
    override fun toString(): String =
        "ActionDocumentsFragmentToDocumentsUploadBottomFragment(unitId=$unitId, unitRecordId=$unitRecordId, selectedTags=${selectedTags.contentToString()})"
}
