/*
 * Wires the account settings view model into the dependency graph. The factory reads every
 * provider inside get() and passes the results straight to the view model's constructor, which
 * only keeps them. Nothing is cached, so each get() yields a new view model with freshly obtained
 * dependencies.
 */
package accountsettings

import androidx.lifecycle.ViewModel
import app.secure.storage.GartaTixStore
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.login.LoginManager
import javax.inject.Provider

/**
 * View model of the account settings screen, registered in AppComponent. That screen is not part of this program, so the
 * view model only holds what the graph hands it.
 */
class AccountSettingsViewModel(
    private val dispatchers: AppModule.AppCoroutineDispatchers,
    private val loginManager: LoginManager,
    private val secureDataSource: GartaTixStore,
) : ViewModel()

/** Builds a new [AccountSettingsViewModel] on each get(); the providers come in the order AppComponent passes them. */
class AccountSettingsViewModelFactory(
    private val dispatchersProvider: Provider<AppModule.AppCoroutineDispatchers>,
    private val loginManagerProvider: Provider<LoginManager>,
    private val secureDataSourceProvider: Provider<GartaTixStore>,
) : Provider<Any> {
    /**
     * Typed as Any to satisfy Provider<Any>, so callers must cast the result back to
     * AccountSettingsViewModel.
     */
    override fun get(): Any = AccountSettingsViewModel(dispatchersProvider.get(), loginManagerProvider.get(), secureDataSourceProvider.get())
}
