/*
 * Produces a new VehicleWashingBottomSheetViewModel every time get() runs. Dispatchers, the
 * vehicles API manager and the options API manager are resolved from their providers then, not at
 * construction.
 */
package app.factory.vehiclewashing;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.options.OptionsApiManager;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_washing.VehicleWashingBottomSheetViewModel;

import javax.inject.Provider;

public final class VehicleWashingViewModelProvider implements Provider {
  public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;

  public final Provider<VehiclesApiManager> vehiclesApiManagerProvider;

  public final Provider<OptionsApiManager> optionsApiManagerProvider;

  public VehicleWashingViewModelProvider(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
      Provider<VehiclesApiManager> vehiclesApiManagerProvider,
      Provider<OptionsApiManager> optionsApiManagerProvider) {
    this.appModuleProvider = appModuleProvider;
    this.vehiclesApiManagerProvider = vehiclesApiManagerProvider;
    this.optionsApiManagerProvider = optionsApiManagerProvider;
  }

  @Override
  public final Object get() {
    // Arguments follow field order, so any change to the view model's constructor must be mirrored
    // here. Because the raw Provider returns Object, callers cast the result to the view model
    // type.
    return new VehicleWashingBottomSheetViewModel(appModuleProvider.get(), vehiclesApiManagerProvider.get(), optionsApiManagerProvider.get());
  }
}
