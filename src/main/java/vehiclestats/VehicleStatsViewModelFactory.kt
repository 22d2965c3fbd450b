/*
 * Pairs a dispatchers provider with a VehiclesApiManager provider and resolves both only when
 * get() is called.
 */
package vehiclestats

import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.vehicles.VehiclesApiManager
import fc.MultipleEditTripDetailViewModel
import javax.inject.Provider

/** Builds a new [MultipleEditTripDetailViewModel] (editing several trips) on each get(); the providers come in the order AppComponent passes them. */
class VehicleStatsViewModelFactory(
    private val dispatchersProvider: Provider<AppModule.AppCoroutineDispatchers>,
    private val vehiclesApiManagerProvider: Provider<VehiclesApiManager>,
) : Provider<Any> {
    /**
     * The result is typed as Any, so a caller gets a MultipleEditTripDetailViewModel only by
     * casting.
     */
    override fun get(): Any = MultipleEditTripDetailViewModel(dispatchersProvider.get(), vehiclesApiManagerProvider.get())
}
