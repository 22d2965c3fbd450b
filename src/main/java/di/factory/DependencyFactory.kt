/*
 * Implements Provider<Any> and builds one of four objects according to switchId. The value 0, 1 or
 * 2 creates an API manager for cameras, locks or workplaces from the service returned by
 * primaryProvider and the LogoutManager returned by the dependency provider. Any other value,
 * including the 3 set by the AppModule constructor, creates an RxBleClient for the Application
 * supplied by primaryProvider. Each get call builds a new instance; nothing is cached.
 */
package di.factory

import android.app.Application
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.cameras.CamerasApiManager
import com.lorsano.app.managers.locks.LocksApiManager
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.services.cameras.CamerasService
import com.lorsano.app.services.locks.LocksService
import com.lorsano.app.services.workplaces.WorkplacesService
import com.polidea.rxandroidble2.RxBleClient
import javax.inject.Provider

class DependencyFactory : Provider<Any> {
    /**
     * Selects the branch in get; only 0, 1 and 2 have their own branches.
     */
    val switchId: Int
    val dependency: Any
    val primaryProvider: Provider<*>

    /**
     * For ids 0 to 2, primaryProvider must yield the matching service and dependency must be a
     * Provider yielding a LogoutManager; otherwise the casts in get throw ClassCastException.
     */
    constructor(primaryProvider: Provider<*>, dependency: Provider<*>, switchId: Int) {
        this.switchId = switchId
        this.primaryProvider = primaryProvider
        this.dependency = dependency
    }

    /**
     * Fixes switchId at 3, so get takes the else branch and primaryProvider must yield an
     * Application.
     */
    constructor(module: AppModule, provider: Provider<*>) {
        switchId = 3
        dependency = module
        primaryProvider = provider
    }

    override fun get(): Any {
        val dependency = this.dependency
        val primaryProvider = this.primaryProvider

        return when (switchId) {
            0 -> {
                CamerasApiManager(
                    primaryProvider.get() as CamerasService,
                    (dependency as Provider<*>).get() as LogoutManager
                )
            }
            1 -> {
                LocksApiManager(
                    primaryProvider.get() as LocksService,
                    (dependency as Provider<*>).get() as LogoutManager
                )
            }
            2 -> {
                WorkplacesApiManager(
                    primaryProvider.get() as WorkplacesService,
                    (dependency as Provider<*>).get() as LogoutManager
                )
            }
            else -> {
                dependency as AppModule
                val application = primaryProvider.get() as Application
                val rxBleClient: RxBleClient =
                    RxBleClient.create(application.applicationContext)
                rxBleClient
            }
        }
    }
}
