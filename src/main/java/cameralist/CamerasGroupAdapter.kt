/*
 * Shows a RecyclerView list that mixes camera group headers with camera rows, each row holding up
 * to two camera thumbnails. The class of each item chooses the view type. onCreateViewHolder
 * builds the matching holder, and onBindViewHolder fills it from the same position. Group taps
 * reach onGroupClick through the group holder, and photo taps reach onCameraClick through the row
 * presenter. Flags on each row pick its rounded corners and top spacing.
 */
package cameralist

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.view.menu.r_2
import androidx.recyclerview.widget.RecyclerView
import app.camera.photos.EntityId
import app.ui.binding.CameraGroupBinding
import app.ui.binding.SimpleContainerBinding
import camera.CamerasGroupViewHolder
import camerarow.CameraPresenter
import com.lorsano.app.services.cameras.model.Camera
import com.lorsano.app.services.cameras.model.CamerasGroup
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.cameras.list.model.CamerasRow
import com.lorsano.app.utils.loadImage
import com.lorsano.app.utils.setMargins as setMarginsDefault
import com.lorsano.app.utils.show
import com.google.android.material.imageview.ShapeableImageView

/**
 * Every holder this adapter creates gets one of these callbacks: onCameraClick goes to the row
 * presenter and onGroupClick to the group holder.
 */
class CamerasGroupAdapter(val onGroupClick: (CamerasGroup) -> Unit, val onCameraClick: (Camera) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val CAMERA_ROW = 1
        private const val CAMERA_GROUP = 2
    }

    /**
     * Adapter positions index straight into this list, and nothing here notifies the adapter, so
     * callers that change or replace the list must call the RecyclerView notify methods
     * themselves.
     */
    var items: MutableList<EntityId> = mutableListOf()

    override fun getItemViewType(position: Int): Int {
        // Only CamerasRow and CamerasGroup entries are supported; any other EntityId throws here,
        // before a holder is created.
        return when (val item = items[position]) {
            is CamerasRow -> CAMERA_ROW
            is CamerasGroup -> CAMERA_GROUP
            else -> throw RuntimeException("Unknown view type ")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is CameraPresenter -> {
                val item = items[position] as CamerasRow
                with(holder.binding) {
                    val photo1 = bodyView as ShapeableImageView
                    val photo2 = footerView as ShapeableImageView
                    // Holders are recycled, so the top margin is reset here before the flags below
                    // may raise it to 10.
                    root.setMarginsDefault(top = 0)
                    // The combined case is tested first, so its order matters. A row that is both
                    // firstNotGrouped and last, such as a group with a single row, gets full
                    // rounding and a top gap of 10. A first row alone gets top-only rounding, a
                    // last row alone gets bottom-only rounding, and middle rows get a plain white
                    // fill.
                    when {
                        item.firstNotGrouped && item.last -> {
                            root.setMarginsDefault(top = 10)
                            root.setBackgroundResource(R.drawable.background_full_white_round_corners)
                        }
                        item.firstNotGrouped -> {
                            root.setMarginsDefault(top = 10)
                            root.setBackgroundResource(R.drawable.background_full_white_only_top_round_corners)
                        }
                        item.last -> {
                            root.setBackgroundResource(R.drawable.background_full_white_only_bottom_round_corners)
                        }
                        else -> {
                            root.setBackgroundColor(Color.WHITE)
                        }
                    }

                    // A row shows at most its first two cameras; when a row has one camera,
                    // camera2 is null and photo2 is hidden.
                    val camera1 = if(item.cameras.isNotEmpty()) item.cameras[0] else null
                    val camera2 = if(item.cameras.size > 1) item.cameras[1] else null
                    camera1?.let {
                        photo1.show()
                        photo1.loadImage(it.defaultPicture?.thumb, placeholder = R.drawable.no_picture)
                        photo1.setOnClickListener {
                            holder.onCameraClick(camera1)
                        }
                    } ?: run{
                        // INVISIBLE rather than GONE keeps the empty slot's space in the row
                        // layout.
                        photo1.visibility = View.INVISIBLE
                    }
                    camera2?.let {
                        photo2.show()
                        photo2.loadImage(it.defaultPicture?.thumb, placeholder = R.drawable.no_picture)
                        photo2.setOnClickListener {
                            holder.onCameraClick(camera2)
                        }
                    } ?: run {
                        photo2.visibility = View.INVISIBLE
                    }
                }
            }
            is CamerasGroupViewHolder -> {
                holder.bindGroup(items[position] as CamerasGroup)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CAMERA_ROW -> {
                // Row views are looked up by hand; a missing one is reported by its resource name
                val view: View = r_2.e(parent, R.layout.fragment_workplace_detail_camera_row_view, parent, false)
                val layout = view as LinearLayout
                // missingId follows the lookup in progress, so the error names photo1 when that
                // lookup fails and photo2 when only the second lookup fails.
                var missingId = R.id.photo1
                val photo1 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.photo1) as ShapeableImageView?
                if (photo1 != null) {
                    missingId = R.id.photo2
                    val photo2 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.photo2) as ShapeableImageView?
                    if (photo2 != null) {
                        return CameraPresenter(SimpleContainerBinding(layout, layout, photo1, photo2, 2), onCameraClick)
                    }
                }
                // Reached only when one of the two lookups returned null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            CAMERA_GROUP -> CamerasGroupViewHolder(CameraGroupBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView), onGroupClick)

            else -> throw RuntimeException("Unknown view type for creating view holder")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
