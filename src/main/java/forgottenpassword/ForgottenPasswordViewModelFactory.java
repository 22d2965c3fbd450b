/*
 * Provider that builds a new ForgottenPasswordViewModel on each get(), taking the dispatchers and
 * the LoginManager from their own providers at that moment; the constructor only stores the two
 * providers.
 */
package forgottenpassword;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.login.LoginManager;
import com.lorsano.app.ui.forgotten_password.ForgottenPasswordViewModel;

import javax.inject.Provider;

/**
 * Builds a new ForgottenPasswordViewModel on each get() from the providers.
 */
public final class ForgottenPasswordViewModelFactory implements Provider {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<LoginManager> loginManagerProvider;

    public ForgottenPasswordViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
                                             Provider<LoginManager> loginManagerProvider) {
        this.appModuleProvider = appModuleProvider;
        this.loginManagerProvider = loginManagerProvider;
    }

    @Override
    public final Object get() {
        // Both providers are asked again on every call, so each view model gets whatever instances
        // they return then; the result is typed Object, so callers cast it.
        return new ForgottenPasswordViewModel(appModuleProvider.get(), loginManagerProvider.get());
    }
}
