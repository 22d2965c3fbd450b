/*
 * Navigation action to the JallaTro detail bottom sheet. It puts the required unitId and the
 * optional recordId into the argument Bundle as strings under their property names.
 */
package app.jallatro.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionJallaTroFragmentToJallaTroDetailBottomFragment(
    val unitId: String,
    val recordId: String?
) : NavDirections {
    override fun getActionId(): Int = R.id.actionJallaTroFragmentToJallaTroDetailBottomFragment

    override fun getArguments(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("unitId", this.unitId)
        // recordId is written even when null, so the key is always present.
        __outBundle.putString("recordId", this.recordId)
        return __outBundle
    }
}
