/*
 * Acts as a javax.inject Provider for BridaZaViewModel. The constructor only stores the four
 * providers in public final fields, and none of them is read until get() runs, so each call builds
 * a separate view model.
 */
package bridaza;

import app.bridaza.BridaZaViewModel;
import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import javax.inject.Provider;

/**
 * Builds a new BridaZaViewModel on every get(), reading each provider at that call.
 */
public final class BridaZaViewModelFactory implements Provider<BridaZaViewModel> {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<VehiclesApiManager> vehiclesApiManagerProvider;
    public final Provider<ServerApi> serverApiProvider;
    public final Provider<GartaTixStore> secureStoreProvider;

    public BridaZaViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<VehiclesApiManager> vehiclesApiManagerProvider, Provider<ServerApi> serverApiProvider, Provider<GartaTixStore> secureStoreProvider) {
        this.appModuleProvider = appModuleProvider;
        this.vehiclesApiManagerProvider = vehiclesApiManagerProvider;
        this.serverApiProvider = serverApiProvider;
        this.secureStoreProvider = secureStoreProvider;
    }

    @Override
    public BridaZaViewModel get() {
        // The view model takes the store first, then the dispatchers, the vehicles manager and the
        // server API. The providers are read in that order, not in the order the fields are
        // declared.
        return new BridaZaViewModel(secureStoreProvider.get(), appModuleProvider.get(), vehiclesApiManagerProvider.get(), serverApiProvider.get());
    }
}
