/*
 * Describes one phone permit log entry, given to IdItem by its id, with an optional action holding
 * person, unit, extra info and message.
 */
package app.api.dto

import items.IdItem

data class PhonePermitLog(
    override val id: String,
    val datetime: String,
    val datetimePretty: String,
    val action: PhonePermitAction?,
) : IdItem(id) {

    override fun itemId(): String = id

    data class PhonePermitAction(
        val person: String,
        val unit: String,
        val extraInfo: String,
        val message: String,
    ) {
        override fun toString(): String =
            "Action(person=$person, unit=$unit, extraInfo=$extraInfo, message=$message)"
    }
}
