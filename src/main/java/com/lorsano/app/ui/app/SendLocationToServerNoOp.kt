package com.lorsano.app.ui.app

/**
 * Used where a send-location callback is required but nothing should be sent.
 */
object SendLocationToServerNoOp : () -> Unit {
    override fun invoke() {

    }
}
