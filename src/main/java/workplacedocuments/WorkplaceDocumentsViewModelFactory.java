/*
 * Constructs WorkplaceDocumentsViewModel instances from coroutine dispatchers, the GartaTixStore,
 * ServerApi, WorkplacesApiManager, DatePickerApiManager and DocumentsApiManager. The constructor
 * stores these six providers untouched, and get() resolves them once per call. Because the class
 * implements the raw Provider type, get() returns Object.
 */
package workplacedocuments;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.documents.DocumentsApiManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.workplace_detail.documents.WorkplaceDocumentsViewModel;
import javax.inject.Provider;

/** Builds a new WorkplaceDocumentsViewModel on every get(); the providers come in the order AppComponent passes them. */
public final class WorkplaceDocumentsViewModelFactory implements Provider {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    /**
     * Supplies the GartaTixStore. The preferencesProvider field below supplies the ServerApi.
     */
    public final Provider<GartaTixStore> apiConfigProvider;
    public final Provider<ServerApi> preferencesProvider;
    public final Provider<WorkplacesApiManager> workplacesApiProvider;
    public final Provider<DatePickerApiManager> datePickerApiProvider;
    public final Provider<DocumentsApiManager> documentsApiProvider;

    public WorkplaceDocumentsViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<GartaTixStore> apiConfigProvider, Provider<ServerApi> preferencesProvider, Provider<WorkplacesApiManager> workplacesApiProvider, Provider<DatePickerApiManager> datePickerApiProvider, Provider<DocumentsApiManager> documentsApiProvider) {
        this.appModuleProvider = appModuleProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.preferencesProvider = preferencesProvider;
        this.workplacesApiProvider = workplacesApiProvider;
        this.datePickerApiProvider = datePickerApiProvider;
        this.documentsApiProvider = documentsApiProvider;
    }

    @Override
    public final Object get() {
        // Unlike the weather and VelteRia factories, dispatchers come first here. The order
        // matches the fields, and the providers are read left to right, so a provider that throws
        // stops the later ones from being asked.
        return new WorkplaceDocumentsViewModel(appModuleProvider.get(), apiConfigProvider.get(), preferencesProvider.get(), workplacesApiProvider.get(), datePickerApiProvider.get(), documentsApiProvider.get());
    }
}
