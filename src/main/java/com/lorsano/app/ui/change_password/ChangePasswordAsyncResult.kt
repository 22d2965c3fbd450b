package com.lorsano.app.ui.change_password

import kotlinx.coroutines.withContext
import logging.ErrorLog
import app.common.resource.ResourceStatus
import utils.asyncLoading

suspend fun changePasswordAsyncResult(viewModel: ChangePasswordViewModel, currentPassword: String, newPassword: String) {
    when {
        // Empty fields stop before any request, and the current password is checked first, so at
        // most one error signal is set per call.
        currentPassword.isEmpty() -> {
            viewModel.currentPasswordError.value = null
        }
        newPassword.isEmpty() -> {
            viewModel.newPasswordError.value = null
        }
        else -> {
            viewModel.changePasswordResult.asyncLoading()
            withContext(viewModel.dispatchers.io) {
                val result = viewModel.profileApiManager.changeProfilePassword(currentPassword, newPassword)
                if (result.dataState == ResourceStatus.Success) {
                    // The success signal is assigned with .value, so it switches to the main
                    // dispatcher; the result itself goes through postValue from io.
                    withContext(viewModel.dispatchers.main) { viewModel.passwordChanged.value = null }
                } else if (ErrorLog.treeCount() > 0) {
                    ErrorLog.logger.e(null, "Change password not successful!")
                }
                viewModel.changePasswordResult.postValue(result)
            }
        }
    }
}
