/*
 * Supplies WorkplaceJallaTroViewModel instances from six providers handed in by the dependency
 * graph. The constructor only stores them. get() resolves all six at call time and passes them in
 * the same order as the fields and constructor parameters. So the view model receives the
 * workplaces manager, the GartaTixStore, the dispatchers, the ServerApi, the JallaTroApiManager
 * and the date-picker manager in that sequence.
 */
package workplacerecordsduties;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.records_duties.JallaTroApiManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.workplace_detail.records_duties.WorkplaceJallaTroViewModel;
import javax.inject.Provider;

/** Builds a new WorkplaceJallaTroViewModel on every get(); the providers come in the order AppComponent passes them. */
public final class WorkplaceJallaTroViewModelFactory implements Provider {
    public final Provider<WorkplacesApiManager> workplacesApiProvider;
    public final Provider<GartaTixStore> apiConfigProvider;
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    /**
     * Supplies the ServerApi, which the view model takes as its fourth argument.
     */
    public final Provider<ServerApi> preferencesProvider;
    public final Provider<JallaTroApiManager> jallaTroApiProvider;
    public final Provider<DatePickerApiManager> datePickerApiProvider;

    public WorkplaceJallaTroViewModelFactory(Provider<WorkplacesApiManager> workplacesApiProvider, Provider<GartaTixStore> apiConfigProvider, Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<ServerApi> preferencesProvider, Provider<JallaTroApiManager> jallaTroApiProvider, Provider<DatePickerApiManager> datePickerApiProvider) {
        this.workplacesApiProvider = workplacesApiProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.appModuleProvider = appModuleProvider;
        this.preferencesProvider = preferencesProvider;
        this.jallaTroApiProvider = jallaTroApiProvider;
        this.datePickerApiProvider = datePickerApiProvider;
    }

    @Override
    public final Object get() {
        return new WorkplaceJallaTroViewModel(workplacesApiProvider.get(), apiConfigProvider.get(), appModuleProvider.get(), preferencesProvider.get(), jallaTroApiProvider.get(), datePickerApiProvider.get());
    }
}
