package app.tools.detail

import androidx.lifecycle.viewModelScope
import com.lorsano.app.managers.tools.ToolsApiManager
import com.lorsano.app.ui.base.BaseToolViewModel
import kotlinx.coroutines.launch

class ToolDetailViewModel(
    override val toolsApiManager: ToolsApiManager
) : BaseToolViewModel() {

    fun sendConfirmLend() {
        viewModelScope.launch {
            // The reload starts only after this call returns, so the refreshed data includes the
            // confirmed lend.
            toolsApiManager.sendConfirm(getToolId())
            loadAllData()
        }
    }

    fun sendDeclineLend() {
        viewModelScope.launch {
            // As with confirm, the reload waits for the decline call so the screen shows the new
            // state.
            toolsApiManager.sendDecline(getToolId())
            loadAllData()
        }
    }
}
