/*
 * Bottom sheet that lets the user pick a profile picture from the gallery or the camera, crops it
 * to a square and uploads it. A tap first checks a permission and then opens another activity.
 * onActivityResult passes the camera or gallery image to the uCrop screen, which reads the view
 * model's thumbnail file and writes its full image file, and then uploads the cropped file.
 * takePhoto stores a new timestamp in the view model before launching the camera, and the cleanup
 * after cropping deletes by that timestamp. Upload results arrive through observed LiveData;
 * success notifies the activity-scoped shared view model and dismisses the sheet.
 */
package com.lorsano.app.ui.app.profile.choose_picture

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import camera.launchCamera
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import com.lorsano.app.utils.requestStoragePermissions
import androidx.activity.showGenericError
import androidx.activity.Z0
import com.lorsano.app.utils.showErrorToast
import com.lorsano.app.utils.showToast
import com.yalantis.ucrop.UCropActivity
import app.ui.binding.ChoosePictureSheetBinding
import app.ui.binding.ToolbarBinding
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import extensions.observeLiveData
import logging.ErrorLog
import app.profile.photo.ProfilePhotoViewModel
import profile.ProfileSharedViewModel

class ChoosePictureBottomFragment : BaseDataBottomSheetFragment() {

    /**
     * Request codes that onActivityResult switches on; the crop screen uses the literal 69
     * instead.
     */
    private val GALLERY_REQUEST_CODE = 1
    private val CAMERA_REQUEST_CODE = 2

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment; holds the timestamp, the thumbnail and full image files, the file
     * storage and the upload LiveData used below.
     */
    lateinit var viewModel: ProfilePhotoViewModel

    /**
     * Activity-scoped, so other screens in the same activity observe saveEvent after a successful
     * upload.
     */
    private lateinit var sharedViewModel: ProfileSharedViewModel

    /**
     * Non-null only between onCreateView and onDestroyView; every !! access assumes the view
     * exists.
     */
    private var binding: ChoosePictureSheetBinding? = null

    /**
     * Registered as a field initializer because the result API must be registered before the
     * fragment starts; only a grant goes on to takePhoto.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> if (granted) takePhoto() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before the factory is read on the next line.
        LorsaNoApplication.appComponent.inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory).get(ProfilePhotoViewModel::class.java)

        sharedViewModel = ViewModelProvider(requireActivity()).get(ProfileSharedViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChoosePictureSheetBinding.inflate(inflater, container)

        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared so the sheet does not keep a destroyed view hierarchy reachable.
        binding = null
        super.onDestroyView()
    }

    override fun getHeaderBinding(): ToolbarBinding = binding!!.headerRootLayout

    override fun initViews() {
        binding!!.headerRootLayout.headerTitle.text = getString(R.string.profile_choose_picture_bottom_sheet_title)

        // Same owner and class as in onCreate, so the provider returns the instance already stored
        // in viewModel.
        ViewModelProvider(this, viewModelFactory).get(ProfilePhotoViewModel::class.java).apply {
            observeLiveData(this@ChoosePictureBottomFragment, loadingResult, this@ChoosePictureBottomFragment::onLoadingResultChanged)
            observeLiveData(this@ChoosePictureBottomFragment, result, this@ChoosePictureBottomFragment::onSaveResult)
        }

        // Gallery runs only once storage access is allowed, camera only once the camera
        // permission is granted; a refusal does nothing.
        binding!!.guideline.setOnClickListener {
            requestStoragePermissions(requireActivity(), ::choosePhotoFromGallery, {})
        }
        binding!!.nameLabel.setOnClickListener {
            // An already granted permission skips the system dialog; otherwise the launcher asks
            // and continues only on a grant.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) takePhoto()
            else cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    override fun initObservers() {}

    /**
     * Null results are ignored. Success shows a confirmation, emits a fresh saveEvent object and
     * closes the sheet; any other status shows the server message, or a generic title when it is
     * null, and hides loading while the sheet stays open.
     */
    private fun onSaveResult(result: NetworkResult<*>?) {
        if (result != null) {
            if (result.dataState == ResourceStatus.Success) {
                requireActivity().Z0(R.string.profile_copy_attendance_save_successfull)
                sharedViewModel.saveEvent.value = Any()
                dismiss()
            } else {
                showErrorToast(requireActivity(), result.message ?: getString(R.string.dialog_error_title))
                hideLoading()
            }
        }
    }

    private fun takePhoto() {
        // The fixed US locale keeps the digits ASCII whatever the device language; deleteImage
        // later looks up files by this same value.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        viewModel.timestamp = timeStamp // Let's save the file name to the viewModel
        val file = viewModel.thumbnailFile
        // The camera writes into the thumbnail file, and the camera branch of onActivityResult
        // checks that the file exists.
        launchCamera(this, CAMERA_REQUEST_CODE, file)
    }

