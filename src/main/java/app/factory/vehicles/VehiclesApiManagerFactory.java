/*
 * Creates a VehiclesApiManager on demand from four injected providers. Each get() call asks every
 * provider for its instance and passes the results to the manager's constructor, so each call
 * builds a new manager. Whether that manager's dependencies are shared with other managers depends
 * only on the providers supplied here. The class implements the raw Provider type, so callers
 * receive an Object and must cast it.
 */
package app.factory.vehicles;

import com.lorsano.app.managers.logout.LogoutManager;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import com.lorsano.app.services.date_picker.DatePickerService;
import com.lorsano.app.services.map.MapService;
import com.lorsano.app.services.vehicles.VehiclesService;

public final class VehiclesApiManagerFactory implements javax.inject.Provider {
    public final javax.inject.Provider<VehiclesService> vehiclesServiceProvider;

    public final javax.inject.Provider<MapService> mapServiceProvider;

    public final javax.inject.Provider<DatePickerService> datePickerServiceProvider;

    public final javax.inject.Provider<LogoutManager> logoutManagerProvider;

    public VehiclesApiManagerFactory(javax.inject.Provider<VehiclesService> vehiclesServiceProvider,
                                     javax.inject.Provider<MapService> mapServiceProvider,
                                     javax.inject.Provider<DatePickerService> datePickerServiceProvider,
                                     javax.inject.Provider<LogoutManager> logoutManagerProvider) {
        this.vehiclesServiceProvider = vehiclesServiceProvider;
        this.mapServiceProvider = mapServiceProvider;
        this.datePickerServiceProvider = datePickerServiceProvider;
        this.logoutManagerProvider = logoutManagerProvider;
    }

    @Override
    public final Object get() {
        // The arguments follow the VehiclesApiManager constructor order: vehicles service, map,
        // date picker, then logout manager. Swapping two providers of different types here would
        // not compile.
        return new VehiclesApiManager(
                vehiclesServiceProvider.get(),
                mapServiceProvider.get(),
                datePickerServiceProvider.get(),
                logoutManagerProvider.get()
        );
    }
}
