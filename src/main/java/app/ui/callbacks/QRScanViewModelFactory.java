package app.ui.callbacks;

import app.secure.storage.GartaTixStore;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.food.FoodApiManager;
import com.lorsano.app.managers.tools.ToolsApiManager;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import com.lorsano.app.ui.app.QRScanViewModel;

import tools.ToolsApiManagerFactory;

/**
 * Builds a new QRScanViewModel on every get call from the held providers.
 */
public final class QRScanViewModelFactory implements ex.a_2 {
   public final ex.a_2<AppModule.AppCoroutineDispatchers> appModuleProvider;
   public final ex.a_2<FoodApiManager> foodProvider;
   public final ex.a_2<GartaTixStore> sessionProvider;
   public final ex.a_2<ToolsApiManager> toolsProvider;
   public final ex.a_2<VehiclesApiManager> vehiclesProvider;

   /**
    * The tools provider is a typed factory while the others are raw providers; argument order here
    * matches the view model.
    */
   public QRScanViewModelFactory(ex.a_2 appModuleProvider, ToolsApiManagerFactory toolsProvider, ex.a_2 vehiclesProvider, ex.a_2 foodProvider, ex.a_2 sessionProvider) {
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
