package login;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.login.LoginManager;
import com.lorsano.app.ui.login.LoginViewModel;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;

import javax.inject.Provider;

/**
 * Builds a new LoginViewModel on each get() from the providers, each resolved at call time.
 */
public final class LoginViewModelFactory implements Provider {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<LoginManager> loginManagerProvider;
    public final Provider<GartaTixStore> secureDataSourceProvider;
    public final Provider<ServerApi> serverProvider;

    public LoginViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
                                 Provider<LoginManager> loginManagerProvider,
                                 Provider<GartaTixStore> secureDataSourceProvider,
                                 Provider<ServerApi> serverProvider) {
        this.appModuleProvider = appModuleProvider;
        this.loginManagerProvider = loginManagerProvider;
        this.secureDataSourceProvider = secureDataSourceProvider;
        this.serverProvider = serverProvider;
    }

    @Override
    public final Object get() {
        return new LoginViewModel(appModuleProvider.get(), loginManagerProvider.get(), secureDataSourceProvider.get(), serverProvider.get());
    }
}
