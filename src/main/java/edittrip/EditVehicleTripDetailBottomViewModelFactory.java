/*
 * Supplies the edit vehicle trip detail bottom view model through a typed Provider. The
 * constructor keeps four providers, for dispatchers, vehicles, options and attendance. Every get()
 * resolves them anew and builds a separate view model, so nothing is cached in this class.
 */
package edittrip;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.attendance.AttendanceApiManager;
import com.lorsano.app.managers.options.OptionsApiManager;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import com.lorsano.app.ui.app.vehicle.edit_trip_detail.EditVehicleTripDetailBottomViewModel;
import javax.inject.Provider;

/**
 * Builds a new EditVehicleTripDetailBottomViewModel on every get(), reading each provider at that call.
 */
public final class EditVehicleTripDetailBottomViewModelFactory implements Provider<EditVehicleTripDetailBottomViewModel> {
    /**
     * Public and final, assigned once in the constructor with no null check, so a null provider
     * only fails when get() calls it.
     */
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<VehiclesApiManager> vehiclesApiManagerProvider;
    public final Provider<OptionsApiManager> optionsApiManagerProvider;
    public final Provider<AttendanceApiManager> attendanceApiManagerProvider;

    public EditVehicleTripDetailBottomViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<VehiclesApiManager> vehiclesApiManagerProvider, Provider<OptionsApiManager> optionsApiManagerProvider, Provider<AttendanceApiManager> attendanceApiManagerProvider) {
        this.appModuleProvider = appModuleProvider;
        this.vehiclesApiManagerProvider = vehiclesApiManagerProvider;
        this.optionsApiManagerProvider = optionsApiManagerProvider;
        this.attendanceApiManagerProvider = attendanceApiManagerProvider;
    }

    @Override
    public EditVehicleTripDetailBottomViewModel get() {
        // Arguments are evaluated left to right, and their positions must follow the view model
        // constructor, not the field declarations.
        return new EditVehicleTripDetailBottomViewModel(appModuleProvider.get(), vehiclesApiManagerProvider.get(), optionsApiManagerProvider.get(), attendanceApiManagerProvider.get());
    }
}
