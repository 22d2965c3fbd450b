/*
 * Holds a permit id plus six optional strings, overriding the id declared in IdentifiedPermitBase
 * and also passing it to that base constructor. equals, toString and hashCode cover all seven
 * fields, with equals and hashCode walking them in one order.
 */
package app.api.dto

import app.permit.IdentifiedPermitBase

class LicensePlatePermit(
    override val id: String,
    val licensePlate: String?,
    val datetimeFromPretty: String?,
    val datetimeToPretty: String?,
    val constructionId: String?,
    val note: String?,
    val createdBy: String?
) : IdentifiedPermitBase(id) {
    /**
     * Yields a permit whose seven fields are all empty strings rather than null, so any two
     * instances made this way are equal.
     */
    constructor() : this("", "", "", "", "", "", "")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LicensePlatePermit) return false

        if (id != other.id) return false
        if (licensePlate != other.licensePlate) return false
        if (datetimeFromPretty != other.datetimeFromPretty) return false
        if (datetimeToPretty != other.datetimeToPretty) return false
        if (constructionId != other.constructionId) return false
        if (note != other.note) return false
        if (createdBy != other.createdBy) return false

        return true
    }

    override fun toString(): String {
        return "LicensePlatePermit(" +
                "id=$id, " +
                "licensePlate=$licensePlate, " +
                "datetimeFromPretty=$datetimeFromPretty, " +
                "datetimeToPretty=$datetimeToPretty, " +
                "constructionId=$constructionId, " +
                "note=$note, " +
                "createdBy=$createdBy" +
                ")"
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // The six nullable strings hash through Kotlin's null-safe hashCode, with null adding 0,
        // so a partly filled permit hashes without throwing.
        result = 31 * result + licensePlate.hashCode()
        result = 31 * result + datetimeFromPretty.hashCode()
        result = 31 * result + datetimeToPretty.hashCode()
        result = 31 * result + constructionId.hashCode()
        result = 31 * result + note.hashCode()
        result = 31 * result + createdBy.hashCode()
        return result
    }

}
