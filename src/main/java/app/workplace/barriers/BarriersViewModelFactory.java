/*
 * Dependency-injection factory that keeps seven providers and, on each get(), takes one value from
 * each to build a new WorkplaceBarriersViewModel. The constructor, the reads in get() and the view
 * model's arguments all use the same order: server API, session store, dispatchers, workplaces,
 * date picker, barriers and locks managers. Nothing is cached, so any sharing of instances between
 * view models comes from the providers.
 */
package app.workplace.barriers;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.barriers.BarriersApiManager;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.locks.LocksApiManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.workplace_detail.barriers.WorkplaceBarriersViewModel;

import app.network.ServerApi;
import javax.inject.Provider;
import app.secure.storage.GartaTixStore;

public final class BarriersViewModelFactory implements Provider {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<BarriersApiManager> barriersApiManagerProvider;
    public final Provider<DatePickerApiManager> datePickerApiManagerProvider;
    public final Provider<LocksApiManager> locksApiManagerProvider;
    /**
     * Supplies the ServerApi, which is the first argument to the view model.
     */
    public final Provider<ServerApi> parentProvider;
    public final Provider<GartaTixStore> sessionProvider;
    public final Provider<WorkplacesApiManager> workplacesApiManagerProvider;

    /**
     * Parameter order is the same as the view model's argument order, so adding a dependency means
     * updating this signature, the reads in get() and the constructor call together.
     */
    public BarriersViewModelFactory(Provider<ServerApi> parentProvider, Provider<GartaTixStore> sessionProvider, Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<WorkplacesApiManager> workplacesApiManagerProvider, Provider<DatePickerApiManager> datePickerApiManagerProvider, Provider<BarriersApiManager> barriersApiManagerProvider, Provider<LocksApiManager> locksApiManagerProvider) {
        this.parentProvider = parentProvider;
        this.sessionProvider = sessionProvider;
        this.appModuleProvider = appModuleProvider;
        this.workplacesApiManagerProvider = workplacesApiManagerProvider;
        this.datePickerApiManagerProvider = datePickerApiManagerProvider;
        this.barriersApiManagerProvider = barriersApiManagerProvider;
        this.locksApiManagerProvider = locksApiManagerProvider;
    }

    @Override
    public final Object get() {
        // All seven providers are read, in this order, before the view model is built; if any one
        // throws, construction stops.
        ServerApi parentProvider = this.parentProvider.get();
        GartaTixStore sessionProvider = this.sessionProvider.get();
        AppModule.AppCoroutineDispatchers appModuleProvider = this.appModuleProvider.get();
        WorkplacesApiManager workplacesApiManagerProvider = this.workplacesApiManagerProvider.get();
        DatePickerApiManager datePickerApiManagerProvider = this.datePickerApiManagerProvider.get();
        BarriersApiManager barriersApiManagerProvider = this.barriersApiManagerProvider.get();
        LocksApiManager locksApiManagerProvider = this.locksApiManagerProvider.get();
        // The arguments are positional, so they must stay in the same order as the
        // WorkplaceBarriersViewModel constructor's parameters.
        return new WorkplaceBarriersViewModel(parentProvider, sessionProvider, appModuleProvider, workplacesApiManagerProvider, datePickerApiManagerProvider, barriersApiManagerProvider, locksApiManagerProvider);
    }
}
