/*
 * Pairs a person id with a display label, with equality and hash over both fields and a text form
 * built through HashHelper.appendStrings.
 */
package api.subscription

import app.util.HashHelper

class SubscriptionPerson(
    val personId: String = "",
    val label: String = ""
) {
    override fun toString(): String =
        HashHelper.appendStrings(StringBuilder("SubscriptionPerson(id=").append(personId).append(", label="), label, ")")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionPerson) return false

        if (this.personId != other.personId) return false
        if (this.label != other.label) return false

        return true
    }

    /**
     * Both empty defaults hash to 0, so SubscriptionPerson() hashes to 31*0+0 = 0.
     */
    override fun hashCode(): Int {
        var result = personId.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }
}
