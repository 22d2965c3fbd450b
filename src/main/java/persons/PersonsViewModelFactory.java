/*
 * Supplies the persons list view model through a typed Provider. It keeps four providers from
 * construction and resolves them only when get() runs, so each provider's binding decides whether
 * a dependency is shared.
 */
package persons;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.persons.PersonsApiManager;
import com.lorsano.app.ui.app.person.persons.PersonsViewModel;
import javax.inject.Provider;

/**
 * Builds a new PersonsViewModel on every get(), reading each provider at that call.
 */
public final class PersonsViewModelFactory implements Provider<PersonsViewModel> {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<ServerApi> dataSourceProvider;
    public final Provider<PersonsApiManager> personsApiManagerProvider;
    public final Provider<GartaTixStore> settingsProvider;

    public PersonsViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<ServerApi> dataSourceProvider, Provider<PersonsApiManager> personsApiManagerProvider, Provider<GartaTixStore> settingsProvider) {
        this.appModuleProvider = appModuleProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.personsApiManagerProvider = personsApiManagerProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public PersonsViewModel get() {
        // Arguments are evaluated left to right, so the providers are read in declaration order:
        // dispatchers, server API, persons manager, GartaTixStore. Any null provider field throws
        // NullPointerException here.
        return new PersonsViewModel(appModuleProvider.get(), dataSourceProvider.get(), personsApiManagerProvider.get(), settingsProvider.get());
    }
}
