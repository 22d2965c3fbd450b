/*
 * Dagger factory that stores six javax.inject providers and, on each get, asks every one for its
 * instance and passes the results to a new PersonOhsViewModel.
 */
package app.navargs.personohs;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.ohs.OhsApiManager;
import com.lorsano.app.managers.persons.PersonsApiManager;
import com.lorsano.app.managers.profile.ProfileApiManager;
import com.lorsano.app.ui.app.person.person_ohs.PersonOhsViewModel;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import dagger.internal.Factory;

public final class PersonOhsFactory implements Factory {
    public final javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModule;

    public final javax.inject.Provider<PersonsApiManager> personsApiManager;

    public final javax.inject.Provider<ServerApi> dataSource;

    public final javax.inject.Provider<ProfileApiManager> profileApiManager;

    public final javax.inject.Provider<OhsApiManager> ohsApiManager;

    public final javax.inject.Provider<GartaTixStore> settings;

    /**
     * Only stores the providers; none is called here, so building the factory does not depend on
     * any dependency being available.
     */
    public PersonOhsFactory(
            javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModule,
            javax.inject.Provider<PersonsApiManager> personsApiManager,
            javax.inject.Provider<ServerApi> dataSource,
            javax.inject.Provider<ProfileApiManager> profileApiManager,
            javax.inject.Provider<OhsApiManager> ohsApiManager,
            javax.inject.Provider<GartaTixStore> settings) {
        this.appModule = appModule;
        this.personsApiManager = personsApiManager;
        this.dataSource = dataSource;
        this.profileApiManager = profileApiManager;
        this.ohsApiManager = ohsApiManager;
        this.settings = settings;
    }

    /**
     * Providers are called left to right, so persons, server API, profile, OHS and store are
     * resolved in that order; an exception from one leaves the rest uncalled and no view model is
     * made. Any reordering must follow the PersonOhsViewModel constructor.
     */
    @Override
    public final Object get() {
        return new PersonOhsViewModel(appModule.get(), personsApiManager.get(), dataSource.get(), profileApiManager.get(), ohsApiManager.get(), settings.get());
    }
}
