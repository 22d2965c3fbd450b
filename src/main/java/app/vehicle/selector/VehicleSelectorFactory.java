/*
 * Keeps three providers and, on each get call, takes one value from each and passes them to a new
 * VehicleSelectorBottomViewModel in the order dispatchers, API, options manager.
 */
package app.vehicle.selector;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.options.OptionsApiManager;
import com.lorsano.app.ui.app.vehicle.vehicle_selector.VehicleSelectorBottomViewModel;

import app.network.ServerApi;

import javax.inject.Provider;

/**
 * Creates a VehicleSelectorBottomViewModel from its providers.
 */
public final class VehicleSelectorFactory implements Provider
{
   public final Provider<AppModule.AppCoroutineDispatchers> appModule;
   public final Provider<ServerApi> api;
   public final Provider<OptionsApiManager> optionsApiManager;
   
   public VehicleSelectorFactory ( Provider<AppModule.AppCoroutineDispatchers> appModule,
                                   Provider<ServerApi> api,
                                   Provider<OptionsApiManager> optionsApiManager )
   {
      this.appModule = appModule;
      this.api = api;
      this.optionsApiManager = optionsApiManager;
   }
   
   @Override
   public final Object get ( )
   {
      // Providers are read at call time rather than at construction, so every call builds a fresh
      // view model from whatever the providers return then.
      return new VehicleSelectorBottomViewModel ( appModule.get ( ), api.get ( ), optionsApiManager.get ( ) );
   }
}
