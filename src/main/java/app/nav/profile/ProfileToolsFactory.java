/*
 * Provider that builds a new ProfileToolsViewModel on every get call, taking each dependency from
 * its own injected Provider at that moment. The constructor and get take the providers in the same
 * order, which differs from the order of the field declarations.
 */
package app.nav.profile;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.profile.ProfileApiManager;
import com.lorsano.app.managers.tools.ToolsApiManager;
import com.lorsano.app.ui.app.profile.tools.ProfileToolsViewModel;

import app.network.ServerApi;

import app.secure.storage.GartaTixStore;

import javax.inject.Provider;

public final class ProfileToolsFactory implements Provider {

    public final Provider<ServerApi> contextProvider;
    public final Provider<ProfileApiManager> profileApiManagerProvider;
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<ToolsApiManager> toolsApiManagerProvider;
    public final Provider<GartaTixStore> dataProvider;

    /**
     * Only stores the providers; none of them is resolved until get runs.
     */
    public ProfileToolsFactory(Provider<ServerApi> contextProvider, Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<ProfileApiManager> profileApiManagerProvider, Provider<ToolsApiManager> toolsApiManagerProvider, Provider<GartaTixStore> dataProvider) {
        this.contextProvider = contextProvider;
        this.appModuleProvider = appModuleProvider;
        this.profileApiManagerProvider = profileApiManagerProvider;
        this.toolsApiManagerProvider = toolsApiManagerProvider;
        this.dataProvider = dataProvider;
    }

    /**
     * Returns Object because the class implements raw Provider. Each call resolves all five
     * providers again, so whether the dependencies are shared instances depends on how those
     * providers are scoped.
     */
    public final Object get() {
        return new ProfileToolsViewModel(this.contextProvider.get(), this.appModuleProvider.get(), this.profileApiManagerProvider.get(), this.toolsApiManagerProvider.get(), this.dataProvider.get());
    }
}
