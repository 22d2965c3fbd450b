/*
 * Gson accepts either spelling on read, so storage_item and storage-item both give STORAGE_ITEM.
 * On write it uses only the primary value, here storage-item.
 */
package com.lorsano.app.services.persons.model

import com.google.gson.annotations.SerializedName

/**
 * Kind of unit a map position belongs to, read from "type_unit"; the names follow TypeUnit.
 */
enum class MapUnitType {
    @SerializedName("person")
    PERSON,
    @SerializedName("vehicle")
    VEHICLE,
    @SerializedName(value = "storage-item", alternate = ["storage_item"])
    STORAGE_ITEM,
    @SerializedName(value = "construction", alternate = ["workplace"])
    WORKPLACE,
    @SerializedName(value = "ch-cell", alternate = ["ch_cell"])
    CH_CELL,
}
