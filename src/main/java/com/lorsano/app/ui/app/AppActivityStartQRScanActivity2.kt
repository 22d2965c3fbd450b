package com.lorsano.app.ui.app

import kotlin.jvm.internal.FunctionReferenceImpl

class AppActivityStartQRScanActivity2(receiver: Any?) : FunctionReferenceImpl(0, receiver, AppActivity::class.java, "onPermissionError", "onPermissionError()V", 0),

        Function0<Unit> {


    override fun invoke() {
        val receiver = receiver as AppActivity

        // This is a reference to AppActivity.onPermissionError, which is handed to the scan flow.
        receiver.onPermissionError()
    }
}
