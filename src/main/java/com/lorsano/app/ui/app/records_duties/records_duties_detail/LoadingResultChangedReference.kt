/*
 * Passes each network result it receives straight to the fragment's handleResponse and does
 * nothing else with it.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail

import app.common.resource.NetworkResult

class LoadingResultChangedReference(private val receiver: JallaTroDetailBottomFragment) : (NetworkResult<Any?>) -> Unit {
    override fun invoke(networkResult: NetworkResult<Any?>) {
        receiver.handleResponse(networkResult)
    }
}
