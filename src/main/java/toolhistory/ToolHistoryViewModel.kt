/*
 * Pairs a view model that only stores four dependencies with a provider that builds it. Each get()
 * reads the dispatchers, server, tools manager and secure store providers once and passes them
 * straight to a new ToolHistoryViewModel, so no instance is reused between calls.
 */
package toolhistory

import androidx.lifecycle.ViewModel
import app.network.ServerApi
import app.secure.storage.GartaTixStore
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.tools.ToolsApiManager
import javax.inject.Provider

/**
 * View model of the tool history screen, registered in AppComponent. That screen is not part of this program, so the
 * view model only holds what the graph hands it.
 */
class ToolHistoryViewModel(
    private val dispatchers: AppModule.AppCoroutineDispatchers,
    private val server: ServerApi,
    private val toolsApiManager: ToolsApiManager,
    private val secureDataSource: GartaTixStore,
) : ViewModel()

/** Builds a new [ToolHistoryViewModel] on each get(); the providers come in the order AppComponent passes them. */
class ToolHistoryViewModelFactory(
    private val dispatchersProvider: Provider<AppModule.AppCoroutineDispatchers>,
    private val serverProvider: Provider<ServerApi>,
    private val toolsApiManagerProvider: Provider<ToolsApiManager>,
    private val secureDataSourceProvider: Provider<GartaTixStore>,
) : Provider<Any> {
    /**
     * The return type is Any, so callers cast the result to ToolHistoryViewModel before use.
     */
    override fun get(): Any = ToolHistoryViewModel(dispatchersProvider.get(), serverProvider.get(), toolsApiManagerProvider.get(), secureDataSourceProvider.get())
}
