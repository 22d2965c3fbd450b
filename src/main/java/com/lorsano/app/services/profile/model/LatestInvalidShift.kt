/*
 * Holds one shift by id and person, giving its day both as display text and as a LocalDate.
 */
package com.lorsano.app.services.profile.model

import androidx.annotation.Keep
import java.io.Serializable
import org.threeten.bp.LocalDate

@Keep
data class LatestInvalidShift(
    val id: String,
    val personId: String,
    val dayPretty: String,
    val dayIso: LocalDate,
    val typeName: String
) : Serializable
