/*
 * Gson row for a workplace in an overview list, with guard state and an event count; toWorkplace
 * reduces it to a GalriTixItem.
 */
package app.api.dto

import app.workplace.selector2.GalriTixItem
import com.google.gson.annotations.SerializedName

data class OverviewWorkplace(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("place") val place: String = "",
    @SerializedName("top_events") val topEvents: Long = 0L,
    @SerializedName("guarded") val guarded: Boolean = false,
    @SerializedName("partially_guarded") val partiallyGuarded: Boolean = false,
    @SerializedName("can_be_guarded") val canBeGuarded: Boolean = false,
    @SerializedName("has_ch_cell") val hasChCell: Boolean = false,
    @SerializedName("is_sync") val isSynced: Boolean = false,
    @SerializedName("has_enabled_delivery") val hasEnabledDelivery: Boolean = false
) {
    /**
     * Keeps id, place and the cell, sync and delivery flags, maps name to label, and drops
     * topEvents and all three guard flags.
     */
    fun toWorkplace(): GalriTixItem =
        GalriTixItem(
            id = id,
            label = name,
            place = place,
            hasChCell = hasChCell,
            isSync = isSynced,
            hasEnabledDelivery = hasEnabledDelivery
        )

    /**
     * Uses the Api-prefixed name and lists every field, including those toWorkplace drops.
     */
    override fun toString(): String =
        "ApiOverviewWorkplace(id=$id, name=$name, place=$place, topEvents=$topEvents, guarded=$guarded, partiallyGuarded=$partiallyGuarded, canBeGuarded=$canBeGuarded, hasChCell=$hasChCell, isSynced=$isSynced, hasEnabledDelivery=$hasEnabledDelivery)"
}
