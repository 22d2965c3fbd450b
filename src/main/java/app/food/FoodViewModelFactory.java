/*
 * Dagger factory that builds a new CancelOrderViewModel on each get, resolving the dispatchers and
 * food manager providers at call time.
 */
package app.food;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.food.FoodApiManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FoodViewModelFactory implements Factory {
    public final Provider<AppModule.AppCoroutineDispatchers> appModule;

    public final Provider<FoodApiManager> foodApiManager;

    public FoodViewModelFactory(
            Provider<AppModule.AppCoroutineDispatchers> appModule,
            Provider<FoodApiManager> foodApiManager) {
        this.appModule = appModule;
        this.foodApiManager = foodApiManager;
    }

    /**
     * Arguments go in CancelOrderViewModel's constructor order: dispatchers, then the food
     * manager.
     */
    @Override
    public final Object get() {
        return new CancelOrderViewModel(appModule.get(), foodApiManager.get());
    }
}
