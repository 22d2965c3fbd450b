/*
 * Runs the login screen. Typed credentials go to LoginViewModel.attemptLogin, and its loginResult
 * LiveData is rendered by onCheckLoginState. That method shows progress, restores the form on
 * every state except Loading and Success, or on Success starts the next activity and finishes this
 * one. A biometric success through BiometricCallback, or a true booleanEvent from the shared
 * LoginEventsViewModel, calls checkStoredCredentials instead. The resulting navigationEvent
 * reaches fillInCredentials, which fills both fields and clicks the login button, joining the
 * typed path. Injection in onCreate must happen before anything reads viewModelFactory.
 */
package com.lorsano.app.ui.login

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.j_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.biometric.AuthCallback
import app.ui.biometric.AuthenticationEventSource
import app.navigation.args2.ClickHandler
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.KioskActivity
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.app.workplace_detail.UserAuthenticationBottomSheetFragment
import com.lorsano.app.ui.change_password.ChangePasswordActivity
import app.common.resource.Data
import app.common.resource.DataState
import app.common.resource.ListenerHolder
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import com.lorsano.app.utils.clearError
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.hideKeyboardFromContent
import com.lorsano.app.utils.invisible
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.show
import com.lorsano.app.utils.startActivityAndFinish
import com.lorsano.app.utils.updateCountdown
import app.ui.binding.EventDetailBinding
import app.ui.common.MultiClickListener
import databinding.LoginCafeteriaBinding
import app.common.resource.EditorActionListener
import extensions.isBiometricAvailable
import extensions.observeLiveData
import logging.ErrorLog as LogcatHelper
import app.api.model2.LoginResponse
import observers.SharedEventObserver
import app.factory.login.LoginEventsViewModel
import java.lang.ref.WeakReference
import javax.inject.Inject

