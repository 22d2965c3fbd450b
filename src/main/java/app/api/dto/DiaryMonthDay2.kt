/*
 * Holds one dated entry with its id, date, display strings, an exported flag, an optional note and
 * a recordExists flag, passing the id to ItemIdentifier. equals and hashCode use all seven fields
 * in the same order, so two entries with the same id but different flags are unequal.
 */
package app.api.dto

import identifier.ItemIdentifier
import org.threeten.bp.LocalDate

class DiaryMonthDay2(
    val id: String,
    val date: LocalDate,
    val datePretty: String,
    val dayName: String,
    val exported: Boolean,
    val note: String?,
    val recordExists: Boolean
) : ItemIdentifier(id) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiaryMonthDay2) return false

        if (id != other.id) return false
        if (date != other.date) return false
        if (datePretty != other.datePretty) return false
        if (dayName != other.dayName) return false
        if (exported != other.exported) return false
        if (note != other.note) return false
        if (recordExists != other.recordExists) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + datePretty.hashCode()
        result = 31 * result + dayName.hashCode()
        result = 31 * result + (if (exported) 1 else 0)
        // A null note contributes 0 through Kotlin's null-safe hashCode.
        result = 31 * result + note.hashCode()
        result = 31 * result + (if (recordExists) 1 else 0)
        return result
    }

    override fun toString(): String {
        // Prints the label DiaryMonthDay, without the 2 that is in the class name.
        return "DiaryMonthDay(" +
                "id=$id, " +
                "date=$date, " +
                "datePretty=$datePretty, " +
                "dayName=$dayName, " +
                "exported=$exported, " +
                "note=$note, " +
                "recordExists=$recordExists" +
                ")"
    }
}
