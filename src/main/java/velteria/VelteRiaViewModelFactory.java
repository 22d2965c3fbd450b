/*
 * Creates a VelteRiaViewModel from six providers: ServerApi, WorkplacesApiManager,
 * DatePickerApiManager, the GartaTixStore, coroutine dispatchers and OhsApiManager. The class
 * implements the raw Provider type, so get() is declared to return Object and a caller must cast
 * the result.
 */
package velteria;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.ohs.OhsApiManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.workplace_detail.ohs.VelteRiaViewModel;
import javax.inject.Provider;

/** Builds a new VelteRiaViewModel on every get(); the providers come in the order AppComponent passes them. */
public final class VelteRiaViewModelFactory implements Provider {
    /**
     * Supplies the ServerApi. Likewise, apiConfigProvider supplies the GartaTixStore and
     * toolsServiceProvider the OhsApiManager.
     */
    public final Provider<ServerApi> preferencesProvider;
    public final Provider<WorkplacesApiManager> workplacesApiProvider;
    public final Provider<DatePickerApiManager> datePickerApiProvider;
    public final Provider<GartaTixStore> apiConfigProvider;
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<OhsApiManager> toolsServiceProvider;

    public VelteRiaViewModelFactory(Provider<ServerApi> preferencesProvider, Provider<WorkplacesApiManager> workplacesApiProvider, Provider<DatePickerApiManager> datePickerApiProvider, Provider<GartaTixStore> apiConfigProvider, Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<OhsApiManager> toolsServiceProvider) {
        this.preferencesProvider = preferencesProvider;
        this.workplacesApiProvider = workplacesApiProvider;
        this.datePickerApiProvider = datePickerApiProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.appModuleProvider = appModuleProvider;
        this.toolsServiceProvider = toolsServiceProvider;
    }

    @Override
    public final Object get() {
        // The six providers are read left to right in declaration order, once each per call, and
        // every call returns a new view model.
        return new VelteRiaViewModel(preferencesProvider.get(), workplacesApiProvider.get(), datePickerApiProvider.get(), apiConfigProvider.get(), appModuleProvider.get(), toolsServiceProvider.get());
    }
}
