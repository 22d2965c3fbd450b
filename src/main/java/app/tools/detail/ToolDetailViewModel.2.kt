package app.tools.detail

import app.network.ServerApi
import app.secure.storage.GartaTixStore

import app.state.StateSource

import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.tools.ToolsApiManager
import com.lorsano.app.ui.base.BaseToolViewModel

import app.util.ListUtils

class ToolDetailViewModel(
    private val dispatchers: AppModule.AppCoroutineDispatchers,
    private val server: ServerApi,
    private val toolsApiManager: ToolsApiManager,
    private val secureDataSource: GartaTixStore,
) : BaseToolViewModel() {
    /**
     * These overrides hand the constructor dependencies to BaseToolViewModel, which reaches them
     * only through these getters.
     */
    override fun getDispatchers(): AppModule.AppCoroutineDispatchers {
        return dispatchers
    }
    override fun getSecureDataSource(): GartaTixStore {
        return secureDataSource
    }
    override fun getServer(): ServerApi {
        return server
    }
    override fun getToolsApiManager(): ToolsApiManager {
        return toolsApiManager
    }
    /**
     * No default state sources are registered for this screen.
     */
    override fun getDefaultSources(): List<StateSource<Any>> {
        return emptyList()
    }

    /**
     * The only flow started is the tool detail load; the base class consumes this list.
     */
    override fun getFlows() = ListUtils.singletonList(
        loadToolDetailAsync()
    )
}
