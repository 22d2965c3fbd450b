/*
 * Shows one document in a bottom sheet, loads it and the tag list through DocumentDetailViewModel,
 * and lets the user edit its name, tags, units and status, then save, delete, download or share
 * it. initViews wires the LiveData observers, then initObservers starts the loads, and each result
 * lands in a handler that fills the binding; onDocumentLoaded also attaches the save, delete and
 * download actions. Units live both in the units list and as chips in unitsChipGroup, and
 * addUnitChip, the trash button and each chip's close icon keep the two in step. Results from
 * other sheets (a picked unit, a changed share link) arrive through the activity-scoped
 * DocumentsViewState, and saved or deleted documents are handed back through it before the sheet
 * dismisses. binding is non-null only between onCreateView and onDestroyView, so every handler
 * that dereferences it must run inside that window.
 */
package com.lorsano.app.ui.app.documents.document_detail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.j_2
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import com.lorsano.app.LorsaNoApplication
import app.api.models.Document
import app.api.models.DocumentErrorResponse
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.services.documents.model.ShareLink
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.parameters_selector.ParametersFieldNameType
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.*
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.chip.Chip
import com.google.android.material.shape.ShapeAppearanceModel
import app.ui.binding.ToolbarBinding
import databinding.DialogDocumentDetailBinding
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import f7.ActionDocumentDetailBottomFragmentToDocumentShareBottomFragment
import f7.ActionDocumentDetailBottomFragmentToParametersSelectorBottomFragment
import f7.DocumentDetailBottomFragmentArgs
import f7.DocumentStatusSpinnerListener
import app.documents.navargs.DocumentsViewState
import extensions.observeLiveData
import registry.TagRegistry
import app.secure.storage.GartaTixStore
import documents.list.TagsAdapter
import javax.inject.Inject

class DocumentDetailBottomFragment : BaseDataBottomSheetFragment() {

    private val navArgs by navArgs<DocumentDetailBottomFragmentArgs>()
    /**
     * A new Any per fragment instance, used only as the key passed to TagRegistry's release in
     * onDestroyView; only its identity matters.
     */
    private val busKey = Any()

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var secureDataSource: GartaTixStore

    lateinit var viewModel: DocumentDetailViewModel
    lateinit var sharedViewModel: DocumentsViewState
    /**
     * Units currently chosen for the document, mirroring the chips in unitsChipGroup;
     * onSaveClicked sends this list and navigateToUnitsSelector passes its ids on. Ids stay unique
     * because addUnitChip skips an id already present.
     */
    val units = ArrayList<Document.Unit>()
    var binding: DialogDocumentDetailBinding? = null

