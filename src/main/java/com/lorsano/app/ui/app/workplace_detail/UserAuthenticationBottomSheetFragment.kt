/*
 * Shows a bottom sheet that checks the current user again by biometrics, PIN, or login name and
 * password, and reports the outcome to the activity. onCreate fills the dependencies and both view
 * models and builds the biometric prompt. initViews subscribes to the view model's events, picks
 * the starting mode and binds the buttons. onVerifyClicked sends input to the view model; its
 * events and NetworkResult states come back through the observers, which switch modes, show errors
 * or dismiss. Every success path sets verificationPassed before dismiss, and onDismiss publishes
 * that flag on the activity-scoped LoginEventsViewModel.
 */
package com.lorsano.app.ui.app.workplace_detail

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.j_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.binding.DialogFormBinding
import app.ui.binding.ToolbarBinding
import app.ui.biometric.AuthCallback
import app.ui.biometric.AuthenticationEventSource
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import com.lorsano.app.utils.clearError
import com.lorsano.app.utils.gone
import com.lorsano.app.utils.hideKeyboard
import com.lorsano.app.utils.hideKeyboardFromContent
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.setOnDoneAction
import com.lorsano.app.utils.show
import com.lorsano.app.utils.toggleKeyboard
import com.lorsano.app.utils.updateCountdown
import app.di.component.AppComponent as DaggerAppComponent
import extensions.isBioAuthSupported
import extensions.observeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.ErrorLog
import app.factory.login.LoginEventsViewModel
import app.factory.login.WorkplaceDetailViewModel as UserAuthenticationBottomSheetViewModel
import app.secure.storage.GartaTixStore

/**
 * When skipPasswordVerify is true, the button that switches to password entry stays hidden, and a
 * blocked PIN closes the sheet after two seconds instead of falling back to the password form.
 */
