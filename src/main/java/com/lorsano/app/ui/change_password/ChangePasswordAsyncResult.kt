/*
 * Changes the account password once both fields are non-empty. It shows loading, calls the profile
 * API on the IO dispatcher and posts the result to loadingResult. On success it also sets
 * navigateToApp, switching to the main dispatcher for that assignment.
 */
package com.lorsano.app.ui.change_password

import changepassword.ChangePasswordViewModel
import kotlinx.coroutines.withContext
import logging.ErrorLog
import app.common.resource.ResourceStatus
import extensions.showLoading

suspend fun changePasswordAsyncResult(viewModel: ChangePasswordViewModel, currentPassword: String, newPassword: String) {
    when {
        // Each empty field only sets its error value to null and returns without calling the API.
        currentPassword.isEmpty() -> {
            viewModel.passwordError.value = null
        }
        newPassword.isEmpty() -> {
            viewModel.passwordAgainError.value = null
        }
        else -> {
            viewModel.loadingResult.showLoading()
            withContext(viewModel.dispatchers.io) {
                val result = viewModel.profileApiManager.changeProfilePassword(currentPassword, newPassword)
                if (result.dataState == ResourceStatus.Success) {
                    withContext(viewModel.dispatchers.main) { viewModel.navigateToApp.value = null }
                } else if (ErrorLog.treeCount() > 0) {
                    ErrorLog.logger.e(null, "Change password not successful!")
                }
                viewModel.loadingResult.postValue(result)
            }
        }
    }
}
