package app.vehicle;

import com.lorsano.app.services.workplaces.model.detail.VehicleScreenType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class VehicleScreenTabs {
    /**
     * Seven tabs in display order; the first constructor argument runs 0 to 6 and matches the list
     * position.
     */
    public static final List<VehicleDetailScreenTypeValue> tabs;

    static {
        // Each tab gets a fresh identifier at class load, so ids differ between process runs but
        // stay fixed within one run.
        tabs = CollectionsKt.listOf(new VehicleDetailScreenTypeValue[]{
                new VehicleDetailScreenTypeValue(0, java.util.UUID.randomUUID().toString(), VehicleScreenType.OVERVIEW.getValue()),
                new VehicleDetailScreenTypeValue(1, java.util.UUID.randomUUID().toString(), VehicleScreenType.EXPENSES.getValue()),
                new VehicleDetailScreenTypeValue(2, java.util.UUID.randomUUID().toString(), VehicleScreenType.MOVEMENTS.getValue()),
                new VehicleDetailScreenTypeValue(3, java.util.UUID.randomUUID().toString(), VehicleScreenType.MAP_TRIPS.getValue()),
                new VehicleDetailScreenTypeValue(4, java.util.UUID.randomUUID().toString(), VehicleScreenType.TRIPS.getValue()),
                new VehicleDetailScreenTypeValue(5, java.util.UUID.randomUUID().toString(), VehicleScreenType.UNIT_RECORDS.getValue()),
                new VehicleDetailScreenTypeValue(6, java.util.UUID.randomUUID().toString(), VehicleScreenType.DOCUMENTS.getValue())
        });
    }
}
