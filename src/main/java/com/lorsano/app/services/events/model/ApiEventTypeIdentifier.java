/*
 * Lists the event type identifiers exchanged with the server. Gson maps each JSON string to its
 * constant through @SerializedName, and the type field holds that same string. On class load, a
 * static map keyed by type is built from values() in declaration order, so code can turn a type
 * string back into its constant without going through Gson.
 */
package com.lorsano.app.services.events.model;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public enum ApiEventTypeIdentifier {

    @SerializedName("cam_alarm") CAM_ALARM("cam_alarm"),
    @SerializedName("configuration_failure") CONFIGURATION_FAILURE("configuration_failure"),
    @SerializedName("role_approve") ROLE_APPROVE("role_approve"),
    @SerializedName("lock_still_open") LOCK_STILL_OPEN("lock_still_open"),
    @SerializedName("emergency") EMERGENCY("emergency"),
    @SerializedName("alcohol") ALCOHOL("alcohol"),
    @SerializedName("lock_failed") LOCK_FAILED("lock_failed"),
    @SerializedName("data_consumption") DATA_CONSUMPTION("data_consumption"),
    @SerializedName("ohs_confirm") OHS_CONFIRM("ohs_confirm"),
    @SerializedName("person_gps_failure") PERSON_GPS_FAILURE("person_gps_failure"),
    @SerializedName("item_transfer_decline") ITEM_TRANSFER_DECLINE("item_transfer_decline"),
    @SerializedName("item_transfer") ITEM_TRANSFER("item_transfer"),
    @SerializedName("item_take") ITEM_TAKE("item_take"),
    @SerializedName("fuel_level") FUEL_LEVEL("fuel_level"),
    @SerializedName("exit_delay_over") EXIT_DELAY_OVER("exit_delay_over"),
    @SerializedName("document_uploaded") DOCUMENT_UPLOADED("document_uploaded"),
    @SerializedName("photo_uploaded") PHOTO_UPLOADED("photo_uploaded"),
    @SerializedName("chcell_availability") CHCELL_AVAILABILITY("chcell_availability"),
    @SerializedName("unipi_error") UNIPI_ERROR("unipi_error"),
    @SerializedName("generator_service") GENERATOR_SERVICE("generator_service"),
    @SerializedName("unlock") UNLOCK("unlock"),
    @SerializedName("planned_absence_approve") PLANNED_ABSENCE_APPROVE("planned_absence_approve"),
    /**
     * The constant name is plural while its wire string is singular, so name() and getType()
     * differ for this value only.
     */
    @SerializedName("planned_absence_new") PLANNED_ABSENCES_NEW("planned_absence_new"),
    @SerializedName("storage_movement") STORAGE_MOVEMENT("storage_movement");

    public static final Companion Companion = new Companion();
    private static final Map<String, ApiEventTypeIdentifier> map;

    public static final class Companion {
    }

    static {
        ApiEventTypeIdentifier[] values = values();
        // Lookup by type string; initial capacity is never below 16
        int capacity = MapsKt.mapCapacity(values.length);
        // With 24 constants, mapCapacity(24) gives 24 / 0.75 + 1 = 33, so every entry fits under
        // the default load factor without a rehash.
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity >= 16 ? capacity : 16);
        for (ApiEventTypeIdentifier apiEventTypeIdentifier : values) {
            // Every type string is distinct, so no put overwrites another, and the map ends up
            // with one entry per constant.
            linkedHashMap.put(apiEventTypeIdentifier.type, apiEventTypeIdentifier);
        }
        map = linkedHashMap;
    }

    private final String type;

    ApiEventTypeIdentifier(String type) {
        this.type = type;
    }

    /**
     * This hands out the shared map itself, so a caller that modified it would change the lookup
     * for everyone.
     */
    public static final Map access$getMap$cp() {
        return map;
    }

    public final String getType() {
        return this.type;
    }
}
