/*
 * Hosts the change-password form and connects it to `ChangePasswordViewModel`. `onCreate` injects
 * dependencies, inflates the binding, gets the view model from the injected factory, configures
 * the views, and then observes view-model streams. Those streams switch between the form and a
 * progress indicator, set or clear errors on the two password fields, and move on to
 * `AppActivity`. The form is submitted by the keyboard send action on the first field or by the
 * login button. The send action calls `attemptChangePassword`, which passes both field texts to
 * the view model.
 */
package com.lorsano.app.ui.change_password

import app.meal.options.ClickHandler
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.j_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import changepassword.ChangePasswordViewModel
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.standalone.databinding.ActivityChangePasswordBinding
import com.lorsano.app.ui.app.AppActivity
import app.common.resource.NetworkResult
import com.lorsano.app.utils.clearError
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.hideKeyboardFromContent
import com.lorsano.app.utils.invisible
import com.lorsano.app.utils.show
import com.lorsano.app.utils.startActivityAndFinish
import app.ui.common.BaseViewPumpActivity
import extensions.observe
import javax.inject.Inject
import logging.ErrorLog
import app.common.resource.ResourceStatus

/**
 * Activity with change password form
 */
class ChangePasswordActivity : BaseViewPumpActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: ChangePasswordViewModel

    lateinit var binding: ActivityChangePasswordBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call must run before `ViewModelProvider` reads `viewModelFactory`, because that
        // lateinit field is only set by injection. Reading it earlier throws.
        LorsaNoApplication.graph.inject(this)
        val view = ActivityChangePasswordBinding.inflate(layoutInflater).also {
            binding = it
        }.root
        setContentView(view)
        viewModel =
            ViewModelProvider(this, viewModelFactory)
                .get(ChangePasswordViewModel::class.java)

        setupUi()


        // With the same owner and class, `ViewModelProvider` returns the instance cached in this
        // activity's `ViewModelStore`. So this is the same object as `viewModel`.
        val observedViewModel = ViewModelProvider(this, viewModelFactory)
            .get(ChangePasswordViewModel::class.java)

        observe(observedViewModel.loadingResult, this::onLoadingResultChanged)

        observe(observedViewModel.navigateToApp) {
            startActivityAndFinish(AppActivity::class)
        }

        observe(observedViewModel.clearErrors) {
            binding.passwordEditTextLayout.clearError()
            binding.passwordAgainEditTextLayout.clearError()
        }

        // Each error handler calls `showContent` first, because the loading state may have hidden
        // the form that the error is shown on.
        observe(observedViewModel.passwordError) {
            showContent()
            binding.passwordEditTextLayout.error = getString(R.string.error_invalid_password)
        }

        observe(observedViewModel.passwordAgainError) {
            showContent()
            binding.passwordAgainEditTextLayout.error =
                    getString(R.string.error_invalid_password)
        }
    }

    override fun onDestroy() {
        if (ErrorLog.count() > 0) {
            ErrorLog.logger.d("Called LoginActivity on destroy!")
        }
        super.onDestroy()
    }

    /**
     * Call it every time when we need to hide loader and show login form etc
     */
    fun showContent() {
        // This undoes the Loading branch of `onLoadingResultChanged`: the card and button come
        // back and the progress indicator is hidden.
        binding.chooseCard.show()
        binding.loginButton.show()
        binding.loginProgress.hide()
    }

    /**
     * Configure UI elements
     */
    private fun setupUi() {
        // SRC mode makes the tint replace the drawable's own colors, so the indeterminate
        // indicator draws fully in `main_blue`.
        binding.loginProgress.supportIndeterminateTintMode = PorterDuff.Mode.SRC
        binding.loginProgress.supportIndeterminateTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.main_blue))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The autofill hint API exists only from API 26 (O), so older devices skip these
            // calls.
            binding.passwordEdit.setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS)
            binding.passwordAgainEdit.setAutofillHints(View.AUTOFILL_HINT_PASSWORD)
        }

        // Only the first password field submits from the keyboard. Returning false for other
        // actions leaves them to the default editor handling.
        binding.passwordEdit.setOnEditorActionListener { _, aId, _ ->
            val handled = aId == EditorInfo.IME_ACTION_SEND
            if (handled) {
                attemptChangePassword()
            }
            handled
        }

        binding.loginButton.setOnClickListener(ClickHandler(14, this))
    }

    /**
     * A null result is ignored. Success and Loading2 leave the UI as it is. Every other state
     * except Loading restores the form with `showContent` and hands the result to a `j_2` call.
     */
    private fun onLoadingResultChanged(resultRib: NetworkResult<Any?>?) {
        if (resultRib == null) return
        when (resultRib.dataState) {
            ResourceStatus.Loading -> {
                // `invisible` is used rather than `hide`, which suggests the card and button keep
                // their layout space while the progress indicator shows.
                hideKeyboardFromContent()
                binding.chooseCard.invisible()
                binding.loginButton.invisible()
                binding.loginProgress.show()
            }
            ResourceStatus.NoConnection -> {
                showContent()
                j_2.f1(this)
            }
            ResourceStatus.Success -> {
            }
            ResourceStatus.Loading2 -> {
            }
            ResourceStatus.Error -> {
                // If the result carries no message, the `dialog_error_title` string is used as the
                // text.
                j_2.U0(this, resultRib.message ?: getString(R.string.dialog_error_title), 0L, null, 6)
                showContent()
            }
            ResourceStatus.Failure -> {
                showContent()
                // A null error is replaced with an empty `Exception`, so this call always gets a
                // non-null throwable.
                j_2.Q0(this, resultRib.error ?: Exception())
            }
            else -> {
                showContent()
                j_2.e1(this)
            }
        }

    }

    /**
     * Send the entered passwords to ViewModel
     */
    fun attemptChangePassword() {
        // Both fields are read as they are when the call runs, without trimming, and sent
        // together.
        viewModel.changePassword(
            password = binding.passwordEdit.text.toString(),
            passwordAgain = binding.passwordAgainEdit.text.toString()
        )
    }

}
