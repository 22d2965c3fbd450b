package app.tools.detail

import androidx.lifecycle.viewModelScope
import app.network.ServerApi
import app.secure.storage.GartaTixStore
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.tools.ToolsApiManager
import com.lorsano.app.ui.base.BaseToolViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

class ToolDetailViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val server: ServerApi,
    override val toolsApiManager: ToolsApiManager,
    override val secureDataSource: GartaTixStore,
) : BaseToolViewModel() {

    /**
     * The only request started is the tool detail load; the base class consumes this list.
     */
    override fun getToolDataRequests(): List<Deferred<Any?>> = listOf(loadToolDetailAsync())

    /**
     * No further detail requests are registered for this screen.
     */
    override fun getToolDetailRequests(): List<Deferred<Any?>> = emptyList()

    fun sendConfirmLend() {
        viewModelScope.launch {
            // The reload starts only after this call returns, so the refreshed data includes the
            // confirmed lend.
            toolsApiManager.sendConfirm(toolId)
            loadAllData()
        }
    }

    fun sendDeclineLend() {
        viewModelScope.launch {
            // As with confirm, the reload waits for the decline call so the screen shows the new
            // state.
            toolsApiManager.sendDecline(toolId)
            loadAllData()
        }
    }
}
