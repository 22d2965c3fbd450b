/*
 * Builds the settings screen: onCreate injects dependencies and looks up view models, onCreateView
 * inflates the binding, and onViewCreated wires each row to a listener. The navigation reset
 * button is kept disabled while navigation is in its default state. The PIN row is either hidden,
 * or given a click handler plus an observer that opens the PIN setup sheet. The binding exists
 * only between onCreateView and onDestroyView, so listeners that reach it must run while the view
 * exists.
 */
package com.lorsano.app.ui.app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.UserSharedViewModel
import com.lorsano.app.ui.base.BaseNavigationFragment
import com.lorsano.app.ui.login.PinBottomSheetFragment
import com.lorsano.app.utils.hide
import app.sections.SectionsViewModel
import app.factory.login.LoginEventsViewModel
import app.click.ClickDispatcher3
import app.click.ClickActionListener
import app.navigation.centralmap.ClickDispatchListener
import databinding.SettingsBinding
import app.secure.storage.GartaTixStore
import checks.shouldHidePinChange
import javax.inject.Inject

class SettingsFragment : BaseNavigationFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Fragment-scoped; created through the injected factory in onCreate.
     */
    lateinit var viewModel: SectionsViewModel
    /**
     * Activity-scoped, so events posted by other fragments of the same activity reach this screen.
     */
    lateinit var sharedViewModel: LoginEventsViewModel
    lateinit var sharedUserViewModel: UserSharedViewModel
    @Inject
    lateinit var secureDataSource: GartaTixStore
    override fun getNavigationId() = R.id.SettingsFragment

    var binding: SettingsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first, because the next line reads viewModelFactory.
        LorsaNoApplication.graph.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(SectionsViewModel::class.java)
        // Uses the activity as owner and the default factory.
        sharedViewModel = ViewModelProvider(requireActivity()).get(LoginEventsViewModel::class.java)
        sharedUserViewModel = ViewModelProvider(requireActivity()).get(UserSharedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = SettingsBinding.inflate(inflater, container, false)
        // Kept in a field so listeners and observers can reach the views.
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the reference lets the old view hierarchy be released while the fragment itself
        // lives on.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding!!.toolbar.toolbarTitle as TextView).text = getString(R.string.settings_header_title)

        // The initial switch state comes from the store, and clicks go to SettingsClickListener
        // with action 0.
        binding!!.favoriteWorkplaceSwitch.isChecked = viewModel.secureDataSource.isSecured()
        binding!!.favoriteWorkplaceSwitch.setOnClickListener(SettingsClickListener(this, 0))
        binding!!.changelogItem.setOnClickListener(ClickDispatcher3(this, 16))
        binding!!.setupWorkplaceOverviewLayout.setOnClickListener(ClickActionListener(14, this))
        // The PIN row is hidden when the context check says so or the store is not in its empty
        // state; only otherwise is it wired.
        if (shouldHidePinChange(requireContext()) || !secureDataSource.isEmptyState()) {
            binding!!.changePinItemLayout.hide()
        } else {
            binding!!.changePinItem.setOnClickListener(ClickDispatchListener(17, this))
            // Opens the PIN setup sheet when the shared view model asks for it
            sharedViewModel.booleanEvent.observe(viewLifecycleOwner) { setup ->
                if (setup == true) {
                    // Added to the activity's fragment manager rather than this fragment's child
                    // manager.
                    requireActivity().supportFragmentManager.beginTransaction()
                        .add(PinBottomSheetFragment(true), "FRAGMENT_TAG_SETUP_PIN")
                        .commit()
                }
            }
        }

        // Any non-zero action code triggers the navigation reset.
        binding!!.settingsNavigationResetButton.setOnClickListener(SettingsClickListener(this, 1))

        // A null value from the shared model leaves the button enabled.
        sharedUserViewModel.navigationIsDefault.observe(this) { isDefault ->
            binding!!.settingsNavigationResetButton.isEnabled = isDefault != true
        }

        // Sets the state right away from storage, treating a null stored string as empty.
        binding!!.settingsNavigationResetButton.isEnabled =
            UserSharedViewModel.navigationIsInDefaultState(secureDataSource.bottomNavigationItems.orEmpty()) != true
    }
}
