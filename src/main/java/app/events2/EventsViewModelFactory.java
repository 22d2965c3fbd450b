package app.events2;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.events.EventsApiManager;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import dagger.internal.Factory;

/**
 * Builds a new MainEventsViewModel on every get, pulling each dependency from its own factory at
 * that moment.
 */
public final class EventsViewModelFactory implements Factory {
    public final Factory<AppModule.AppCoroutineDispatchers> appModule;

    public final Factory<EventsApiManager> eventsApiManager;

    public final Factory<DatePickerApiManager> datePickerApiManager;

    public final Factory<ServerApi> dataSource;

    public final Factory<GartaTixStore> settings;

    public EventsViewModelFactory(
            Factory<AppModule.AppCoroutineDispatchers> appModule,
            Factory<EventsApiManager> eventsApiManager,
            Factory<DatePickerApiManager> datePickerApiManager,
            Factory<ServerApi> dataSource,
            Factory<GartaTixStore> settings) {
        this.appModule = appModule;
        this.eventsApiManager = eventsApiManager;
        this.datePickerApiManager = datePickerApiManager;
        this.dataSource = dataSource;
        this.settings = settings;
    }

    @Override
    public final Object get() {
        // Argument order must match the MainEventsViewModel constructor: dispatchers, events, date
        // picker, server API, then store.
        return new MainEventsViewModel(appModule.get(), eventsApiManager.get(), datePickerApiManager.get(), dataSource.get(), settings.get());
    }
}
