/*
 * Holds one trip option parsed by Gson, with defaults giving an empty title and the NEW_TRIP
 * button type.
 */
package com.lorsano.app.ui.app.overview.list.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OverviewTripOption(
    @SerializedName("id")
    private val id: String? = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("type")
    val type: OverviewTripButtonType = OverviewTripButtonType.NEW_TRIP
) : Serializable
