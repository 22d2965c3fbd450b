package locktimesettings;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.locks.LocksApiManager;
import com.lorsano.app.ui.app.workplace_detail.locks_overview.lock_time_settings_bottom_fragment.LockTimeSettingsBottomViewModel;
import javax.inject.Provider;

/**
 * Builds a new LockTimeSettingsBottomViewModel on every get(), reading each provider at that call.
 */
public final class LockTimeSettingsBottomViewModelFactory implements Provider<LockTimeSettingsBottomViewModel> {
    public final Provider<LocksApiManager> locksApiManagerProvider;
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;

    public LockTimeSettingsBottomViewModelFactory(Provider<LocksApiManager> locksApiManagerProvider, Provider<AppModule.AppCoroutineDispatchers> appModuleProvider) {
        this.locksApiManagerProvider = locksApiManagerProvider;
        this.appModuleProvider = appModuleProvider;
    }

    @Override
    public LockTimeSettingsBottomViewModel get() {
        return new LockTimeSettingsBottomViewModel(locksApiManagerProvider.get(), appModuleProvider.get());
    }
}
