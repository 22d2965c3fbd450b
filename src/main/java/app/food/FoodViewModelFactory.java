package app.food;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.food.FoodApiManager;

import dagger.internal.Factory;

/**
 * Despite the class name, get builds a CancelOrderViewModel, new on each call.
 */
public final class FoodViewModelFactory implements Factory {
    public final Factory<AppModule.AppCoroutineDispatchers> appModule;

    public final Factory<FoodApiManager> foodApiManager;

    public FoodViewModelFactory(
            Factory<AppModule.AppCoroutineDispatchers> appModule,
            Factory<FoodApiManager> foodApiManager) {
        this.appModule = appModule;
        this.foodApiManager = foodApiManager;
    }

    @Override
    public final Object get() {
        return new CancelOrderViewModel(appModule.get(), foodApiManager.get());
    }
}
