/*
 * Shows a bottom sheet that lets the user pick a photo source. The sheet's optional title comes
 * from its navigation arguments. Tapping one of two views writes GALLERY or CAMERA into a
 * PhotoSourceViewModel scoped to the activity, then dismisses the sheet. Any screen sharing that
 * activity-level view model can observe the choice after the sheet closes.
 */
package com.lorsano.app.ui.app.photo_picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import app.ui.binding.ChoosePictureSheetBinding
import javax.inject.Inject
import ralrolia.RalroLiaBottomFragmentArgs
import photosource.PhotoSourceViewModel

class RalroLiaBottomFragment : BaseDataBottomSheetFragment() {
    private var binding: ChoosePictureSheetBinding? = null
    private val navArgs by navArgs<RalroLiaBottomFragmentArgs>()

    lateinit var photoSourceViewModel: PhotoSourceViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Dependency injection runs before anything reads the injected factory. The photo view model
     * comes from the activity's provider, so it is the same instance the launching screen sees.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appGraph = LorsaNoApplication.appComponent
        appGraph.inject(this)

        photoSourceViewModel =
            ViewModelProvider(requireActivity()).get(PhotoSourceViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChoosePictureSheetBinding.inflate(inflater, container)

        // A null or empty title leaves the layout's own header text unchanged.
        if (!navArgs.title.isNullOrEmpty()) {
            binding!!.headerRootLayout.headerTitle.text = navArgs.title
        }

        return binding!!.root
    }

    /**
     * The fragment can outlive its view, so clearing binding here releases the view hierarchy. Any
     * binding!! access after this point throws.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun initViews() {
        binding!!.guideline.setOnClickListener {
            photoSourceViewModel.sourceMode.value = PhotoSourceViewModel.SourceMode.GALLERY
            dismiss()
        }

        binding!!.nameLabel.setOnClickListener {
            photoSourceViewModel.sourceMode.value = PhotoSourceViewModel.SourceMode.CAMERA
            dismiss()
        }
    }

    override fun initObservers() {

    }

    override fun getHeaderBinding() = binding!!.headerRootLayout

    companion object {
        const val DEFAULT_REQUEST = 0
    }
}
