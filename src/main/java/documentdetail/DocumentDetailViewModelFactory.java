/*
 * Supplies the document detail view model through the raw Provider type, so get() returns Object
 * and the caller casts it. The constructor keeps five providers, and get() resolves each one per
 * call and builds a new view model.
 */
package documentdetail;

import app.imaging.ImageStorage;
import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.documents.DocumentsApiManager;
import com.lorsano.app.ui.app.documents.document_detail.DocumentDetailViewModel;
import javax.inject.Provider;

/** Builds a new DocumentDetailViewModel on every get(); the providers come in the order AppComponent passes them. */
public final class DocumentDetailViewModelFactory implements Provider {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    /**
     * Rely on the declared types, not the names: apiConfigProvider gives the GartaTixStore,
     * preferencesProvider the ServerApi and locationServiceManagerProvider the ImageStorage.
     */
    public final Provider<GartaTixStore> apiConfigProvider;
    public final Provider<ServerApi> preferencesProvider;
    public final Provider<DocumentsApiManager> documentsApiProvider;
    public final Provider<ImageStorage> locationServiceManagerProvider;

    public DocumentDetailViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<GartaTixStore> apiConfigProvider, Provider<ServerApi> preferencesProvider, Provider<DocumentsApiManager> documentsApiProvider, Provider<ImageStorage> locationServiceManagerProvider) {
        this.appModuleProvider = appModuleProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.preferencesProvider = preferencesProvider;
        this.documentsApiProvider = documentsApiProvider;
        this.locationServiceManagerProvider = locationServiceManagerProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a separate view model. Two view models share a dependency only if the
        // injected provider returns the same instance.
        return new DocumentDetailViewModel(appModuleProvider.get(), apiConfigProvider.get(), preferencesProvider.get(), documentsApiProvider.get(), locationServiceManagerProvider.get());
    }
}
