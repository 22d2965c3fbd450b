/*
 * Describes navigation from the documents screen to a bottom sheet, passing an optional workplace
 * id and the detail tab to show. A null id is stored as null under its key.
 */
package app.navigation.documents

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import java.io.Serializable

data class ActionDocumentsFragmentToGalriTixBottomFragment(
    val workplaceId: String?,
    val activeTab: WorkplaceDetailScreenType
) : NavDirections {
    override fun getActionId(): Int = R.id.action_documents_fragment_to_workplace_selector_bottom_fragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("workplaceId", this.workplaceId)
        // If WorkplaceDetailScreenType is an enum class, it is Serializable through java.lang.Enum
        // and takes the second branch. The exception is thrown only for a type that implements
        // neither interface.
        if (Parcelable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
            result.putParcelable("activeTab", this.activeTab as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WorkplaceDetailScreenType::class.java)) {
            result.putSerializable("activeTab", this.activeTab as Serializable)
        } else {
            throw UnsupportedOperationException(WorkplaceDetailScreenType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
