/*
 * Navigation directions to the split-trip sheet carrying a single tripId string, which falls back
 * to a fixed literal when the caller passes none.
 */
package tripdetail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionTripDetailBottomFragmentToSplitTripBottomFragment(
    private val tripId: String = "123123123"
) : NavDirections {
    override fun getActionId(): Int {
        return R.id.actionTripDetailBottomFragmentToSplitTripBottomFragment
    }

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("tripId", this.tripId)
        return result
    }
}
