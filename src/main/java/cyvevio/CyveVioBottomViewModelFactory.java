/*
 * Provider that assembles CyveVioBottomViewModel from four injected providers. Nothing is built or
 * cached at construction. Every get() asks each provider for a value and passes all four to the
 * view model constructor, so whether those dependencies are shared between view models depends on
 * the providers themselves.
 */
package cyvevio;

import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.locks.LocksApiManager;
import com.lorsano.app.ui.app.workplace_detail.locks_overview.lock_log_bottom_fragment.CyveVioBottomViewModel;
import javax.inject.Provider;

/**
 * Builds a new CyveVioBottomViewModel on every get(), reading each provider at that call.
 */
public final class CyveVioBottomViewModelFactory implements Provider<CyveVioBottomViewModel> {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<LocksApiManager> locksApiManagerProvider;
    public final Provider<DatePickerApiManager> datePickerApiManagerProvider;
    public final Provider<GartaTixStore> settingsProvider;

    public CyveVioBottomViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<LocksApiManager> locksApiManagerProvider, Provider<DatePickerApiManager> datePickerApiManagerProvider, Provider<GartaTixStore> settingsProvider) {
        this.appModuleProvider = appModuleProvider;
        this.locksApiManagerProvider = locksApiManagerProvider;
        this.datePickerApiManagerProvider = datePickerApiManagerProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public CyveVioBottomViewModel get() {
        // Arguments go in the constructor's order: dispatchers, locks API, date picker API, then
        // GartaTixStore.
        return new CyveVioBottomViewModel(appModuleProvider.get(), locksApiManagerProvider.get(), datePickerApiManagerProvider.get(), settingsProvider.get());
    }
}
