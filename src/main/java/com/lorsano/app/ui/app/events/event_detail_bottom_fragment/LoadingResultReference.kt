/*
 * Wraps the fragment's onLoadingResultChanged as a function object that takes a network result of
 * event detail, adding no logic.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

import app.common.resource.NetworkResult
import app.events.detail.EventDetail

class LoadingResultReference(
    private val receiver: EventDetailBottomFragment,
) : (NetworkResult<EventDetail>) -> Unit {
    override fun invoke(result: NetworkResult<EventDetail>) {
        receiver.onLoadingResultChanged(result)
    }
}
