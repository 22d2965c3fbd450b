/*
 * Supplies the secure store, dispatchers, vehicles API manager and server API to the abstract
 * members of BaseVehicleViewModel, so the base class loads data with this screen's dependencies.
 */
package app.bridaza

import kotlinx.coroutines.Deferred
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.vehicles.VehiclesApiManager
import app.network.ServerApi
import app.secure.storage.GartaTixStore
import com.lorsano.app.ui.base.BaseVehicleViewModel

class BridaZaViewModel(
    private val secureDataSource: GartaTixStore,
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val vehiclesApiManager: VehiclesApiManager,
    private val serverApi: ServerApi
) : BaseVehicleViewModel() {

    /**
     * This is a getter, so each read calls loadVehicleAsync() again and returns a new one-element
     * list.
     */
    override val deferredRequests
        get() = listOf(
            loadVehicleAsync()
        )

    /**
     * No extra data sources: the list is always empty.
     */
    override val dataSources: List<Deferred<Any>> get() = listOf()
    override val dataSource: GartaTixStore
        get() = secureDataSource
    override val settingsRepository: ServerApi
        get() = serverApi
}
