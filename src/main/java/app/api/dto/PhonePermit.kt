/*
 * Holds one phone permit record as a data class, passing its id up to Permit and carrying raw and
 * display times, contact, role, PIN, box state, and an optional icon and lock.
 */
package app.api.dto

import permit.Permit

data class PhonePermit(
    override val id: String,
    val datetimeFrom: String,
    val datetimeTo: String,
    val contactPhoneNumber: String,
    val datetimeFromPretty: String,
    val datetimeToPretty: String,
    val constructionId: String,
    val note: String,
    val createdBy: String,
    val name: String,
    val role: String,
    val roleName: String,
    val pin: String,
    val boxStatus: Int,
    val boxLockName: String,
    val icon: Icon?,
    val isValid: Boolean,
    val boxLock: BoxLock?
) : Permit(id) {

    /**
     * A colour and message pair; the permit's icon field itself may be null.
     */
    data class Icon(
        val color: String,
        val msg: String,
    )
}
