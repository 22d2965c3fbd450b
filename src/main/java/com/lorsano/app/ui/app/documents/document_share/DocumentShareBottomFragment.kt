/*
 * Shows a bottom sheet where the user can create a new share link for a document, copy the link
 * passed in through navigation arguments, or delete that link; create and delete requests go to
 * DocumentShareViewModel. The view model's shareLinkState decides the outcome. When a link
 * arrives, it is copied if active, handed to the activity-scoped DocumentsViewState, and the sheet
 * closes. Injection must happen in onCreate before either view model is fetched, and the binding
 * is usable only after onCreateView.
 */
package com.lorsano.app.ui.app.documents.document_share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.documents.model.ShareLink
import com.lorsano.app.standalone.R
import com.lorsano.app.standalone.databinding.FragmentDocumentShareBottomSheetBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import app.documents.navargs.DocumentsViewState
import documents.DocumentShareBottomFragmentArgs
import extensions.observe
import javax.inject.Inject

class DocumentShareBottomFragment : BaseDataBottomSheetFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    val args by navArgs<DocumentShareBottomFragmentArgs>()

    private lateinit var viewModel: DocumentShareViewModel
    private lateinit var sharedViewModel: DocumentsViewState

    private var _binding: FragmentDocumentShareBottomSheetBinding? = null
    /**
     * The non-null assertion throws if a view is accessed before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line, since the lateinit viewModelFactory is read there.
        LorsaNoApplication.getAppComponent().inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(DocumentShareViewModel::class.java)
        // Scoped to the activity so other screens of the same activity can read the link posted
        // below.
        sharedViewModel = ViewModelProvider(requireActivity()).get(DocumentsViewState::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDocumentShareBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {
        ViewModelProvider(this, viewModelFactory).get(DocumentShareViewModel::class.java).apply {
            observe(loadingResult, ::onLoadingResultChanged)
            observe(shareLinkState, ::onShareLinkChanged)
        }

        binding.documentShareCreateNewLink.setOnClickListener {
            viewModel.createLink()
        }

        binding.documentShareCopyLink.setOnClickListener {
            copyLinkToClipboard(args.shareLink.url)
        }

        binding.documentShareDeleteLink.setOnClickListener {
            // Deactivate document link
            viewModel.deleteLink()
        }

        viewModel.shareLinkText = args.documentId

        binding.headerRootLayout.headerTitle.text = requireActivity().getString(R.string.share_document)

        // Set doc visibility state
        if (args.shareLink.active) {
            binding.documentShareCreateNewLink.hide()
            binding.documentShareLinkDetail.show()
        }
    }

    /**
     * A null link does nothing, with no clipboard write or toast.
     */
    fun copyLinkToClipboard(link: String?) {
        link?.let {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("", it)
            clipboard.setPrimaryClip(clip)

            // Only show a toast for Android 12 and lower.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2)
                Toast.makeText(requireContext(), getString(R.string.document_link_has_been_copied), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Null emissions are ignored. Every non-null link closes the sheet, but only an active one is
     * copied.
     */
    private fun onShareLinkChanged(link: ShareLink?) {
        link?.let {
            if (it.active) copyLinkToClipboard(it.url)

            sharedViewModel.shareLink.postValue(it)
            sharedViewModel.finishEvent.value = null

            dismiss()
        }
    }

    /**
     * Left empty because the observers are registered in initViews.
     */
    override fun initObservers() {}

    override fun getHeaderBinding(): ToolbarBinding {
        return binding.headerRootLayout
    }
}
