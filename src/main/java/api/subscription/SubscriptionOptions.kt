/*
 * Holds a subscriber's contact details and lists of chosen event types, roles and senders. Each
 * nested item is a value class whose equality, hash and text form are built by hand from all of
 * its fields. The outer equals and hashCode reach the nested TypeRole, TypeSender2 and TypeEvent
 * items through the lists' element-wise equals and hashCode. Each toString fills a StringBuilder,
 * then hands it, the last field and the closing parenthesis to HashHelper.appendStrings, which
 * returns the String. Every property is declared with val, and no state is shared between
 * instances.
 */
package api.subscription

import app.util.HashHelper

class SubscriptionOptions(
    val email: String? = "",
    val phone: String? = "",
    val typeEvents: List<TypeEvent>? = emptyList(),
    val typeRoles: List<TypeRole>? = emptyList(),
    val typeSenders: List<TypeSender2>? = emptyList()
) {
    class TypeRole(
        val roleId: String = "",
        val roleLabel: String = ""
    ) {
        override fun toString(): String =
            HashHelper.appendStrings(StringBuilder("TypeRole(id=").append(roleId).append(", label="), roleLabel, ")")

        /**
         * Compares the same two fields that hashCode uses, so equal roles always hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TypeRole) return false

            if (this.roleId != other.roleId) return false
            if (this.roleLabel != other.roleLabel) return false

            return true
        }

        /**
         * Example: roleId "a" (hash 97) and an empty label (hash 0) give 31*97+0 = 3007.
         */
        override fun hashCode(): Int {
            var result = roleId.hashCode()
            result = 31 * result + roleLabel.hashCode()
            return result
        }
    }

    class TypeSender2(
        val senderId: String = "",
        val senderDescription: String = "",
        val senderIdentifier: String = "",
        val senderImgClass: String? = "",
        val senderOrder: Int = 0
    ) {
        /**
         * The text starts with TypeSender rather than the class name, so log searches must use
         * that label; a null imgClass prints as null.
         */
        override fun toString(): String =
            HashHelper.appendStrings(
                StringBuilder("TypeSender(id=").append(senderId).append(", description=").append(senderDescription)
                    .append(", identifier=").append(senderIdentifier).append(", imgClass=").append(senderImgClass)
                    .append(", order="), senderOrder, ")")

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TypeSender2) return false

            if (this.senderId != other.senderId) return false
            if (this.senderDescription != other.senderDescription) return false
            if (this.senderIdentifier != other.senderIdentifier) return false
            if (this.senderImgClass != other.senderImgClass) return false
            if (this.senderOrder != other.senderOrder) return false

            return true
        }

        /**
         * The same five fields that equals compares feed the hash, with 31 as the multiplier at
         * each step; the two middle strings go through HashHelper.combineString along with the
         * running result.
         */
        override fun hashCode(): Int {
            var result = senderId.hashCode() * 31
            result = HashHelper.combineString(senderDescription, result, 31)
            result = HashHelper.combineString(senderIdentifier, result, 31)
            // A null imgClass adds 0 before the multiply. Null and an empty string (hash 0)
            // therefore hash alike, while equals still tells them apart.
            result = (result + (senderImgClass?.hashCode() ?: 0)) * 31
            return senderOrder.hashCode() + result
        }
    }

    class TypeEvent(
        val order: Int = 0,
        val typeNumber: Int = 0,
        val eventId: String = "",
        val eventIdentifier: String = "",
        val eventDescription: String = "",
        val personalType: Boolean = false
    ) {
        /**
         * The hash covers all six fields that equals compares, but in a different order;
         * typeNumber goes in last and is added without a multiply.
         */
        override fun hashCode(): Int {
            var result = eventId.hashCode() * 31
            result = HashHelper.combineString(eventIdentifier, result, 31)
            result = HashHelper.combineString(eventDescription, result, 31)
            result = HashHelper.combineInt(order, result, 31)
            // the boolean contributes 1 or 0, not Boolean.hashCode()
            result = (result + if (personalType) 1 else 0) * 31
            // Int.hashCode is the value itself, so a typeNumber of 5 adds exactly 5 to result.
            return typeNumber.hashCode() + result
        }

        override fun toString(): String =
            HashHelper.appendStrings(
                StringBuilder("TypeEvent(id=").append(eventId).append(", identifier=").append(eventIdentifier)
                    .append(", description=").append(eventDescription).append(", order=").append(order)
                    .append(", personalType=").append(personalType).append(", typeNumber="), typeNumber, ")")

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TypeEvent) return false

            if (this.eventId != other.eventId) return false
            if (this.eventIdentifier != other.eventIdentifier) return false
            if (this.eventDescription != other.eventDescription) return false
            if (this.order != other.order) return false
            if (this.personalType != other.personalType) return false
            if (this.typeNumber != other.typeNumber) return false

            return true
        }
    }

    override fun toString(): String =
        HashHelper.appendStrings(
            StringBuilder("SubscriptionOptions(email=").append(email).append(", phone=").append(phone)
                .append(", typeEvents=").append(typeEvents).append(", typeRoles=").append(typeRoles)
                .append(", typeSenders="), typeSenders, ")")

    /**
     * Lists compare element by element and in order, using the nested classes' equals. A null list
     * and an empty list are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionOptions) return false

        if (this.email != other.email) return false
        if (this.phone != other.phone) return false
        if (this.typeEvents != other.typeEvents) return false
        if (this.typeRoles != other.typeRoles) return false
        if (this.typeSenders != other.typeSenders) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, while an empty list hashes to 1. So typeRoles null and typeRoles
        // empty also give different hashes.
        var result = email?.hashCode() ?: 0
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (typeEvents?.hashCode() ?: 0)
        result = 31 * result + (typeRoles?.hashCode() ?: 0)
        result = 31 * result + (typeSenders?.hashCode() ?: 0)
        return result
    }
}
