/*
 * Supplies the DravoDex bottom view model through a typed Provider, so get() returns
 * DravoDexBottomViewModel and needs no cast. It stores two providers, dispatchers and options
 * manager, and each get() resolves them again and constructs a fresh view model.
 */
package dravodex;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.options.OptionsApiManager;
import com.lorsano.app.ui.app.person.person_selector.DravoDexBottomViewModel;
import javax.inject.Provider;

/**
 * Builds a new DravoDexBottomViewModel on every get(), reading each provider at that call.
 */
public final class DravoDexBottomViewModelFactory implements Provider<DravoDexBottomViewModel> {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<OptionsApiManager> optionsApiManagerProvider;

    public DravoDexBottomViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<OptionsApiManager> optionsApiManagerProvider) {
        this.appModuleProvider = appModuleProvider;
        this.optionsApiManagerProvider = optionsApiManagerProvider;
    }

    @Override
    public DravoDexBottomViewModel get() {
        // Dispatchers resolve before the options manager.
        return new DravoDexBottomViewModel(appModuleProvider.get(), optionsApiManagerProvider.get());
    }
}
