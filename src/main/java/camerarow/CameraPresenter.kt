package camerarow

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SimpleContainerBinding
import com.lorsano.app.services.cameras.model.Camera

/** A row of up to two camera photos (bodyView and footerView of the binding) in the overview's cameras list. */
class CameraPresenter(val binding: SimpleContainerBinding, val onCameraClick: (Camera) -> Unit) :
    RecyclerView.ViewHolder(binding.root)
