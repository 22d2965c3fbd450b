package app.vehicle;

import com.lorsano.app.services.workplaces.model.detail.VehicleScreenType;

import java.util.List;

import collections.ListUtils;

public final class VehicleScreenTabs {
    /**
     * Seven tabs in display order; the first constructor argument runs 0 to 6 and matches the list
     * position.
     */
    public static final List<VehicleDetailScreenTypeValue> tabs;

    static {
        // Each tab gets a fresh identifier at class load, so ids differ between process runs but
        // stay fixed within one run.
        tabs = ListUtils.listOf(new VehicleDetailScreenTypeValue[]{
                new VehicleDetailScreenTypeValue(0, androidx.activity.e_2.f("randomUUID().toString()"), VehicleScreenType.OVERVIEW.getValue()),
                new VehicleDetailScreenTypeValue(1, androidx.activity.e_2.f("randomUUID().toString()"), VehicleScreenType.EXPENSES.getValue()),
                new VehicleDetailScreenTypeValue(2, androidx.activity.e_2.f("randomUUID().toString()"), VehicleScreenType.MOVEMENTS.getValue()),
                new VehicleDetailScreenTypeValue(3, androidx.activity.e_2.f("randomUUID().toString()"), VehicleScreenType.MAP_TRIPS.getValue()),
                new VehicleDetailScreenTypeValue(4, androidx.activity.e_2.f("randomUUID().toString()"), VehicleScreenType.TRIPS.getValue()),
                new VehicleDetailScreenTypeValue(5, androidx.activity.e_2.f("randomUUID().toString()"), VehicleScreenType.UNIT_RECORDS.getValue()),
                new VehicleDetailScreenTypeValue(6, androidx.activity.e_2.f("randomUUID().toString()"), VehicleScreenType.DOCUMENTS.getValue())
        });
    }
}
