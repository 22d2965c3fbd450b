/*
 * Shows a mixed list of cameras, camera groups and a live view info box, each kind with its own
 * view type and holder. Entries in items are mapped to view types 1, 2 or 3, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder fills it in. Partial updates go through
 * payloads: updateCameraPhotos stores the photos on the camera and sends a ShowPhotos payload,
 * which the payload overload applies to the holder without a full rebind. Every CameraHolder
 * shares selectedCamera through a callback, so starting one camera refreshes the one started
 * before it.
 */
package com.lorsano.app.ui.app.workplace_detail.cameras.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CameraGroupBinding
import app.ui.binding.DenseItemBinding
import app.ui.binding.GenericRecyclerLastItemBinding
import camera.CamerasGroupViewHolder
import camera.CamerasInfoBoxViewHolder
import app.camera.photos.EntityId
import app.camera.photos.PhotoState
import com.lorsano.app.services.cameras.model.Camera
import com.lorsano.app.services.cameras.model.Camera.CameraPhoto
import com.lorsano.app.services.cameras.model.Camera.Speaker
import com.lorsano.app.services.cameras.model.CamerasGroup
import com.lorsano.app.services.cameras.model.CamerasLiveViewInfo
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.cameras.list.holders.CameraHolder
import com.bumptech.glide.RequestManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CamerasRecyclerAdapter(
    private val onAction: (Int, String) -> Unit,
    private val onSpeakerSelected: (Speaker) -> Unit,
    private val onOpenPhoto: (CameraPhoto) -> Unit,
    private val onLoadNewPhotos: (CameraPhoto) -> Unit,
    private val onMakeSipCall: (Camera) -> Unit,
    private val onGroupExpandClick: (CamerasGroup) -> Unit,
    private val onDownloadPhoto: (CameraPhoto) -> Unit,
    private val onPlayVideo: (Camera) -> Unit,
    private val onCameraClick: (Camera) -> Unit,
    private val glide: RequestManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter by itself, so the caller must trigger the
     * refresh.
     */
    var items: List<EntityId> = mutableListOf()
    /**
     * Written only by the callback handed to each CameraHolder, and compared with other cameras by
     * identifier.
     */
    private var selectedCamera: Camera? = null // Track currently selected camera

    override fun getItemCount() = items.size

    /**
     * Any entry that is not one of these three types throws, and the numbers must match the
     * branches in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is Camera -> 1
        is CamerasGroup -> 2
        is CamerasLiveViewInfo -> 3
        else -> throw RuntimeException("Unknown view type ")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on each holder class having been created for the view type of the entry
        // at this position.
        when (holder) {
            is CameraHolder -> holder.bind(items[position] as Camera)
            is CamerasInfoBoxViewHolder -> (holder.binding.infoText as TextView).text =
                (items[position] as CamerasLiveViewInfo).message
            is CamerasGroupViewHolder -> holder.bindGroup(items[position] as CamerasGroup)
            else -> Unit
        }
    }

    /**
     * Only the first payload is read, and it must be a PhotoState. An empty list falls back to a
     * full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        when {
            payloads.isEmpty() -> onBindViewHolder(holder, position)
            else -> {
        val state = payloads[0] as PhotoState
                when (state) {
                    is PhotoState.ShowPhotos -> {
                        (holder as CameraHolder).run {
                            // The photos are stored before the arrows and click listeners are
                            // refreshed, so both work from the new list.
                            camera.cameraPhotos = state.photos.toList()
                            updateArrowButtons()
                            setPhotoClickListeners(camera.cameraPhotos)
                        }
                    }

                    // For this payload the holder must be a CameraHolder, or the cast fails.
                    PhotoState.Idle -> {
                        (holder as CameraHolder).run { playVideo() }
                    }

                    else -> Unit
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        fun newView(layout: Int) = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return when (viewType) {
            1 -> {
                CameraHolder(DenseItemBinding.bind(newView(R.layout.fragment_workplace_cameras_camera_view)), glide, onAction, onSpeakerSelected,
                    onOpenPhoto, onLoadNewPhotos, onMakeSipCall, { camera ->
                        // Refresh the previously started camera and remember the new one
                        selectedCamera?.let { previousCamera ->
                            if (previousCamera.identifier != camera.identifier) {
                                // The notify is dispatched through the main dispatcher and runs
                                // after the current call returns. If the previous camera is no
                                // longer in items, indexOfCamera gives -1.
                                CoroutineScope(Dispatchers.Main).launch {
                                    notifyItemChanged(indexOfCamera(previousCamera.identifier))
                                }
                            }
                        }
                        // Reached for every call, so the same camera started twice just stays
                        // selected and nothing is refreshed.
                        selectedCamera = camera
                    }, 
                    onDownloadPhoto, 
                    onPlayVideo, 
                    onCameraClick
                )

            }

            2 -> {
                CamerasGroupViewHolder(CameraGroupBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView), onGroupExpandClick)
            }

            3 -> {
                CamerasInfoBoxViewHolder(GenericRecyclerLastItemBinding.bind(newView(R.layout.fragment_workplace_cameras_info_box_view)))
            }

            else -> throw RuntimeException("Unknown view type for creating view holder")
        }
    }

    /**
     * Before the holder is reused, its menu views are cleared and its web view is destroyed and
     * set to null, so no old content stays with it.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is CameraHolder) {
            with(holder) {
                binding.menuContainer.removeAllViews()
                webView?.destroy()
                webView = null
            }
        }
    }

    /**
     * Returns the first matching position, or -1 when no camera has this identifier.
     */
    fun indexOfCamera(cameraId: Int): Int {
        return items.indexOfFirst { it is Camera && it.identifier == cameraId }
    }

    /**
     * Example: if camera 7 sits at position 3, its photos are stored on the model so that a later
     * full bind sees them, then notifyItemChanged(3, ShowPhotos) updates only the photo part. An
     * unknown identifier is ignored.
     */
    fun updateCameraPhotos(cameraId: Int, photos: List<CameraPhoto>) {
        val cameraIndex = items.indexOfFirst { it is Camera && it.identifier == cameraId }
        if (cameraIndex != -1) {
            val camera = items[cameraIndex] as Camera
            camera.cameraPhotos = photos.toList()
            notifyItemChanged(cameraIndex, PhotoState.ShowPhotos(photos))
        }
    }
}
