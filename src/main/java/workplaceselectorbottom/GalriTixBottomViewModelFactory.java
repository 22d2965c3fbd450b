/*
 * Supplies GalriTixBottomViewModel instances from five providers handed in by the dependency
 * graph. The constructor stores them in its own parameter order. get() resolves each one at call
 * time and passes them in the view model's order, which differs: store, dispatchers, date picker,
 * workplaces, then ServerApi.
 */
package workplaceselectorbottom;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.workplace_detail.workplace_selector.GalriTixBottomViewModel;
import javax.inject.Provider;

/** Builds a new GalriTixBottomViewModel on every get(); the providers come in the order AppComponent passes them. */
public final class GalriTixBottomViewModelFactory implements Provider {
    public final Provider<WorkplacesApiManager> workplacesApiProvider;
    public final Provider<DatePickerApiManager> datePickerApiProvider;
    public final Provider<GartaTixStore> apiConfigProvider;
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<ServerApi> preferencesProvider;

    public GalriTixBottomViewModelFactory(Provider<WorkplacesApiManager> workplacesApiProvider, Provider<DatePickerApiManager> datePickerApiProvider, Provider<GartaTixStore> apiConfigProvider, Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<ServerApi> preferencesProvider) {
        this.workplacesApiProvider = workplacesApiProvider;
        this.datePickerApiProvider = datePickerApiProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.appModuleProvider = appModuleProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final Object get() {
        // get() is typed Object because the class implements the raw Provider type.
        // apiConfigProvider feeds the GartaTixStore and preferencesProvider the ServerApi.
        return new GalriTixBottomViewModel(apiConfigProvider.get(), appModuleProvider.get(), datePickerApiProvider.get(), workplacesApiProvider.get(), preferencesProvider.get());
    }
}
