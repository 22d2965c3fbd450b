/*
 * Supplies QuaviNorViewModel instances. The constructor stores four providers, and get() resolves
 * them only when called and passes the values to the view model, returning Object through the raw
 * Provider type.
 */
package quavinor;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.profile.ProfileApiManager;
import com.lorsano.app.ui.app.profile.ohs.QuaviNorViewModel;
import javax.inject.Provider;

/** Builds a new QuaviNorViewModel on every get(); the providers come in the order AppComponent passes them. */
public final class QuaviNorViewModelFactory implements Provider {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    /**
     * This provider yields the ServerApi, and apiConfigProvider below yields the GartaTixStore.
     */
    public final Provider<ServerApi> preferencesProvider;
    public final Provider<ProfileApiManager> profileApiProvider;
    public final Provider<GartaTixStore> apiConfigProvider;

    public QuaviNorViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<ServerApi> preferencesProvider, Provider<ProfileApiManager> profileApiProvider, Provider<GartaTixStore> apiConfigProvider) {
        this.appModuleProvider = appModuleProvider;
        this.preferencesProvider = preferencesProvider;
        this.profileApiProvider = profileApiProvider;
        this.apiConfigProvider = apiConfigProvider;
    }

    @Override
    public final Object get() {
        // The store goes first and the server API last, so the argument order differs from the
        // constructor's parameter order and must follow the view model constructor.
        return new QuaviNorViewModel(apiConfigProvider.get(), appModuleProvider.get(), profileApiProvider.get(), preferencesProvider.get());
    }
}
