/*
 * Uploads a profile photo and reports loading and outcome through the live data that
 * uploadResultLiveData exposes. Success also comes as the single-shot result event. Image files
 * are looked up in the image storage by timestamp followed by a storage-supplied name, so
 * timestamp must be set before these files are read.
 */
package app.profile.photo

import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.profile.ProfileApiManager
import com.lorsano.app.utils.SingleLiveEvent

import app.common.resource.NetworkResult
import app.imaging.ImageStorage
import app.ui.common.BaseViewModel
import androidx.lifecycle.viewModelScope
import app.common.resource.ResourceStatus
import com.lorsano.app.ui.app.profile.choose_picture.UploadPhotoFileAsyncResult
import com.lorsano.app.ui.app.profile.choose_picture.UploadPhotoFileErrorHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import java.io.File

class ProfilePhotoViewModel(
    private val dispatchers: AppModule.AppCoroutineDispatchers,
    val profileApiManager: ProfileApiManager,
    val fileStorage: ImageStorage,
) : BaseViewModel() {

    /* API result values */
    val result = SingleLiveEvent<NetworkResult<Any>>()
    /* File related values */
    var timestamp = ""

    val fullImageFile: File get() {
        return fileStorage.getImageFile("$timestamp${fileStorage.croppedImageName}")
    }

    val thumbnailFile: File get() {
        return fileStorage.getImageFile("$timestamp${fileStorage.rawImageName}")
    }

    /** Where the upload's loading state and its outcome go; a success also comes as [result]. */
    val uploadResultLiveData get() = loadingResult

    /** Sends [file] as the new profile photo. */
    fun uploadPhotoFile(file: File) {
        // A shared mutable holder lets the upload helper and the error handler both see, and
        // write, the result that is then posted.
        val holder = Ref.ObjectRef<NetworkResult<Any>>()
        holder.element = NetworkResult(ResourceStatus.Loading)
        // Loading is posted before launch, so observers see progress before any work starts.
        uploadResultLiveData.value = holder.element
        val onError = UploadPhotoFileErrorHandler(this, holder)
        // Runs on the main dispatcher. A throwable from the body goes to the error handler, which
        // gets the same holder.
        viewModelScope.launch(dispatchers.main + CoroutineExceptionHandler { _, t -> onError(t) }) {
            UploadPhotoFileAsyncResult(holder, this@ProfilePhotoViewModel, file)()
            // Posts whatever the upload helper left in the holder. If the helper threw, this line
            // is skipped and only the error handler receives the throwable.
            uploadResultLiveData.value = holder.element
        }
    }

}
