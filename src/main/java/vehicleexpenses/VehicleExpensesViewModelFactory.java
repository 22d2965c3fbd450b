/*
 * A typed javax.inject provider that builds a VehicleExpensesViewModel from four providers on each
 * call. The factory stores them as server, dispatchers, vehicles manager and secure store. get()
 * passes the secure store first and the server last, the order the view model's constructor takes.
 */
package vehicleexpenses;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.VehicleExpensesViewModel;
import javax.inject.Provider;

/**
 * Builds a new VehicleExpensesViewModel on every get(), reading each provider at that call.
 */
public final class VehicleExpensesViewModelFactory implements Provider<VehicleExpensesViewModel> {
    public final Provider<ServerApi> serverApiProvider;
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<VehiclesApiManager> vehiclesApiManagerProvider;
    public final Provider<GartaTixStore> secureStoreProvider;

    public VehicleExpensesViewModelFactory(Provider<ServerApi> serverApiProvider, Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<VehiclesApiManager> vehiclesApiManagerProvider, Provider<GartaTixStore> secureStoreProvider) {
        this.serverApiProvider = serverApiProvider;
        this.appModuleProvider = appModuleProvider;
        this.vehiclesApiManagerProvider = vehiclesApiManagerProvider;
        this.secureStoreProvider = secureStoreProvider;
    }

    @Override
    public VehicleExpensesViewModel get() {
        // This order follows VehicleExpensesViewModel's constructor, not the factory's parameters.
        // Each provider is read once per call.
        return new VehicleExpensesViewModel(secureStoreProvider.get(), appModuleProvider.get(), vehiclesApiManagerProvider.get(), serverApiProvider.get());
    }
}
