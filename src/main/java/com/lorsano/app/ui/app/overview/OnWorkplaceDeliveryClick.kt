/*
 * Navigates straight to the workplace delivery destination through the fragment's navController,
 * putting the tapped id in the bundle under the key "workplaceId".
 */
package com.lorsano.app.ui.app.overview

import androidx.core.os.bundleOf
import com.lorsano.app.standalone.R

class OnWorkplaceDeliveryClick(
    private val receiver: Any?
) : Function1<String, Unit> {
    override fun invoke(p: String) {
        val receiver = this.receiver as OverviewFragment
        receiver.navController.navigate(
            R.id.WorkplaceDeliveryFragment,
            bundleOf("workplaceId" to p)
        )
    }
}
