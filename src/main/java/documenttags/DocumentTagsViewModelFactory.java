/*
 * Supplies the document tags view model through the raw Provider type, so get() returns Object and
 * callers cast it. Four stored providers are resolved on every call, giving each view model
 * freshly requested dependencies.
 */
package documenttags;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.documents.DocumentsApiManager;
import com.lorsano.app.ui.app.documents.document_tags.DocumentTagsViewModel;
import javax.inject.Provider;

/** Builds a new DocumentTagsViewModel on every get(); the providers come in the order AppComponent passes them. */
public final class DocumentTagsViewModelFactory implements Provider {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    /**
     * apiConfigProvider yields the GartaTixStore and preferencesProvider the ServerApi; rely on
     * the declared types.
     */
    public final Provider<GartaTixStore> apiConfigProvider;
    public final Provider<ServerApi> preferencesProvider;
    public final Provider<DocumentsApiManager> documentsApiProvider;

    public DocumentTagsViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<GartaTixStore> apiConfigProvider, Provider<ServerApi> preferencesProvider, Provider<DocumentsApiManager> documentsApiProvider) {
        this.appModuleProvider = appModuleProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.preferencesProvider = preferencesProvider;
        this.documentsApiProvider = documentsApiProvider;
    }

    @Override
    public final Object get() {
        // Resolution runs dispatchers, store, server API, then documents manager. A throw from any
        // provider stops the ones after it.
        return new DocumentTagsViewModel(appModuleProvider.get(), apiConfigProvider.get(), preferencesProvider.get(), documentsApiProvider.get());
    }
}
