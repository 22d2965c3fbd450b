/*
 * Runs a screen where the user types a login name and asks for a password reset. The button passes
 * the text to the view model's attemptLogin. Two observed streams, a network result and a progress
 * state, drive the screen: while loading, the form card and button give way to a progress
 * indicator, and on failure the form comes back with a dialog, a no-connection notice or a generic
 * error. Success is handed to the view model to close the screen. Every render method reads
 * binding, so onCreate assigns it before any observer is registered.
 */
package com.lorsano.app.ui.forgotten_password

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.common.BaseViewPumpActivity
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.standalone.databinding.ActivityForgottenPasswordBinding
import com.lorsano.app.ui.app.AppObserver
import app.common.resource.NetworkResult
import app.common.resource.ProgressData
import com.lorsano.app.utils.ProgressState
import com.lorsano.app.utils.state
import androidx.activity.showGenericError
import androidx.activity.showNoConnection
import app.common.resource.ResourceStatus
import com.lorsano.app.utils.hideKeyboardFromContent
import com.lorsano.app.utils.invisible
import com.lorsano.app.utils.show
import com.lorsano.app.utils.showDialogWithTextRes
import extensions.observe
import app.navigation.actions.FragmentActionRunner

class ForgottenPasswordActivity : BaseViewPumpActivity() {

    /**
     * Assigned in onCreate from the application graph and used for every ViewModelProvider lookup
     * there.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: ForgottenPasswordViewModel

    /**
     * Set first thing in onCreate, before any observer that reads it is attached.
     */
    lateinit var binding: ActivityForgottenPasswordBinding

    fun showLoginForm() {
        binding.chooseCard.show()
        binding.loginButton.show()
        binding.loginProgress.invisible()
    }

    /** The form back in place of the progress indicator. */
    fun hideLoading() = showLoginForm()

    /**
     * Hides the keyboard before swapping views, so it does not stay over the progress indicator;
     * View.INVISIBLE keeps the card's layout space, so the screen does not shift.
     */
    fun showProgress() {
        hideKeyboardFromContent()
        binding.chooseCard.visibility = View.INVISIBLE
        binding.loginButton.visibility = View.INVISIBLE
        binding.loginProgress.show()
    }

    /**
     * A null result changes nothing; every other state either shows progress or restores the form
     * before its error feedback.
     */
    private fun onCheckLoginState(networkResult: NetworkResult<*>?) {
        if (networkResult != null) {
            when {
                networkResult.dataState == ResourceStatus.Loading -> showProgress()
                networkResult.dataState == ResourceStatus.Success -> {
                    // The screen is not finished here; the view model is asked to close instead.
                    viewModel.closeActivity()
                }
                networkResult.dataState == ResourceStatus.Unauthorized -> {
                    showLoginForm()
                    showDialogWithTextRes(
                        R.string.login_failed_dialog_title,
                        R.string.login_failed_dialog_text
                    )
                }
                networkResult.dataState == ResourceStatus.NoConnection -> {
                    showLoginForm()
                    showNoConnection()
                }
                else -> {
                    showLoginForm()
                    showGenericError()
                }
            }

            // Runs after whichever branch ran, so a message shows as a toast even alongside a
            // loading state or an error dialog.
            networkResult.message?.let {  Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        }
    }

    private fun onDataUpdateProgressChange(progressData: ProgressData<*>?) {
        if (progressData != null) {
            when (progressData.state) {
                ProgressState.Loading -> showProgress()
                // Unknown leaves the views exactly as they are.
                ProgressState.Unknown -> {
                }
                ProgressState.NoConnection -> {
                    showLoginForm()
                    showNoConnection()
                }
                ProgressState.Failed -> {
                    showLoginForm()
                    showGenericError()
                }
                // Error renders the same as Failed: form restored plus the generic error.
                ProgressState.Error -> {
                    showLoginForm()
                    showGenericError()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgottenPasswordBinding.inflate(layoutInflater)

        val appComponent = LorsaNoApplication.graph
        viewModelFactory = appComponent.viewModelFactory.get()

        setContentView(binding.root)
        viewModel =  ViewModelProvider(this, viewModelFactory)
            .get(ForgottenPasswordViewModel::class.java)

        // SRC mode with a single-colour list paints the indeterminate spinner solid main_blue
        // whatever its default tint.
        binding.loginProgress.supportIndeterminateTintMode = PorterDuff.Mode.SRC
        binding.loginProgress.supportIndeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.main_blue))

        binding.loginButton.setOnClickListener {
            // The text is read when clicked and passed on even if empty.
            viewModel.attemptLogin(binding.loginNameEdit.text.toString())
        }

        // Same owner and class, so ViewModelProvider returns the instance already held in
        // viewModel, not a second one.
        val loginViewModel = ViewModelProvider(this, viewModelFactory).get(ForgottenPasswordViewModel::class.java)
        observe(loginViewModel.resultTaskNetwork, ::onCheckLoginState)
        observe(loginViewModel.progress, ::onDataUpdateProgressChange)

        viewModel.navigationAction.observe(this, FragmentActionRunner(7, this))
        viewModel.email.observe(this, AppObserver(7, this))
        // A sent request closes the screen, back to the login.
        viewModel.closeEvent.observe(this) { finish() }
    }
}
