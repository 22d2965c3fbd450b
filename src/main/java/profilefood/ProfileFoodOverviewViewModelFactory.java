/*
 * Supplies the profile food overview view model through a typed Provider, so callers get
 * ProfileFoodOverviewViewModel without a cast. Five providers are stored at construction and first
 * read inside get(), so each dependency's binding decides whether it is shared or fresh.
 */
package profilefood;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.food.FoodApiManager;
import com.lorsano.app.managers.profile.ProfileApiManager;
import com.lorsano.app.ui.app.profile.food_overview.ProfileFoodOverviewViewModel;
import javax.inject.Provider;

/**
 * Builds a new ProfileFoodOverviewViewModel on every get(), reading each provider at that call.
 */
public final class ProfileFoodOverviewViewModelFactory implements Provider<ProfileFoodOverviewViewModel> {
    /**
     * Public final and assigned once; none is null-checked, so a null provider fails only when
     * get() runs.
     */
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<ProfileApiManager> profileApiManagerProvider;
    public final Provider<FoodApiManager> foodApiManagerProvider;
    public final Provider<ServerApi> serverApiProvider;
    public final Provider<GartaTixStore> secureStoreProvider;

    public ProfileFoodOverviewViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<ProfileApiManager> profileApiManagerProvider, Provider<FoodApiManager> foodApiManagerProvider, Provider<ServerApi> serverApiProvider, Provider<GartaTixStore> secureStoreProvider) {
        this.appModuleProvider = appModuleProvider;
        this.profileApiManagerProvider = profileApiManagerProvider;
        this.foodApiManagerProvider = foodApiManagerProvider;
        this.serverApiProvider = serverApiProvider;
        this.secureStoreProvider = secureStoreProvider;
    }

    @Override
    public ProfileFoodOverviewViewModel get() {
        // Arguments are read in declaration order: dispatchers, profile manager, food manager,
        // server API, then the GartaTixStore.
        return new ProfileFoodOverviewViewModel(appModuleProvider.get(), profileApiManagerProvider.get(), foodApiManagerProvider.get(), serverApiProvider.get(), secureStoreProvider.get());
    }
}
