/*
 * Bottom sheet where the user sets a PIN: it checks the entered value's format locally and, when
 * valid, stores it next to the current supervisor name and signals an activity-scoped view model.
 * onCreate pulls the logout manager and view-model factory from the app graph, builds a
 * fragment-scoped PinViewModel and reads the shared LoginEventsViewModel from the activity. The
 * view binding exists only between onCreateView and onDestroyView. The dismissible flag decides
 * whether the sheet can be cancelled, whether its close button shows and whether the keyboard
 * opens on its own.
 */
package com.lorsano.app.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.hideKeyboard
import com.lorsano.app.utils.setOnDoneAction
import com.lorsano.app.utils.toggleKeyboard
import app.di.component.AppComponent
import databinding.FragmentPinBottomSheetBinding
import app.ui.binding.ToolbarBinding
import app.factory.login.LoginEventsViewModel
import pin.PinViewModel

class PinBottomSheetFragment(private val dismissible: Boolean = true) :
    BaseDataBottomSheetFragment() {
    private lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var sharedViewModel: LoginEventsViewModel
    private lateinit var viewModel: PinViewModel
    private var _binding: FragmentPinBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    init {
        isCancelable = dismissible
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = LorsaNoApplication.graph as AppComponent
        logoutManager = appComponent.logoutManagerProvider.get()
        viewModelFactory = appComponent.viewModelFactory.get()
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(PinViewModel::class.java)
        // Activity-scoped, so the PIN-set event reaches observers in the hosting activity after
        // this sheet is dismissed.
        sharedViewModel = ViewModelProvider(requireActivity()).get(LoginEventsViewModel::class.java)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootBinding = FragmentPinBottomSheetBinding.inflate(inflater, container, false)
        _binding = rootBinding
        return rootBinding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun validatePin() {
        val ctx = requireActivity()
        hideKeyboard(ctx, binding = binding.root)
        val pin = binding.pinEdit.text.toString()
        // A PIN needs 4 to 6 characters; "123" fails as too short.
        val isTooSmall = pin.length < 4
        val isTooLong = pin.length > 6
        // Each character is converted with digitToInt, which throws for a non-digit character.
        val digits = pin.toCharArray().map { it.digitToInt() }
        // Rejects any character that occurs more than twice: "1112" fails, while "1212" passes
        // this rule.
        val isSame = pin.toList().distinct().any { n -> pin.count { it == n } > 2 }
        // Rejected when the digit list or its reverse passes isSorted.
        val isSequence = (digits.isSorted() || digits.reversed().isSorted())

        // Any single failing rule shows the message and a field error and leaves the sheet open.
        if (isTooLong || isTooSmall || isSame || isSequence) {
            val errorMsg = getString(R.string.error_invalid_pin)
            ctx.showMessage(message = errorMsg, dialog = dialog)
            binding.pinEditTextLayout.error =
                getString(R.string.error_invalid_pin_format)
        } else {
            // The current supervisor name goes into setUuid and the PIN into setTimeZone, the same
            // pair saveResponseData clears when a different user logs in.
            viewModel.secureDataSource.apply {
                setUuid(getSupervisorName())
                setTimeZone(pin)
            }
            // Assigning null is the signal itself, set before the sheet closes.
            sharedViewModel.objectEvent.value = null
            dismiss()
        }
    }

    override fun getHeaderBinding(): ToolbarBinding {
        return binding.headerRootLayout
    }

    override fun initViews() {
        binding.headerRootLayout.headerTitle.text = getString(R.string.pin_setup)
        // A non-dismissible sheet offers no close button, leaving the PIN or logout as the ways
        // forward.
        if (!dismissible) binding.headerRootLayout.closeButton.hide()
        binding.logoutButton.setOnClickListener { view ->
            safeLaunch({ logoutManager.logout(true) })
        }
        binding.setPinButton.setOnClickListener { view ->
            validatePin()
        }
        // Focus and the keyboard open automatically only for a dismissible sheet.
        if (dismissible) {
            binding.pinEdit.requestFocus()
            requireActivity().toggleKeyboard()
        }
        // The keyboard's Done action runs the same check as the set button.
        binding.pinEdit.setOnDoneAction {
            validatePin()
        }
    }

    override fun initObservers() {

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
