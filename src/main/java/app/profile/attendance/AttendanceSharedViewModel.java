package app.profile.attendance;

import androidx.lifecycle.MutableLiveData;

import com.lorsano.app.utils.SingleLiveEvent;

import api.map.TripLocation;

import app.ui.common.BaseViewModel;

import app.vehicle.DravoDexOption;
import app.vehicle.VehicleOption;

import profile.api.ProfileWorkplace;

/**
 * Shared state for the attendance screens. The LiveData objects are created once and live as long
 * as this view model.
 */
public final class AttendanceSharedViewModel extends BaseViewModel {
    /**
     * Set while a refund form is shown (the add sheet's refund, the edit-shift sheet's refunds tab).
     * clearData does not reset this flag.
     */
    public boolean initialized;
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refreshLiveData = new MutableLiveData<>();
    public final MutableLiveData<ProfileWorkplace> detailLiveData = new MutableLiveData<>();
    public final MutableLiveData<ProfileWorkplace> summaryLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    public final MutableLiveData<VehicleOption> tripsLiveData = new MutableLiveData<>();
    public final MutableLiveData<DravoDexOption> attendanceLiveData = new MutableLiveData<>();
    public final MutableLiveData<TripLocation> workplaceLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> dismissEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> clickEvent = new SingleLiveEvent<>();
    /** Observed by the trip detail sheet, which reloads its trip on each change. */
    public final MutableLiveData<Object> headerState = new MutableLiveData<>();
    public final MutableLiveData<Object> splitTripState = new MutableLiveData<>();
    /** The selected event; ClearSharedEventHandler sets it to null. */
    public final MutableLiveData<Object> selectedEvent = new MutableLiveData<>();

    /**
     * Passes null to the attendance, trips, detail, workplace and summary data only. Loading,
     * error, message, refresh, the two events and initialized are left untouched.
     */
    public final void clearData() {
        this.attendanceLiveData.setValue(null);
        this.tripsLiveData.setValue(null);
        this.detailLiveData.setValue(null);
        this.workplaceLiveData.setValue(null);
        this.summaryLiveData.setValue(null);
    }

    /**
     * Always passes TRUE; this class never passes FALSE to refreshLiveData.
     */
    public final void triggerRefresh() {
        this.refreshLiveData.setValue(Boolean.TRUE);
    }

    /** The workplace choices under the names the workplace selector uses. */
    public final MutableLiveData<ProfileWorkplace> getPrimaryWorkplace() {
        return this.detailLiveData;
    }

    public final MutableLiveData<ProfileWorkplace> getSecondaryWorkplace() {
        return this.summaryLiveData;
    }

    public final boolean isPrimary() {
        return !this.initialized;
    }

    /** The edit-shift sheet's refunds tab: the same flag as initialized. */
    public final boolean isRefundTabSelected() {
        return this.initialized;
    }

    public final void setRefundTabSelected(boolean selected) {
        this.initialized = selected;
    }

    /** Set when a sheet changed the attendance data; the same flag as triggerRefresh. */
    public final MutableLiveData<Boolean> getDataChanged() {
        return this.refreshLiveData;
    }
}
