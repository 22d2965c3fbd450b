/*
 * Turns the status of a network result into feedback on the activity: loading and success show
 * nothing, while forbidden, no-connection and failure statuses each get their own message and any
 * other status gets a generic error.
 */
package com.lorsano.app.ui.app

import androidx.activity.showAccessRestricted
import androidx.activity.showError
import androidx.activity.showGenericError
import androidx.activity.showNoConnection
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import com.lorsano.app.standalone.R

class AppActivitySetListeners16(private val receiver: Any?) :

        Function1<NetworkResult<*>?, Unit> {


    override fun invoke(p1: NetworkResult<*>?) {
        val receiver = receiver as AppActivity
        if (p1 == null) return

        when (p1.dataState) {
            ResourceStatus.Loading, ResourceStatus.Loading2, ResourceStatus.Success -> {
            }
            ResourceStatus.Forbidden -> {
                receiver.showAccessRestricted(R.string.action_access_restricted)
            }
            ResourceStatus.NoConnection -> {
                receiver.showNoConnection()
            }
            ResourceStatus.Failure -> {
                // A failure that carries no error still reaches showError, with a blank Exception
                // in its place.
                receiver.showError(p1.error ?: Exception())
            }
            else -> {
                receiver.showGenericError()
            }
        }
    }
}