class UserAuthenticationBottomSheetFragment(
    private val skipPasswordVerify: Boolean = false
) : BaseDataBottomSheetFragment() {

    private lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var sharedViewModel: LoginEventsViewModel
    private lateinit var viewModel: UserAuthenticationBottomSheetViewModel
    private lateinit var secureDataSource: GartaTixStore

    var binding: DialogFormBinding? = null
    var biometricPrompt: AuthenticationEventSource? = null
    var biometricCallback: AuthCallback? = null

    /**
     * Only a successful server check, the confirm event or a biometric success sets this to true;
     * onDismiss publishes it, so every other way of closing reports false.
     */
    private var verificationPassed = false

    /** Messages shown while the sheet is open go to its own layout, above the sheet. */
    private val dialogHost: View? get() = binding?.root
    /**
     * Decides which input onVerifyClicked sends: the PIN when true, the login name and password
     * when false; only showPinMode and showPasswordMode change it.
     */
    private var isPinMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The application component is cast to the Dagger component so its providers can fill the
        // lateinit fields; secureDataSource must be set here before initViews reads it.
        with(LorsaNoApplication.appComponent as DaggerAppComponent) {
            this@UserAuthenticationBottomSheetFragment.logoutManager = logoutManagerProvider.get()
            this@UserAuthenticationBottomSheetFragment.viewModelFactory = viewModelFactoryProvider.get()
            this@UserAuthenticationBottomSheetFragment.secureDataSource = apiConfigProvider.get()
        }

        viewModel = ViewModelProvider(this, viewModelFactory).get(UserAuthenticationBottomSheetViewModel::class.java)
        // Scoped to the activity rather than to this sheet, so the activity that opened the sheet
        // sees the booleanEvent values written here.
        sharedViewModel = ViewModelProvider(requireActivity()).get(LoginEventsViewModel::class.java)

        biometricPrompt = AuthenticationEventSource(
            AuthenticationEventSource.FingerprintConfig(requireContext()).apply {
                title = getString(R.string.verify)
                subtitle = getString(R.string.biometric_verify_subtitle)
                description = getString(R.string.biometric_description)
                negativeButtonText = getString(R.string.biometric_negative_button_text)
            }
        )

        // Only a biometric success reaches the fragment, through this bound reference; every other
        // outcome is just logged inside BiometricCallback.
        biometricCallback = BiometricCallback(this::onBiometricValidationSuccess)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_verify_password_sheet, container, false)
        binding = DialogFormBinding.bind(view)

        return binding!!.root
    }

    override fun onDestroyView() {
        // The binding and the prompt are dropped together with the view; any binding!! call that
        // runs after this point would throw, so handlers must not fire once the view is gone.
        binding = null
        biometricPrompt = null
        biometricCallback = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every way of closing, including the close button and the dismiss() calls on the
        // success paths, so the activity always gets a final true or false; the failure branches
        // of onCheckVerifyState may already have posted false before this.
        sharedViewModel.booleanEvent.value = verificationPassed
    }

    override fun getHeaderBinding(): ToolbarBinding = binding!!.headerRootLayout

    override fun initViews() {
        // Same owner, factory and class as in onCreate, so the provider returns the instance
        // already held in viewModel rather than a new one.
        val authViewModel = ViewModelProvider(this, viewModelFactory).get(UserAuthenticationBottomSheetViewModel::class.java)

        // openEvent clears both field errors; clearEvent flags the password and closeEvent flags
        // the login name, and each of those also restores the form that was hidden during loading.
        observeEvent(authViewModel.openEvent) {
            binding!!.emailInputLayout.clearError()
            binding!!.passwordEditTextLayout.clearError()
        }
        observeEvent(authViewModel.clearEvent) {
            binding!!.passwordEditTextLayout.setError(getString(R.string.error_invalid_password))
            showManualVerifyLayout()
        }
        observeEvent(authViewModel.closeEvent) {
            binding!!.emailInputLayout.setError(getString(R.string.error_invalid_login_name))
            showManualVerifyLayout()
        }
        observeEvent(authViewModel.resultLiveData, this::onCheckVerifyState)
        observeEvent(authViewModel.messageEvent, this::onPinBlocked)
        // An invalid PIN restores the form and passes the invalid-PIN strings and dialogHost to
        // j_2.K0, so the message is tied to the sheet's own layout.
        observeEvent(authViewModel.dismissEvent) {
            showManualVerifyLayout()
            j_2.K0(
                requireActivity(),
                R.string.login_failed_dialog_title,
                R.string.error_invalid_pin,
                dialogHost
            )
        }
        observeEvent(authViewModel.confirmEvent) {
            verificationPassed = true
            dismiss()
        }

        // An empty stored guard name means the user must type a login name, so the name field and
        // PIN button show. The biometric branch below runs afterwards and can override this: with
        // no stored name and biometrics supported, the name field stays visible, but the PIN
        // button is hidden and the biometric button shown.
        if (viewModel.secureDataSource.getGuardName().isEmpty()) {
            binding!!.emailInputLayout.show()
            binding!!.biometricVerifyButton.gone()
            binding!!.pinVerifyButton.show()
        } else {
            binding!!.emailInputLayout.gone()

            if (requireContext().isBioAuthSupported()) {
                binding!!.biometricVerifyButton.show()
                binding!!.pinVerifyButton.gone()
            }
        }

        binding!!.verifyButton.setOnDebouncedClick { onVerifyClicked() }
        binding!!.biometricVerifyButton.setOnClickListener { biometricPrompt?.authenticate(biometricCallback!!) }
        binding!!.headerRootLayout.closeButton.setOnClickListener { dismiss() }

        // When biometrics are supported, the prompt starts at once without a tap, over the
        // password form; PIN entry is not offered in this branch.
        if (requireContext().isBioAuthSupported()) {
            binding!!.headerRootLayout.headerTitle.setText(getString(R.string.password_verification))

            binding!!.PinEditTextLayout.gone()
            binding!!.pinVerifyButton.gone()
            binding!!.passwordVerifyButton.gone()

            binding!!.PasswordCredentialsLayout.show()
            binding!!.biometricVerifyButton.show()

            biometricPrompt?.authenticate(biometricCallback!!)
        } else {
            binding!!.biometricVerifyButton.gone()

            // When the store is not in its empty state, the password form opens without a PIN
            // button. Otherwise updateCountdown on the last sync time chooses between two
            // callbacks: the password form with a grey PIN button, or the PIN form.
            if (!secureDataSource.isEmptyState()) {
                showPasswordMode(showPinButton = false)
            } else {
                secureDataSource.getLastSyncTime().updateCountdown(
                    { showPasswordMode(isDisabled = true) },
                    { showPinMode() }
                )
            }
        }

        binding!!.pinEdit.setOnDoneAction { onVerifyClicked() }
        binding!!.passwordEdit.setOnDoneAction { onVerifyClicked() }

        // A tap runs the same countdown check again: the first callback hands its value to
        // onPinBlocked as the remaining time, and the second opens PIN entry.
        binding!!.pinVerifyButton.setOnClickListener {
            secureDataSource.getLastSyncTime().updateCountdown(
                { onPinBlocked(it) },
                { showPinMode() }
            )
        }

        if (!skipPasswordVerify) binding!!.passwordVerifyButton.setOnClickListener { showPasswordMode() }
        else binding!!.passwordVerifyButton.gone()
    }

    override fun initObservers() {}

    /**
     * Switches to PIN entry, focuses the field and toggles the keyboard; the password button
     * reappears here as the way back, unless skipPasswordVerify is set.
     */
    private fun showPinMode() {
        binding!!.headerRootLayout.headerTitle.setText(getString(R.string.pin_verification))
        isPinMode = true
        binding!!.PasswordCredentialsLayout.gone()
        binding!!.pinVerifyButton.gone()
        binding!!.PinEditTextLayout.show()
        binding!!.pinEdit.requestFocus()
        requireActivity().toggleKeyboard()
        if (!skipPasswordVerify) binding!!.passwordVerifyButton.show()
    }

    /**
     * isDisabled only changes the PIN button's background, grey instead of green; it does not
     * remove the click listener, so the button still responds. Example: the countdown path calls
     * this with isDisabled = true, which gives the password form and a grey but tappable PIN
     * button.
     */
    private fun showPasswordMode(isDisabled: Boolean = false, showPinButton: Boolean = true) {
        binding!!.headerRootLayout.headerTitle.setText(getString(R.string.password_verification))
        isPinMode = false
        binding!!.PinEditTextLayout.gone()
        binding!!.passwordVerifyButton.gone()

        if (showPinButton) {
            binding!!.pinVerifyButton.show()
        } else {
            binding!!.pinVerifyButton.gone()
        }

        binding!!.PasswordCredentialsLayout.show()
        binding!!.pinVerifyButton.background = ContextCompat.getDrawable(binding!!.root.context,
            if (isDisabled) R.drawable.background_round_disabled_gray
            else R.drawable.background_round_green)
    }

    /**
     * Reverses the loading state set in onCheckVerifyState: the form becomes visible again and the
     * progress indicator hides.
     */
    private fun showManualVerifyLayout() {
        binding!!.layoutManualVerify.show()
        binding!!.verifyProgress.gone()
    }

    /**
     * Handles each server verification state. Loading hides the keyboard and makes the form
     * INVISIBLE, keeping its space, while the progress indicator shows. Success sets the flag and
     * dismisses. Unauthorized, NoConnection, Failure and any other state post false on the shared
     * event at once; Failure passes a new Exception when the result carries none. A non-null
     * message is shown as a toast after any state, Success included.
     */
    private fun onCheckVerifyState(result: NetworkResult<*>?) {
        result?.run {
            if (dataState == ResourceStatus.Loading) {
                requireActivity().hideKeyboardFromContent()
                binding!!.layoutManualVerify.visibility = View.INVISIBLE
                binding!!.verifyProgress.show()
            } else if (dataState == ResourceStatus.Success) {
                verificationPassed = true
                dismiss()
            } else if (dataState == ResourceStatus.Unauthorized) {
                sharedViewModel.booleanEvent.value = false
                showManualVerifyLayout()
                j_2.K0(
                    requireActivity(),
                    R.string.login_failed_dialog_title,
                    R.string.verify_failed_dialog_text,
                    dialogHost
                )
            } else if (dataState == ResourceStatus.NoConnection) {
                sharedViewModel.booleanEvent.value = false
                hideLoading()
                j_2.f1(requireActivity())
            } else if (dataState == ResourceStatus.Failure) {
                sharedViewModel.booleanEvent.value = false
                handleError(error ?: Exception())
            } else {
                sharedViewModel.booleanEvent.value = false
                hideLoading()
                j_2.d1(requireActivity())
            }
            message?.let { Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * Called through BiometricCallback; it mirrors the Success branch, so onDismiss reports true.
     */
    private fun onBiometricValidationSuccess() {
        verificationPassed = true
        dismiss()
    }

    private fun onPinBlocked(timeLeft: String?) {
        // Shows the blocked-PIN message; the duration argument is left at its default
        j_2.h1(
            requireActivity(),
            getString(
                R.string.error_pin_blocked,
                timeLeft.toString()
            ),
            0L,
            dialogHost,
            2
        )
        // With skipPasswordVerify there is no other way to verify, so the sheet closes after 2000
        // ms; the coroutine runs in the view lifecycle scope and is cancelled if the view is
        // destroyed first.
        if (skipPasswordVerify) {
            viewLifecycleOwner.lifecycleScope.launch {
                delay(2000)
                dismiss()
            }
        } else {
            // showPasswordMode paints the PIN button green by default, so the grey background must
            // be set after that call; swapping the two steps would leave the button green.
            showPasswordMode()
            binding!!.pinVerifyButton.background = ContextCompat.getDrawable(
                binding!!.root.context,
                R.drawable.background_round_disabled_gray
            )
        }
    }

    /**
     * Both the verify button and the keyboard done action on either field end here; the field text
     * is sent exactly as typed.
     */
    private fun onVerifyClicked() {
        requireActivity().hideKeyboard(binding!!.root)
        if (isPinMode) {
            viewModel.verifyPin(binding!!.pinEdit.text.toString())
        } else {
            // A stored login name takes precedence over the typed one
            val username = viewModel.secureDataSource.getGuardName().takeIf { it.isNotEmpty() }
                ?: binding!!.nameEdit.text.toString()
            val password = binding!!.passwordEdit.text.toString()
            viewModel.validateUserOnServer(username, password)
        }
    }

    /**
     * Adapts AuthCallback to a single success lambda. Every other outcome (cancel, failure, error,
     * help, or an unsupported, unavailable or unpermitted sensor) only logs, and only when
     * ErrorLog has at least one logger. The sheet therefore stays open for the PIN or password
     * route.
     */
    class BiometricCallback(private val successCallback: () -> Unit) : AuthCallback {
        override fun onAuthenticationSucceeded() {
            if (ErrorLog.loggerCount() > 0) {
                ErrorLog.instance.debug("onAuthenticationSuccessful")
            }
            successCallback()
        }

        /**
         * Cancel and the error-type callbacks log at error level with a null first argument, while
         * failure logs only at debug level.
         */
        override fun onAuthenticationCancelled() {
            if (ErrorLog.loggerCount() > 0) {
                ErrorLog.instance.error(
                    null,
                    "onAuthenticationCancelled"
                )
            }
        }

        override fun onAuthenticationFailed() {
            if (ErrorLog.loggerCount() > 0) {
                ErrorLog.instance.debug("onAuthenticationFailed")
            }
        }

        override fun onAuthenticationError() {
            if (ErrorLog.loggerCount() > 0) {
                ErrorLog.instance.error(
                    null,
                    "onAuthenticationError"
                )
            }
        }

        override fun onAuthenticationHelp() {
            if (ErrorLog.loggerCount() > 0) {
                ErrorLog.instance.error(
                    null,
                    "onAuthenticationHelp"
                )
            }
        }

        override fun onBiometricNotSupported() {
            if (ErrorLog.loggerCount() > 0) {
                ErrorLog.instance.error(
                    null,
                    "onBiometricAuthenticationNotSupported"
                )
            }
        }

        override fun onBiometricNotAvailable() {
            if (ErrorLog.loggerCount() > 0) {
                ErrorLog.instance.error(
                    null,
                    "onBiometricAuthenticationNotAvailable"
                )
            }
        }

        override fun onBiometricInternalError() {
            if (ErrorLog.loggerCount() > 0) {
                ErrorLog.instance.error(
                    null,
                    "onBiometricAuthenticationInternalError"
                )
            }
        }

        override fun onPermissionNotGranted() {
            if (ErrorLog.loggerCount() > 0) {
                ErrorLog.instance.error(
                    null,
                    "onBiometricAuthenticationPermissionNotGranted"
                )
            }
        }
    }
}
