/*
 * On a permission error, asks the activity to recheck device services.
 */
package com.lorsano.app.ui.app

class OnPermissionError(private val receiver: AppActivity) : () -> Unit {
    override fun invoke() {
        receiver.checkDeviceServices()
    }

}