    private var tagsAdapter: TagsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.getAppComponent().inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory)[DocumentDetailViewModel::class.java]

        // Scoped to the activity rather than this fragment, so other sheets in the same activity
        // get the same instance and can pass results back through it.
        sharedViewModel = ViewModelProvider(requireActivity())[DocumentsViewState::class.java]
    }

    /**
     * Green when the link is active, grey otherwise; runs on load and again whenever a new share
     * link state comes back.
     */
    private fun updateShareButton(active: Boolean) {
        if (active) {
            binding!!.shareButton.setBackgroundResource(R.drawable.background_round_green)
        } else {
            binding!!.shareButton.setBackgroundResource(R.drawable.background_round_grey)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_document_detail, container, false)

        binding = DialogDocumentDetailBinding.bind(view)
        return binding!!.root
    }


    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, so the RecyclerView stops holding
        // it.
        with(binding!!) {
            tagsRecycleView.adapter = null
        }
        tagsAdapter = null
        TagRegistry.from(requireContext()).release(busKey)

        binding = null

        // The shared view model outlives this view, and LiveData replays its last value to new
        // observers, so without these resets a stale unit or link would be applied the next time a
        // detail sheet opens.
        sharedViewModel.selectedOption.value = null
        sharedViewModel.shareLink.value = null

        super.onDestroyView()
    }

    override fun getHeaderBinding(): ToolbarBinding {
        return binding!!.headerRootLayout
    }


    override fun initViews() {
        // Same instance as viewModel, since the provider uses the same owner and class.
        val model = ViewModelProvider(this, viewModelFactory)[DocumentDetailViewModel::class.java]

        observeLiveData(this, model.loadingResult, ::onLoadingResultChanged)
        observeLiveData(this, model.documentLiveData, ::onDocumentLoaded)
        observeLiveData(this, model.tagsLiveData, ::onTagsLoaded)
        observeLiveData(this, model.updatedDocumentLiveData, ::onDocumentChanged)
        observeLiveData(this, model.deletedDocumentLiveData, ::onDocumentDeleted)

        // Posted by onSaveClicked when the name is empty: marks the field, focuses it and clears
        // any loading indicator.
        observeLiveData(this, model.emptyNameError) {
            binding!!.documentDetailNameLayout.error = getString(R.string.document_detail_edit_fill_name)
            binding!!.documentDetailName.requestFocus()
            hideLoading()
        }

        // Posted by onSaveClicked when no tag is selected: the adapter redraws its tags in the
        // error style and the message appears.
        observeLiveData(this, model.noTagsEvent) {
            tagsAdapter?.highlightError = true
            tagsAdapter?.notifyDataSetChanged()

            binding!!.documentDetailTagsError.show()
        }

        // onSaveClicked posts this first, so each save attempt starts with all three error markers
        // cleared.
        observeLiveData(this, model.clearErrorsEvent) {
            binding!!.documentDetailNameLayout.error = null

            tagsAdapter?.highlightError = false
            tagsAdapter?.notifyDataSetChanged()

            binding!!.documentDetailTagsError.hide()
        }

        observeLiveData(this, model.errorLiveData, ::onDocumentNotSaved)

        // Clears chips and the units list together so the two never disagree.
        binding!!.trashBinImage.setOnClickListener {
            binding!!.unitsChipGroup.removeAllViews()
            units.clear()
            showUnitsHint()
        }

        binding!!.unitsArrowImage.setOnClickListener {

            navigateToUnitsSelector()
        }

        binding!!.shareButton.setOnClickListener {

            // Before the document has loaded, or when it has no share link, the tap does nothing.
            val link = viewModel.documentLiveData.value?.shareLink
            if (link != null) {
                navigateTo(
                    ActionDocumentDetailBottomFragmentToDocumentShareBottomFragment(navArgs.documentId, link)
                )
            }
        }
        // A unit picked in the parameters selector comes back here and is added as an editable
        // chip; a repeated id is ignored by addUnitChip, and any server unit error is hidden.
        sharedViewModel.selectedOption.observe(viewLifecycleOwner) { option ->
            if (option != null) {
                binding!!.unitRequiredLabel.hide()
                addUnitChip(Document.Unit(option.id, option.label, option.typeUnit), true)
            }
        }
        sharedViewModel.shareLink.observe(viewLifecycleOwner) { shareLink ->
            onShareLinkChanged(shareLink)
        }

        binding!!.unitsLayout.setOnClickListener {
            navigateToUnitsSelector()
        }

        // The passed title shows until onDocumentLoaded replaces it with the loaded one.
        binding!!.headerRootLayout.headerTitle.text = navArgs.documentTitle

        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexWrap = 1
        layoutManager.justifyContent = 2
        binding!!.tagsRecycleView.layoutManager = layoutManager
        // Created here, before initObservers starts the loads; the load handlers use ?. so a
        // missing adapter only skips their updates.
        tagsAdapter = TagsAdapter()
        binding!!.tagsRecycleView.adapter = tagsAdapter
    }

    override fun initObservers() {

        // Stays visible until onTagsLoaded hides it, which happens for a null result too.
        binding!!.tagsRecycleViewProgress.show()
        viewModel.loadTags()
        viewModel.loadDocument(navArgs.documentId)

    }

    /**
     * A null result is ignored. Failure hands handleError the response error, or a plain Exception
     * when none is set; NoConnection also dismisses the sheet.
     */
    override fun onLoadingResultChanged(response: NetworkResult<*>?) {
        if (response == null) {
            return
        }
        when (response.dataState) {
            ResourceStatus.Loading ->
                showLoading()

            ResourceStatus.Success -> {
                hideLoading()
            }

            ResourceStatus.Failure -> {
                handleError(response.error ?: Exception())
            }

            ResourceStatus.Unauthorized -> {
                hideLoading()
                j_2.f1(requireActivity())
            }

            ResourceStatus.NoConnection -> {
                hideLoading()
                j_2.f1(requireActivity())
                dismiss()
            }

            else -> {
                hideLoading()
                j_2.d1(requireActivity())
            }


        }
    }

    /**
     * Hides the unit error, then shows only the first message in parsedError.units: units
     * ["Required", "Other"] shows "Required". A null response or null or empty units leaves the
     * label hidden, and areDisplayable guarantees the !! below cannot fail.
     */
    private fun onDocumentNotSaved(parsedError: DocumentErrorResponse?) {
        binding!!.unitRequiredLabel.hide()
        val areDisplayable = !parsedError?.units.isNullOrEmpty()
        if (areDisplayable) {
            binding!!.unitRequiredLabel.show()
            binding!!.unitRequiredLabelLayout.requiredLabel.text = parsedError!!.units!![0]
        }
    }

    private fun onDocumentLoaded(document: Document?) {

        if (document == null) {
            return
        }

        // Kept in the view model so the spinner setup and the read-only label below read the same
        // status.
        document.status?.let { status ->
            viewModel.selectedStatus = status
        }

        binding!!.documentDetailContent.show()
        val editable = document.canEdit
        // Chips take the document's canEdit flag, so on a read-only document they get no close
        // action.
        document.units?.let {
            if (it.isNotEmpty()) {
                hideUnitsHint()
                it.forEach {
                    addUnitChip(it, editable)
                }
            }
        }
        binding!!.headerRootLayout.headerTitle.text = document.title
        binding!!.documentDetailDate.text = document.date
        binding!!.documentDetailName.setText(document.title)

        // The share button is shown only when the document carries a share link.
        document.shareLink?.let {
            binding!!.shareButton.show()
            updateShareButton(it.active)
        } ?: binding!!.shareButton.hide()

        // Read-only documents get disabled inputs, a plain status label instead of the spinner,
        // and no trash, save or delete controls.
        if (!editable) {
            binding!!.documentDetailNameLayout.setBackgroundResource(R.drawable.rounded_edittext_disabled)
            binding!!.documentDetailName.isEnabled = false
            binding!!.documentDetailName.clearFocus()
            binding!!.statusSpinnerLayout.setBackgroundResource(R.drawable.rounded_edittext_disabled)
            binding!!.statusSpinnerLayout.isEnabled = false
            binding!!.statusSpinner.hide()
            binding!!.statusLabel.show()
            binding!!.unitsLayout.setBackgroundResource(R.drawable.rounded_edittext_disabled)
            binding!!.unitsLayout.isEnabled = false
            binding!!.unitsArrowImage.isEnabled = false
            binding!!.trashBinImage.hide()
            binding!!.dividingLineView.hide()
            binding!!.saveDeleteButtonsLayout.hide()
        }

        // Images load the medium rendition, fit and rounded, with an Authorization header built
        // from getSiteName().
        if (document.isImage) {
            binding!!.documentLayout.show()

            val requestOptions = RequestOptions()
                .fitCenter()
                .transform(RoundedCorners(16))

            val imageUrl = document.file?.medium
            binding!!.documentDetailImage.loadImage(
                imageUrl,
                null,
                requestOptions,
                null,
                mapOf("Authorization" to "Token ${secureDataSource.getSiteName()}")
            )

            // The photo taps run the hubs' cases for them (this sheet's actionSelectDocumentFragmentToPhotoDetailActivity)
            binding!!.documentFullScreenButton.setOnClickListener(documents.list.ClickDispatcher(1, this, imageUrl))
            binding!!.documentLayout.setOnClickListener(app.ui.holders.ItemClickListener(2, this, imageUrl))
        }

        binding!!.documentDetailSize.text = document.sizePretty

        // Downloads the original file under the document title; when there is no original, the tap
        // does nothing.
        binding!!.downloadButtonLayout.setOnClickListener {
            document.file?.original?.let {
                requireActivity().downloadFileWithDefaults(it, document.title, document.file.fileName,
                    listOf("Authorization" to "Token " + secureDataSource.getSiteName()), document.file.mimeType)
            }
        }

        document.location?.let { location ->

            binding!!.documentDetailLocationLayout.show()

            val locationName = location.label
            // The label wins; a null or blank label falls back to the description.
            if (!locationName.isNullOrBlank()) {
                binding!!.documentDetailLocation.text = locationName
            } else {
                binding!!.documentDetailLocation.text = location.description
            }

            // OUT: the navigation graph gives this sheet no location destination
            // binding!!.documentDetailLocationLayout.setOnClickListener {
            //     navigateTo(DocumentDetailBottomFragmentDirections.actionWorkplaceSelected(document.id))
            // }
        }

        // The original date row appears only for a non-blank value.
        document.dateOriginal?.let {
            if (it.isNotBlank()) {
                binding!!.documentDetailOriginalDateLayout.show()
                binding!!.documentDetailOriginalDate.text = it
            }
        }

        // The adapter gets its own mutable copy of the tags, and becomes read-only when the
        // document cannot be edited.
        document.tags?.let { tags ->
            tagsAdapter?.selectedTags = tags.toMutableList()
            tagsAdapter?.readOnly = !editable
        }

        document.status?.let {
            binding!!.statusHelpText.text = it.helpText
        }

        // Debounced, so a quick double tap sends a single update.
        binding!!.documentDetailSaveButton.setOnDebouncedClick {
            onSaveClicked(document)
        }

        binding!!.documentDetailDeleteButton.setOnClickListener {
            confirmDeleteDocument(document)
        }

        val availableStatuses = document.statusChoices

        // The spinner is used only when there are choices and the document is editable; otherwise
        // the label shows the stored status, which is empty when the document had none.
        val showStatusChoices = !availableStatuses.isNullOrEmpty() && editable

        if (showStatusChoices) {
            // With no stored status the spinner gets no adapter or listener.
            viewModel.selectedStatus?.let { selectedStatus ->
                val items = availableStatuses!!.map { it.label }
                val adapter = createSpinnerAdapter(binding!!.statusSpinner, items, { binding!!.statusSpinner.selectedItemPosition })

                binding!!.statusSpinner.adapter = adapter

                // Choices [id 3, id 5] with selected id 5 give position 1; selected id 9 is not
                // listed, so indexOfFirst gives -1 and position 0 is used.
                val selectedPosition = availableStatuses.indexOfFirst {
                    it.id == selectedStatus.id
                }.let {
                    if (it == -1)
                        0 // Falls back to the first status when the selected one is not listed
                    else
                        it
                }
                binding!!.statusSpinner.setSelection(selectedPosition)

                // The listener gets the same list the labels came from, so spinner positions map
                // back to those choices.
                val listener = DocumentStatusSpinnerListener(this, availableStatuses)
                binding!!.statusSpinner.onItemSelectedListener = listener
            }

        } else {
            binding!!.statusLabel.text = viewModel.selectedStatus?.label
        }

    }

    /**
     * A null result clears the tag list instead of keeping old tags.
     */
    private fun onTagsLoaded(result: List<DocumentTag>?) {
        if (result != null) {
            tagsAdapter?.tags = result.toMutableList()
        } else {
            tagsAdapter?.tags = mutableListOf()
        }

        binding!!.tagsRecycleViewProgress.hide()

        tagsAdapter?.notifyDataSetChanged()
    }

    /**
     * The saved document goes to the shared view model for the sheet's caller before this sheet
     * closes.
     */
    private fun onDocumentChanged(document: Document?) {

        sharedViewModel.files.value = document

        dismiss()
    }

    /**
     * The deleted document is passed back the same way, then the sheet closes.
     */
    private fun onDocumentDeleted(deletedDocument: Document?) {

        sharedViewModel.deletedDocument.value = deletedDocument

        dismiss()
    }

    /**
     * Updates the loaded document's link in place, so a later share tap passes the new active
     * state and url.
     */
    private fun onShareLinkChanged(shareLink: ShareLink?) {
        shareLink ?: return

        viewModel.documentLiveData.value?.shareLink?.let {
            it.active = shareLink.active
            it.url = shareLink.url
        }

        updateShareButton(shareLink.active)
    }

    private fun onSaveClicked(document: Document) {
        // Setting the value, even to null, is what fires the event observed in initViews.
        viewModel.clearErrorsEvent.value = null

        val name = binding!!.documentDetailName.text.toString()
        val selectedTags = tagsAdapter?.selectedTags?.toList()

        // Both a name and at least one tag are needed. Name "" with tags [x] posts only
        // emptyNameError; name "a" with no tags posts only noTagsEvent; both missing posts both.
        if (name.isNotEmpty() && !selectedTags.isNullOrEmpty()) {
            viewModel.updateDocument(document, name, selectedTags, units.toList())
        } else {
            if (name.isEmpty()) {
                viewModel.emptyNameError.value = null
            }
            if (selectedTags.isNullOrEmpty()) {
                viewModel.noTagsEvent.value = null
            }
        }
    }

    /**
     * The delete request is sent only from the dialog's confirm action.
     */
    private fun confirmDeleteDocument(document: Document) {
        showConfirmationDialog(
            requireActivity(),
            getString(R.string.delete_document_dialog_title),
            getString(R.string.delete_document_dialog_description),
            getString(R.string.dialog_ok),
            { downloadDocumentDelete(document) },
            null,
            null,
            true
        )
    }

    private fun downloadDocumentDelete(document: Document) {
        viewModel.deleteDocument(document)
    }



    fun showUnitsHint() {
        binding!!.unitsHint.show()
        binding!!.trashBinImage.hide()
    }

    private fun hideUnitsHint() {
        binding!!.unitsHint.hide()
        binding!!.trashBinImage.show()

    }

    /**
     * Returns at once if a unit with the same id is already shown, which keeps units and chips
     * free of duplicates.
     */
    private fun addUnitChip(unit: Document.Unit, isEditable: Boolean) {
        if (units.any { it.id == unit.id }) return
        binding!!.unitsHint.hide()
        val label = unit.label

        val chip = Chip(context, null).apply {

            text = label
            ellipsize = TextUtils.TruncateAt.END
            textEndPadding = 0.02f
            isCloseIconVisible = true

            setChipBackgroundColorResource(R.color.green_icon)
            closeIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_close)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

            // The chip takes a fresh default ShapeAppearanceModel in place of its own shape.
            setEnsureMinTouchTargetSize(false)
            val builder = ShapeAppearanceModel.Builder(ShapeAppearanceModel())
            shapeAppearanceModel = builder.build()

            binding!!.unitsChipGroup.addView(this)
        }

        units.add(unit)

        // On the first added chip the trash icon is still hidden, so this swaps the hint for the
        // trash icon; later chips skip it.
        if (!binding!!.trashBinImage.isVisible) {
            hideUnitsHint()
        }


        if (isEditable) {
            // Removes the chip and its list entry together, keeping units in step with the chips.
            chip.setOnCloseIconClickListener {
                binding!!.unitsChipGroup.removeView(chip)
                units.remove(unit)
            }
        }

    }

    private fun navigateToUnitsSelector() {
        val sourceType = ParametersFieldNameType.DOCUMENT_UNITS.toString()
        // The ids already chosen are passed to the selector along with the DOCUMENT_UNITS source
        // type.
        val selectedIds = units.map { it.id }
        val window = ActionDocumentDetailBottomFragmentToParametersSelectorBottomFragment(null, sourceType, null, selectedIds.toTypedArray())

        navigateTo(window)
    }

    // Navigates only while this dialog is still the current destination
    fun navigateTo(direction: NavDirections) {
        // After a first tap starts navigation, the current destination is no longer this sheet, so
        // a second quick tap is dropped instead of navigating twice.
        val current = navController.currentDestination

        if (R.id.DocumentDetailBottomFragment == current?.id) {
            navController.navigate(direction)
        }
    }

}
