/*
 * Casts its receiver to AppActivity, throwing otherwise, and calls onPermissionError on it.
 */
package com.lorsano.app.ui.app

class AppActivityStartQRScanActivity2(private val receiver: Any?) :

        Function0<Unit> {


    override fun invoke() {
        val receiver = receiver as AppActivity

        receiver.onPermissionError()
    }
}
