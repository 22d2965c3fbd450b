/*
 * Supplies a DeliveryVehicleViewModel through the Provider contract from four stored providers.
 * Each get() resolves the server API, coroutine dispatchers, vehicles manager and delivery manager
 * afresh and passes them by position, so the argument order must follow the view model
 * constructor's parameter list.
 */
package deliverydetail;

import app.delivery.vehicle.DeliveryVehicleViewModel;
import app.network.ServerApi;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.delivery.DeliveryApiManager;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import javax.inject.Provider;

/**
 * Builds a new DeliveryVehicleViewModel on every get(), reading each provider at that call.
 */
public final class DeliveryDetailViewModelFactory implements Provider<DeliveryVehicleViewModel> {
    public final Provider<ServerApi> serverApiProvider;
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<VehiclesApiManager> vehiclesApiManagerProvider;
    public final Provider<DeliveryApiManager> deliveryApiManagerProvider;

    public DeliveryDetailViewModelFactory(Provider<ServerApi> serverApiProvider, Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<VehiclesApiManager> vehiclesApiManagerProvider, Provider<DeliveryApiManager> deliveryApiManagerProvider) {
        this.serverApiProvider = serverApiProvider;
        this.appModuleProvider = appModuleProvider;
        this.vehiclesApiManagerProvider = vehiclesApiManagerProvider;
        this.deliveryApiManagerProvider = deliveryApiManagerProvider;
    }

    @Override
    public DeliveryVehicleViewModel get() {
        // The server API comes first here, unlike the factories that lead with the dispatchers.
        // Reordering the fields does not change what the view model receives; only the argument
        // order does.
        return new DeliveryVehicleViewModel(serverApiProvider.get(), appModuleProvider.get(), vehiclesApiManagerProvider.get(), deliveryApiManagerProvider.get());
    }
}
