/*
 * A javax.inject provider that builds a fresh SolroNorViewModel from four injected providers, with
 * no caching between calls. The constructor takes them as server, dispatchers, vehicles manager
 * and secure store. get() passes them in a different order: secure store, dispatchers, vehicles
 * manager, server.
 */
package solronor;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import com.lorsano.app.ui.app.vehicle.movements.SolroNorViewModel;
import javax.inject.Provider;

/**
 * Builds a new SolroNorViewModel on every get(), reading each provider at that call.
 */
public final class SolroNorViewModelFactory implements Provider<SolroNorViewModel> {
    public final Provider<ServerApi> serverApiProvider;
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<VehiclesApiManager> vehiclesApiManagerProvider;
    public final Provider<GartaTixStore> secureStoreProvider;

    public SolroNorViewModelFactory(Provider<ServerApi> serverApiProvider, Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<VehiclesApiManager> vehiclesApiManagerProvider, Provider<GartaTixStore> secureStoreProvider) {
        this.serverApiProvider = serverApiProvider;
        this.appModuleProvider = appModuleProvider;
        this.vehiclesApiManagerProvider = vehiclesApiManagerProvider;
        this.secureStoreProvider = secureStoreProvider;
    }

    @Override
    public SolroNorViewModel get() {
        // This argument order follows the SolroNorViewModel constructor, not the factory's
        // parameter order, so keep it in step with that constructor.
        return new SolroNorViewModel(secureStoreProvider.get(), appModuleProvider.get(), vehiclesApiManagerProvider.get(), serverApiProvider.get());
    }
}
