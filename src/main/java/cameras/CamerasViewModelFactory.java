/*
 * Acts as a javax.inject Provider for CamerasViewModel. The constructor only stores seven
 * providers and get() reads all of them, so every call builds a separate view model.
 */
package cameras;

import app.imaging.ImageStorage;
import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.cameras.CamerasApiManager;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.workplace_detail.cameras.CamerasViewModel;
import javax.inject.Provider;

/**
 * Builds a new CamerasViewModel on every get(), reading each provider at that call.
 */
public final class CamerasViewModelFactory implements Provider<CamerasViewModel> {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<CamerasApiManager> camerasApiManagerProvider;
    public final Provider<WorkplacesApiManager> workplacesApiManagerProvider;
    public final Provider<DatePickerApiManager> datePickerApiManagerProvider;
    public final Provider<ImageStorage> imageStorageProvider;
    /**
     * Supplies the GartaTixStore; the ServerApi comes from settingsProvider below.
     */
    public final Provider<GartaTixStore> dataSourceProvider;
    public final Provider<ServerApi> settingsProvider;

    /**
     * Only stores the providers; none of them is read here.
     */
    public CamerasViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
            Provider<CamerasApiManager> camerasApiManagerProvider,
            Provider<WorkplacesApiManager> workplacesApiManagerProvider,
            Provider<DatePickerApiManager> datePickerApiManagerProvider,
            Provider<ImageStorage> imageStorageProvider,
            Provider<GartaTixStore> dataSourceProvider,
            Provider<ServerApi> settingsProvider) {
        this.appModuleProvider = appModuleProvider;
        this.camerasApiManagerProvider = camerasApiManagerProvider;
        this.workplacesApiManagerProvider = workplacesApiManagerProvider;
        this.datePickerApiManagerProvider = datePickerApiManagerProvider;
        this.imageStorageProvider = imageStorageProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public CamerasViewModel get() {
        // The arguments follow the view model's constructor: dispatchers, cameras manager,
        // workplaces manager, date picker manager, image storage, then the store from
        // dataSourceProvider and the server API from settingsProvider. Every call asks each
        // provider again, so whether a dependency is shared depends on how that provider is bound.
        return new CamerasViewModel(appModuleProvider.get(), camerasApiManagerProvider.get(),
                workplacesApiManagerProvider.get(), datePickerApiManagerProvider.get(),
                imageStorageProvider.get(), dataSourceProvider.get(), settingsProvider.get());
    }
}
