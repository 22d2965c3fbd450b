/*
 * Acts as a raw javax.inject Provider for ChangePasswordViewModel. It stores the dispatchers and
 * profile manager providers and reads them only inside get().
 */
package changepassword;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.profile.ProfileApiManager;

import javax.inject.Provider;

/**
 * Builds a new ChangePasswordViewModel on each get() from the providers.
 */
public final class ChangePasswordViewModelFactory implements Provider {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<ProfileApiManager> profileApiManagerProvider;

    public ChangePasswordViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
                                          Provider<ProfileApiManager> profileApiManagerProvider) {
        this.appModuleProvider = appModuleProvider;
        this.profileApiManagerProvider = profileApiManagerProvider;
    }

    @Override
    public final Object get() {
        return new ChangePasswordViewModel(appModuleProvider.get(), profileApiManagerProvider.get());
    }
}
