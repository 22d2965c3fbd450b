/*
 * Supplies the person map view model through a typed Provider, holding four providers from
 * construction and resolving each one only inside get().
 */
package personmap;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.persons.PersonsApiManager;
import com.lorsano.app.ui.app.person.person_map.PersonMapViewModel;
import javax.inject.Provider;

/**
 * Builds a new PersonMapViewModel on every get(), reading each provider at that call.
 */
public final class PersonMapViewModelFactory implements Provider<PersonMapViewModel> {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<PersonsApiManager> personsApiManagerProvider;
    public final Provider<ServerApi> dataSourceProvider;
    public final Provider<GartaTixStore> settingsProvider;

    public PersonMapViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<PersonsApiManager> personsApiManagerProvider, Provider<ServerApi> dataSourceProvider, Provider<GartaTixStore> settingsProvider) {
        this.appModuleProvider = appModuleProvider;
        this.personsApiManagerProvider = personsApiManagerProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public PersonMapViewModel get() {
        // The view model takes the GartaTixStore first, so settingsProvider is read before the
        // dispatchers, the persons manager and the server API even though it is declared last.
        // Java evaluates the arguments left to right in this call order.
        return new PersonMapViewModel(settingsProvider.get(), appModuleProvider.get(), personsApiManagerProvider.get(), dataSourceProvider.get());
    }
}
