/*
 * Adapts three injected providers into a Provider of the profile photo view model, typed only as
 * Any, so the caller must cast it.
 */
package profiledetail

import app.imaging.ImageStorage
import app.profile.photo.ProfilePhotoViewModel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.profile.ProfileApiManager
import javax.inject.Provider

/** Builds a new [ProfilePhotoViewModel] (the profile photo sheet) on each get(); the providers come in the order AppComponent passes them. */
class ProfileDetailViewModelFactory(
    private val dispatchersProvider: Provider<AppModule.AppCoroutineDispatchers>,
    private val profileApiManagerProvider: Provider<ProfileApiManager>,
    private val imageStorageProvider: Provider<ImageStorage>,
) : Provider<Any> {
    /**
     * Resolves all three providers on every call; no instance is cached here.
     */
    override fun get(): Any = ProfilePhotoViewModel(dispatchersProvider.get(), profileApiManagerProvider.get(), imageStorageProvider.get())
}
