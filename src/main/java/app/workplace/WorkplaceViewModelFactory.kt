/*
 * Resolves both providers on every get(), so each new view model receives whatever instances they
 * return at that moment.
 */
package app.workplace

import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import javax.inject.Provider

/** Builds a new [WorkplaceViewModel] (the licence plate permit sheet) on each get(). */
class WorkplaceViewModelFactory(
    private val dispatchersProvider: Provider<AppModule.AppCoroutineDispatchers>,
    private val workplacesApiManagerProvider: Provider<WorkplacesApiManager>,
) : Provider<Any> {
    /**
     * No instance is cached here; sharing a view model depends on whoever calls get().
     */
    override fun get(): Any = WorkplaceViewModel(dispatchersProvider.get(), workplacesApiManagerProvider.get())
}
