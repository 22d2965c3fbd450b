/*
 * Describes the navigation action from the documents screen to the upload bottom sheet, carrying
 * the unit, an optional record and optional preselected tags. The navigation controller reads the
 * action id and the argument Bundle, while equality and hashing let two directions be compared.
 */
package app.documents.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.standalone.R

class ActionDocumentsUploadBottomDirections(
    val unitId: String,
    val unitRecordId: String?,
    val selectedTags: Array<DocumentTag>?
) : NavDirections {

    override fun getActionId(): Int = R.id.actionDocumentsFragmentToDocumentsUploadBottomFragment

    override fun getArguments(): Bundle {
            // The string keys must match the names the receiving side reads; a null record or null
            // tags are stored as null values under their keys.
            val bundle = Bundle()
            bundle.putString("unitId", unitId)
            bundle.putString("unitRecordId", unitRecordId)
            bundle.putParcelableArray("selectedTags", selectedTags)
            return bundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionDocumentsUploadBottomDirections) return false
        if (unitId != other.unitId) return false
        if (unitRecordId != other.unitRecordId) return false
        if (selectedTags != other.selectedTags) return false
        return true
    }

    override fun hashCode(): Int {
        var result = unitId.hashCode()
        result = 31 * result + (unitRecordId?.hashCode() ?: 0)
        // Tags hash by content, and a null array contributes 0.
        result = 31 * result + (selectedTags?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionDocumentsFragmentToDocumentsUploadBottomFragment(unitId=$unitId, unitRecordId=$unitRecordId, selectedTags=${selectedTags.contentToString()})"
    }
}
