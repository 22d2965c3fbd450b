package app.navargs.personohs;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.ohs.OhsApiManager;
import com.lorsano.app.managers.persons.PersonsApiManager;
import com.lorsano.app.managers.profile.ProfileApiManager;
import com.lorsano.app.ui.app.person.person_ohs.PersonOhsViewModel;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import dagger.internal.Factory;

/**
 * Creates a fresh PersonOhsViewModel per get; dependencies are resolved lazily from the six
 * factories, not at construction.
 */
public final class PersonOhsFactory implements Factory {
    public final Factory<AppModule.AppCoroutineDispatchers> appModule;

    public final Factory<PersonsApiManager> personsApiManager;

    public final Factory<ServerApi> dataSource;

    public final Factory<ProfileApiManager> profileApiManager;

    public final Factory<OhsApiManager> ohsApiManager;

    public final Factory<GartaTixStore> settings;

    public PersonOhsFactory(
            Factory<AppModule.AppCoroutineDispatchers> appModule,
            Factory<PersonsApiManager> personsApiManager,
            Factory<ServerApi> dataSource,
            Factory<ProfileApiManager> profileApiManager,
            Factory<OhsApiManager> ohsApiManager,
            Factory<GartaTixStore> settings) {
        this.appModule = appModule;
        this.personsApiManager = personsApiManager;
        this.dataSource = dataSource;
        this.profileApiManager = profileApiManager;
        this.ohsApiManager = ohsApiManager;
        this.settings = settings;
    }

    @Override
    public final Object get() {
        // Order matters: dispatchers, persons, server API, profile, OHS, store, matching the
        // PersonOhsViewModel constructor parameters.
        return new PersonOhsViewModel(appModule.get(), personsApiManager.get(), dataSource.get(), profileApiManager.get(), ohsApiManager.get(), settings.get());
    }
}
