/*
 * Holds the state string sent to trigger a lock; equality and the hash depend only on that string.
 */
package api.lock

import com.google.gson.annotations.SerializedName

class ApiLockTriggerBody(
    @SerializedName("state")
    val state: String = "",
) {

    override fun toString(): String {
        return "ApiLockTriggerBody(state=$state)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiLockTriggerBody) return false

        if (state != other.state) return false

        return true
    }

    /**
     * Equal bodies share the state's hash, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return state.hashCode()
    }

}
