/*
 * Supplies the profile contacts view model through a raw javax.inject Provider. It keeps four
 * providers from construction and resolves them inside each get(), and the result is an Object the
 * caller casts.
 */
package profilecontacts;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.profile.ProfileApiManager;
import com.lorsano.app.ui.app.profile.contacts.ProfileContactsViewModel;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;

import javax.inject.Provider;

/**
 * Builds a new ProfileContactsViewModel on each get() from the providers, each resolved at call time.
 */
public final class ProfileContactsViewModelFactory implements Provider {
    /**
     * Assigned once in the constructor and never null-checked.
     */
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<ProfileApiManager> profileApiManagerProvider;
    public final Provider<ServerApi> serverProvider;
    public final Provider<GartaTixStore> secureDataSourceProvider;

    public ProfileContactsViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
            Provider<ProfileApiManager> profileApiManagerProvider,
            Provider<ServerApi> serverProvider,
            Provider<GartaTixStore> secureDataSourceProvider) {
        this.appModuleProvider = appModuleProvider;
        this.profileApiManagerProvider = profileApiManagerProvider;
        this.serverProvider = serverProvider;
        this.secureDataSourceProvider = secureDataSourceProvider;
    }

    @Override
    public final Object get() {
        // The GartaTixStore provider goes first to match the view model constructor, so it is read
        // before the dispatchers, the profile manager and the server API despite being declared
        // last.
        return new ProfileContactsViewModel(secureDataSourceProvider.get(), appModuleProvider.get(), profileApiManagerProvider.get(),
                serverProvider.get());
    }
}
