/*
 * Prepares the player with the video at a position, stores that position in totalPages and
 * refreshes the video arrows.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

import app.events.detail.EventDetail

class SetCameraVideoLambda(
    private val fragment: EventDetailBottomFragment,
    private val mediaState: EventDetail,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Throws if camera info, the video list or its URL is missing; a null player skips
        // preparing.
        fragment.playerManager?.prepare(mediaState.cameraInfo!!.videos!![position].url!!)

        fragment.viewModel.totalPages = position
        fragment.updateVideoArrows(mediaState)
    }
}
