/*
 * Carries the chosen photo source, one of two enum modes, between the picker and the sheet that
 * opened it.
 */
package photosource

import androidx.lifecycle.ViewModel
import com.lorsano.app.utils.SingleLiveEvent

/**
 * Activity-scoped: the photo source picker (RalroLiaBottomFragment) sets the chosen source and the
 * sheet that opened it (the upload sheet) acts on it once.
 */
class PhotoSourceViewModel : ViewModel() {
    enum class SourceMode { GALLERY, CAMERA }

    val sourceMode = SingleLiveEvent<SourceMode>()
}
