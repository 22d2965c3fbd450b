/*
 * Runs a bottom sheet that collects photos or other files, unit chips and tags, then hands them to
 * DocumentDetailViewModel.sendDocuments for upload. Files arrive through onActivityResult under
 * request codes 1 (camera), 2 (gallery) and 3 (file chooser), are copied to app storage and added
 * to DocumentsAdapter, and every change reruns refreshAttachmentLimits to enforce the photo-count
 * and total-size caps. isPhotoSelected locks the sheet into photo mode or document mode after the
 * first file, until initForTypeSelection resets it. Results from view models, the parameters
 * selector and the photo-source picker arrive through LiveData observers registered in initViews.
 */
package com.lorsano.app.ui.app.documents.document_upload

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import camera.launchCamera
import com.lorsano.app.LorsaNoApplication
import app.api.models.Document
import models.ImageUploadItem
import models.UploadItem
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.standalone.R
import databinding.DialogDocumentAddFragmentBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.ui.app.documents.document_detail.DocumentDetailViewModel
import com.lorsano.app.ui.app.documents.document_tags.DocumentTagsViewModel
import com.lorsano.app.ui.app.parameters_selector.ParametersFieldNameType
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.hide
import extensions.observe
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.show
import com.lorsano.app.utils.showErrorToast
import com.lorsano.app.utils.showToast
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.chip.Chip
import com.google.android.material.shape.ShapeAppearanceModel
import app.documents.navargs.DocumentsViewState
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import logging.ErrorLog
import app.documents.upload.DocumentsAdapter
import app.documents.upload.DocumentsUploadBottomFragmentArgs
import app.documents.upload.UnitSpinnerListener
import app.imaging.ImageStorage
import documents.list.TagsAdapter
import photosource.PhotoSourceViewModel

class DocumentsUploadBottomFragment : BaseDataBottomSheetFragment() {

	companion object {
		/**
		 * Photo-mode cap: once the adapter holds this many ImageUploadItems, the add-photo button
		 * stops accepting clicks.
		 */
		private const val MAX_ATTACHMENTS = 20
		/**
		 * Cap in megabytes on the summed size of all attached files, as computed in
		 * refreshAttachmentLimits.
		 */
		private const val MAX_UPLOAD_SIZE_MB = 100
	}

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory
	/**
	 * Taken from the activity's ViewModelProvider in onCreate, so the same instance is shared with
	 * other fragments of that activity; it carries the unit chosen in the parameters selector back
	 * to this sheet.
	 */
	lateinit var documentsSharedViewModel: DocumentsViewState
	lateinit var tagsViewModel: DocumentTagsViewModel
	lateinit var documentViewModel: DocumentDetailViewModel
	lateinit var photoSourceSharedViewModel: PhotoSourceViewModel
	private var tagsAdapter: TagsAdapter? = null
	private var filesAdapter: DocumentsAdapter? = null

	/**
	 * Three states: null means no file type chosen yet, true means photo mode, false means
	 * document mode. selectPhotoMode and selectDocumentMode return early when the mode already
	 * matches, and initForTypeSelection sets it back to null.
	 */
	private var isPhotoSelected: Boolean? = null

