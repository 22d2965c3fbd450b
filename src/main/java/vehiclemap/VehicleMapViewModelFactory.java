/*
 * Holds four providers and, on each get(), turns them into a VehicleMapViewModel that takes the
 * secure store, the coroutine dispatchers, the VehiclesApiManager and the ServerApi. The
 * constructor reads none of the providers, so a provider that fails only shows up when a view
 * model is requested.
 */
package vehiclemap;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import com.lorsano.app.ui.app.vehicle.vehicle_map.VehicleMapViewModel;
import javax.inject.Provider;

/**
 * Builds a new VehicleMapViewModel on every get(), reading each provider at that call.
 */
public final class VehicleMapViewModelFactory implements Provider<VehicleMapViewModel> {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<ServerApi> serverApiProvider;
    public final Provider<VehiclesApiManager> vehiclesApiManagerProvider;
    public final Provider<GartaTixStore> secureStoreProvider;

    public VehicleMapViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<ServerApi> serverApiProvider, Provider<VehiclesApiManager> vehiclesApiManagerProvider, Provider<GartaTixStore> secureStoreProvider) {
        this.appModuleProvider = appModuleProvider;
        this.serverApiProvider = serverApiProvider;
        this.vehiclesApiManagerProvider = vehiclesApiManagerProvider;
        this.secureStoreProvider = secureStoreProvider;
    }

    @Override
    public VehicleMapViewModel get() {
        // The arguments follow the view model's constructor, not the field order: the
        // GartaTixStore comes first and ServerApi last, and the providers are read left to right
        // in that order.
        return new VehicleMapViewModel(secureStoreProvider.get(), appModuleProvider.get(), vehiclesApiManagerProvider.get(), serverApiProvider.get());
    }
}
