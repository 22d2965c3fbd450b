/*
 * A navigation action carrying workplaceId and allowAllSelection as Bundle arguments. They default
 * to null and false when not given.
 */
package app.personmap

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionPersonMapToGalriTix(
        val workplaceId: String? = null,
    val allowAllSelection: Boolean = false
) : NavDirections
{
    override fun getArguments(): Bundle
    {
        val result = Bundle()
        // putString accepts null, so the key is present even when workplaceId is null.
        result.putString("workplaceId", this.workplaceId)
        result.putBoolean("allowAllSelection", this.allowAllSelection)
        return result
    }

    // The destination comes from this resource id; getArguments supplies the values.
    override fun getActionId() = R.id.actionPersonMapFragmentToGalriTixBottomFragment

    override fun toString(): String
    {
        return "ActionPersonMapFragmentToGalriTixBottomFragment(workplaceId=" + workplaceId +
                ", allowAllSelection=" + allowAllSelection + ")"
    }
}
