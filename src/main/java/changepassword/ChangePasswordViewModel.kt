/*
 * Hands the password change to changePasswordAsyncResult, which receives this view model and so
 * can reach its manager and its four one-shot events.
 */
package changepassword

import androidx.lifecycle.viewModelScope
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.profile.ProfileApiManager
import com.lorsano.app.ui.change_password.changePasswordAsyncResult
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.launch

/** Changes the password (new password and its confirmation) on the password-change screen. */
class ChangePasswordViewModel(
    val dispatchers: AppModule.AppCoroutineDispatchers,
    val profileApiManager: ProfileApiManager,
) : BaseViewModel() {
    val navigateToApp = SingleLiveEvent<Unit>()
    val clearErrors = SingleLiveEvent<Unit>()
    val passwordError = SingleLiveEvent<Unit>()
    val passwordAgainError = SingleLiveEvent<Unit>()

    fun changePassword(password: String, passwordAgain: String) {
        // Old errors are cleared before the work starts. The launch lives in viewModelScope and is
        // cancelled when the view model is cleared.
        clearErrors.value = null
        viewModelScope.launch {
            changePasswordAsyncResult(this@ChangePasswordViewModel, password, passwordAgain)
        }
    }
}
