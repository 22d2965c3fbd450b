/*
 * Groups a list of Camera entries under an id and description, with an isGroup flag and a mutable
 * expanded flag. It passes id to EntityId and can be Java-serialized.
 */
package com.lorsano.app.services.cameras.model

import androidx.annotation.Keep
import app.camera.photos.EntityId

@Keep
data class CamerasGroup(
    override var id: String,
    val description: String,
    val cameras: List<Camera>,
    val isGroup: Boolean,
    var expanded: Boolean = false
) : EntityId(id), java.io.Serializable {

    override
    /**
     * Hashes all five properties, so toggling expanded or reassigning id changes both the hash and
     * equality. The cameras part uses the list's own hashCode and equals, which depend on each
     * Camera.
     */
    fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + cameras.hashCode()
        result = 31 * result + if (isGroup) 1 else 0
        result = 31 * result + if (expanded) 1 else 0
        return result
    }

    override
    fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CamerasGroup) return false
        val other0 = other
        if (id != other0.id) return false
        if (description != other0.description) return false
        if (cameras != other0.cameras) return false
        if (isGroup != other0.isGroup) return false
        if (expanded != other0.expanded) return false
        return true
    }

    override
    fun toString(): String {
        return "CamerasGroup(id=$id, description=$description, cameras=$cameras, isGroup=$isGroup, expanded=$expanded)"
    }
}