    fun choosePhotoFromGallery() {
        // ACTION_PICK with an image MIME type lets a gallery app return the chosen item's URI as
        // the result data.
        val galleryIntent = Intent(Intent.ACTION_PICK)
        galleryIntent.type = "image/*"
        startActivityForResult(galleryIntent, GALLERY_REQUEST_CODE)
    }

    private fun startCrop(inputUri: Uri) {
        // uCrop writes the cropped image here, and the crop branch of onActivityResult reads the
        // same file.
        val outputUri: Uri = Uri.fromFile(viewModel.fullImageFile)

        val intent = Intent()

        val base = Bundle().apply {
            putParcelable("com.yalantis.ucrop.InputUri", inputUri)
            putParcelable("com.yalantis.ucrop.OutputUri", outputUri)
        }

        // Styling options: JPEG output, white status bar, toolbar and control colour, hidden
        // bottom controls, and no crop frame or grid.
        val options = Bundle().apply {
            putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name)
            putInt(
                "com.yalantis.ucrop.UcropColorControlsWidgetActive",
                ContextCompat.getColor(requireActivity(), R.color.white)
            )
            putInt("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(requireActivity(), R.color.white))
            putInt("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(requireActivity(), R.color.white))
            putString("com.yalantis.ucrop.UcropToolbarTitleText", getString(R.string.profile_choose_picture_crop_title))
            putBoolean("com.yalantis.ucrop.HideBottomControls", true)
            putBoolean("com.yalantis.ucrop.ShowCropFrame", false)
            putBoolean("com.yalantis.ucrop.ShowCropGrid", false)
        }
        // The options go into the same bundle because uCrop reads every setting from the intent
        // extras.
        base.putAll(options)

        // A 1:1 ratio with 800 as the maximum on each side gives a square of at most 800 by 800
        // pixels.
        base.putFloat("com.yalantis.ucrop.AspectRatioX", 1f)
        base.putFloat("com.yalantis.ucrop.AspectRatioY", 1f)
        base.putInt("com.yalantis.ucrop.MaxSizeX", 800)
        base.putInt("com.yalantis.ucrop.MaxSizeY", 800)

        intent.setClass(requireContext(), UCropActivity::class.java)
        intent.putExtras(base)

        // Request code of the crop screen
        startActivityForResult(intent, 69)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A successful capture goes to cropping only if the file was written; a cancelled
            // capture just shows a toast.
            CAMERA_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val file = viewModel.thumbnailFile
                    if (file.exists()) {
                        val uri = Uri.fromFile(file)
                        startCrop(uri)
                    }
                } else {
                    requireActivity().showToast(R.string.profile_choose_picture_photo_not_taken)
                }
            }
            GALLERY_REQUEST_CODE -> {
                // A cancelled pick or a result without a URI is ignored without any message.
                if (resultCode == Activity.RESULT_OK && data != null && data.data != null) {
                    val uri = data.data!!
                    try {
                        @Suppress("DEPRECATION")
                        MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, uri)
                        val file = viewModel.thumbnailFile
                        // The picked content is copied into the thumbnail file so that uCrop
                        // receives a file URI; a failed copy shows a generic error instead of
                        // cropping.
                        if (viewModel.fileStorage.saveUriToFile(uri, file)) {
                            val fileUri = Uri.fromFile(file)
                            startCrop(fileUri)
                        } else {
                            showGenericError(requireActivity())
                        }
                    } catch (e: IOException) {
                        // An IOException is only logged; the user sees no message and no crop
                        // starts.
                        ErrorLog.logError(e)
                    }
                }
            }
            69 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Debug output is written only when at least one logger is registered.
                        if (ErrorLog.loggerCount() > 0) {
                            ErrorLog.logger.debug("Result OK")
                        }
                        // The upload starts only if uCrop produced the output file; its progress
                        // and outcome return through the LiveData observed in initViews.
                        val croppedFile = viewModel.fullImageFile
                        if (croppedFile.exists()) {
                            if (ErrorLog.loggerCount() > 0) {
                                ErrorLog.logger.debug("Cropped image: " + Uri.fromFile(croppedFile))
                            }
                            val sourceUri: Uri = Uri.fromFile(croppedFile)

                            // Launch photo upload
                            viewModel.uploadPhotoFile(croppedFile)
                        }
                    }
                    // Crop error result
                    96 -> {
                        // The exception stored in the extras is logged when data is present, and a
                        // generic error is shown in both cases.
                        if (data != null) {
                            val cropError: Throwable =
                                (data.getSerializableExtra("com.yalantis.ucrop.Error") as Throwable?)!!
                            if (ErrorLog.loggerCount() > 0) {
                                ErrorLog.logger.error(cropError, "Can't crop image")
                            }
                        } else if (ErrorLog.loggerCount() > 0) {
                            ErrorLog.logger.error(null, "Can't crop image")
                        }
                        showGenericError(requireActivity())
                    }
                }
                // Runs after every crop outcome, including a cancel, and asks file storage to
                // delete the images tied to the stored timestamp.
                viewModel.fileStorage.deleteImage(viewModel.timestamp)
            }
            else -> throw RuntimeException("Unsupported value: $requestCode")
        }
    }
}
