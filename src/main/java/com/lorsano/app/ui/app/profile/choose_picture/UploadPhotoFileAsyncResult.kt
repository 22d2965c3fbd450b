/*
 * Uploads a file as the new profile photo through the view model's API manager and stores the raw
 * response in the supplied holder.
 */
package com.lorsano.app.ui.app.profile.choose_picture

import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.profile.photo.ProfilePhotoViewModel
import java.io.File
import kotlin.jvm.internal.Ref

internal class UploadPhotoFileAsyncResult(
    private val resultHolder: Ref.ObjectRef<NetworkResult<Any>>,
    private val viewModel: ProfilePhotoViewModel,
    private val file: File
) {

    suspend operator fun invoke() {
        resultHolder.element = viewModel.profileApiManager.changeProfilePhoto(file)
        // Only Success is published, as a fresh result with no data or message. Any other status
        // leaves viewModel.result untouched.
        if (resultHolder.element.dataState == ResourceStatus.Success)
            viewModel.result.value = NetworkResult(dataState = ResourceStatus.Success)
    }
}
