/*
 * Turns five injected providers into a raw javax.inject Provider of the OHS document detail view
 * model. The constructor stores them, and get() resolves each one and passes the results in the
 * view model's constructor order. Because the type is raw, callers get an Object and must cast it.
 */
package ohsdocument;

import app.imaging.ImageStorage;
import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.ohs.OhsApiManager;
import com.lorsano.app.ui.app.ohs.OhsDocumentDetailViewModel;
import javax.inject.Provider;

/** Builds a new OhsDocumentDetailViewModel on every get(); the providers come in the order AppComponent passes them. */
public final class OhsDocumentDetailViewModelFactory implements Provider {
    public final Provider<ServerApi> preferencesProvider;
    public final Provider<OhsApiManager> toolsServiceProvider;
    public final Provider<GartaTixStore> apiConfigProvider;
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<ImageStorage> locationServiceManagerProvider;

    public OhsDocumentDetailViewModelFactory(Provider<ServerApi> preferencesProvider, Provider<OhsApiManager> toolsServiceProvider, Provider<GartaTixStore> apiConfigProvider, Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<ImageStorage> locationServiceManagerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.toolsServiceProvider = toolsServiceProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.appModuleProvider = appModuleProvider;
        this.locationServiceManagerProvider = locationServiceManagerProvider;
    }

    @Override
    public final Object get() {
        // Arguments follow the fields' declaration order: server API, OHS manager, GartaTixStore,
        // dispatchers, image storage. All five types differ, so a provider placed in the wrong
        // slot fails to compile instead of failing at run time.
        return new OhsDocumentDetailViewModel(preferencesProvider.get(), toolsServiceProvider.get(), apiConfigProvider.get(), appModuleProvider.get(), locationServiceManagerProvider.get());
    }
}
