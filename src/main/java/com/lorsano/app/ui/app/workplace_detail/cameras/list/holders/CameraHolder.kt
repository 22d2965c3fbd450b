/*
 * Binds one camera to a reused row. bind resets the photo index and rebuilds every listener and
 * visibility from the camera, so nothing from a previous camera survives recycling. photoIndex is
 * the holder's own state: the arrows move it, showPhoto sets it, and updateArrowButtons clamps it,
 * shows that photo and sets the arrows. currentPhoto holds the photo on screen for the photo's
 * click and download listeners built with this holder.
 */
package com.lorsano.app.ui.app.workplace_detail.cameras.list.holders

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.DispatchingClickListener
import app.ui.binding.DenseItemBinding
import camera.CameraActionListener
import camera.CameraPhotoClickListener
import com.bumptech.glide.RequestManager
import com.lorsano.app.services.cameras.model.Camera
import com.lorsano.app.services.cameras.model.Camera.CameraPhoto
import com.lorsano.app.standalone.R

/**
 * Row of one camera in the cameras list (layout fragment_workplace_cameras_camera_view): its label, one
 * of its photos with the photo's time, arrows stepping through the photos, a live view button, and a speaker button
 * (timeIcon) whose colour shows the speaker's call. Live video is not rebuilt: the callbacks for it are kept, not called.
 */
class CameraHolder(
    val binding: DenseItemBinding,
    private val glide: RequestManager,
    private val onAction: (Int, String) -> Unit,
    val makeSipCallListener: (Camera.Speaker) -> Unit,
    val openPhotoListener: (CameraPhoto) -> Unit,
    private val onLoadNewPhotos: (CameraPhoto) -> Unit,
    private val onMakeSipCall: (Camera) -> Unit,
    private val onCameraStarted: (Camera) -> Unit,
    val sharePhotoListener: (CameraPhoto) -> Unit,
    val openVideoListener: (Camera) -> Unit,
    val buttonShowActionsListener: (Camera) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind, which must run before any other method reads it.
     */
    lateinit var camera: Camera
    /** The live player; nothing creates one while live video is not rebuilt. */
    var webView: WebView? = null
    /**
     * The photo on screen, or the camera's default picture when it has no photos.
     */
    var currentPhoto: CameraPhoto? = null
    /**
     * Reset to 0 on every bind, so a recycled row starts at the first photo.
     */
    private var photoIndex = 0
    /** Size of the picture shown, which sets the camera's orientation for the video. */
    val imageHeight get() = binding.bodyIcon.drawable?.intrinsicHeight ?: 0
    val imageWidth get() = binding.bodyIcon.drawable?.intrinsicWidth ?: 0
    /** How long the live video runs (the camera's default; nothing changes it while live video is not rebuilt). */
    var videoCountDownMillis = 1000 * 30L

    fun bind(camera: Camera) {
        this.camera = camera
        photoIndex = 0
        binding.titleText.text = camera.cameraLabel
        // Each optional button's layout is hidden when the camera lacks it: live view, the extras
        // (locks, wiper or any speaker), and the speaker.
        binding.actionLayout.visibility = if (camera.allowLive) View.VISIBLE else View.GONE
        binding.actionIcon.setOnClickListener(CameraActionListener(this, camera, 1))
        binding.extraLayout.visibility = if (camera.hasLocks || camera.hasWiper || camera.speakers.isNotEmpty()) View.VISIBLE else View.GONE
        binding.extraIcon.setOnClickListener(CameraActionListener(this, camera, 2))
        // a tap calls the camera's first speaker (DispatchingClickListener 19); during its call, a tap ends it (CameraActionListener 0)
        binding.timeLayout.visibility = if (camera.allowSpeak) View.VISIBLE else View.GONE
        // The listener is chosen at bind time, so the row must be rebound, as the fragment's
        // notifyItemChanged does, before a tap switches between calling and hanging up.
        val calling = camera.speakerIsConnecting() || camera.speakerIsBroadcasting()
        binding.timeIcon.setOnClickListener(if (calling) CameraActionListener(camera, this) else DispatchingClickListener(19, camera, this))
        // Broadcasting outranks connecting, which outranks error; any other state clears the tint.
        val stateColor = when {
            camera.speakerIsBroadcasting() -> R.color.md_green_400
            camera.speakerIsConnecting() -> R.color.md_blue_400
            camera.speakerIsInErrorState() -> R.color.red
            else -> null
        }
        if (stateColor == null) binding.timeIcon.clearColorFilter() else binding.timeIcon.setColorFilter(binding.root.context.getColor(stateColor))
        updateArrowButtons()
        setPhotoClickListeners(camera.cameraPhotos)
    }

    /** Shows the photo at the current index (the default picture while none is loaded) and the arrows that lead on. */
    fun updateArrowButtons() {
        val photos = camera.cameraPhotos
        // Clamps the index to the list: with 3 photos it stays in 0..2, and with none the upper
        // bound is raised to 0, so the index is 0 and getOrNull falls back to the default picture.
        photoIndex = photoIndex.coerceIn(0, (photos.size - 1).coerceAtLeast(0))
        currentPhoto = photos.getOrNull(photoIndex) ?: camera.defaultPicture
        binding.detailValue.text = currentPhoto?.datetime.orEmpty()
        glide.load(currentPhoto?.medium).placeholder(R.drawable.no_picture).into(binding.bodyIcon)
        // With no photos both arrows hide, since 0 > 0 and 0 < -1 are both false.
        binding.leadingIcon.visibility = if (photoIndex > 0) View.VISIBLE else View.INVISIBLE
        binding.trailingIcon.visibility = if (photoIndex < photos.size - 1) View.VISIBLE else View.INVISIBLE
    }

    fun setPhotoClickListeners(photos: List<CameraPhoto>) {
        // The arrows move the index by one, and updateArrowButtons clamps it, so a tap can't push
        // it out of range.
        binding.leadingIcon.setOnClickListener { photoIndex--; updateArrowButtons() }
        binding.trailingIcon.setOnClickListener { photoIndex++; updateArrowButtons() }
        binding.bodyIcon.setOnClickListener(CameraPhotoClickListener(this, 1))
        // the footer's download button shares the photo shown (CameraFileDownloadCallback)
        binding.statusIcon.setOnClickListener(CameraPhotoClickListener(this, 0))
    }

    /** Shows the photo at [index] of [photos] (CameraPhotosClickListener: the first, or the sixth). */
    fun showPhoto(index: Int, photos: List<CameraPhoto>) {
        // Only the top is clamped here; updateArrowButtons raises a negative index to 0. For
        // example, index 5 with 3 photos shows the third.
        photoIndex = index.coerceAtMost(photos.size - 1)
        updateArrowButtons()
    }

    /** Asks for the camera's live view and reports it as the started camera. */
    fun playVideo() {
        onCameraStarted(camera)
        openVideoListener(camera)
    }

    /**
     * Shape of the camera picture, kept on the camera for the video screen.
     */
    enum class ImageOrientation { PORTRAIT, LANDSCAPE }
}
