/*
 * Base activity that takes the secure data store and the logout manager from the application's
 * dependency graph. It does this in onCreate, after the ViewPump setup in its parent has run.
 */
package app.ui.common

import android.os.Bundle
import com.lorsano.app.LorsaNoApplication
import app.di.component.AppComponent as AppComponentImpl
import com.lorsano.app.managers.logout.LogoutManager
import app.secure.storage.GartaTixStore

abstract class SecureBaseActivity : BaseViewPumpActivity() {

    lateinit var secureDataSource: GartaTixStore
    lateinit var logoutManager: LogoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast assumes the graph is an AppComponentImpl, and it throws ClassCastException
        // otherwise.
        val graph = LorsaNoApplication.GraphHolder.getGraph() as AppComponentImpl
        // Both fields are only set after super.onCreate returns, so subclasses must call super
        // before reading them.
        secureDataSource = graph.apiConfigProvider.get()
        logoutManager = graph.logoutManagerProvider.get()
    }
}
