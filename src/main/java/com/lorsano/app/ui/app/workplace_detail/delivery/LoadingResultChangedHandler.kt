/*
 * Passes each loading-result change, null included, unchanged to the fragment's
 * onLoadingResultChanged, which does the handling.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

import app.common.resource.NetworkResult

internal class LoadingResultChangedHandler(
    private val fragment: WorkplaceDeliveryFragment
) : Function1<NetworkResult<*>?, Unit> {

    override fun invoke(it: NetworkResult<*>?) {
        fragment.onLoadingResultChanged(it)
    }
}
