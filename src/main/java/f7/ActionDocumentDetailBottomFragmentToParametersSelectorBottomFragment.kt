/*
 * Navigation directions to the parameter selector bottom sheet. They pass an item id, a field
 * name, a base type and the ids already selected. getArguments writes each value into a new Bundle
 * under a key equal to its property name. The nullable itemId and baseType are written even when
 * they are null. equals and hashCode are written out by hand rather than left to the data class.
 */
package f7

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionDocumentDetailBottomFragmentToParametersSelectorBottomFragment(
    val itemId: String?,
    val fieldName: String,
    val baseType: String?,
    val selectedParamsIds: Array<String>
) : NavDirections {
    override fun getActionId(): Int = R.id.actionDocumentDetailBottomFragmentToParametersSelectorBottomFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("itemId", this.itemId)
            result.putString("fieldName", this.fieldName)
            result.putString("baseType", this.baseType)
            result.putStringArray("selectedParamsIds", this.selectedParamsIds)
            return result
        }

    /**
     * Two directions match only when they are of the same class and every field compares equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // For a null argument other?.javaClass is null, so null returns false here.
        if (javaClass != other?.javaClass) return false

        other as ActionDocumentDetailBottomFragmentToParametersSelectorBottomFragment

        if (itemId != other.itemId) return false
        if (fieldName != other.fieldName) return false
        if (baseType != other.baseType) return false
        if (selectedParamsIds != other.selectedParamsIds) return false

        return true
    }

    /**
     * Folds the fields in declaration order with the multiplier 31, counts a null string as 0, and
     * hashes the array by its contents.
     */
    override fun hashCode(): Int {
        var result = itemId?.hashCode() ?: 0
        result = 31 * result + fieldName.hashCode()
        result = 31 * result + (baseType?.hashCode() ?: 0)
        result = 31 * result + selectedParamsIds.contentHashCode()
        return result
    }
}
