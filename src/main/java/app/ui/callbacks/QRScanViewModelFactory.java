/*
 * Injection provider that creates a fresh QRScanViewModel on each get call. It pulls dispatchers,
 * tools, vehicles, food and session store from their providers in that order. The constructor
 * takes raw providers, except tools, which must be a ToolsApiManagerProvider. The raw providers go
 * into typed fields unchecked, so a provider of the wrong type fails only when get builds the view
 * model.
 */
package app.ui.callbacks;

import app.secure.storage.GartaTixStore;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.food.FoodApiManager;
import com.lorsano.app.managers.tools.ToolsApiManager;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import com.lorsano.app.ui.app.QRScanViewModel;

import apimanagerproviders.ToolsApiManagerProvider;

public final class QRScanViewModelFactory implements javax.inject.Provider {
   public final javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
   public final javax.inject.Provider<FoodApiManager> foodProvider;
   public final javax.inject.Provider<GartaTixStore> sessionProvider;
   public final javax.inject.Provider<ToolsApiManager> toolsProvider;
   public final javax.inject.Provider<VehiclesApiManager> vehiclesProvider;

   public QRScanViewModelFactory(javax.inject.Provider appModuleProvider, ToolsApiManagerProvider toolsProvider, javax.inject.Provider vehiclesProvider, javax.inject.Provider foodProvider, javax.inject.Provider sessionProvider) {
      this.appModuleProvider = appModuleProvider;
      this.toolsProvider = toolsProvider;
      this.vehiclesProvider = vehiclesProvider;
      this.foodProvider = foodProvider;
      this.sessionProvider = sessionProvider;
   }

   @Override
   public Object get() {
      return new QRScanViewModel(this.appModuleProvider.get(), this.toolsProvider.get(), this.vehiclesProvider.get(), this.foodProvider.get(), this.sessionProvider.get());
   }
}
