package com.lorsano.app.ui.app.documents.document_upload

import androidx.activity.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.lorsano.app.services.documents.model.Document
import com.lorsano.app.services.documents.model.DocumentFile
import com.lorsano.app.services.documents.model.DocumentImage
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.standalone.R
import com.lorsano.app.standalone.databinding.DialogDocumentAddFragmentBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.ui.app.documents.document_detail.DocumentDetailViewModel
import com.lorsano.app.ui.app.documents.document_tags.DocumentTagsViewModel
import com.lorsano.app.ui.app.parameters_selector.ParametersFieldNameType
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import app.common.resource.NetworkResult
import com.lorsano.app.utils.NetworkStatus
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.hide
import extensions.observe
import com.lorsano.app.utils.requestLocationPermissions
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.show
import com.lorsano.app.utils.showAssistantToast
import com.lorsano.app.utils.showErrorDialog
import com.lorsano.app.utils.showErrorToast
import com.lorsano.app.utils.showEventNotification
import com.lorsano.app.utils.showSuccessToast
import com.lorsano.app.utils.showWarningToast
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
import photosource.PhotoSourceSharedViewModel
import app.imaging.ImageStorage
import documents.list.TagsAdapter

class DocumentsUploadBottomFragment : BaseDataBottomSheetFragment() {

	companion object {
		private const val MAX_ATTACHMENTS = 20
		private const val MAX_UPLOAD_SIZE_MB = 100
	}

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory
	lateinit var documentsSharedViewModel: DocumentsViewState
	lateinit var tagsViewModel: DocumentTagsViewModel
	lateinit var documentViewModel: DocumentDetailViewModel
	lateinit var photoSourceSharedViewModel: PhotoSourceSharedViewModel
	private var tagsAdapter: TagsAdapter? = null
	private var filesAdapter: DocumentsAdapter? = null

	private var isPhotoSelected: Boolean? = null


	private var binding: DialogDocumentAddFragmentBinding? = null
	private val navArgs: DocumentsUploadBottomFragmentArgs by navArgs()

