/*
 * Describes navigation from the detail sheet to the document upload sheet. The action id selects
 * the graph action, and getArguments packs the unit id, the optional record id and the optional
 * tag array under keys named after the properties.
 */
package app.factory.jallatro

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.standalone.R

data class ActionJallaTroDetailBottomFragmentToDocumentsUploadBottomFragment(
    val unitId: String,
    val unitRecordId: String? = null,
    val selectedTags: Array<DocumentTag>? = null
) : NavDirections {
    override fun getActionId(): Int = R.id.actionJallaTroDetailBottomFragmentToDocumentsUploadBottomFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("unitId", this.unitId)
        result.putString("unitRecordId", this.unitRecordId)
        // A null selectedTags is still stored under its key, as a null array.
        result.putParcelableArray("selectedTags", this.selectedTags)
        return result
    }
}
