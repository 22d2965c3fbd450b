/*
 * Changes the profile password through the view model's API manager and keeps the raw response in
 * the supplied holder. It turns that response into a status-only result on resultLiveData.
 */
package com.lorsano.app.ui.app.profile.contacts

import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import kotlin.jvm.internal.Ref

private class ChangeProfilePasswordAsyncResult(
    private val resultHolder: Ref.ObjectRef<NetworkResult<Any>>,
    private val viewModel: ProfileContactsViewModel,
    private val oldPassword: String,
    private val newPassword: String
) {

    suspend operator fun invoke() {
        resultHolder.element = viewModel.profileApiManager.changeProfilePassword(oldPassword, newPassword)
        // Any status other than Success, Loading included, is reported as Error, and the
        // response's message is carried over.
        when (resultHolder.element.dataState) {
            ResourceStatus.Success -> viewModel.resultLiveData.value = NetworkResult(dataState = ResourceStatus.Success)
            else -> viewModel.resultLiveData.value = NetworkResult(dataState = ResourceStatus.Error, message = resultHolder.element.message)
        }
    }
}
