/*
 * Passes each countdown message from verifyPin to messageEvent; postValue lets this run off the
 * main thread.
 */
package com.lorsano.app.ui.app.workplace_detail

import app.factory.login.WorkplaceDetailViewModel

internal class VerifyPinMessageHandler(private val viewModel: WorkplaceDetailViewModel) :
    (String) -> Unit {
    override fun invoke(message: String) {
        viewModel.messageEvent.postValue(message)
    }
}