	private val selectedUnits = ArrayList<Document.Unit>()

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
				isEnsureMinTouchTargetSize = false
				shapeAppearanceModel = ShapeAppearanceModel().toBuilder().setAllCornerSizes(100f).build()
			}
			unitsChipGroup.addView(chip)
			selectedUnits.add(unit)
			if (trashBinImage.visibility != View.VISIBLE) {
				showUnitsHint()
			}

			chip.setOnCloseIconClickListener {
				selectedUnits.remove(unit)
				unitsChipGroup.removeView(chip)
				if (selectedUnits.isEmpty()) {
					hideUnitsHint()
				}
			}
		}
	}

	private fun refreshAttachmentLimits() {
		if (isPhotoSelected == true) {
			val max = MAX_ATTACHMENTS
			val photoCount = filesAdapter?.items?.filterIsInstance<DocumentImage>()?.size ?: 0
			if (photoCount >= max) {
				requireActivity().showEventNotification(getString(R.string.documents_num_of_images_limited, "$max"))
				binding!!.newDocumentAddPhotoTitle.text = getString(R.string.documents_limit_of_images_met, "$max")
				binding!!.newDocumentAddPhoto.isClickable = false
			} else {
				binding!!.newDocumentAddPhotoTitle.text = getString(R.string.document_add_photo)
				binding!!.newDocumentAddPhoto.isClickable = true
			}
		}

		val totalSize = filesAdapter?.items?.sumOf {
			val file = it.uri.toFile()
			if (!file.exists()) {
				0.0
			} else {
				(file.length().toDouble() / 1024.0) / 1024.0
			}
		} ?: 0.0
		if (totalSize > MAX_UPLOAD_SIZE_MB) {
			requireActivity().showEventNotification(getString(R.string.documents_entity_size_limited, "$MAX_UPLOAD_SIZE_MB"))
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

	private fun chooseFile() {
		val intent = Intent(Intent.ACTION_GET_CONTENT)
		intent.type = "*/*"
		startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_a_file)), 3)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		when (requestCode) {
			1 -> { // Camera
				if (resultCode == Activity.RESULT_OK) {
					val file = documentViewModel.getPhotoFile(null)
					if (file.exists()) {
						selectPhotoMode()

						val uri: Uri = Uri.fromFile(file)
						documentViewModel.compressImage(file)


						filesAdapter?.addItem(DocumentImage(uri))

						refreshAttachmentLimits()
					}
				} else {
					requireActivity().showAssistantToast(R.string.profile_choose_picture_photo_not_taken)
				}
			}
			2 -> { // Gallery
				if (resultCode == Activity.RESULT_OK) {
					if (data != null && data.data != null) {
						val uri: Uri = data.data!!
						try {
							val file = documentViewModel.getPhotoFile(File(getFileName(uri)).name)
							if (documentViewModel.copyFile(uri, file, false)) {
								selectPhotoMode()

								val compressedUri = Uri.fromFile(file)
								documentViewModel.compressImage(file)

								filesAdapter?.addItem(DocumentImage(compressedUri))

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
						selectDocumentMode()
						try {
							val name = getFileName(uri)
							val storage = documentViewModel.imageStorage
							val file = File(storage.context.filesDir, storage.tempDirName)
							file.mkdirs()
							// keep only the last path segment so the copy stays inside the temp directory
							val file2 = File(file, File(name).name)
							if (documentViewModel.copyFile(uri, file2, false)) {
								selectDocumentMode()

								val compressedUri = Uri.fromFile(file2)

								filesAdapter?.addItem(DocumentFile(compressedUri))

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

	private fun getFileName(uri: Uri): String =
		requireContext().contentResolver.query(uri, null, null, null, null).use { cursor ->
			if (cursor == null) return ""
			cursor.moveToFirst()
			cursor.getString(cursor.getColumnIndex("_display_name"))
		}

	private fun hideUnitsHint() {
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

		documentsSharedViewModel = ViewModelProvider(requireActivity()).get(DocumentsViewState::class.java)

		photoSourceSharedViewModel = ViewModelProvider(requireActivity()).get(PhotoSourceSharedViewModel::class.java)
	}

	private fun resetUploadingState() {
		binding!!.apply {
			headerRootLayout.closeButton.show()
			headerRootLayout.refreshDataProgress.hide()
			filesAdapter?.let {
				it.isUploading = false
				it.notifyDataSetChanged()
			}
			newDocumentAddPhoto.isClickable = true
			newDocumentAddDocument.isClickable = true
			tagsAdapter?.let {
				it.isUploading = false
				it.notifyDataSetChanged()
			}
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = DialogDocumentAddFragmentBinding.inflate(inflater, container, false)

		return binding!!.root
	}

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
		val adapterSnapshot = filesAdapter?.items?.toList() ?: emptyList()

		adapterSnapshot.forEach { item ->
			if (item is DocumentImage) {
				item.compressedUri?.let { uri ->
					val compressedImageFile = File(uri.path)
					if (compressedImageFile.exists()) {
						val wasDeleted = compressedImageFile.delete()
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
		documentsSharedViewModel.selectedParameter.value = null
		documentsSharedViewModel.selectedParameters.value = null
		super.onDestroyView()
	}

	private fun navigateToRalroLia() {
		val navController = requireActivity().findNavController(R.id.app_nav_host_fragment)
		if (navController.currentDestination?.id == R.id.DocumentsUploadBottomFragment) {
			navController.navigate(R.id.RalroLiaBottomFragment, null)
		}
	}

	private fun navigateToParametersSelector() {
		val fieldName = ParametersFieldNameType.DOCUMENT_UNITS.toString()
		val params = selectedUnits.map { it.id }.toTypedArray()
		if (getNavController().currentDestination?.id == R.id.DocumentsUploadBottomFragment) {
			getNavController().navigate(R.id.actionDocumentsUploadBottomFragmentToParametersSelectorBottomFragment,
				bundleOf("itemId" to null, "fieldName" to fieldName, "baseType" to null, "selectedParamsIds" to params))
		}
	}

	private fun showUnitsHint() {
		binding!!.apply {
			unitsHint.hide()
			trashBinImage.show()
		}
	}

	override fun getHeaderBinding(): ToolbarBinding = binding!!.headerRootLayout

	override fun initViews() {
		documentViewModel.apply {
			unitId = navArgs.unitId
			unitRecordId = navArgs.unitRecordId
		}
		binding!!.headerRootLayout.titleText.text = getString(R.string.document_new_document_dialog_title)
		tagsViewModel.apply {
			observe(tagsProgress, ::onLoadingResultChanged)
			observe(tags, ::onTagsLoaded)
		}
		documentViewModel.apply {
			observe(saveErrorLiveData, ::onUploadResult)
			observe(tagsErrorLiveData) {
				setupSaveButton()
				tagsAdapter?.let {
					it.hasError = true
					it.notifyDataSetChanged()
				}
				binding!!.documentTagsPicker.documentDetailTagsError.show()
			}
			observe(tagsLoadedLiveData) {
				tagsAdapter?.let {
					it.hasError = false
					it.notifyDataSetChanged()
				}
				binding!!.documentTagsPicker.documentDetailTagsError.hide()
			}
			observe(compressImageResultLiveData) { result ->
				result?.apply {

					if (this.isCropped && !documentViewModel.cropPhoto) {
						binding!!.documentAddCropPhotoCheckbox.isChecked = true
					}

					// update images in adapter
					filesAdapter?.let { adapter ->
						val uri = this.uri.toString()
						val items = adapter.items
						val item = items.firstOrNull { it.uri.toString() == uri }
						if (item != null && item is DocumentImage) {
							item.compressInfo = this
							adapter.notifyItemChanged(adapter.items.size - 1)
						}
					}

					// modify file
					val tempFile = documentViewModel.imageStorage.createTempImageFile(null)
					val file = this.uri.toFile()
					var inputChannel: FileChannel? = null
					var outputChannel: FileChannel? = null
					try {
						try {
							inputChannel = FileInputStream(file).channel
							outputChannel = FileOutputStream(tempFile).channel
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
						val item = items.firstOrNull { it.uri.toString() == uri }
						val index = items.indexOf(item)
						if (item != null && item is DocumentImage) {
							item.compressedUri = tempFile.toUri()
						}
						if (index >= 0) {
							adapter.notifyItemInserted(index)
						}
					}
				}
			}
			observe(unitsLoadLiveData) { result ->
				result?.units?.let {
					if (it.isNotEmpty()) {
						showUnitsHint()

						it.forEach { u -> addUnitChip(u) }
					}
				}
			}
			observe(unitsLiveData) { units ->
				if (units.isNullOrEmpty()) return@observe
				val names = ArrayList(units.map { it.name })
				val spinnerAdapter = binding!!.statusSpinner.createSpinnerAdapter(
					names, { binding!!.statusSpinner.selectedItemPosition }
				)
				binding!!.statusSpinner.adapter = spinnerAdapter
				val selection =
					units.indexOfFirst { it.id == documentViewModel.statusId }.takeIf { it != -1 }
						?: 0
				binding!!.statusSpinner.setSelection(selection)
				binding!!.statusSpinner.onItemSelectedListener = UnitSpinnerListener(this@DocumentsUploadBottomFragment, units)
			}
			observe(unitRequired) {
				binding!!.unitRequiredLabel.show()
				binding!!.unitRequiredLabelLayout.requiredLabel.setText(R.string.documents_unit_is_required)
			}
		}

		photoSourceSharedViewModel.photoSource.observe(this) { onPhotoSourcePicked(it) }

		binding!!.newDocumentSelectTypeLayout.documentAddPhotoLayout.setOnClickListener { navigateToRalroLia() }
		binding!!.newDocumentSelectTypeLayout.documentAddDocumentLayout.setOnClickListener { chooseFile() }
		binding!!.documentAddCropPhotoCheckbox.setOnCheckedChangeListener { _, isChecked ->
			documentViewModel.cropPhoto = isChecked
		}
		binding!!.trashBinImage.setOnClickListener {
			selectedUnits.clear()
			binding!!.unitsChipGroup.removeAllViews()
			hideUnitsHint()
		}
		binding!!.unitsLayout.setOnClickListener { navigateToParametersSelector() }
		binding!!.unitsArrowImage.setOnClickListener { navigateToParametersSelector() }

		// Shared view model
		documentsSharedViewModel.selectedParameter.observe(viewLifecycleOwner) { option ->
			if (option != null) {
				binding!!.unitRequiredLabel.hide()
				addUnitChip(Document.Unit(option.id, option.label, option.typeUnit))
			}
		}

		binding!!.filesToUploadRecycleView.apply {
			layoutManager = GridLayoutManager(requireActivity(), 2)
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

			tagsAdapter = (navArgs.tags?.let { TagsAdapter(selectedTags = it.toMutableList()) } ?: TagsAdapter()).also {
				adapter = it
			}
		}
	}

	override fun initObservers() {
		tagsViewModel.loadTags()
		documentViewModel.loadUnits()
	}

	private fun onPhotoSourcePicked(source: Int) {
		when (source) {
			1 -> {
				val intent = Intent(Intent.ACTION_PICK)
				intent.type = "image/*"
				startActivityForResult(intent, 2)
			}
			2 -> {
				requireActivity().requestLocationPermissions(::takePhoto, {})
			}
		}
	}

	private fun takePhoto() {
		val model = documentViewModel
		model.imageStorage.deleteImage(model.photoTimestamp)
		model.photoTimestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
		launchCamera(1, documentViewModel.getPhotoFile(null))
	}

	private fun onUploadResult(result: NetworkResult?) {
		if (result == null) return
		resetUploadingState()
		when (result.status) {
			NetworkStatus.Success -> {
				requireActivity().showSuccessToast(getString(R.string.documents_uploaded), messageAnchor)
				documentsSharedViewModel.documentsUploaded.postValue(null)
				dismiss()
			}
			NetworkStatus.Loading -> {
				binding!!.headerRootLayout.closeButton.hide()
				binding!!.headerRootLayout.refreshDataProgress.show()
				filesAdapter?.let {
					it.isUploading = true
					it.notifyDataSetChanged()
				}
				binding!!.newDocumentAddPhoto.isClickable = false
				binding!!.newDocumentAddDocument.isClickable = false
				tagsAdapter?.let {
					it.isUploading = true
					it.notifyDataSetChanged()
				}
			}
			NetworkStatus.AccessRestricted -> {
				requireActivity().showWarningToast(getString(R.string.action_access_restricted))
			}
			NetworkStatus.EntityTooLarge -> {
				resetUploadingState()
				requireActivity().showWarningToast(getString(R.string.documents_entity_size_limited, "$MAX_UPLOAD_SIZE_MB"))
			}
			else -> {
				resetUploadingState()
				val message = result.message ?: getString(R.string.dialog_error_title)
				requireActivity().showErrorDialog(message)
			}
		}
	}

	private fun onTagsLoaded(tags: List<DocumentTag>?) {
		binding!!.documentTagsPicker.tagsRecycleViewProgress.hide()
		if (tags != null) {
			tagsAdapter?.items = tags.toMutableList()
		} else {
			tagsAdapter?.items = arrayListOf()
		}
		tagsAdapter?.notifyDataSetChanged()

	}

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
				binding!!.documentAddSaveButton.setBackgroundResource(R.drawable.background_round_green_light)
				binding!!.documentAddSaveButton.isClickable = false

				documentViewModel.uploadDocuments(
					filesAdapter?.items?.toList(), tagsAdapter?.selectedTags, selectedUnits.toList(), binding!!.documentAddCropPhotoCheckbox.isChecked
				)
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()

		val fileNames = filesAdapter?.items?.map { getFileName(it.uri) }
		if (!fileNames.isNullOrEmpty()) documentViewModel.imageStorage.let { storage ->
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
