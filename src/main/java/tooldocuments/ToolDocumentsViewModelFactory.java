/*
 * A provider that builds a new ToolDocumentsViewModel on every get(), reading its five providers
 * once per call and passing them in the view model's constructor order. The fields by type:
 * toolsServiceProvider2 yields the ToolsApiManager, preferencesProvider the ServerApi,
 * documentsApiProvider the DocumentsApiManager, and apiConfigProvider the GartaTixStore. No
 * instance is kept between calls.
 */
package tooldocuments;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.documents.DocumentsApiManager;
import com.lorsano.app.managers.tools.ToolsApiManager;
import com.lorsano.app.ui.app.tools.tool_documents.ToolDocumentsViewModel;
import javax.inject.Provider;

/** Builds a new ToolDocumentsViewModel on every get(); the providers come in the order AppComponent passes them. */
public final class ToolDocumentsViewModelFactory implements Provider {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<ToolsApiManager> toolsServiceProvider2;
    public final Provider<ServerApi> preferencesProvider;
    public final Provider<DocumentsApiManager> documentsApiProvider;
    public final Provider<GartaTixStore> apiConfigProvider;

    public ToolDocumentsViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<ToolsApiManager> toolsServiceProvider2, Provider<ServerApi> preferencesProvider, Provider<DocumentsApiManager> documentsApiProvider, Provider<GartaTixStore> apiConfigProvider) {
        this.appModuleProvider = appModuleProvider;
        this.toolsServiceProvider2 = toolsServiceProvider2;
        this.preferencesProvider = preferencesProvider;
        this.documentsApiProvider = documentsApiProvider;
        this.apiConfigProvider = apiConfigProvider;
    }

    /**
     * The class implements the raw Provider, so get() is typed Object and callers must cast the
     * result to ToolDocumentsViewModel.
     */
    @Override
    public final Object get() {
        return new ToolDocumentsViewModel(appModuleProvider.get(), toolsServiceProvider2.get(), preferencesProvider.get(), documentsApiProvider.get(), apiConfigProvider.get());
    }
}
