/*
 * Creates an EnergyViewModel for injection. Each get() asks the dispatchers provider and then the
 * energy manager provider for an instance and passes both to a new view model. Nothing is resolved
 * when the factory is built, only when get() runs, and the raw Provider interface makes it return
 * Object.
 */
package ui.model;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.energy.EnergyApiManager;
import com.lorsano.app.ui.app.energy.EnergyViewModel;

import javax.inject.Provider;

public final class EnergyViewModelFactory implements Provider {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<EnergyApiManager> energyApiManagerProvider;

    public EnergyViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<EnergyApiManager> energyApiManagerProvider) {
        this.appModuleProvider = appModuleProvider;
        this.energyApiManagerProvider = energyApiManagerProvider;
    }

    @Override
    public final Object get() {
        AppModule.AppCoroutineDispatchers appModuleCoroutineDispatchers = this.appModuleProvider.get();
        EnergyApiManager energyApiManager = this.energyApiManagerProvider.get();
        return new EnergyViewModel(appModuleCoroutineDispatchers, energyApiManager);
    }
}
