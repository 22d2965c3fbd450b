/*
 * A javax.inject provider that builds a new PersonVehicleAssignmentViewModel on every get(). It
 * keeps four providers and reads each one once per call, in constructor order: dispatchers,
 * persons manager, vehicles manager, then settingsProvider, which yields the GartaTixStore. No
 * instance is cached, so each call gives a separate view model, with dependencies shared only as
 * far as those providers scope them.
 */
package vehicleassignment;

import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.persons.PersonsApiManager;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import com.lorsano.app.ui.app.person.vehicle_assignment.PersonVehicleAssignmentViewModel;
import javax.inject.Provider;

/**
 * Builds a new PersonVehicleAssignmentViewModel on every get(), reading each provider at that call.
 */
public final class PersonVehicleAssignmentViewModelFactory implements Provider<PersonVehicleAssignmentViewModel> {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<PersonsApiManager> personsApiManagerProvider;
    public final Provider<VehiclesApiManager> vehiclesApiManagerProvider;
    public final Provider<GartaTixStore> settingsProvider;

    public PersonVehicleAssignmentViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<PersonsApiManager> personsApiManagerProvider, Provider<VehiclesApiManager> vehiclesApiManagerProvider, Provider<GartaTixStore> settingsProvider) {
        this.appModuleProvider = appModuleProvider;
        this.personsApiManagerProvider = personsApiManagerProvider;
        this.vehiclesApiManagerProvider = vehiclesApiManagerProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public PersonVehicleAssignmentViewModel get() {
        // The argument order follows the view model's constructor. The two managers have different
        // types, so swapping them would not compile.
        return new PersonVehicleAssignmentViewModel(appModuleProvider.get(), personsApiManagerProvider.get(), vehiclesApiManagerProvider.get(), settingsProvider.get());
    }
}
