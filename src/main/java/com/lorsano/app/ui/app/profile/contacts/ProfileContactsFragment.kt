/*
 * Shows and edits a profile's contact data and password inside a shared profile-detail screen. It
 * is backed by a ProfileContactsViewModel made in onCreate and an activity-scoped
 * ProfileSharedViewModel. onCreateView inflates the binding and turns on the swipe-refresh
 * indicator. setListeners then connects the view model's LiveData to the fields, and the two save
 * buttons send field text back to the view model. Validation events mark one input with an error
 * and focus it, and loads, saves and validation failures end by calling hideProgress to stop the
 * indicator.
 */
package com.lorsano.app.ui.app.profile.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.j_2
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.binding.SearchFilterBinding
import databinding.FragmentProfileContactsBinding
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseProfileDetailViewModel
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.show
import com.lorsano.app.standalone.R
import extensions.observe
import app.ui.common.ProfileDetailFragment
import profile.api.ProfileContacts
import app.common.resource.ResourceStatus
import app.common.resource.NetworkResult
import profile.ProfileSharedViewModel
import javax.inject.Inject

class ProfileContactsFragment : ProfileDetailFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ProfileContactsViewModel

    private val fragmentId = R.id.ProfileContactsFragment

    lateinit var profileSharedViewModel: ProfileSharedViewModel

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    override fun getNavigationId(): Int = fragmentId

    private var _binding: FragmentProfileContactsBinding? = null
    /**
     * Non-null accessor for _binding. It throws once onDestroyView has set the field to null, so
     * it may only be used while the view exists.
     */
    private val binding get() = _binding!!

    override fun getScreenType() = ProfileDetailScreenType.CONTACTS

    override fun getProfileDetailViewModel(): BaseProfileDetailViewModel = viewModel

    override val headerBinding: SearchFilterBinding
        get() = _binding!!.header

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.component.inject(this)
        // The factory comes from the injection on the line above, so inject must run first or
        // viewModelFactory is still uninitialized here.
        viewModel = ViewModelProvider(this, viewModelFactory)[ProfileContactsViewModel::class.java]

        // Scoped to the activity, so other fragments in the same activity get this same instance
        // and share its saveEvent.
        profileSharedViewModel = ViewModelProvider(requireActivity()).get(ProfileSharedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileContactsBinding.inflate(inflater, container, false)

        // Must follow the inflate above, since onUnauthorized reads binding. The indicator stays
        // on until hideProgress clears it.
        onUnauthorized()
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the inflated views are not held past the view's lifetime.
        _binding = null
        super.onDestroyView()
    }

    override fun hideProgress() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun setListeners() {
        // Same owner and class as in onCreate, so the provider returns the existing viewModel
        // instance rather than building a new one.
        val contactsViewModel = ViewModelProvider(this, viewModelFactory).get(ProfileContactsViewModel::class.java)
        observe(contactsViewModel.loadingLiveData, ::onAllDataLoaded)
        observe(contactsViewModel.loadingState, ::onLoadingResultChanged)
        observe(contactsViewModel.profileHeaderLiveData, ::onProfileHeaderLoaded)
        observe(contactsViewModel.screenTypeItemsLiveData, ::onAvailableBookmarksLoaded)
        observe(contactsViewModel.contactsLiveData, ::onProfileContactsLoaded)
        observe(contactsViewModel.saveSuccessLiveData, ::onSaveProfileContactsCompleted)
        observe(contactsViewModel.resultLiveData, ::onSaveResult)

        // Each validation event marks one field and focuses it. This one marks the email field,
        // the next the password field, and the third the repeat-password field. Each also stops
        // the indicator.
        observe(contactsViewModel.nameToEmptyEvent) {
            binding.emailEditTextLayout.setError(getString(R.string.profile_contacts_fill_email))
            binding.emailEditText.requestFocus()
            hideProgress()
        }

        observe(contactsViewModel.emailToEmptyEvent) {
            binding.passwordEditTextLayout.setError(getString(R.string.profile_contacts_fill_password))
            binding.passwordEditText.requestFocus()
            hideProgress()
        }

        observe(contactsViewModel.changePasswordEvent) {
            binding.passwordAgainEditTextLayout.setError(getString(R.string.profile_contacts_fill_password_again))
            binding.passwordAgainEditText.requestFocus()
            hideProgress()
        }

        // Clears the input errors before a new save attempt
        observe(contactsViewModel.finishEvent) {
            binding.emailEditTextLayout.setError(null)
            binding.passwordEditTextLayout.setError(null)
            binding.passwordAgainEditTextLayout.setError(null)
        }

        // A saved profile reloads the header (FragmentActionRunner's case 0 for this screen).
        profileSharedViewModel.saveEvent.observe(viewLifecycleOwner) { viewModel.loadProfileHeader() }

        // Only the second phone, the email and the switch state are sent. phone1 is filled on load
        // but not passed here.
        binding.savePhonesButton.setOnDebouncedClick {
            viewModel.saveProfileContacts(
                binding.phone2EditText.text.toString(),
                binding.emailEditText.text.toString(),
                binding.locationPermanentSwitch.isChecked
            )
        }

        binding.savePasswordsButton.setOnDebouncedClick {
            viewModel.changeProfilePassword(
                binding.passwordEditText.text.toString(),
                binding.passwordAgainEditText.text.toString()
            )
        }
        setupRefresh(binding.swipeRefreshLayout)
    }

    /**
     * Null or false leaves the indicator running and the layout as it is. Only true reveals
     * rootLayout.
     */
    private fun onAllDataLoaded(allDataLoaded: Boolean?) {
        if (allDataLoaded == true) {
            hideProgress()
            binding.rootLayout.show()
        }
    }

    /**
     * A null value leaves the fields as they were.
     */
    private fun onProfileContactsLoaded(contacts: ProfileContacts?) {
        contacts?.let {
            binding.phone1EditText.setText(it.mobil)
            binding.phone2EditText.setText(it.mobil2)
            binding.emailEditText.setText(it.email)
            binding.locationPermanentSwitch.isChecked = it.gpsTrackingPermanentEnabled
        }
    }

    private fun onSaveProfileContactsCompleted(completed: Boolean?) {
        // The cast assumes the host activity is an AppActivity.
        if (completed == true) {
            (requireActivity() as AppActivity).openNavigationDrawer()
        }
    }

    private fun onSaveResult(result: NetworkResult<*>?) {
        result?.let {
            if (it.dataState == ResourceStatus.Success) {
                j_2.Z0(requireActivity(), R.string.profile_contacts_save_successfull)
                hideProgress()
            } else {
                // A null message falls back to the dialog error title. Both branches end with
                // hideProgress, so the refresh indicator stops after either outcome.
                j_2.U0(requireActivity(), it.message ?: getString(R.string.dialog_error_title))
                hideProgress()
            }
        }
    }

    // Shows the refresh indicator
    override fun onUnauthorized() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun loadData() {
        viewModel.loadData(true)
    }
}
