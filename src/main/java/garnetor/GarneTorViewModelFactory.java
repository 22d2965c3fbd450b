/*
 * Provider that builds a new GarneTorViewModel on every get(), reading the dispatchers, the
 * ServerApi, the ToolsApiManager and the GartaTixStore from their providers each time; the
 * constructor only stores them.
 */
package garnetor;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.tools.ToolsApiManager;
import com.lorsano.app.ui.app.tools.tool_movements.GarneTorViewModel;
import javax.inject.Provider;

/** Builds a new GarneTorViewModel on every get(); the providers come in the order AppComponent passes them. */
public final class GarneTorViewModelFactory implements Provider {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    /**
     * Going by its type, this provider supplies the ServerApi, not preferences.
     */
    public final Provider<ServerApi> preferencesProvider;
    public final Provider<ToolsApiManager> toolsServiceProvider2;
    /**
     * Going by its type, this provider supplies the GartaTixStore, which the view model takes as
     * its last argument.
     */
    public final Provider<GartaTixStore> apiConfigProvider;

    public GarneTorViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<ServerApi> preferencesProvider, Provider<ToolsApiManager> toolsServiceProvider2, Provider<GartaTixStore> apiConfigProvider) {
        this.appModuleProvider = appModuleProvider;
        this.preferencesProvider = preferencesProvider;
        this.toolsServiceProvider2 = toolsServiceProvider2;
        this.apiConfigProvider = apiConfigProvider;
    }

    @Override
    public final Object get() {
        // The arguments follow the view model's constructor order: dispatchers, ServerApi,
        // ToolsApiManager, then GartaTixStore.
        return new GarneTorViewModel(appModuleProvider.get(), preferencesProvider.get(), toolsServiceProvider2.get(), apiConfigProvider.get());
    }
}
