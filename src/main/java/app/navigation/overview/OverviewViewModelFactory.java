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

public final class OverviewViewModelFactory implements ex.a_2 {
    public final ex.a_2<AppModule.AppCoroutineDispatchers> appModule;
    public final ex.a_2<WorkplacesApiManager> workplacesManager;
    public final ex.a_2<FoodApiManager> foodManager;
    public final ex.a_2<EventsApiManager> eventsManager;
    public final ex.a_2<VehiclesApiManager> vehiclesManager;
    public final ex.a_2<AttendanceApiManager> attendanceManager;
    public final ex.a_2<PersonsApiManager> personsManager;
    public final ex.a_2<GartaTixStore> userSession;
    public final ex.a_2<ServerApi> resources;

    @Override
    public final Object get() {
        // Each get creates a new view model, pulling all nine dependencies anew; their order here
        // must match the view model constructor's parameter order.
        return new OverviewViewModel(this.appModule.get(), this.workplacesManager.get(), this.foodManager.get(), this.eventsManager.get(), this.vehiclesManager.get(), this.attendanceManager.get(), this.personsManager.get(), this.userSession.get(), this.resources.get());
    }

    /**
     * Parameter order mirrors the field order and the get call; swapping two providers of
     * differing types is caught at compile time, but ServerApi and GartaTixStore positions
     * must stay distinct.
     */
    public OverviewViewModelFactory(ex.a_2<AppModule.AppCoroutineDispatchers> appModule, ex.a_2<WorkplacesApiManager> workplacesManager, ex.a_2<FoodApiManager> foodManager, ex.a_2<EventsApiManager> eventsManager, ex.a_2<VehiclesApiManager> vehiclesManager, ex.a_2<AttendanceApiManager> attendanceManager, ex.a_2<PersonsApiManager> personsManager, ex.a_2<GartaTixStore> userSession, ex.a_2<ServerApi> resources) {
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
