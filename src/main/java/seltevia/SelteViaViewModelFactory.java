/*
 * Supplies SelteViaViewModel instances. The constructor keeps five providers, and get() asks each
 * one for its value at call time and passes the five values on. As a raw Provider it returns
 * Object, so callers cast. Nothing is kept between calls, so every get() returns a new view model.
 */
package seltevia;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.attendance.AttendanceApiManager;
import com.lorsano.app.managers.persons.PersonsApiManager;
import com.lorsano.app.ui.app.person.person_attendance.SelteViaViewModel;

/**
 * Builds a new SelteViaViewModel on each get().
 */
public final class SelteViaViewModelFactory implements javax.inject.Provider {
    /**
     * Fields hold providers rather than values, so each dependency is resolved afresh on each
     * get().
     */
    public final javax.inject.Provider<ServerApi> serverProvider;

    public final javax.inject.Provider<PersonsApiManager> personsApiManagerProvider;

    public final javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;

    public final javax.inject.Provider<AttendanceApiManager> attendanceApiManagerProvider;

    public final javax.inject.Provider<GartaTixStore> secureDataSourceProvider;

    public SelteViaViewModelFactory(javax.inject.Provider<ServerApi> serverProvider,
                                    javax.inject.Provider<PersonsApiManager> personsApiManagerProvider,
                                    javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
                                    javax.inject.Provider<AttendanceApiManager> attendanceApiManagerProvider,
                                    javax.inject.Provider<GartaTixStore> secureDataSourceProvider) {
        this.serverProvider = serverProvider;
        this.personsApiManagerProvider = personsApiManagerProvider;
        this.appModuleProvider = appModuleProvider;
        this.attendanceApiManagerProvider = attendanceApiManagerProvider;
        this.secureDataSourceProvider = secureDataSourceProvider;
    }

    @Override
    public final Object get() {
        // The values are passed in constructor order, server API first and store last, which must
        // match the view model constructor; reordering these calls would change which provider
        // runs first.
        return new SelteViaViewModel(
                serverProvider.get(),
                personsApiManagerProvider.get(),
                appModuleProvider.get(),
                attendanceApiManagerProvider.get(),
                secureDataSourceProvider.get()
        );
    }
}
