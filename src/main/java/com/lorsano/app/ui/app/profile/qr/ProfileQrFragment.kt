/*
 * Shows the profile's QR code as a bitmap on a profile detail screen, with a header and
 * swipe-to-refresh. onCreate gets a fragment-scoped ProfileQrViewModel and an activity-scoped
 * shared view model. onCreateView inflates the binding that the other callbacks use. setListeners
 * subscribes to the view model's LiveData, so load results, header and bookmark data, and the QR
 * text all reach the view through observers. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.lorsano.app.ui.app.profile.qr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.standalone.databinding.FragmentProfileQrBinding
import app.ui.binding.SearchFilterBinding
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseProfileDetailViewModel
import extensions.observe
import app.ui.common.ProfileDetailFragment
import profile.ProfileSharedViewModel
import qrcode.QrCodeEncoder

class ProfileQrFragment : ProfileDetailFragment() {

    private lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ProfileQrViewModel
    private lateinit var profileSharedViewModel: ProfileSharedViewModel
    private var _binding: FragmentProfileQrBinding? = null
    /**
     * This throws if it is read before onCreateView or after onDestroyView, so callbacks that
     * touch views must run inside the view lifecycle.
     */
    private val binding get() = _binding!!

    override fun getNavigationId(): Int = R.id.ProfileQrFragment

    override fun getScreenType(): ProfileDetailScreenType = ProfileDetailScreenType.QR

    override fun getProfileDetailViewModel(): BaseProfileDetailViewModel = viewModel

    override val headerBinding: SearchFilterBinding get() = _binding!!.header

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory is kept in a field because setListeners uses it again for a second provider
        // lookup.
        viewModelFactory = LorsaNoApplication.graph.viewModelFactory.get()
        viewModel = ViewModelProvider(this, viewModelFactory).get(ProfileQrViewModel::class.java)
        // This view model is scoped to the activity, so its events reach this fragment from other
        // screens that share the same activity.
        profileSharedViewModel =
            ViewModelProvider(requireActivity()).get(ProfileSharedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentProfileQrBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is dropped so the fragment does not hold the destroyed view hierarchy while
        // the fragment itself stays alive.
        _binding = null
        super.onDestroyView()
    }

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    override fun hideProgress() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun setListeners() {
        // With the same owner and the same factory, the provider returns the cached instance
        // already stored in viewModel.
        with(ViewModelProvider(this, viewModelFactory).get(ProfileQrViewModel::class.java)) {
            observe(resultLiveData, ::onLoadingResultChanged)
            observe(profileHeaderLiveData, ::onProfileHeaderLoaded)
            observe(screenTypeItemsLiveData, ::onAvailableBookmarksLoaded)
            // The view model posts the QR code text on errorMessage, so each posted value redraws
            // the image.
            observe(errorMessage, ::onProfileQrCodeLoaded)
        }

        // A saved profile reloads the header (the case FragmentActionRunner runs for this screen;
        // that shared hub is not in the build).
        profileSharedViewModel.saveEvent.observe(viewLifecycleOwner) { viewModel.loadProfileHeader() }
        setupRefresh(binding.swipeRefreshLayout)
    }

    private fun onProfileQrCodeLoaded(qrCode: String?) {
        // The encoder renders the string at a fixed size of 420 by 420 pixels, and the image view
        // then scales the result.
        val qrCodeEncoder = QrCodeEncoder(qrCode)
        qrCodeEncoder.width = 420
        qrCodeEncoder.height = 420
        binding.qrCodeImage.setImageBitmap(qrCodeEncoder.createBitmap())
    }

    override fun loadData() {
        viewModel.loadData(true)
    }

    override fun onUnauthorized() {
        // The refresh spinner is turned on rather than off, and hideProgress is the call that
        // clears it.
        binding.swipeRefreshLayout.isRefreshing = true
    }

}