	/**
	 * Registered as a field because AndroidX requires registerForActivityResult to be called
	 * before the fragment is created; when permission is granted it goes straight on to takePhoto.
	 */
	private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> if (granted) takePhoto() }


	var binding: DialogDocumentAddFragmentBinding? = null
	private val navArgs: DocumentsUploadBottomFragmentArgs by navArgs()

	/**
	 * Kept in step with unitsChipGroup: every chip added by addUnitChip has its unit here, and
	 * removing a chip or pressing the trash icon removes the matching entries.
	 */
	val selectedUnits = ArrayList<Document.Unit>()

	/**
	 * Adds a closable chip for the unit unless a unit with the same id is already selected, so a
	 * repeated selection adds nothing.
	 */
	private fun addUnitChip(unit: Document.Unit) {
		if (selectedUnits.any { it.id == unit.id }) return
		binding!!.apply {
			unitsHint.hide()
			val chip = Chip(context, null).apply {
				this.text = unit.label
				ellipsize = TextUtils.TruncateAt.END
				textEndPadding = 0.02f
				isCloseIconVisible = true
				setChipBackgroundColorResource(R.color.green_icon)
				closeIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_close)
				setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
				setEnsureMinTouchTargetSize(false)
				shapeAppearanceModel = ShapeAppearanceModel().toBuilder().setAllCornerSizes(100f).build()
			}
			unitsChipGroup.addView(chip)
			selectedUnits.add(unit)
			// Shows the trash icon only when it is not already visible.
			if (trashBinImage.visibility != View.VISIBLE) {
				showUnitsHint()
			}

			// Closing the last chip brings back the empty-state hint and hides the trash icon.
			chip.setOnCloseIconClickListener {
				selectedUnits.remove(unit)
				unitsChipGroup.removeView(chip)
				if (selectedUnits.isEmpty()) {
					hideUnitsHint()
				}
			}
		}
	}

	/**
	 * Recomputes limits after every add or remove. Example: three files of 40 MB each sum to 120
	 * MB, which is above 100, so the save button is greyed and disabled and the add button for the
	 * current mode is hidden; removing one leaves 80 MB and setupSaveButton re-enables saving.
	 */
	private fun refreshAttachmentLimits() {
		if (isPhotoSelected == true) {
			val max = MAX_ATTACHMENTS
			val photoCount = filesAdapter?.items?.filterIsInstance<ImageUploadItem>()?.size ?: 0
			if (photoCount >= max) {
				requireActivity().showToast(getString(R.string.documents_num_of_images_limited, "$max"))
				binding!!.newDocumentAddPhotoTitle.text = getString(R.string.documents_limit_of_images_met, "$max")
				binding!!.newDocumentAddPhoto.isClickable = false
			} else {
				binding!!.newDocumentAddPhotoTitle.text = getString(R.string.document_add_photo)
				binding!!.newDocumentAddPhoto.isClickable = true
			}
		}

		// Bytes are converted to megabytes by dividing by 1024 twice; a file that no longer exists
		// on disk counts as 0.
		val totalSize = filesAdapter?.items?.sumOf {
			val file = it.file.toFile()
			if (!file.exists()) {
				0.0
			} else {
				(file.length().toDouble() / 1024.0) / 1024.0
			}
		} ?: 0.0
		if (totalSize > MAX_UPLOAD_SIZE_MB) {
			requireActivity().showToast(getString(R.string.documents_entity_size_limited, "$MAX_UPLOAD_SIZE_MB"))
			binding!!.documentAddSaveButton.setBackgroundResource(R.drawable.background_round_green_light)
			binding!!.documentAddSaveButton.isClickable = false
			if (isPhotoSelected == true) {
				binding!!.newDocumentAddPhoto.hide()
			} else {
				binding!!.newDocumentAddDocument.hide()
			}
		} else {
			setupSaveButton()
			if (isPhotoSelected == true) {
				binding!!.newDocumentAddPhoto.show()
			} else {
				binding!!.newDocumentAddDocument.show()
			}
		}
	}

	/**
	 * Request code 3 routes the picked file to the document branch of onActivityResult.
	 */
	fun chooseFile() {
		val intent = Intent(Intent.ACTION_GET_CONTENT)
		intent.type = "*/*"
		startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_a_file)), 3)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		when (requestCode) {
			1 -> { // Camera
				if (resultCode == Activity.RESULT_OK) {
					// Calls getFileForName(null) again and goes on only if that file exists.
					val file = documentViewModel.getFileForName(null)
					if (file.exists()) {
						selectPhotoMode()

						val uri: Uri = Uri.fromFile(file)
						// Its answer comes back asynchronously through imageCompressInfoEvent,
						// which is observed in initViews.
						documentViewModel.getImageCompressInfo(file)


						filesAdapter?.addItem(ImageUploadItem(uri, null))

						refreshAttachmentLimits()
					}
				} else {
					requireActivity().showToast(R.string.profile_choose_picture_photo_not_taken)
				}
			}
			2 -> { // Gallery
				if (resultCode == Activity.RESULT_OK) {
					if (data != null && data.data != null) {
						val uri: Uri = data.data!!
						try {
							// Copies the picked image into app storage under its display name,
							// reduced to the last path segment, so the adapter holds a local file:
							// URI rather than the content URI.
							val file = documentViewModel.getFileForName(File(getFileName(uri)).name)
							if (documentViewModel.copyUriToFile(uri, file, false)) {
								selectPhotoMode()

								val compressedUri = Uri.fromFile(file)
								documentViewModel.getImageCompressInfo(file)

								filesAdapter?.addItem(ImageUploadItem(compressedUri, null))

								refreshAttachmentLimits()
							} else {
								requireActivity().showErrorToast()
							}
						} catch (e: IOException) {
							ErrorLog.report(e)
						}
					}
				}
			}
			3 -> {
				if (resultCode == Activity.RESULT_OK) {
					if (data != null && data.data != null) {
						val uri: Uri = data.data!!
						// Switches to document mode before copying; the second call after a
						// successful copy returns early because the mode is already set.
						selectDocumentMode()
						try {
							val name = getFileName(uri)
							val storage = documentViewModel.fileStorage
							val file = File(storage.context.filesDir, storage.tempDirName)
							file.mkdirs()
							// keep only the last path segment so the copy stays inside the temp directory
							val file2 = File(file, File(name).name)
							if (documentViewModel.copyUriToFile(uri, file2, false)) {
								selectDocumentMode()

								val compressedUri = Uri.fromFile(file2)

								filesAdapter?.addItem(UploadItem(compressedUri))

								refreshAttachmentLimits()
							} else {
								requireActivity().showErrorToast()
							}
						} catch (e: IOException) {
							ErrorLog.report(e)
						}
					}
				}
			}
		}
	}

	/**
	 * Reads the display-name column of the first row of a content resolver query; a null cursor
	 * yields an empty string. The cursor is closed by use.
	 */
	private fun getFileName(uri: Uri): String =
		requireContext().contentResolver.query(uri, null, null, null, null).use { cursor ->
			if (cursor == null) return ""
			cursor.moveToFirst()
			cursor.getString(cursor.getColumnIndex("_display_name"))
		}

	/**
	 * Shows the hint and hides the trash icon, the state used when no unit is selected.
	 */
	fun hideUnitsHint() {
		binding!!.apply {
			unitsHint.show()
			trashBinImage.hide()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		LorsaNoApplication.graph.inject(this)
		tagsViewModel = ViewModelProvider(this, viewModelFactory).get(DocumentTagsViewModel::class.java)
		documentViewModel = ViewModelProvider(this, viewModelFactory).get(DocumentDetailViewModel::class.java)

		// Activity-scoped, like photoSourceSharedViewModel below, unlike the two fragment-scoped
		// view models above.
		documentsSharedViewModel = ViewModelProvider(requireActivity()).get(DocumentsViewState::class.java)

		photoSourceSharedViewModel = ViewModelProvider(requireActivity()).get(PhotoSourceViewModel::class.java)
	}

	/**
	 * Undoes the Loading lock from onUploadResult: close button back, progress hidden, both
	 * adapters editable again and both add buttons clickable.
	 */
	private fun resetUploadingState() {
		binding!!.apply {
			headerRootLayout.closeButton.show()
			headerRootLayout.refreshDataProgress.hide()
			filesAdapter?.let {
				it.readOnly = false
				it.notifyDataSetChanged()
			}
			newDocumentAddPhoto.isClickable = true
			newDocumentAddDocument.isClickable = true
			tagsAdapter?.let {
				it.readOnly = false
				it.notifyDataSetChanged()
			}
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = DialogDocumentAddFragmentBinding.inflate(inflater, container, false)

		return binding!!.root
	}

	/**
	 * Enters document mode: the add button now opens the file chooser, photo controls and the crop
	 * checkbox are hidden.
	 */
	private fun selectDocumentMode() {
		if (isPhotoSelected == false) {
			return
		}
		binding!!.newDocumentAddDocument.setOnClickListener { chooseFile() }
		isPhotoSelected = false
		showUploadContent()
		binding!!.newDocumentAddPhoto.hide()
		binding!!.newDocumentAddDocument.show()
		binding!!.documentAddCropPhotoCheckbox.hide()
	}

	/**
	 * Enters photo mode: the add button now navigates to RalroLiaBottomFragment, and the crop
	 * checkbox becomes visible.
	 */
	private fun selectPhotoMode() {
		if (isPhotoSelected == true) {
			return
		}
		binding!!.newDocumentAddPhoto.setOnClickListener { navigateToRalroLia() }
		isPhotoSelected = true

		showUploadContent()
		binding!!.newDocumentAddPhoto.show()
		binding!!.newDocumentAddDocument.hide()
		binding!!.documentAddCropPhotoCheckbox.show()
	}

	override fun onDestroyView() {
		// Takes a copy of the items before the adapters are cleared below, so the compressed temp
		// images can still be found and deleted.
		val adapterSnapshot = filesAdapter?.items?.toList() ?: emptyList()

		adapterSnapshot.forEach { item ->
			if (item is ImageUploadItem) {
				item.compressedUri?.let { uri ->
					val compressedImageFile = File(uri.path)
					if (compressedImageFile.exists()) {
						val wasDeleted = compressedImageFile.delete()
						// Deletion results are logged only when at least one logger is registered.
						if (ErrorLog.loggerCount() > 0) {
							if (wasDeleted) {
								ErrorLog.logger.debug("File deleted: ${uri.path}")
							} else {
								ErrorLog.logger.error(null, "File not deleted: ${uri.path}")
							}
						}
					}
				}
			}
		}

		binding!!.apply {
			documentTagsPicker.tagsRecycleView.adapter = null
			tagsAdapter = null
			filesToUploadRecycleView.adapter = null
			filesAdapter = null
			binding = null
		}
		// Clears the shared selection so that a new observer, which LiveData hands the last value,
		// does not get the old unit again.
		documentsSharedViewModel.selectedOption.value = null
		super.onDestroyView()
	}

	fun navigateToRalroLia() {
		val navController = requireActivity().findNavController(R.id.app_nav_host_fragment)
		// Navigates only while this sheet is the current destination, so a second tap after
		// navigation has started does nothing.
		if (navController.currentDestination?.id == R.id.DocumentsUploadBottomFragment) {
			navController.navigate(R.id.RalroLiaBottomFragment, null)
		}
	}

	fun navigateToParametersSelector() {
		val fieldName = ParametersFieldNameType.DOCUMENT_UNITS.toString()
		// Sends the ids of the units already chosen as selectedParamsIds.
		val params = selectedUnits.map { it.id }.toTypedArray()
		if (navController.currentDestination?.id == R.id.DocumentsUploadBottomFragment) {
			navController.navigate(R.id.actionDocumentsUploadBottomFragmentToParametersSelectorBottomFragment,
				bundleOf("itemId" to null, "fieldName" to fieldName, "baseType" to null, "selectedParamsIds" to params))
		}
	}

	/**
	 * Hides the hint and shows the trash icon, the state used while units are selected.
	 */
	private fun showUnitsHint() {
		binding!!.apply {
			unitsHint.hide()
			trashBinImage.show()
		}
	}

	override fun getHeaderBinding(): ToolbarBinding = binding!!.headerRootLayout

	/**
	 * Passes the navigation arguments to the view model, then wires observers, click listeners and
	 * both RecyclerViews.
	 */
	override fun initViews() {
		documentViewModel.apply {
			documentId = navArgs.unitId
			documentType = navArgs.unitRecordId
		}
		binding!!.headerRootLayout.headerTitle.text = getString(R.string.document_new_document_dialog_title)
		tagsViewModel.apply {
			observe(loadingResult, ::onLoadingResultChanged)
			observe(tagsLiveData, ::onTagsLoaded)
		}
		documentViewModel.apply {
			observe(sendResultLiveData, ::onUploadResult)
			observe(noTagsEvent) {
				setupSaveButton()
				tagsAdapter?.let {
					it.highlightError = true
					it.notifyDataSetChanged()
				}
				binding!!.documentTagsPicker.documentDetailTagsError.show()
			}
			observe(clearErrorsEvent) {
				tagsAdapter?.let {
					it.highlightError = false
					it.notifyDataSetChanged()
				}
				binding!!.documentTagsPicker.documentDetailTagsError.hide()
			}
			observe(imageCompressInfoEvent) { result ->
				result?.apply {

					// Only ever turns the crop checkbox on; a result without compressImage leaves
					// the user's choice unchanged.
					if (this.compressImage && !binding!!.documentAddCropPhotoCheckbox.isChecked) {
						binding!!.documentAddCropPhotoCheckbox.isChecked = true
					}

					// update images in adapter
					filesAdapter?.let { adapter ->
						val uri = this.uri.toString()
						val items = adapter.items
						// Matches by URI string; the camera and gallery branches both built the
						// item's URI with Uri.fromFile, the same form this result carries.
						val item = items.firstOrNull { it.file.toString() == uri }
						if (item != null && item is ImageUploadItem) {
							item.compressionInfo = this
							adapter.notifyItemChanged(adapter.items.size - 1)
						}
					}

					// modify file
					val tempFile = documentViewModel.fileStorage.createTempImageFile(null)
					// Copies the original image into a new temp file and applies the compression
					// info to that copy, so the original file stays as picked.
					val file = this.uri.toFile()
					var inputChannel: FileChannel? = null
					var outputChannel: FileChannel? = null
					try {
						try {
							inputChannel = FileInputStream(file).channel
							outputChannel = FileOutputStream(tempFile).channel
							// Channels are closed in the inner finally even when the transfer
							// fails; any exception is then logged and processing goes on with the
							// temp file.
							outputChannel.transferFrom(inputChannel, 0, inputChannel.size())
						} finally {
							inputChannel?.close()
							outputChannel?.close()
						}
					} catch (e: Exception) {
						ErrorLog.logger.log(e)
					}

					ImageStorage.applyCompressInfo(tempFile, this)

					// update displayed new file in adapter
					filesAdapter?.let { adapter ->
						val uri = this.uri.toString()
						val items = adapter.items
						val item = items.firstOrNull { it.file.toString() == uri }
						val index = items.indexOf(item)
						if (item != null && item is ImageUploadItem) {
							// The compressed copy is stored as compressedUri, which onDestroyView
							// later deletes.
							item.compressedUri = tempFile.toUri()
						}
						if (index >= 0) {
							adapter.notifyItemChanged(index)
						}
					}
				}
			}
			observe(currentStatusLiveData) { result ->
				result?.units?.let {
					if (it.isNotEmpty()) {
						showUnitsHint()

						it.forEach { u -> addUnitChip(u) }
					}
				}
			}
			observe(statusChoicesLiveData) { units ->
				if (units.isNullOrEmpty()) return@observe
				val names = ArrayList(units.map { it.label })
				val spinnerAdapter = createSpinnerAdapter(
					binding!!.statusSpinner, names, { binding!!.statusSpinner.selectedItemPosition }
				)
				binding!!.statusSpinner.adapter = spinnerAdapter
				// Selects the choice whose id equals statusId, or the first one when none matches.
				// Example: ids 5, 7, 9 with statusId 7 give index 1; statusId 3 gives -1, so 0.
				val selection =
					units.indexOfFirst { it.id == documentViewModel.statusId }.takeIf { it != -1 }
						?: 0
				binding!!.statusSpinner.setSelection(selection)
				binding!!.statusSpinner.onItemSelectedListener = UnitSpinnerListener(this@DocumentsUploadBottomFragment, units)
			}
			observe(noSelectedUnitsEvent) {
				binding!!.unitRequiredLabel.show()
				binding!!.unitRequiredLabelLayout.requiredLabel.setText(R.string.documents_unit_is_required)
			}
		}

		// GALLERY maps to source 1 and any other mode to source 2 (camera) in onPhotoSourcePicked.
		photoSourceSharedViewModel.sourceMode.observe(this) { onPhotoSourcePicked(if (it == PhotoSourceViewModel.SourceMode.GALLERY) 1 else 2) }

		binding!!.newDocumentSelectTypeLayout.documentAddPhotoLayout.setOnClickListener { navigateToRalroLia() }
		binding!!.newDocumentSelectTypeLayout.documentAddDocumentLayout.setOnClickListener { chooseFile() }
		// OUT: the view model keeps no cropPhoto; the checkbox is read when the upload is sent
		// binding!!.documentAddCropPhotoCheckbox.setOnCheckedChangeListener { _, isChecked ->
		// 	documentViewModel.cropPhoto = isChecked
		// }
		binding!!.trashBinImage.setOnClickListener {
			// Removes every unit and chip at once and returns to the empty-state hint.
			selectedUnits.clear()
			binding!!.unitsChipGroup.removeAllViews()
			hideUnitsHint()
		}
		binding!!.unitsLayout.setOnClickListener { navigateToParametersSelector() }
		binding!!.unitsArrowImage.setOnClickListener { navigateToParametersSelector() }

		// Shared view model
		documentsSharedViewModel.selectedOption.observe(viewLifecycleOwner) { option ->
			if (option != null) {
				binding!!.unitRequiredLabel.hide()
				addUnitChip(Document.Unit(option.id, option.label, option.typeUnit))
			}
		}

		binding!!.filesToUploadRecycleView.apply {
			layoutManager = GridLayoutManager(requireActivity(), 2)
			// The two callbacks handed to DocumentsAdapter reset the sheet to type selection and
			// recheck limits after a removal.
			filesAdapter = DocumentsAdapter(::initForTypeSelection, ::onOneFileRemoved).also {
				adapter = it
			}
		}

		binding!!.documentTagsPicker.tagsRecycleView.apply {
			val layoutManager = FlexboxLayoutManager(this@DocumentsUploadBottomFragment.context).apply {
				flexWrap = FlexWrap.WRAP
				justifyContent = JustifyContent.CENTER
			}
			setLayoutManager(layoutManager)

			// Starts with the tags passed in the navigation arguments already selected, if any.
			tagsAdapter = (navArgs.selectedTags?.let { TagsAdapter(selectedTags = it.toMutableList()) } ?: TagsAdapter()).also {
				adapter = it
			}
		}
	}

	/**
	 * Starts both loads; their results arrive through the observers registered in initViews.
	 */
	override fun initObservers() {
		tagsViewModel.loadTags()
		documentViewModel.getUploadDocument()
	}

	private fun onPhotoSourcePicked(source: Int) {
		when (source) {
			1 -> {
				// Request code 2 sends the picked image to the gallery branch of onActivityResult.
				val intent = Intent(Intent.ACTION_PICK)
				intent.type = "image/*"
				startActivityForResult(intent, 2)
			}
			2 -> {
				// Takes the photo at once when the camera permission is held, otherwise asks first
				// and continues in cameraPermission's callback.
				if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) takePhoto()
				else cameraPermission.launch(Manifest.permission.CAMERA)
			}
		}
	}

	private fun takePhoto() {
		val model = documentViewModel
		// Deletes the image stored under the previous name before building a new timestamp name,
		// such as 20240101_093000 from the pattern.
		model.fileStorage.deleteImage(model.imageName)
		model.imageName = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
		// Request code 1 routes the result to the camera branch of onActivityResult.
		launchCamera(1, documentViewModel.getFileForName(null))
	}

	private fun onUploadResult(result: NetworkResult<*>?) {
		if (result == null) return
		// Every non-null result first unlocks the UI; Loading then locks it again.
		resetUploadingState()
		when (result.dataState) {
			ResourceStatus.Success -> {
				requireActivity().showToast(getString(R.string.documents_uploaded))
				// Posts null on the shared messageEvent before the sheet dismisses itself.
				documentsSharedViewModel.messageEvent.postValue(null)
				dismiss()
			}
			ResourceStatus.Loading -> {
				binding!!.headerRootLayout.closeButton.hide()
				binding!!.headerRootLayout.refreshDataProgress.show()
				filesAdapter?.let {
					it.readOnly = true
					it.notifyDataSetChanged()
				}
				binding!!.newDocumentAddPhoto.isClickable = false
				binding!!.newDocumentAddDocument.isClickable = false
				tagsAdapter?.let {
					it.readOnly = true
					it.notifyDataSetChanged()
				}
			}
			ResourceStatus.Forbidden -> {
				requireActivity().showToast(getString(R.string.action_access_restricted))
			}
			ResourceStatus.PayloadTooLarge -> {
				resetUploadingState()
				requireActivity().showToast(getString(R.string.documents_entity_size_limited, "$MAX_UPLOAD_SIZE_MB"))
			}
			else -> {
				resetUploadingState()
				// Falls back to the generic error title when the result has no message.
				val message = result.message ?: getString(R.string.dialog_error_title)
				requireActivity().showErrorToast(message)
			}
		}
	}

	private fun onTagsLoaded(tags: List<DocumentTag>?) {
		binding!!.documentTagsPicker.tagsRecycleViewProgress.hide()
		// A null tag list is shown as empty, and the progress indicator is hidden in both cases.
		if (tags != null) {
			tagsAdapter?.tags = tags.toMutableList()
		} else {
			tagsAdapter?.tags = arrayListOf()
		}
		tagsAdapter?.notifyDataSetChanged()

	}

	/**
	 * Called by DocumentsAdapter through its first callback; clears the mode and shows the type
	 * chooser again with the save button greyed.
	 */
	private fun initForTypeSelection() {
		isPhotoSelected = null
		binding!!.newDocumentSelectTypeLayout.newDocumentSelectTypeLayout.show()
		binding!!.newDocumentContent.hide()
		binding!!.documentAddSaveButton.setBackgroundResource(R.drawable.background_round_green_light)
		binding!!.documentAddCropPhotoCheckbox.hide()
	}

	private fun onOneFileRemoved() {
		refreshAttachmentLimits()
	}

	private fun showUploadContent() {
		binding!!.apply {
			// Acts only while the content is still gone, so the save button is set up on the first
			// switch into a mode and not on later ones.
			if (newDocumentContent.visibility == View.GONE) {
				newDocumentSelectTypeLayout.newDocumentSelectTypeLayout.hide()
				newDocumentContent.show()
				setupSaveButton()
			}
		}
	}

	private fun setupSaveButton() {
		binding!!.documentAddSaveButton.apply {
			setBackgroundResource(R.drawable.background_round_green)
			isClickable = true
			setOnDebouncedClick {
				// Greys and disables the button before sending, so it cannot fire a second send;
				// onUploadResult and setupSaveButton change it again later.
				binding!!.documentAddSaveButton.setBackgroundResource(R.drawable.background_round_green_light)
				binding!!.documentAddSaveButton.isClickable = false

				documentViewModel.sendDocuments(
					filesAdapter?.items?.toList(), tagsAdapter?.selectedTags, selectedUnits.toList(), binding!!.documentAddCropPhotoCheckbox.isChecked
				)
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()

		// Resolves each item's display name and deletes a file of that name directly under the
		// app's files directory; failures are logged only when a logger is registered.
		val fileNames = filesAdapter?.items?.map { getFileName(it.file) }
		if (!fileNames.isNullOrEmpty()) documentViewModel.fileStorage.let { storage ->
			fileNames.forEach { name ->
				try {
					val file = File(storage.context.filesDir, name)
					file.delete()
				} catch (e: Exception) {
					if (ErrorLog.loggerCount() > 0) {
						ErrorLog.logger.error(e, "Can't delete file")
					}
				}
			}
		}
	}
}
