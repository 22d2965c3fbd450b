package jalteren;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.persons.PersonsApiManager;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import com.lorsano.app.ui.app.vehicle.vehicle_trips.JalteRenViewModel;
import javax.inject.Provider;

/**
 * Builds a new JalteRenViewModel on every get(), reading each provider at that call.
 */
public final class JalteRenViewModelFactory implements Provider<JalteRenViewModel> {
    public final Provider<ServerApi> serverApiProvider;
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<VehiclesApiManager> vehiclesApiManagerProvider;
    public final Provider<GartaTixStore> secureStoreProvider;
    public final Provider<PersonsApiManager> personsApiManagerProvider;

    public JalteRenViewModelFactory(Provider<ServerApi> serverApiProvider, Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<VehiclesApiManager> vehiclesApiManagerProvider, Provider<GartaTixStore> secureStoreProvider, Provider<PersonsApiManager> personsApiManagerProvider) {
        this.serverApiProvider = serverApiProvider;
        this.appModuleProvider = appModuleProvider;
        this.vehiclesApiManagerProvider = vehiclesApiManagerProvider;
        this.secureStoreProvider = secureStoreProvider;
        this.personsApiManagerProvider = personsApiManagerProvider;
    }

    @Override
    public JalteRenViewModel get() {
        return new JalteRenViewModel(serverApiProvider.get(), appModuleProvider.get(), vehiclesApiManagerProvider.get(), secureStoreProvider.get(), personsApiManagerProvider.get());
    }
}
