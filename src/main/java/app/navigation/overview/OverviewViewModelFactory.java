/*
 * Injection provider that builds a new OverviewViewModel on each get call from nine stored
 * providers: coroutine dispatchers, six API managers, the GartaTixStore and the ServerApi. The
 * constructor only stores the providers and fetches nothing. Creating the factory is therefore
 * cheap, and a dependency that cannot be built fails only when a view model is requested.
 */
package app.navigation.overview;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.attendance.AttendanceApiManager;
import com.lorsano.app.managers.events.EventsApiManager;
import com.lorsano.app.managers.food.FoodApiManager;
import com.lorsano.app.managers.persons.PersonsApiManager;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.overview.OverviewViewModel;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;

public final class OverviewViewModelFactory implements javax.inject.Provider {
    /**
     * Every field is public and final, set once by the constructor and read on each get call.
     */
    public final javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModule;
    public final javax.inject.Provider<WorkplacesApiManager> workplacesManager;
    public final javax.inject.Provider<FoodApiManager> foodManager;
    public final javax.inject.Provider<EventsApiManager> eventsManager;
    public final javax.inject.Provider<VehiclesApiManager> vehiclesManager;
    public final javax.inject.Provider<AttendanceApiManager> attendanceManager;
    public final javax.inject.Provider<PersonsApiManager> personsManager;
    public final javax.inject.Provider<GartaTixStore> userSession;
    public final javax.inject.Provider<ServerApi> resources;

    @Override
    public final Object get() {
        // Each of the nine providers is called once per view model, left to right in field order,
        // so providers that yield a new object every time give each OverviewViewModel its own
        // copy.
        return new OverviewViewModel(this.appModule.get(), this.workplacesManager.get(), this.foodManager.get(), this.eventsManager.get(), this.vehiclesManager.get(), this.attendanceManager.get(), this.personsManager.get(), this.userSession.get(), this.resources.get());
    }

    /**
     * Parameter order mirrors the field order and the get call; swapping two providers of
     * differing types is caught at compile time, but ServerApi and GartaTixStore positions
     * must stay distinct.
     */
    public OverviewViewModelFactory(javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModule, javax.inject.Provider<WorkplacesApiManager> workplacesManager, javax.inject.Provider<FoodApiManager> foodManager, javax.inject.Provider<EventsApiManager> eventsManager, javax.inject.Provider<VehiclesApiManager> vehiclesManager, javax.inject.Provider<AttendanceApiManager> attendanceManager, javax.inject.Provider<PersonsApiManager> personsManager, javax.inject.Provider<GartaTixStore> userSession, javax.inject.Provider<ServerApi> resources) {
        // Assignments follow the parameters one to one; leaving any out is a compile error, since
        // final fields must be set in the constructor.
        super();
        this.appModule = appModule;
        this.workplacesManager = workplacesManager;
        this.foodManager = foodManager;
        this.eventsManager = eventsManager;
        this.vehiclesManager = vehiclesManager;
        this.attendanceManager = attendanceManager;
        this.personsManager = personsManager;
        this.userSession = userSession;
        this.resources = resources;
    }
}
