/*
 * Supplies RecordsViewModel instances. The constructor stores six providers, and get() resolves
 * all six when called and passes the values in one constructor call. Nothing is cached, so each
 * get() builds a new view model. The typed Provider lets get() return RecordsViewModel directly.
 */
package records;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.cameras.CamerasApiManager;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.workplace_detail.records.RecordsViewModel;
import javax.inject.Provider;

/**
 * Builds a new RecordsViewModel on every get(), reading each provider at that call.
 */
public final class RecordsViewModelFactory implements Provider<RecordsViewModel> {
    /**
     * Fields hold providers, so dependencies are resolved on each get() and never at construction.
     */
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<CamerasApiManager> camerasApiManagerProvider;
    public final Provider<WorkplacesApiManager> workplacesApiManagerProvider;
    public final Provider<DatePickerApiManager> datePickerApiManagerProvider;
    /**
     * The types, not the names, say what these two yield: the GartaTixStore and the ServerApi.
     */
    public final Provider<GartaTixStore> settingsProvider;
    public final Provider<ServerApi> dataSourceProvider;

    public RecordsViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<CamerasApiManager> camerasApiManagerProvider, Provider<WorkplacesApiManager> workplacesApiManagerProvider, Provider<DatePickerApiManager> datePickerApiManagerProvider, Provider<GartaTixStore> settingsProvider, Provider<ServerApi> dataSourceProvider) {
        this.appModuleProvider = appModuleProvider;
        this.camerasApiManagerProvider = camerasApiManagerProvider;
        this.workplacesApiManagerProvider = workplacesApiManagerProvider;
        this.datePickerApiManagerProvider = datePickerApiManagerProvider;
        this.settingsProvider = settingsProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public RecordsViewModel get() {
        // The six values are passed in field order (dispatchers, cameras, workplaces, date picker,
        // store, server API), which must match the view model constructor.
        return new RecordsViewModel(appModuleProvider.get(), camerasApiManagerProvider.get(), workplacesApiManagerProvider.get(), datePickerApiManagerProvider.get(), settingsProvider.get(), dataSourceProvider.get());
    }
}
