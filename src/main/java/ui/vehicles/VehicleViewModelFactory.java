/*
 * Creates a VehiclesViewModel from dispatchers, a ServerApi, a VehiclesApiManager and a
 * GartaTixStore. Each get() call queries every provider once and builds a new view model.
 */
package ui.vehicles;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import com.lorsano.app.ui.app.vehicle.vehicles.VehiclesViewModel;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;

public final class VehicleViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;

    public final javax.inject.Provider<ServerApi> sessionManagerProvider;

    public final javax.inject.Provider<VehiclesApiManager> vehiclesApiManagerProvider;

    public final javax.inject.Provider<GartaTixStore> preferencesProvider;

    public VehicleViewModelFactory(javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
                                   javax.inject.Provider<ServerApi> sessionManagerProvider,
                                   javax.inject.Provider<VehiclesApiManager> vehiclesApiManagerProvider,
                                   javax.inject.Provider<GartaTixStore> preferencesProvider) {
        this.appModuleProvider = appModuleProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.vehiclesApiManagerProvider = vehiclesApiManagerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final Object get() {
        // The providers are queried in field order, but the view model takes them in a different
        // order. For example, the GartaTixStore, which is fetched fourth, is passed first.
        // Reordering these local variables changes only when each provider is called, not what the
        // constructor receives.
        AppModule.AppCoroutineDispatchers dispatchers = appModuleProvider.get();
        ServerApi serverApi = sessionManagerProvider.get();
        VehiclesApiManager vehiclesApiManager = vehiclesApiManagerProvider.get();
        GartaTixStore preferences = preferencesProvider.get();
        return new VehiclesViewModel(
                preferences,
                dispatchers,
                vehiclesApiManager,
                serverApi
        );
    }
}
