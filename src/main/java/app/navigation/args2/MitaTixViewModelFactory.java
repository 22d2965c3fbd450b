package app.navigation.args2;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.locks.LocksApiManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.workplace_detail.phone_permits.MitaTixViewModel;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import dagger.internal.Factory;

/**
 * Builds a new MitaTixViewModel per get, resolving all six dependencies at that moment.
 */
public final class MitaTixViewModelFactory implements Factory {
    public final Factory<AppModule.AppCoroutineDispatchers> appModule;

    public final Factory<ServerApi> dataSource;

    public final Factory<WorkplacesApiManager> workplacesApiManager;

    public final Factory<DatePickerApiManager> datePickerApiManager;

    public final Factory<GartaTixStore> settings;

    public final Factory<LocksApiManager> locksApiManager;

    public MitaTixViewModelFactory(
            Factory<AppModule.AppCoroutineDispatchers> appModule,
            Factory<ServerApi> dataSource,
            Factory<WorkplacesApiManager> workplacesApiManager,
            Factory<DatePickerApiManager> datePickerApiManager,
            Factory<GartaTixStore> settings,
            Factory<LocksApiManager> locksApiManager) {
        this.appModule = appModule;
        this.dataSource = dataSource;
        this.workplacesApiManager = workplacesApiManager;
        this.datePickerApiManager = datePickerApiManager;
        this.settings = settings;
        this.locksApiManager = locksApiManager;
    }

    @Override
    public final Object get() {
        // Order must match the MitaTixViewModel constructor: dispatchers, server API,
        // workplaces, date picker, store, locks.
        return new MitaTixViewModel(appModule.get(), dataSource.get(), workplacesApiManager.get(), datePickerApiManager.get(), settings.get(), locksApiManager.get());
    }
}
