package app.navigation.vehiclefuel;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.options.OptionsApiManager;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel.VehicleFuelBottomSheetViewModel;

import dagger.internal.Factory;

/**
 * Produces a new VehicleFuelBottomSheetViewModel on every get from dispatchers, vehicles and
 * options factories.
 */
public final class VehicleFuelFactory implements Factory {
    public final Factory<AppModule.AppCoroutineDispatchers> appModule;

    public final Factory<VehiclesApiManager> vehiclesApiManager;

    public final Factory<OptionsApiManager> optionsApiManager;

    public VehicleFuelFactory(
            Factory<AppModule.AppCoroutineDispatchers> appModule,
            Factory<VehiclesApiManager> vehiclesApiManager,
            Factory<OptionsApiManager> optionsApiManager) {
        this.appModule = appModule;
        this.vehiclesApiManager = vehiclesApiManager;
        this.optionsApiManager = optionsApiManager;
    }

    @Override
    public final Object get() {
        return new VehicleFuelBottomSheetViewModel(appModule.get(), vehiclesApiManager.get(), optionsApiManager.get());
    }
}
