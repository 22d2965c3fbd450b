package app.profile.photo

import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.profile.ProfileApiManager
import com.lorsano.app.utils.SingleLiveEvent

import app.common.resource.NetworkResult
import app.imaging.ImageStorage
import app.ui.common.BaseViewModel

import java.io.File

internal class ProfilePhotoViewModel(
    private val dispatchers: AppModule.AppCoroutineDispatchers,
    private val profileApiManager: ProfileApiManager,
    private val fileStorage: ImageStorage,
) : BaseViewModel() {

    /* API result values */
    val result = SingleLiveEvent<NetworkResult<Any>>()
    /* File related values */
    var timestamp = ""

    /**
     * Both names are timestamp plus a fixed suffix; with timestamp still empty, every call gets
     * the same file.
     */
    fun getFullImageFile(): File {
        return fileStorage.getImageFile("$timestamp${fileStorage.croppedImageName}")
    }

    /**
     * The thumbnail is built from rawImageName, not croppedImageName.
     */
    fun getThumbnailFile(): File {
        return fileStorage.getImageFile("$timestamp${fileStorage.rawImageName}")
    }

}
