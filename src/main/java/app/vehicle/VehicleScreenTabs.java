/*
 * Builds, once at class initialization, a fixed list of seven VehicleDetailScreenTypeValue
 * entries, each with a random UUID string, a VehicleScreenType value and its position 0 to 6.
 */
package app.vehicle;

import com.lorsano.app.services.workplaces.model.detail.VehicleScreenType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class VehicleScreenTabs {
    public static final List<VehicleDetailScreenTypeValue> tabs;

    static {
        // The UUIDs are generated once per class load, so they stay the same for the rest of the
        // process but differ between runs; each index matches list order, from OVERVIEW at 0 to
        // DOCUMENTS at 6.
        tabs = CollectionsKt.listOf(new VehicleDetailScreenTypeValue[]{
                new VehicleDetailScreenTypeValue(java.util.UUID.randomUUID().toString(), VehicleScreenType.OVERVIEW.getValue(), 0),
                new VehicleDetailScreenTypeValue(java.util.UUID.randomUUID().toString(), VehicleScreenType.EXPENSES.getValue(), 1),
                new VehicleDetailScreenTypeValue(java.util.UUID.randomUUID().toString(), VehicleScreenType.MOVEMENTS.getValue(), 2),
                new VehicleDetailScreenTypeValue(java.util.UUID.randomUUID().toString(), VehicleScreenType.MAP_TRIPS.getValue(), 3),
                new VehicleDetailScreenTypeValue(java.util.UUID.randomUUID().toString(), VehicleScreenType.TRIPS.getValue(), 4),
                new VehicleDetailScreenTypeValue(java.util.UUID.randomUUID().toString(), VehicleScreenType.UNIT_RECORDS.getValue(), 5),
                new VehicleDetailScreenTypeValue(java.util.UUID.randomUUID().toString(), VehicleScreenType.DOCUMENTS.getValue(), 6)
        });
    }
}
