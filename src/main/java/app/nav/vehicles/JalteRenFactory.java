/*
 * Provider that builds a new VehiclesTripsViewModel each time get is called, taking each
 * constructor argument from an injected Provider.
 */
package app.nav.vehicles;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import com.lorsano.app.ui.app.vehicle.vehicles_trips.VehiclesTripsViewModel;

import app.network.ServerApi;

import app.secure.storage.GartaTixStore;

import javax.inject.Provider;

public final class JalteRenFactory implements Provider {

    public final Provider<ServerApi> contextProvider;
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<VehiclesApiManager> vehiclesApiManagerProvider;
    public final Provider<DatePickerApiManager> datePickerApiManagerProvider;
    public final Provider<GartaTixStore> dataProvider;

    /**
     * Puts the store provider ahead of the date-picker provider, unlike the field declarations.
     * This matches the order in which get passes the resolved objects to the view model.
     */
    public JalteRenFactory(final Provider<ServerApi> contextProvider,
            final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
            final Provider<VehiclesApiManager> vehiclesApiManagerProvider,
            final Provider<GartaTixStore> dataProvider,
            final Provider<DatePickerApiManager> datePickerApiManagerProvider) {
        this.contextProvider = contextProvider;
        this.appModuleProvider = appModuleProvider;
        this.vehiclesApiManagerProvider = vehiclesApiManagerProvider;
        this.dataProvider = dataProvider;
        this.datePickerApiManagerProvider = datePickerApiManagerProvider;
    }

    @Override
    public final Object get() {
        // Resolves all five providers afresh on each call and caches nothing here. Whether the
        // view model receives shared dependency instances is decided by those providers' scoping.
        return new VehiclesTripsViewModel(this.contextProvider.get(),
                this.appModuleProvider.get(),
                this.vehiclesApiManagerProvider.get(), this.dataProvider.get(),
                this.datePickerApiManagerProvider.get());
    }
}
