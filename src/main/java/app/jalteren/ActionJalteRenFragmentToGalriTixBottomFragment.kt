/*
 * Navigation action from the JalteRen screen to the GalriTix bottom sheet. It carries an optional
 * workplace id and an all-selection flag that defaults to false.
 */
package app.jalteren

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionJalteRenFragmentToGalriTixBottomFragment(val workplaceId: String? = null, val allowAllSelection: Boolean =
        false) : NavDirections {
    override fun getActionId(): Int =
        R.id.actionJalteRenFragmentToGalriTixBottomFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // workplaceId is written even when null.
        result.putString("workplaceId", this.workplaceId)
        result.putBoolean("allowAllSelection", this.allowAllSelection)
        return result
    }
}
