/*
 * Acts as a javax.inject Provider for CameraSelectorBottomViewModel. It stores two providers and
 * reads them only inside get().
 */
package cameraselector;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.cameras.CamerasApiManager;
import com.lorsano.app.ui.app.workplace_detail.records.camera_selector.CameraSelectorBottomViewModel;
import javax.inject.Provider;

/**
 * Builds a new CameraSelectorBottomViewModel on every get(), reading each provider at that call.
 */
public final class CameraSelectorViewModelFactory implements Provider<CameraSelectorBottomViewModel> {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<CamerasApiManager> camerasApiManagerProvider;

    public CameraSelectorViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<CamerasApiManager> camerasApiManagerProvider) {
        this.appModuleProvider = appModuleProvider;
        this.camerasApiManagerProvider = camerasApiManagerProvider;
    }

    @Override
    public CameraSelectorBottomViewModel get() {
        // Dispatchers come first and the cameras manager second, as the view model's constructor
        // takes them. Nothing is cached, so each call gives a separate view model.
        return new CameraSelectorBottomViewModel(appModuleProvider.get(), camerasApiManagerProvider.get());
    }
}
