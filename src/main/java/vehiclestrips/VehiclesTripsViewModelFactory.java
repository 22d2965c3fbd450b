/*
 * Assembles a VehiclesTripsViewModel from ServerApi, coroutine dispatchers, VehiclesApiManager,
 * the GartaTixStore and DatePickerApiManager. The constructor captures the providers without
 * resolving them. Each get() resolves all five once and passes them in declaration order, the same
 * order the fields and the constructor use.
 */
package vehiclestrips;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import com.lorsano.app.ui.app.vehicle.vehicles_trips.VehiclesTripsViewModel;
import javax.inject.Provider;

/**
 * Builds a new VehiclesTripsViewModel on every get(), reading each provider at that call.
 */
public final class VehiclesTripsViewModelFactory implements Provider<VehiclesTripsViewModel> {
    public final Provider<ServerApi> serverApiProvider;
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<VehiclesApiManager> vehiclesApiManagerProvider;
    public final Provider<GartaTixStore> secureStoreProvider;
    public final Provider<DatePickerApiManager> datePickerApiManagerProvider;

    public VehiclesTripsViewModelFactory(Provider<ServerApi> serverApiProvider, Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<VehiclesApiManager> vehiclesApiManagerProvider, Provider<GartaTixStore> secureStoreProvider, Provider<DatePickerApiManager> datePickerApiManagerProvider) {
        this.serverApiProvider = serverApiProvider;
        this.appModuleProvider = appModuleProvider;
        this.vehiclesApiManagerProvider = vehiclesApiManagerProvider;
        this.secureStoreProvider = secureStoreProvider;
        this.datePickerApiManagerProvider = datePickerApiManagerProvider;
    }

    @Override
    public VehiclesTripsViewModel get() {
        // Every call asks each provider again, so a dependency that a provider creates per request
        // is new for each view model. A provider that throws midway leaves the later ones unread.
        return new VehiclesTripsViewModel(serverApiProvider.get(), appModuleProvider.get(), vehiclesApiManagerProvider.get(), secureStoreProvider.get(), datePickerApiManagerProvider.get());
    }
}
