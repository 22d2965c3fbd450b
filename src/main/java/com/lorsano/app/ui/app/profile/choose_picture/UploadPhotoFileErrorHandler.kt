/*
 * Handles a failed photo upload by logging the throwable and republishing whatever result the
 * given holder currently holds. Observers of uploadResultLiveData still receive a value.
 */
package com.lorsano.app.ui.app.profile.choose_picture

import app.common.resource.NetworkResult
import app.profile.photo.ProfilePhotoViewModel
import logging.ErrorLog
import kotlin.jvm.internal.Ref

internal class UploadPhotoFileErrorHandler(
    private val viewModel: ProfilePhotoViewModel,
    private val resultRef: Ref.ObjectRef<NetworkResult<Any>>
) : (Throwable) -> Unit {

    override fun invoke(exception: Throwable) {
        ErrorLog.log(exception)
        viewModel.uploadResultLiveData.value = resultRef.element
    }
}
