/*
 * Implements the raw javax.inject Provider, so get() returns Object. Each call builds a new
 * FoodOrderBottomViewModel and takes the dispatchers and the FoodApiManager from the two injected
 * providers only at that moment, not when this class is constructed.
 */
package app.factory.food;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.food.FoodApiManager;

import javax.inject.Provider;

public final class FoodViewModelProvider implements Provider {
  public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;

  public final Provider<FoodApiManager> foodApiManagerProvider;

  public FoodViewModelProvider(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
      Provider<FoodApiManager> foodApiManagerProvider) {
    this.appModuleProvider = appModuleProvider;
    this.foodApiManagerProvider = foodApiManagerProvider;
  }

  @Override
  public final Object get() {
    return new FoodOrderBottomViewModel(appModuleProvider.get(), foodApiManagerProvider.get());
  }
}
