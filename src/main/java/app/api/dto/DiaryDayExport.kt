/*
 * Holds an id, two detail flags, an optional person with optional detail, an optional creation
 * display string and the exportTo and exportFrom strings, handing the id to IdentifierWrapper.
 * equals and hashCode cover all eight of its own fields in one order, with personDetail compared
 * through the nested class's own equals.
 */
package app.api.dto

import app.identifiers.IdentifierWrapper

class DiaryDayExport(
    val id: String,
    val showPersonsDetail: Boolean,
    val showVehiclesDetail: Boolean,
    val person: String?,
    val personDetail: DiaryDayExportPersonDetail?,
    val createdPretty: String?,
    val exportTo: String,
    val exportFrom: String
) : IdentifierWrapper(id) {

    /**
     * Has the same fields as DiaryDay.DiaryDayPersonDetail but is a separate type, so its equals
     * never matches an instance of that class, even with identical values.
     */
    class DiaryDayExportPersonDetail(
        val id: String,
        val fullName: String?,
        val personPhoto: String,
        val firstName: String?,
        val lastName: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DiaryDayExportPersonDetail) return false

            if (id != other.id) return false
            if (fullName != other.fullName) return false
            if (personPhoto != other.personPhoto) return false
            if (firstName != other.firstName) return false
            if (lastName != other.lastName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + fullName.hashCode()
            result = 31 * result + personPhoto.hashCode()
            result = 31 * result + firstName.hashCode()
            result = 31 * result + lastName.hashCode()
            return result
        }

        /**
         * Prints the label PersonDetail, the same label that DiaryDay's detail class prints, so
         * log output alone does not tell the two apart.
         */
        override fun toString(): String {
            return "PersonDetail(" +
                    "id=$id, " +
                    "fullName=$fullName, " +
                    "personPhoto=$personPhoto, " +
                    "firstName=$firstName, " +
                    "lastName=$lastName" +
                    ")"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiaryDayExport) return false

        if (id != other.id) return false
        if (showPersonsDetail != other.showPersonsDetail) return false
        if (showVehiclesDetail != other.showVehiclesDetail) return false
        if (person != other.person) return false
        if (personDetail != other.personDetail) return false
        if (createdPretty != other.createdPretty) return false
        if (exportTo != other.exportTo) return false
        if (exportFrom != other.exportFrom) return false

        return true
    }

    /**
     * Uses the same multiply-by-31 fold in the same field order as equals; flipping only
     * showVehiclesDetail shifts the hash by 31^5 = 28629151, since five more fields follow it, and
     * a null person, personDetail or createdPretty adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (if (showPersonsDetail) 1 else 0)
        result = 31 * result + (if (showVehiclesDetail) 1 else 0)
        result = 31 * result + person.hashCode()
        result = 31 * result + personDetail.hashCode()
        result = 31 * result + createdPretty.hashCode()
        result = 31 * result + exportTo.hashCode()
        result = 31 * result + exportFrom.hashCode()
        return result
    }

    override fun toString(): String {
        return "DiaryDayExport(" +
                "id=$id, " +
                "showPersonsDetail=$showPersonsDetail, " +
                "showVehiclesDetail=$showVehiclesDetail, " +
                "person=$person, " +
                "personDetail=$personDetail, " +
                "createdPretty=$createdPretty, " +
                "exportTo=$exportTo, " +
                "exportFrom=$exportFrom" +
                ")"
    }
}
