/*
 * Carries a message and a count of other clients for one id, with disabled defaulting to false. id
 * is passed to EntityId, and the class can be Java-serialized.
 */
package com.lorsano.app.services.cameras.model

import androidx.annotation.Keep
import app.camera.photos.EntityId

@Keep
data class CamerasLiveViewInfo(
    override var id: String,
    val message: String,
    val otherClientsCount: Int,
    val disabled: Boolean = false
) : EntityId(id), java.io.Serializable {

    override
    /**
     * Combines all four properties with factor 31, matching equals. Two infos that differ only in
     * otherClientsCount, say 2 versus 3, are unequal and usually hash differently.
     */
    fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + otherClientsCount
        result = 31 * result + if (disabled) 1 else 0
        return result
    }

    override
    fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CamerasLiveViewInfo) return false
        val other0 = other
        if (id != other0.id) return false
        if (message != other0.message) return false
        if (otherClientsCount != other0.otherClientsCount) return false
        if (disabled != other0.disabled) return false
        return true
    }

    override
    fun toString(): String {
        return "CamerasLiveViewInfo(id=$id, message=$message, otherClientsCount=$otherClientsCount, disabled=$disabled)"
    }
}
