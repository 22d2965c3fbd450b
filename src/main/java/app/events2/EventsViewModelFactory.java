/*
 * Dagger factory that builds a fresh MainEventsViewModel on each get from five injected providers.
 */
package app.events2;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.events.EventsApiManager;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventsViewModelFactory implements Factory {
    public final Provider<AppModule.AppCoroutineDispatchers> appModule;

    public final Provider<EventsApiManager> eventsApiManager;

    public final Provider<DatePickerApiManager> datePickerApiManager;

    public final Provider<ServerApi> dataSource;

    public final Provider<GartaTixStore> settings;

    /**
     * Stores the providers without calling them; nothing is resolved until get.
     */
    public EventsViewModelFactory(
            Provider<AppModule.AppCoroutineDispatchers> appModule,
            Provider<EventsApiManager> eventsApiManager,
            Provider<DatePickerApiManager> datePickerApiManager,
            Provider<ServerApi> dataSource,
            Provider<GartaTixStore> settings) {
        this.appModule = appModule;
        this.eventsApiManager = eventsApiManager;
        this.datePickerApiManager = datePickerApiManager;
        this.dataSource = dataSource;
        this.settings = settings;
    }

    /**
     * Each provider's get runs left to right during every call, so a provider that throws stops
     * construction before later providers are asked; the arguments must stay in
     * MainEventsViewModel's constructor order.
     */
    @Override
    public final Object get() {
        return new MainEventsViewModel(appModule.get(), eventsApiManager.get(), datePickerApiManager.get(), dataSource.get(), settings.get());
    }
}
