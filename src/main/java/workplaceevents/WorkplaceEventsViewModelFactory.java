/*
 * Keeps six dependency providers and turns them into a WorkplaceEventsViewModel whenever get() is
 * called: coroutine dispatchers, the GartaTixStore, EventsApiManager, WorkplacesApiManager,
 * DatePickerApiManager and ServerApi. The class implements the raw javax.inject.Provider, so the
 * result comes back as Object and whoever requests it must cast it. No provider is read in the
 * constructor, so a broken binding only shows when a view model is first requested.
 */
package workplaceevents;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.events.EventsApiManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.events.WorkplaceEventsViewModel;

/**
 * Builds a new WorkplaceEventsViewModel on each get().
 */
public final class WorkplaceEventsViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;

    /**
     * Yields the GartaTixStore, which the view model receives as its second argument.
     */
    public final javax.inject.Provider<GartaTixStore> secureDataSourceProvider;

    public final javax.inject.Provider<EventsApiManager> eventsApiManagerProvider;

    public final javax.inject.Provider<WorkplacesApiManager> workplacesApiManagerProvider;

    public final javax.inject.Provider<DatePickerApiManager> datePickerApiManagerProvider;

    /**
     * Yields the ServerApi, which is passed last.
     */
    public final javax.inject.Provider<ServerApi> serverProvider;

    public WorkplaceEventsViewModelFactory(javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
                                           javax.inject.Provider<GartaTixStore> secureDataSourceProvider,
                                           javax.inject.Provider<EventsApiManager> eventsApiManagerProvider,
                                           javax.inject.Provider<WorkplacesApiManager> workplacesApiManagerProvider,
                                           javax.inject.Provider<DatePickerApiManager> datePickerApiManagerProvider,
                                           javax.inject.Provider<ServerApi> serverProvider) {
        this.appModuleProvider = appModuleProvider;
        this.secureDataSourceProvider = secureDataSourceProvider;
        this.eventsApiManagerProvider = eventsApiManagerProvider;
        this.workplacesApiManagerProvider = workplacesApiManagerProvider;
        this.datePickerApiManagerProvider = datePickerApiManagerProvider;
        this.serverProvider = serverProvider;
    }

    @Override
    public final Object get() {
        // Each provider is called once, in the listed order, which is also the field and
        // constructor order. A new dependency must be added at the same position in all three.
        return new WorkplaceEventsViewModel(
                appModuleProvider.get(),
                secureDataSourceProvider.get(),
                eventsApiManagerProvider.get(),
                workplacesApiManagerProvider.get(),
                datePickerApiManagerProvider.get(),
                serverProvider.get()
        );
    }
}