class LoginActivity : KioskActivity(), ListenerHolder.Listener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: LoginViewModel
    lateinit var sharedViewModel: LoginEventsViewModel
    var biometricPrompt: AuthenticationEventSource? = null
    var biometricCallback: BiometricCallback? = null
    /**
     * Passes this activity in as the ListenerHolder.Listener it implements.
     */
    val kioskHelper = ListenerHolder(this)
    var webViewDialog: Dialog? = null
    var webView: WebView? = null
    /**
     * Holds the layout actually set as content; every view lookup in this class goes through it.
     */
    lateinit var binding: EventDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = LorsaNoApplication.graph
        // Must run before the view model is built, because viewModelFactory is lateinit and
        // reading it uninjected throws.
        appComponent.inject(this)

        // Built with the default factory rather than the injected viewModelFactory.
        sharedViewModel = ViewModelProvider(this).get(LoginEventsViewModel::class.java)

        binding = EventDetailBinding.inflate(layoutInflater)
        // The cafeteria layout is inflated as well, but the standard login layout is the one shown
        LoginCafeteriaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, viewModelFactory)[LoginViewModel::class.java]

        biometricPrompt = AuthenticationEventSource(AuthenticationEventSource.FingerprintConfig(applicationContext).apply {
            title = getString(R.string.biometric_title)
            subtitle = getString(R.string.biometric_subtitle)
            description = getString(R.string.biometric_description)
            negativeButtonText = getString(R.string.biometric_negative_button_text)
        })

        // Holding only a weak reference, the callback does not keep the view model reachable; once
        // it is collected, a biometric success does nothing.
        biometricCallback =
            BiometricCallback(WeakReference(viewModel))

        // SRC mode makes the indeterminate spinner take the main_blue color as it is, instead of
        // blending it with the drawable.
        binding.loginProgress.setSupportIndeterminateTintMode(PorterDuff.Mode.SRC)
        binding.loginProgress.setSupportIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.main_blue)))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.loginNameEdit.setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS)
            binding.passwordEdit.setAutofillHints(View.AUTOFILL_HINT_PASSWORD)
        }

        // The keyboard action on the password field starts the same login as the button.
        binding.passwordEdit.setOnEditorActionListener(EditorActionListener(this::attemptLogin))

        // fillInCredentials also reaches attemptLogin through this listener, via performClick.
        binding.loginButton.setOnDebouncedClick {
            attemptLogin()
        }

        binding.biometricLoginButton.setOnClickListener { biometricPrompt?.authenticate(biometricCallback!!) }

        binding.pinLoginButton.setOnClickListener(MultiClickListener(4, this))
        binding.forgottenPasswordButton.setOnClickListener(ClickHandler(12, this))

        // The PIN button is offered only when biometrics are unavailable and
        // secureDataSource.getTimeZone() returns a non-empty value.
        if (!isBiometricAvailable(this)) {
            binding.biometricLoginButton.hide()
            if (secureDataSource.getTimeZone().isNotEmpty()) {
                binding.pinLoginButton.show()
            }
        }

        // Runs after the biometric check, so a blank stored user name hides both alternative
        // logins. Example: biometrics available but no user name means both buttons are hidden.
        if (viewModel.userName.isBlank()) {
            binding.biometricLoginButton.hide()
            binding.pinLoginButton.hide()
        }

        // Sets the PIN button's initial look: the first branch shows the gray background, the
        // second shows the green one.
        secureDataSource.getLastSyncTime().updateCountdown({
            binding.pinLoginButton.background = ContextCompat.getDrawable(binding.root.context, R.drawable.background_round_disabled_gray)
        }, {
            binding.pinLoginButton.background = ContextCompat.getDrawable(binding.root.context, R.drawable.background_round_green)
        })

        // With the same owner and factory, ViewModelProvider returns the cached instance, so this
        // is the same object as viewModel.
        val loginViewModel = ViewModelProvider(this, viewModelFactory)[LoginViewModel::class.java]
        observeLiveData(this, loginViewModel.loginResult, this::onCheckLoginState)
        // Stored credentials that come back from checkStoredCredentials arrive here.
        observeLiveData(this, loginViewModel.navigationEvent, this::fillInCredentials)
        observeLiveData(this, loginViewModel.clearErrors) {
            binding.emailInputLayout.clearError()
            binding.passwordEditTextLayout.clearError()
        }
        // Both field errors also call showLoadingState, so the form comes back after the progress
        // state and can be edited again.
        observeLiveData(this, loginViewModel.passwordError) {
            binding.passwordEditTextLayout.error = getString(R.string.error_invalid_password)
            showLoadingState()
        }
        observeLiveData(this, loginViewModel.usernameError) {
            binding.emailInputLayout.error = getString(R.string.error_invalid_login_name)
            showLoadingState()
        }

        // A null or false value is ignored; only true triggers the stored-credentials lookup.
        sharedViewModel.booleanEvent.observe(this) { booleanResult ->
            if (booleanResult == true) {
                viewModel.checkStoredCredentials()
            }
        }

        sharedViewModel.objectEvent.observe(this, SharedEventObserver(8, this))
    }

    private fun onCheckLoginState(result: NetworkResult<*>?) {
        result?.let { resource ->
            when (resource.dataState) {
                // Hides the inputs and both buttons while the request runs, so no second login can
                // be started.
                ResourceStatus.Loading -> {
                    hideKeyboardFromContent()
                    binding.chooseCard.visibility = View.INVISIBLE
                    binding.loginButton.visibility = View.INVISIBLE
                    binding.biometricLoginButton.visibility = View.INVISIBLE
                    binding.loginProgress.show()
                }

                ResourceStatus.Success -> {
                    val loginResponse = resource.data as LoginResponse?
                    val passwordChangeRequired = loginResponse?.passwordChangeRequired
                    // A null response or a null or false flag falls through to the normal path.
                    // Example: passwordChangeRequired = null goes to AppActivity.
                    if (passwordChangeRequired != null && passwordChangeRequired) {
                        startActivityAndFinish(ChangePasswordActivity::class)
                    } else {
                        // Reads the fields and the remember checkbox before
                        // startActivityAndFinish, while the views still hold what the user
                        // entered.
                        viewModel.setStoredCredentials(
                            binding.loginNameEdit.text.toString(),
                            binding.passwordEdit.text.toString(),
                            binding.rememberLoginBtn.isChecked
                        )
                        startActivityAndFinish(AppActivity::class)
                    }
                }

                ResourceStatus.Failure -> {
                    // A Failure without an error still passes a non-null exception on.
                    val exception = resource.error ?: Exception()
                    showLoadingState()
                    j_2.Q0(this, exception)
                }

                ResourceStatus.Error -> {
                    showLoadingState()
                    j_2.f1(this)
                }

                ResourceStatus.Unauthorized -> {
                    showLoadingState()
                    j_2.L0(this, R.string.login_failed_dialog_title, R.string.login_failed_dialog_text, 4)
                }

                else -> {
                    showLoadingState()
                    j_2.e1(this)
                }
            }
            // Runs after any branch, including Success, so a message from the result is toasted
            // even while the activity is finishing.
            resource.message?.let { message ->
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun fillInCredentials(data: Data<*>?) {
        data?.let {
            if (it.dataState == DataState.Filled) {
                // The view model delivers stored credentials as a Pair of login and password; a
                // blank login or password is reported instead of being submitted.
                val credentials = it.data as Pair<*, *>?
                val login = credentials?.first as String?
                val password = credentials?.second as String?
                if (login?.isBlank() != true && password?.isBlank() != true) {
                    // Fills both fields first, because the click handler reads them through
                    // attemptLogin.
                    binding.loginNameEdit.setText(login)
                    binding.passwordEdit.setText(password)
                    binding.loginButton.performClick()
                } else {
                    j_2.L0(this, R.string.password_not_biometric_stored, 0, 6)
                }
            } else {
                j_2.L0(this, R.string.password_not_biometric_stored, 0, 6)
            }
        }
    }

    /**
     * Re-checks the countdown on every tap. While it is running, the button turns gray and the
     * remaining time is reported. Otherwise the button turns green and the PIN bottom sheet is
     * added under "FRAGMENT_TAG_VERIFY_PIN".
     */
    fun openPinScreen() {
        secureDataSource.getLastSyncTime().updateCountdown({ timeLeft ->
            binding.pinLoginButton.background = ContextCompat.getDrawable(binding.root.context, R.drawable.background_round_disabled_gray)
            j_2.h1(this, getString(R.string.error_pin_blocked, timeLeft), 0L, null, 6)
        }, {
            binding.pinLoginButton.background = ContextCompat.getDrawable(binding.root.context, R.drawable.background_round_green)
            supportFragmentManager.beginTransaction()
                .add(UserAuthenticationBottomSheetFragment(true), "FRAGMENT_TAG_VERIFY_PIN")
                .commit()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the WebView and its dialog together with the biometric objects when the
        // activity ends.
        dismissWebView()
        biometricPrompt = null
        biometricCallback = null
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
    }

    fun dismissWebView() {
        // Detaches the WebView from its container before destroy() is called. Null fields make
        // each step a no-op, so calling this twice is harmless.
        webViewDialog?.findViewById<LinearLayout>(R.id.webViewLayout)?.removeView(webView)
        webViewDialog?.dismiss()
        webView?.destroy()
        webView = null
        webViewDialog = null
    }

    /**
     * Despite its name this restores the idle form: it shows the inputs, hides the progress
     * indicator, and offers the PIN button only without biometrics, under the same conditions as at start.
     */
    fun showLoadingState() {
        binding.chooseCard.show()
        binding.loginButton.show()
        // Uses the same checks as onCreate, but also needs a non-blank user name. The two options
        // are exclusive here: biometrics available means the PIN button is hidden.
        if (isBiometricAvailable(this)) {
            binding.biometricLoginButton.show()
            binding.pinLoginButton.hide()
        } else {
            binding.biometricLoginButton.hide()
            if (secureDataSource.getTimeZone().isNotEmpty() && viewModel.userName.isNotBlank()) {
                binding.pinLoginButton.show()
            } else {
                binding.pinLoginButton.hide()
            }
        }
        // invisible rather than hide, so the progress indicator keeps its place in the layout.
        binding.loginProgress.invisible()
    }

    fun attemptLogin() {
        viewModel.attemptLogin(
            binding.loginNameEdit.text.toString(),
            binding.passwordEdit.text.toString()
        )
    }

    /**
     * Static nested class, so it holds no reference to the activity. Only a success reaches the
     * view model; every other callback only logs.
     */
    class BiometricCallback(val viewModelRef: WeakReference<LoginViewModel>) :
        AuthCallback {
        override fun onBiometricNotAvailable() {
            // Each log call is skipped when treeCount() is zero.
            if (LogcatHelper.treeCount() > 0) LogcatHelper.logger.e(null, "onBiometricAuthenticationNotAvailable")
        }

        override fun onBiometricInternalError() {
            if (LogcatHelper.treeCount() > 0) LogcatHelper.logger.e(null, "onBiometricAuthenticationInternalError")
        }

        override fun onAuthenticationSucceeded() {
            if (LogcatHelper.treeCount() > 0) LogcatHelper.logger.d("onAuthenticationSuccessful")
            // Starts the same stored-credentials path as a true booleanEvent; nothing happens if
            // the view model has been collected.
            viewModelRef.get()?.checkStoredCredentials()
        }

        override fun onBiometricNotSupported() {
            if (LogcatHelper.treeCount() > 0) LogcatHelper.logger.e(null, "onBiometricAuthenticationNotSupported")
        }

        override fun onAuthenticationFailed() {
            if (LogcatHelper.treeCount() > 0) LogcatHelper.logger.d("onAuthenticationFailed")
        }

        override fun onAuthenticationError() {
            if (LogcatHelper.treeCount() > 0) LogcatHelper.logger.e(null, "onAuthenticationError")
        }

        override fun onAuthenticationCancelled() {
            if (LogcatHelper.treeCount() > 0) LogcatHelper.logger.e(null, "onAuthenticationCancelled")
        }

        override fun onPermissionNotGranted() {
            if (LogcatHelper.treeCount() > 0) LogcatHelper.logger.e(null, "onBiometricAuthenticationPermissionNotGranted")
        }

        override fun onAuthenticationHelp() {
            if (LogcatHelper.treeCount() > 0) LogcatHelper.logger.e(null, "onAuthenticationHelp")
        }
    }
}
