/*
 * Stores six javax.inject providers handed to the constructor and combines their instances into a
 * MitaTixViewModel whenever get is called; the factory itself keeps no other state.
 */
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
    /**
     * Whether dispatchers and managers are shared across view models depends on these providers:
     * one wrapped by DoubleCheck.provider caches its first result and returns it on every later
     * get.
     */
    public final javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModule;

    public final javax.inject.Provider<ServerApi> dataSource;

    public final javax.inject.Provider<WorkplacesApiManager> workplacesApiManager;

    public final javax.inject.Provider<DatePickerApiManager> datePickerApiManager;

    public final javax.inject.Provider<GartaTixStore> settings;

    public final javax.inject.Provider<LocksApiManager> locksApiManager;

    /**
     * Parameter order matches the view model's argument order, so each provider is stored in the
     * field of the same type and no provider is called yet.
     */
    public MitaTixViewModelFactory(
            javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModule,
            javax.inject.Provider<ServerApi> dataSource,
            javax.inject.Provider<WorkplacesApiManager> workplacesApiManager,
            javax.inject.Provider<DatePickerApiManager> datePickerApiManager,
            javax.inject.Provider<GartaTixStore> settings,
            javax.inject.Provider<LocksApiManager> locksApiManager) {
        this.appModule = appModule;
        this.dataSource = dataSource;
        this.workplacesApiManager = workplacesApiManager;
        this.datePickerApiManager = datePickerApiManager;
        this.settings = settings;
        this.locksApiManager = locksApiManager;
    }

    /**
     * Any provider that throws aborts the call before later providers run, and no view model is
     * returned.
     */
    @Override
    public final Object get() {
        // Order must match the MitaTixViewModel constructor: dispatchers, server API,
        // workplaces, date picker, store, locks.
        return new MitaTixViewModel(appModule.get(), dataSource.get(), workplacesApiManager.get(), datePickerApiManager.get(), settings.get(), locksApiManager.get());
    }
}
