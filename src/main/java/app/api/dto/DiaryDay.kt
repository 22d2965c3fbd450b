/*
 * Holds a dated entry with an id, an optional note, a display string for the date and a list of
 * Change entries, each of which may carry a DiaryDayPersonDetail. Equality is deep: DiaryDay
 * compares its changes list element by element with Change.equals, which in turn compares
 * personDetail with DiaryDayPersonDetail.equals. Every class here pairs equals with a hashCode
 * over the same fields, so equal objects hash alike.
 */
package app.api.dto

import app.identifiers.IdentifierBase
import org.threeten.bp.LocalDate

class DiaryDay(
    val id: String,
    val note: String?,
    val day: LocalDate,
    val dayPretty: String,
    val changes: List<Change>
) {
    class DiaryDayPersonDetail(
        val id: String,
        val fullName: String?,
        val personPhoto: String,
        val firstName: String?,
        val lastName: String?,
    ) {
        /**
         * The nullable name fields hash through Kotlin's null-safe hashCode, where null
         * contributes 0, so a detail with no names still hashes without throwing.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + fullName.hashCode()
            result = 31 * result + personPhoto.hashCode()
            result = 31 * result + firstName.hashCode()
            result = 31 * result + lastName.hashCode()
            return result
        }

        override fun toString(): String {
            // Output is labelled PersonDetail rather than with the class name.
            return "PersonDetail(" +
                    "id=$id, " +
                    "fullName=$fullName, " +
                    "personPhoto=$personPhoto, " +
                    "firstName=$firstName, " +
                    "lastName=$lastName" +
                    ")"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DiaryDayPersonDetail) return false

            if (id != other.id) return false
            if (fullName != other.fullName) return false
            if (personPhoto != other.personPhoto) return false
            if (firstName != other.firstName) return false
            if (lastName != other.lastName) return false

            return true
        }

    }

    /**
     * Passes its id to IdentifierBase at construction; equality below still compares all four of
     * its own fields, not only the id.
     */
    class Change(
        val id: String,
        val person: String?,
        val createdPretty: String,
        val personDetail: DiaryDayPersonDetail?
    ): IdentifierBase(id) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Change) return false

            if (id != other.id) return false
            if (person != other.person) return false
            if (createdPretty != other.createdPretty) return false
            if (personDetail != other.personDetail) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + person.hashCode()
            result = 31 * result + createdPretty.hashCode()
            // personDetail is nullable; a missing detail contributes 0 here and in equals matches
            // only another null.
            result = 31 * result + personDetail.hashCode()
            return result
        }

        override fun toString(): String {
            return "Change(" +
                    "id=$id, " +
                    "person=$person, " +
                    "createdPretty=$createdPretty, " +
                    "personDetail=$personDetail" +
                    ")"
        }
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + note.hashCode()
        result = 31 * result + day.hashCode()
        result = 31 * result + dayPretty.hashCode()
        // Delegates to the list's hashCode, which combines each Change's hash in order, so the
        // same changes in a different order give a different hash and also fail equals.
        result = 31 * result + changes.hashCode()
        return result
    }

    override fun toString(): String {
        return "DiaryDay(" +
                "id=$id, " +
                "note=$note, " +
                "day=$day, " +
                "dayPretty=$dayPretty, " +
                "changes=$changes" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiaryDay) return false

        if (id != other.id) return false
        if (note != other.note) return false
        if (day != other.day) return false
        if (dayPretty != other.dayPretty) return false
        // List equality needs the same size and pairwise equal Change objects at the same
        // positions.
        if (changes != other.changes) return false

        return true
    }

}
