/*
 * Forwards each loading result, null included, unchanged to the fragment's handleResult; this
 * class adds no logic of its own.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import app.common.resource.NetworkResult

internal class LoadingResultChangedFunction(
    private val receiver: WorkplaceOverviewFragment
) : (NetworkResult<*>?) -> Unit {
    override fun invoke(networkResult: NetworkResult<*>?) {
        receiver.handleResult(networkResult)
    }
}
