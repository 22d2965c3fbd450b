/*
 * Supplies the phone permit logs sheet's view model through a typed Provider, so callers receive
 * PhonePermitLogsBottomViewModel without a cast. The three providers are stored once and resolved
 * only when get() runs, not at construction.
 */
package permitlogs;

import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.workplace_detail.phone_permits.permit_logs.PhonePermitLogsBottomViewModel;
import javax.inject.Provider;

/**
 * Builds a new PhonePermitLogsBottomViewModel on every get(), reading each provider at that call.
 */
public final class PhonePermitLogsBottomViewModelFactory implements Provider<PhonePermitLogsBottomViewModel> {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<WorkplacesApiManager> workplacesApiManagerProvider;
    public final Provider<GartaTixStore> settingsProvider;

    public PhonePermitLogsBottomViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<WorkplacesApiManager> workplacesApiManagerProvider, Provider<GartaTixStore> settingsProvider) {
        this.appModuleProvider = appModuleProvider;
        this.workplacesApiManagerProvider = workplacesApiManagerProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public PhonePermitLogsBottomViewModel get() {
        // settingsProvider yields the GartaTixStore and is passed last, after the dispatchers and
        // the workplaces manager; a null provider field makes get() throw NullPointerException.
        return new PhonePermitLogsBottomViewModel(appModuleProvider.get(), workplacesApiManagerProvider.get(), settingsProvider.get());
    }
}
