/*
 * A Parcelable id with an optional label; @Keep protects it from code shrinking.
 */
package com.lorsano.app.services.map.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MapUnit(
    val id: String,
    val label: String?,
) : Parcelable
