/*
 * Dagger factory that builds a new VehicleFuelBottomSheetViewModel on each get from three
 * providers for dispatchers, vehicles and options.
 */
package app.navigation.vehiclefuel;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.options.OptionsApiManager;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel.VehicleFuelBottomSheetViewModel;

import dagger.internal.Factory;

public final class VehicleFuelFactory implements Factory {
    public final javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModule;

    public final javax.inject.Provider<VehiclesApiManager> vehiclesApiManager;

    public final javax.inject.Provider<OptionsApiManager> optionsApiManager;

    /**
     * Only stores the providers; none is invoked until get runs.
     */
    public VehicleFuelFactory(
            javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModule,
            javax.inject.Provider<VehiclesApiManager> vehiclesApiManager,
            javax.inject.Provider<OptionsApiManager> optionsApiManager) {
        this.appModule = appModule;
        this.vehiclesApiManager = vehiclesApiManager;
        this.optionsApiManager = optionsApiManager;
    }

    /**
     * Providers are resolved left to right in the view model's constructor order, so a failure in
     * the vehicles provider leaves the options provider uncalled.
     */
    @Override
    public final Object get() {
        return new VehicleFuelBottomSheetViewModel(appModule.get(), vehiclesApiManager.get(), optionsApiManager.get());
    }
}
