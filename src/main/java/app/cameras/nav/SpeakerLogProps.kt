/*
 * Pairs a camera speaker with an optional record id; equals and hashCode use both fields, with a
 * null recordId hashing as 0, so equal pairs compare and hash alike.
 */
package app.cameras.nav

import com.lorsano.app.services.cameras.model.Camera

class SpeakerLogProps(
    val speaker: Camera.Speaker,
    val recordId: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpeakerLogProps) return false

        if (speaker != other.speaker) return false
        if (recordId != other.recordId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = speaker.hashCode()
        result = 31 * result + (recordId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SpeakerLogProps(speaker=$speaker, recordId=$recordId)"
    }
}
