/*
 * Bundles a list of cameras into one serializable row keyed by id, with mutable last and
 * firstNotGrouped flags defaulting to false.
 */
package com.lorsano.app.ui.app.workplace_detail.cameras.list.model

import androidx.annotation.Keep
import app.camera.photos.EntityId
import com.lorsano.app.services.cameras.model.Camera
import java.io.Serializable

/**
 * The same id is passed to EntityId and also overridden here as a mutable property.
 */
@Keep
data class CamerasRow(
    override var id: String,
    val cameras: List<Camera>,
    var last: Boolean = false,
    var firstNotGrouped: Boolean = false,
) : EntityId(id), Serializable
