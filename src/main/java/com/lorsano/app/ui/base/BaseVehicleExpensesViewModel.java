/*
 * Base for vehicle expense view models. It holds the chosen person and vehicle ids, LiveData for
 * person, vehicle and driver details, and a SingleLiveEvent for one-shot events. Each of the three
 * loaders passes this instance, the network dispatcher from the subclass's getDispatchers, and a
 * task object built around this instance to f_2.a, then returns its b0_2 result. Subclasses must
 * supply the dispatchers and the options manager and define initViews and reload.
 */
package com.lorsano.app.ui.base;

import androidx.lifecycle.MutableLiveData;

import ay.b0_2;
import ay.f_2;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.options.OptionsApiManager;
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.TypeSelectorCreateNew;
import com.lorsano.app.utils.SingleLiveEvent;

import java.util.List;

import app.vehicle.CurrencyOption;
import app.vehicle.Location2;
import app.vehicle.VehicleDrivers;
import app.ui.common.BaseViewModel;

public abstract class BaseVehicleExpensesViewModel extends BaseViewModel {
    public String personId;
    public TypeSelectorCreateNew typeSelectorCreateNew;
    public final MutableLiveData<String> personNameLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> personPhoneLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<CurrencyOption>> driversLiveData;
    public final MutableLiveData<String> vehicleNameLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> vehicleRegistrationLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> vehicleModelLiveData = new MutableLiveData<>();
    public final MutableLiveData<Location2> vehicleLiveData = new MutableLiveData<>();
    public final SingleLiveEvent<Object> singleEvents = new SingleLiveEvent<>();

    /**
     * Starts as an empty string rather than null, unlike vehicleId.
     */
    public String vehicleName = "";
    public String vehicleId;
    public List<VehicleDrivers> vehicleDrivers;

    /**
     * In this class it gates loadDefaultVehicleAsync together with a null vehicleId.
     */
    public boolean loadDefaultVehicle;

    public BaseVehicleExpensesViewModel() {
        MutableLiveData<List<CurrencyOption>> mutableLiveData = new MutableLiveData<>();
        this.driversLiveData = mutableLiveData;
    }


    public final b0_2 getCurrentPersonAsync() {
        return f_2.a(rp.b_2.T0(this), this.getDispatchers().network, new BaseVehicleExpensesViewModel$getCurrentPersonAsync$2(this, null), 2);
    }

    // Only loads the default vehicle when enabled and no vehicle is chosen yet
    public final b0_2 loadDefaultVehicleAsync() {
        // When the gate fails, the method returns null rather than a b0_2, so callers must check
        // for null. For example, loadDefaultVehicle true with vehicleId set gives null.
        return this.loadDefaultVehicle && this.vehicleId == null ? f_2.a(rp.b_2.T0(this), this.getDispatchers().network, new BaseVehicleExpensesViewModel$loadDefaultVehicleAsync$1(this, null), 2) : null;
    }

    public final b0_2 loadVehicleDriversAsync(String name, String name2) {
        return f_2.a(rp.b_2.T0(this), this.getDispatchers().network, new BaseVehicleExpensesViewModel$loadVehicleDriversAsync$1(this, name, name2, null), 2);
    }

    /**
     * Must return usable dispatchers before any loader runs, since each loader reads the network
     * field.
     */
    public abstract AppModule.AppCoroutineDispatchers getDispatchers();

    public abstract OptionsApiManager getOptionsManager();

    public abstract void initViews();

    public abstract void reload();
}
