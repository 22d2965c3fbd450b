package login

import app.secure.storage.GartaTixStore
import com.lorsano.app.di.module.AppModule
import javax.inject.Provider
import pin.PinViewModel

/** Builds a new [PinViewModel] (the PIN settings sheet) on each get(); the providers come in the order AppComponent passes them. */
class LoginSettingsViewModelFactory(
    private val dispatchersProvider: Provider<AppModule.AppCoroutineDispatchers>,
    private val secureDataSourceProvider: Provider<GartaTixStore>,
) : Provider<Any> {
    override fun get(): Any = PinViewModel(secureDataSourceProvider.get())
}
