/*
 * Builds the navigation action from the documents screen to the vehicle documents screen. The
 * constructor fields are its arguments, getActionId names the action, and getArguments copies
 * every field into a new Bundle under a key equal to the field name. When the Navigation library
 * receives this object in a navigate call, it reads both methods, so the Bundle always reflects
 * the current field values. Because every field has a default, an instance can be built with no
 * arguments at all.
 */
package app.documents.navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable
import java.util.Arrays

data class ActionDocumentsToVehicleDocuments(
    val workplaceDescriptor: WorkplaceDescriptor? = null,
    val unitId: String = "8d761a19-0d9b-4677-8952-32ed85f81e27",
    val selectedTags: Array<DocumentTag>? = null,
    val searchQuery: String = "",
    val filterOperator: String = "or"
) : NavDirections {
    override fun getActionId(): Int = R.id.actionDocumentsFragmentToVehicleDocumentsFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // The type test runs on the class, not on the value, so a null workplaceDescriptor
            // still takes the first matching branch and is stored as null. If WorkplaceDescriptor
            // were neither Parcelable nor Serializable, the key would simply be left out.
            if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
                result.putParcelable("workplaceDescriptor", this.workplaceDescriptor as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
                result.putSerializable("workplaceDescriptor", this.workplaceDescriptor as Serializable?)
            }

            result.putString("unitId", this.unitId)
            result.putParcelableArray("selectedTags", this.selectedTags)
            result.putString("searchQuery", this.searchQuery)
            result.putString("filterOperator", this.filterOperator)
            return result
        }

    /**
     * Arrays.toString prints the tag contents rather than the array identity, and the label is
     * this literal, so renaming the class does not change the logged text.
     */
    override fun toString(): String =
        "ActionDocumentsFragmentToVehicleDocumentsFragment(workplaceDescriptor=$workplaceDescriptor, unitId=$unitId, " +
            "selectedTags=${Arrays.toString(selectedTags)}, searchQuery=$searchQuery, filterOperator=$filterOperator)"
}
