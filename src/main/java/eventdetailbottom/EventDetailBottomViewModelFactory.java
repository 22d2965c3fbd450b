/*
 * Supplies the event detail bottom view model through the raw Provider type, so get() returns
 * Object and callers cast it. The constructor stores five providers. Each get() resolves all of
 * them and passes the results to a new view model in this order: dispatchers, events manager,
 * server API, GartaTixStore, persons manager.
 */
package eventdetailbottom;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.events.EventsApiManager;
import com.lorsano.app.managers.persons.PersonsApiManager;
import com.lorsano.app.ui.app.events.event_detail_bottom_fragment.EventDetailBottomViewModel;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;

/**
 * Builds a new EventDetailBottomViewModel on each get().
 */
public final class EventDetailBottomViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;

    public final javax.inject.Provider<EventsApiManager> eventsApiManagerProvider;

    /**
     * serverProvider yields the ServerApi and secureDataSourceProvider yields the GartaTixStore.
     */
    public final javax.inject.Provider<ServerApi> serverProvider;

    public final javax.inject.Provider<GartaTixStore> secureDataSourceProvider;

    public final javax.inject.Provider<PersonsApiManager> personsApiManagerProvider;

    public EventDetailBottomViewModelFactory(javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
                                             javax.inject.Provider<EventsApiManager> eventsApiManagerProvider,
                                             javax.inject.Provider<ServerApi> serverProvider,
                                             javax.inject.Provider<GartaTixStore> secureDataSourceProvider,
                                             javax.inject.Provider<PersonsApiManager> personsApiManagerProvider) {
        this.appModuleProvider = appModuleProvider;
        this.eventsApiManagerProvider = eventsApiManagerProvider;
        this.serverProvider = serverProvider;
        this.secureDataSourceProvider = secureDataSourceProvider;
        this.personsApiManagerProvider = personsApiManagerProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new view model. Java evaluates the arguments left to right, so a
        // provider that throws keeps the later ones from being asked and nothing is returned.
        return new EventDetailBottomViewModel(
                appModuleProvider.get(),
                eventsApiManagerProvider.get(),
                serverProvider.get(),
                secureDataSourceProvider.get(),
                personsApiManagerProvider.get()
        );
    }
}
