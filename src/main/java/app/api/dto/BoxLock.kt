/*
 * Holds an id and an enabled flag as a value object whose equals and hashCode both use exactly
 * those two fields, so equal locks hash alike and work as set or map keys.
 */
package app.api.dto

class BoxLock(
    val id: String,
    val isEnabled: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxLock) return false

        if (id != other.id) return false
        if (isEnabled != other.isEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (if (isEnabled) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "BoxLock(" +
                "id=$id, isEnabled=$isEnabled" +
                ")"
    }
}
