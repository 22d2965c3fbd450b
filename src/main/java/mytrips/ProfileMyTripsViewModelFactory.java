/*
 * Supplies the my-trips profile screen's view model through the javax.inject Provider contract.
 * The constructor stores six providers, and get() resolves all six and hands them straight to the
 * ProfileMyTripsViewModel constructor. The factory caches nothing itself, so whether a dependency
 * inside two view models is the same object depends only on how each provider is bound.
 */
package mytrips;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.persons.PersonsApiManager;
import com.lorsano.app.managers.profile.ProfileApiManager;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import com.lorsano.app.ui.app.profile.my_trips.ProfileMyTripsViewModel;
import javax.inject.Provider;

/**
 * Builds a new ProfileMyTripsViewModel on every get(), reading each provider at that call.
 */
public final class ProfileMyTripsViewModelFactory implements Provider<ProfileMyTripsViewModel> {
    /**
     * Public final and set once in the constructor; none is null-checked, so a null provider only
     * fails when get() runs.
     */
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<ProfileApiManager> profileApiManagerProvider;
    public final Provider<VehiclesApiManager> vehiclesApiManagerProvider;
    public final Provider<GartaTixStore> secureStoreProvider;
    public final Provider<ServerApi> serverApiProvider;
    public final Provider<PersonsApiManager> personsApiManagerProvider;

    public ProfileMyTripsViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<ProfileApiManager> profileApiManagerProvider, Provider<VehiclesApiManager> vehiclesApiManagerProvider, Provider<GartaTixStore> secureStoreProvider, Provider<ServerApi> serverApiProvider, Provider<PersonsApiManager> personsApiManagerProvider) {
        this.appModuleProvider = appModuleProvider;
        this.profileApiManagerProvider = profileApiManagerProvider;
        this.vehiclesApiManagerProvider = vehiclesApiManagerProvider;
        this.secureStoreProvider = secureStoreProvider;
        this.serverApiProvider = serverApiProvider;
        this.personsApiManagerProvider = personsApiManagerProvider;
    }

    @Override
    public ProfileMyTripsViewModel get() {
        // Java evaluates the arguments left to right, so the providers are read in this order:
        // dispatchers, profile manager, vehicles manager, GartaTixStore, server API, persons
        // manager.
        return new ProfileMyTripsViewModel(appModuleProvider.get(), profileApiManagerProvider.get(), vehiclesApiManagerProvider.get(), secureStoreProvider.get(), serverApiProvider.get(), personsApiManagerProvider.get());
    }
}
