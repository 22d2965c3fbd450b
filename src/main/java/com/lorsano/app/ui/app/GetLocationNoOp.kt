/*
 * Provides a shared no-argument function object whose invoke does nothing.
 */
package com.lorsano.app.ui.app

object GetLocationNoOp : () -> Unit {

    override fun invoke() {

    }
}
