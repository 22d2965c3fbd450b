package licenseplatepermits;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.workplace_detail.license_plate_permits.LicensePlatePermitsViewModel;
import javax.inject.Provider;

/**
 * Builds a new LicensePlatePermitsViewModel on every get(), reading each provider at that call.
 */
public final class LicensePlatePermitsViewModelFactory implements Provider<LicensePlatePermitsViewModel> {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<ServerApi> dataSourceProvider;
    public final Provider<WorkplacesApiManager> workplacesApiManagerProvider;
    public final Provider<DatePickerApiManager> datePickerApiManagerProvider;
    public final Provider<GartaTixStore> settingsProvider;

    public LicensePlatePermitsViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<ServerApi> dataSourceProvider, Provider<WorkplacesApiManager> workplacesApiManagerProvider, Provider<DatePickerApiManager> datePickerApiManagerProvider, Provider<GartaTixStore> settingsProvider) {
        this.appModuleProvider = appModuleProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.workplacesApiManagerProvider = workplacesApiManagerProvider;
        this.datePickerApiManagerProvider = datePickerApiManagerProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public LicensePlatePermitsViewModel get() {
        return new LicensePlatePermitsViewModel(settingsProvider.get(), appModuleProvider.get(), datePickerApiManagerProvider.get(), workplacesApiManagerProvider.get(), dataSourceProvider.get());
    }
}
