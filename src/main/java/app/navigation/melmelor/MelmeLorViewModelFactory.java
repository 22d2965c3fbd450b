/*
 * Injection provider that builds a new MelmeLorViewModel on each get call from five stored
 * providers, one dependency per provider, passed in the order the view model constructor takes
 * them.
 */
package app.navigation.melmelor;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.persons.PersonsApiManager;
import com.lorsano.app.managers.tools.ToolsApiManager;
import com.lorsano.app.ui.app.person.tools.MelmeLorViewModel;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;

public final class MelmeLorViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<ServerApi> resources;
    public final javax.inject.Provider<PersonsApiManager> personsManager;
    public final javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModule;
    public final javax.inject.Provider<ToolsApiManager> toolsManager;
    public final javax.inject.Provider<GartaTixStore> userSession;

    @Override
    public final Object get() {
        // Every call fetches fresh values from all five providers, so instance sharing is decided
        // by those providers, not here.
        return new MelmeLorViewModel(this.resources.get(), this.personsManager.get(), this.appModule.get(), this.toolsManager.get(), this.userSession.get());
    }

    /**
     * Unlike the documents factory, these parameters are typed, so a provider of the wrong kind is
     * rejected at compile time.
     */
    public MelmeLorViewModelFactory(javax.inject.Provider<ServerApi> resources, javax.inject.Provider<PersonsApiManager> personsManager, javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModule, javax.inject.Provider<ToolsApiManager> toolsManager, javax.inject.Provider<GartaTixStore> userSession) {
        super();
        this.resources = resources;
        this.personsManager = personsManager;
        this.appModule = appModule;
        this.toolsManager = toolsManager;
        this.userSession = userSession;
    }
}
