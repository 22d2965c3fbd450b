/*
 * Navigates to a tool detail screen when type is 0, or to JalteRenFragment for any other type,
 * passing id as the argument.
 */
package app.ui.callbacks

import androidx.core.os.bundleOf
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity

class ToolOrVehicleNavigator(
    private val activity: AppActivity,
    private val id: String,
    private val type: Int,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // The id goes under the key "toolId". If navController is null, no navigation
                // happens.
                activity.navController?.navigate(
                    R.id.ToolDetailFragment,
                    bundleOf("toolId" to id))
                // The flag is set even when navigation was skipped because navController was null.
                activity.qrScanPending = true
            }
            else -> {
                activity.navController?.navigate(
                    R.id.JalteRenFragment,
                    bundleOf(
                        "vehicleId" to id,
                    ),
                )
                // Same as the tool branch: the flag is set whether or not navigate ran.
                activity.qrScanPending = true
            }
        }
    }
}
