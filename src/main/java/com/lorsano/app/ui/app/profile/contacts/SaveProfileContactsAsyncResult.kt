/*
 * Saves two contact values and a visibility flag through the view model's API manager and keeps
 * the raw response in the supplied holder. The outcome is published on both resultLiveData and
 * saveSuccessLiveData.
 */
package com.lorsano.app.ui.app.profile.contacts

import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import profile.api.ApiProfileContacts
import kotlin.jvm.internal.Ref

private class SaveProfileContactsAsyncResult(
    private val resultHolder: Ref.ObjectRef<NetworkResult<ApiProfileContacts>>,
    private val viewModel: ProfileContactsViewModel,
    private val primaryContact: String,
    private val secondaryContact: String,
    private val isVisible: Boolean
) {

    suspend operator fun invoke() {
        resultHolder.element = viewModel.profileApiManager.saveProfileContacts(primaryContact, secondaryContact, isVisible)
        // Success yields a bare Success and true. Any other status, Loading included, yields Error
        // with the server message and false.
        when (resultHolder.element.dataState) {
            ResourceStatus.Success -> {
                viewModel.resultLiveData.value = NetworkResult(dataState = ResourceStatus.Success)
                viewModel.saveSuccessLiveData.value = true
            }
            else -> {
                viewModel.resultLiveData.value = NetworkResult(dataState = ResourceStatus.Error, message = resultHolder.element.message)
                viewModel.saveSuccessLiveData.value = false
            }
        }
    }
}
